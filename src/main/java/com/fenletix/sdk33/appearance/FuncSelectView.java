/*
 * Shows the dialogs that run an SDKDemoFunction. createDialogView lists a set of functions by
 * displayName; picking one either runs it at once with "" (when it has no inputName) or goes
 * through createInputView first. Both paths end in execute, which calls SDKDemoAPI.execute and
 * then either shows the result or keeps the function in SDKDemoAPI.sLastFunction. Both dialogs are
 * built on AppUtils.getCurActivity(), so that activity must exist when they are opened.
 */
package com.fenletix.sdk33.appearance;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenletix.sdk33.AppUtils;
import com.fenletix.sdk33.api.i.SDKDemoAPI;
import com.fenletix.sdk33.module.BaseModule;
import com.fenletix.sdk33.module.SDKDemoFunction;

import java.util.ArrayList;

/**
 * The dialogs that come before a call: an input box preset with the function's default input, or
 * a list of functions to pick from.
 */
public class FuncSelectView {

    public FuncSelectView(BaseModule module) {
    }

    public void createInputView(final SDKDemoFunction api) {
        Activity activity = AppUtils.getCurActivity();
        // The positive button's lambda captures this EditText, so the text it reads is whatever
        // the user typed at that moment, not the preset.
        final EditText input = new EditText(activity);
        input.setText(api.defaultInput);
        new AlertDialog.Builder(activity)
                .setTitle(api.inputName)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> execute(api, input.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }

    public void createDialogView(String title, final ArrayList<SDKDemoFunction> apiSet) {
        // names[i] pairs with apiSet.get(i), and the click handler's which index relies on both
        // keeping the same order.
        String[] names = new String[apiSet.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apiSet.get(i).displayName;
        }
        new AlertDialog.Builder(AppUtils.getCurActivity())
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    SDKDemoFunction api = apiSet.get(which);
                    // An empty or null inputName means the function takes no input, so it runs
                    // with "" instead of showing an input box.
                    if (TextUtils.isEmpty(api.inputName)) {
                        execute(api, "");
                    } else {
                        createInputView(api);
                    }
                })
                .show();
    }

    /**
     * As FuncBlockView runs a button: a result is shown at once, else the function waits in
     * sLastFunction for its callback. Input that the call can't parse is only printed; an
     * ArithmeticException or NullPointerException still propagates.
     */
    private void execute(SDKDemoFunction api, String input) {
        try {
            String result = SDKDemoAPI.execute(api.type, api.subType, input);
            if (!TextUtils.isEmpty(result)) {
                SDKDemoAPI.sShowView.showResult(result, api);
                SDKDemoAPI.sLastFunction = null;
            } else {
                SDKDemoAPI.sLastFunction = api;
            }
        } catch (Exception e) {
            if (e instanceof ArithmeticException || e instanceof NullPointerException) {
                throw e;
            }
            e.printStackTrace();
        }
    }
}
