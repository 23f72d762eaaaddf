/*
 * The edit callbacks only append lines to events here, whereas cocos2d-x forwards them to native
 * code.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's edit box helper. The native callbacks record what they are told in
 * {@link #events}, one line each; closing the keyboard works as the engine's does.
 */
public class Cocos2dxEditBoxHelper {

    public static final List<String> events = new ArrayList<>();

    public static void __editBoxEditingChanged(int index, String text) {
        events.add("changed " + index + " " + text);
    }

    public static void __editBoxEditingDidBegin(int index) {
        events.add("begin " + index);
    }

    public static void __editBoxEditingDidEnd(int index, String text, boolean cancel, int action) {
        events.add("end " + index + " " + text + " cancel=" + cancel + " action=" + action);
    }

    public static void closeKeyboardOnUiThread(final int index) {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                activity.getGLSurfaceView().requestFocus();
                activity.getGLSurfaceView().setSoftKeyboardShown(false);
                events.add("keyboard closed " + index);
            }
        });
    }
}
