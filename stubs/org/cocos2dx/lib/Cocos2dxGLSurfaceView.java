/*
 * A plain View here, not the engine's GL view, so it draws nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the engine's GL surface view: a focusable view that only remembers whether the
 * soft keyboard is shown.
 */
public class Cocos2dxGLSurfaceView extends View {

    private boolean mSoftKeyboardShown;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setSoftKeyboardShown(boolean softKeyboardShown) {
        mSoftKeyboardShown = softKeyboardShown;
    }

    public boolean isSoftKeyboardShown() {
        return mSoftKeyboardShown;
    }
}
