/*
 * Its input, mode, return-type and scale setters ignore their argument here, unlike the engine's.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the engine's edit box: an EditText with the flags the engine sets on it.
 */
public class Cocos2dxEditBox extends EditText {

    public int endAction = 0;
    private boolean mChangedTextProgrammatically;
    private boolean mCancel;

    public Cocos2dxEditBox(Context context) {
        super(context);
    }

    public void setInputFlag(int inputFlag) {
    }

    public void setInputMode(int inputMode) {
    }

    public void setReturnType(int returnType) {
    }

    public void setOpenGLViewScaleX(float scaleX) {
    }

    public boolean getChangedTextProgrammatically() {
        return mChangedTextProgrammatically;
    }

    public void setChangedTextProgrammatically(boolean changedTextProgrammatically) {
        mChangedTextProgrammatically = changedTextProgrammatically;
    }

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    public boolean isCancel() {
        return mCancel;
    }
}
