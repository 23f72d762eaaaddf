/*
 * Answers environment queries at the moment they are asked, with no caching, and reaches the
 * system through the Application held by GSUtils. Only the "vpn" key is served. Every other key,
 * and any call made before GSUtils has an Application, returns the caller's default.
 */
package com.fenletix.core.util.env.pool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.fenletix.core.util.GSUtils;

/**
 * Environment values that change while the app runs, read when asked for.
 */
public class EnvPool {

    private EnvPool() {
    }

    private static class SingletonHolder {
        private static final EnvPool INSTANCE = new EnvPool();
    }

    public static EnvPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getStringEnv(String key, String defValue) {
        Context context = GSUtils.getInstance().getApplication();
        // A null context means GSUtils.initWithApplication has not run yet, so the default is
        // returned instead of querying the system.
        if ("vpn".equals(key) && context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            // If there is no active network, capabilities is null and the result counts as not
            // VPN. The result is the string "true" or "false", not a boolean.
            return String.valueOf(capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        }
        return defValue;
    }
}
