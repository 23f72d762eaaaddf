package com.fenletix.core.oaid;

/**
 * Stand-in: the result of the handset makers' device-id service (not served here).
 */
public interface OaidCallback {

    void onResult(String oaid, String vaid, String aaid);
}
