/*
 * A spinner with no progress value that is shown and hidden by changing its visibility.
 */
package com.fenletix.supremesdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈
 */
public class SupremeLoadingIndicatorView extends ProgressBar {

    public SupremeLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
