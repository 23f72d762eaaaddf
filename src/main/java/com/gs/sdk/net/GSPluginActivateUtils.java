/*
 * A lazily created singleton that logs a plugin type's name the first time activate sees that
 * type; later calls with the same type print nothing.
 */
package com.gs.sdk.net;

import com.gs.sdk.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Notes the first use of each plugin type.
 */
public class GSPluginActivateUtils {
    private static GSPluginActivateUtils instance;
    /**
     * Holds type numbers, not names, so a type is logged only under the name passed the first
     * time.
     */
    private final Set<Integer> activated = new HashSet<>();

    public static GSPluginActivateUtils getInstance() {
        if (instance == null) {
            instance = new GSPluginActivateUtils();
        }
        return instance;
    }

    public void activate(int pluginType, String name) {
        // Set.add returns false for a type already seen, so each type is logged once per process;
        // for example, calling activate(2, ...) twice logs once.
        if (activated.add(pluginType)) {
            LogUtils.d("组件激活：【" + name + "】");
        }
    }
}
