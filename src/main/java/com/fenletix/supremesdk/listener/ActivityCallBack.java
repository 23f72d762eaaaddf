/*
 * Lets a page receive its host activity's lifecycle and activity-result events, one method for
 * each callback of the same name.
 */
package com.fenletix.supremesdk.listener;

import android.content.Intent;

/**
 * 页面生命周期
 */
public interface ActivityCallBack {

    void onStart();

    void onRestart();

    void onStop();

    void onDestroy();

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
