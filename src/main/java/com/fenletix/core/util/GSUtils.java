/*
 * Keeps one process-wide Application in a lazily created holder singleton, so code without a
 * Context of its own can still reach one. initWithApplication must run first: getApplication
 * returns null until then, and EnvPool checks for that null.
 */
package com.fenletix.core.util;

import android.app.Application;

import com.fenletix.core.util.env.utils.EnvUtils;

/**
 * Holds the Application for the SDK parts that have no context of their own.
 */
public class GSUtils {

    private Application application;

    private GSUtils() {
    }

    private static class SingletonHolder {
        private static final GSUtils INSTANCE = new GSUtils();
    }

    public static GSUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 保存Application，并采集设备环境信息
     */
    public void initWithApplication(Application application) {
        // The Application is stored first, and EnvUtils.init then uses the same object as its
        // Context to collect the start-time device facts.
        this.application = application;
        EnvUtils.getInstance().init(application);
    }

    public Application getApplication() {
        return application;
    }
}
