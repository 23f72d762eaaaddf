/*
 * The force-layout flag is only stored here, and nothing reads it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the engine's root layout, which may skip layout passes while the keyboard opens.
 */
public class ResizeLayout extends FrameLayout {

    private boolean mEnableForceDoLayout;

    public ResizeLayout(Context context) {
        super(context);
    }

    public void setEnableForceDoLayout(boolean enableForceDoLayout) {
        mEnableForceDoLayout = enableForceDoLayout;
    }

    public boolean isEnableForceDoLayout() {
        return mEnableForceDoLayout;
    }
}
