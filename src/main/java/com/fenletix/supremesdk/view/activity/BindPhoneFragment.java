/*
 * Drives a phone-binding screen in which the user enters a phone number and an SMS code, requests
 * the code, and then confirms the binding. Text watchers copy each edit into the presenter's
 * mPhoneNumber and mSmsCode fields. The get-code button starts a Handler and Runnable pair that
 * counts mCount down from 60, showing the remaining seconds on the button's own text. Closing the
 * screen finishes the host activity, clears the router manager and reports code 3001 "close"
 * through the presenter. Account analytics events are sent on show, on each click, on close and on
 * destroy.
 */
package com.fenletix.supremesdk.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.BindPhoneView;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.BindPhonePresenter;

public class BindPhoneFragment extends BaseFragment<BindPhoneView, BindPhonePresenter> implements BindPhoneView {

    private ImageView mCloseImage;
    private EditText mPhoneEditText;
    private EditText mSmsEditText;
    private TextView mGetCodeText;
    private Button mBindButton;
    private Handler mHandler;
    /**
     * Seconds left in the SMS countdown; it is reset to 60 on each accepted code request.
     */
    private int mCount = 60;
    /**
     * Set in onDestroy so that a pending countdown tick stops without touching the view.
     */
    private boolean isDestroy = false;

    // Counts down once per second and reports the remaining seconds to the handler
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The decrement happens before the destroy check, so a tick that stops early still
            // consumes a second.
            mCount--;

            if (isDestroy) {
                return;
            }

            // Reschedules only while time remains; when mCount reaches 0 the chain ends and the
            // final message restores the label.
            if (mCount > 0) {
                mHandler.postDelayed(this, 1000);
            }

            Message msg = Message.obtain();
            // The message carries the remaining count, so the handler can tell the last tick (0)
            // from the ticks in progress.
            msg.what = mCount;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected void init() {
        // The show event is sent before the base init runs.
        SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_show", "0", "");
        super.init();
    }

    @Override
    int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "fragment_bind_phone");
    }

    @Override
    void initView(View rootView) {
        // Limits phone input to 11 characters; the SMS field below is limited to 6.
        InputFilter[] phoneFilters = {new InputFilter.LengthFilter(11)};
        mCloseImage = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_close_image"));
        mPhoneEditText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_number_edittext"));
        mPhoneEditText.setFilters(phoneFilters);
        InputFilter[] smsFilters = {new InputFilter.LengthFilter(6)};
        mSmsEditText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_sms_code_edittext"));
        mSmsEditText.setFilters(smsFilters);
        mGetCodeText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_get_sms_code"));
        mBindButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_bind_phone_button"));
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_close_click", "0", "");
                backPress();
            }
        });
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the presenter's number in step with every keystroke, not only on click.
                mPresenter.mPhoneNumber = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mGetCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts only while the label reads the get-code text. During the countdown the
                // label shows seconds such as "42s", so repeated taps are ignored until the count
                // ends.
                if (mGetCodeText.getText().equals(ResUtils.getString(getActivity(), "bind_phone_get_sms_code"))) {
                    String phoneNumber = mPhoneEditText.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast(ResUtils.getString(getActivity(), "phone_login_number_null_tips_text"));
                        return;
                    }
                    mPresenter.mPhoneNumber = phoneNumber;
                    mCount = 60;
                    mPresenter.mPhoneNumber = phoneNumber;
                    SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_getcode_click", "0", "");
                    mPresenter.getPhoneCode();
                    if (mHandler == null) {
                        // Created once on the main looper and reused by later requests, so view
                        // updates run on the UI thread.
                        mHandler = new Handler(getActivity().getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                // For example, 60 ticks after the tap mCount is 0, so the label
                                // and link colour are restored; at 59 the label shows "59s" in the
                                // other colour.
                                if (msg.what == 0) {
                                    mGetCodeText.setText(ResUtils.getString(getActivity(), "bind_phone_get_sms_code"));
                                    mGetCodeText.setTextColor(ResUtils.getColorValue(getActivity(), "all_privacy_text_link_color"));
                                } else {
                                    mGetCodeText.setText(String.valueOf(mCount) + "s");
                                    mGetCodeText.setTextColor(ResUtils.getColorValue(getActivity(), "login_phone_others_text_color"));
                                }
                            }
                        };
                    }
                    // The first tick fires one second after the tap, so the label keeps its
                    // get-code text until then.
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        });

        mSmsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.mSmsCode = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both fields directly instead of relying on the watcher copies, and refuses
                // to bind if either field is empty.
                String phoneNumber = mPhoneEditText.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(ResUtils.getString(getActivity(), "phone_login_number_null_tips_text"));
                    return;
                }
                String smsCode = mSmsEditText.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    showToast(ResUtils.getString(getActivity(), "bind_phone_sms_code_not_null"));
                    return;
                }
                mPresenter.mSmsCode = smsCode;
                mPresenter.mPhoneNumber = phoneNumber;
                SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_confirm_click", "0", "");
                // The presenter is handed both values just before binding, so it sees the current
                // text.
                mPresenter.bindPhone();
            }
        });
    }

    @Override
    View getChildView() {
        // No child view is supplied, and isLayoutFromXml returns true; the layout is the resource
        // named in getLayoutId.
        return null;
    }

    @Override
    protected boolean isLayoutFromXml() {
        return true;
    }

    @Override
    void createPresenter() {
        mPresenter = new BindPhonePresenter(this);
    }

    @Override
    public void backPress() {
        // Runs the base back handling first, then finishes the activity, drops the router manager,
        // and finally tells the login callback that the user closed the screen with code 3001.
        super.backPress();
        getActivity().finish();
        SdkManager.getInstance().setRouterManager(null);
        mPresenter.loginCallBack(3001, "close");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment destroyed so that any tick already posted returns without sending a
        // message.
        isDestroy = true;
        SdkManager.getInstance().sendAccountEvent("event_bind_phone_window_shut","0","");
    }
}
