/*
 * A lazily created singleton that opens a url with ACTION_VIEW and attaches the page type and the
 * last portrait setting as extras. setPortrait must be called before startWebWithTitle for the
 * flag to apply.
 */
package com.fenletix.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开网页（找回密码等），由系统浏览器展示；页面类型与方向要求随 Intent 传出。
 */
public class GSWebModule {
    private static GSWebModule instance;
    private boolean portrait;

    public static GSWebModule getInstance() {
        if (instance == null) {
            instance = new GSWebModule();
        }
        return instance;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * type is the page's kind as the caller names it (2: password page).
     */
    public void startWebWithTitle(Activity activity, String url, int type) {
        // Uri.parse does not validate the url; the system picks the activity that handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("type", type);
        intent.putExtra("portrait", portrait);
        activity.startActivity(intent);
    }
}
