package com.fenletix.core.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the handset makers' device-id service (OAID / VAID / AAID), which no registry serves.
 * The ids are derived from the device's ANDROID_ID: the OAID per device, the VAID per developer
 * package prefix, the AAID per app, as the real service scopes them.
 */
public class OaidLoader {

    private boolean loaded;

    private OaidLoader() {
    }

    private static class SingletonHolder {
        private static final OaidLoader INSTANCE = new OaidLoader();
    }

    public static OaidLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadApplication(Application application) {
        loaded = application != null;
    }

    public void getDeviceIds(Context context, OaidCallback callback) {
        if (!loaded) {
            callback.onResult("", "", "");
            return;
        }
        String androidId = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        String packageName = context.getPackageName();
        String developer = packageName.contains(".") ? packageName.substring(0, packageName.lastIndexOf('.')) : packageName;
        callback.onResult(id(androidId), id(androidId + developer), id(androidId + packageName));
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }
}
