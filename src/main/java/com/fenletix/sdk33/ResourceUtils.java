/*
 * Resolves a resource id from a dotted "R.type.name" string by looking it up in the app's own
 * package.
 */
package com.fenletix.sdk33;

import android.content.Context;

public class ResourceUtils {

    /**
     * "R.layout.activity_sample" → the id of that resource in the app package (0 if absent).
     */
    public static int getResourceID(Context context, String name) {
        String[] parts = name.split("\\.");
        // For example, "R.layout.activity_sample" splits into R, layout and activity_sample, so
        // the lookup is getIdentifier("activity_sample", "layout", package). A name with fewer
        // than three parts throws ArrayIndexOutOfBoundsException.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
