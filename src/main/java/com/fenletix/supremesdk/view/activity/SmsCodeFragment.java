/*
 * Code-entry page of SMS login. SmsCodePresenter holds the phone state, while this view collects
 * the code and hands it over through mSmsCode before codeLogin runs. A 60-second CountDownTimer
 * locks the resend text; it starts on entry and after every resend, but only when the presenter's
 * isShowTime is set. The timer is cancelled in onDestroy so its ticks stop updating the views.
 */
package com.fenletix.supremesdk.view.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PhoneOrCodeView;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.SmsCodePresenter;

/**
 * 短信验证码登录页：手机号页面取得验证码后进入，60 秒后可重新获取。
 */
public class SmsCodeFragment extends BaseLoginFragment<PhoneOrCodeView, SmsCodePresenter> implements PhoneOrCodeView {

    private EditText mCodeEditText;
    private TextView mSendText;
    private TextView mTimeText;
    private CountDownTimer mCountDownTimer;

    @Override
    void createPresenter() {
        mLoginPresenter = new SmsCodePresenter(this);
    }

    @Override
    int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "fragment_sms_code_login");
    }

    @Override
    View getChildView() {
        // No child view is supplied to the base fragment.
        return null;
    }

    /**
     * 已在验证码页面
     */
    @Override
    public void goToSmsCodePage() {
    }

    @Override
    void initView(View view) {
        super.initView(view);
        mCodeEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_login_edit"));
        mSendText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_login_send_text"));
        mTimeText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_login_time_text"));
        TextView continueText = view.findViewById(ResUtils.getId(getActivity(), "supreme_sms_code_login_continue_text"));
        // Brings up the keyboard on the code field as soon as the page opens.
        Utils.showSoftInput(getActivity(), mCodeEditText);
        // The first countdown starts on entry because a code has just been requested before this
        // page opened.
        startCountDown();
        mSendText.setOnClickListener(v -> {
            mLoginPresenter.getPhoneCode();
            // Asks the presenter for a new code, then locks the resend text for another 60
            // seconds.
            startCountDown();
        });
        continueText.setOnClickListener(v -> {
            String code = mCodeEditText.getText().toString();
            // An empty code stops here with a toast, and the presenter is not called.
            if (TextUtils.isEmpty(code)) {
                showToast(ResUtils.getString(getActivity(), "bind_phone_sms_code_not_null"));
                return;
            }
            SdkManager.getInstance().sendAccountEvent("event_login_phone_code_login_click", "0", "");
            // The code reaches the presenter only through mSmsCode, so it is set before codeLogin
            // runs.
            mLoginPresenter.mSmsCode = code;
            mLoginPresenter.codeLogin();
        });
    }

    private void startCountDown() {
        // When isShowTime is false, no timer starts and mSendText keeps its current enabled state.
        if (!mLoginPresenter.isShowTime) {
            return;
        }
        mSendText.setEnabled(false);
        // Ticks every 1000 ms over 60000 ms. For example, 59400 ms left shows "59s", because
        // integer division drops the remainder.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimeText.setText("");
                // Resend is allowed again only once the countdown ends.
                mSendText.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is still null if the page closes before any countdown started, for example
        // when isShowTime was false.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
