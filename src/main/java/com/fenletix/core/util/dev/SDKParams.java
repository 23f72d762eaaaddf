/*
 * Wraps a key-value config map with string and boolean lookups that fall back to the caller's
 * default when a key is absent. The map is copied at construction, so later changes to the
 * caller's map do not show through here.
 */
package com.fenletix.core.util.dev;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The SDK config read from sdk_config.properties, key by key.
 */
public class SDKParams {

    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        // This copy separates the object from the caller's map; passing a null map throws at this
        // point.
        this.configs = new HashMap<>(configs);
    }

    public String getString(String key, String defaultValue) {
        String value = configs.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = configs.get(key);
        // Any value other than "true" (in any letter case) parses to false. A misspelt value
        // therefore gives false, not defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public Set<String> keyset() {
        // Returns the live key view of the internal copy, so removing a key through it changes
        // this object's config.
        return configs.keySet();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            sb.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
        }
        return sb.toString();
    }
}
