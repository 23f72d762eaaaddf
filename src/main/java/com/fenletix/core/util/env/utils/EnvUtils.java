/*
 * Collects a snapshot of device and app facts into a string map when init runs;
 * GSUtils.initWithApplication is what triggers it. After that, the map serves lookups and accepts
 * later additions through setEnvInfo. A concurrent map lets some threads read while other parts
 * add ids. Every value is a string, and a missing value and an empty one read the same.
 */
package com.fenletix.core.util.env.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device and app facts that the SDKs report, gathered once at start (GSUtils.initWithApplication)
 * and completed later by the ids that other parts set (oaid, coneid, soneid …).
 */
public class EnvUtils {

    /**
     * ConcurrentHashMap rejects null values, which is why setEnvInfo drops nulls instead of
     * storing them.
     */
    private final Map<String, String> envInfo = new ConcurrentHashMap<>();

    private EnvUtils() {
    }

    private static class SingletonHolder {
        private static final EnvUtils INSTANCE = new EnvUtils();
    }

    public static EnvUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // If the platform returns null here, the android_id key is simply not stored.
        setEnvInfo("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        setEnvInfo("app_package_name", context.getPackageName());
        // A failed package lookup is swallowed so that all later facts are still collected. In
        // that case app_version, app_version_code and installation_time stay absent.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            setEnvInfo("app_version", info.versionName);
            setEnvInfo("app_version_code", String.valueOf(info.versionCode));
            // firstInstallTime is in milliseconds since the epoch and is stored as a decimal
            // string.
            setEnvInfo("installation_time", String.valueOf(info.firstInstallTime));
        } catch (Exception ignored) {
        }
        setEnvInfo("build_id", Build.ID);
        setEnvInfo("device_model", Build.MODEL);
        setEnvInfo("factory", Build.MANUFACTURER);
        setEnvInfo("system_version", Build.getRadioVersion());
        setEnvInfo("os_version", Build.VERSION.RELEASE);
        setEnvInfo("os_type", "android");
        // Build.TIME is milliseconds since the epoch, stored as a decimal string.
        setEnvInfo("kern_update_time", String.valueOf(Build.TIME));
        setEnvInfo("country", Locale.getDefault().getCountry());
        setEnvInfo("language", Locale.getDefault().getLanguage());
        setEnvInfo("timezone", TimeZone.getDefault().getID());
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is a byte count.
        setEnvInfo("memory_total", String.valueOf(memoryInfo.totalMem));
        // Total size in bytes of the filesystem that holds the data directory.
        setEnvInfo("mobile_storage_total", String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes()));
        // A heuristic: true when the build fingerprint starts with "generic" or the model name
        // contains "Emulator". It is stored as "true" or "false".
        setEnvInfo("is_emulator", String.valueOf(Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")));
        // True when an su binary exists in either of the two system paths checked.
        setEnvInfo("root", String.valueOf(new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()));
    }

    public String getStringFromEnv(String key, String defValue) {
        String value = envInfo.get(key);
        // An empty stored value returns defValue just like a missing key. For example, a locale
        // with no region stores country "" and lookups get defValue.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public void setEnvInfo(String key, String value) {
        // Null values are skipped because the concurrent map would throw on them. A later call
        // with the same key overwrites the earlier value.
        if (value != null) {
            envInfo.put(key, value);
        }
    }
}
