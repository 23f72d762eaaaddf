/*
 * Hashes text as its UTF-8 bytes and renders the digest as lowercase hex, two characters per byte.
 * That gives 128 characters for SHA-512 and 32 for MD5. A null text throws when getBytes is
 * called.
 */
package com.fenletix.core.util.env.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    public static String sha512(String text) {
        return digest("SHA-512", text);
    }

    /**
     * 32位小写十六进制MD5
     */
    public static String string2md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x pads each byte to two digits, so 0x0a becomes "0a". A negative byte is
                // printed as its unsigned value, for example -1 becomes "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns null instead of throwing when the platform lacks the algorithm, so callers
            // get null rather than a hash.
            return null;
        }
    }
}
