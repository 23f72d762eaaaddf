/*
 * Builds the account and password login page. It reads the locally stored login history to mark
 * the last-used login method, refills the fields from SdkManager's login cache, and shows only the
 * alternative login buttons whose channels are enabled. Each login button first checks the privacy
 * checkbox. If it is unchecked, the click stores its kind in the presenter's mThirdLoginType and
 * opens a consent dialog, and that dialog's agree button later runs the same login. Text watchers
 * keep the presenter's account and password in step with the fields, and most user actions are
 * reported through sendAccountEvent.
 */
package com.fenletix.supremesdk.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.AccountView;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.HistoryAccountSpModel;
import com.fenletix.supremesdk.presenter.AccountPresenter;
import com.fenletix.supremesdk.view.widget.PrivacyDialog;
import com.fenletix.web.GSWebModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账号登录页面
 */
public class AccountFragment extends BaseLoginFragment<AccountView, AccountPresenter> implements AccountView {

    private EditText mAccountEditText;
    private EditText mPasswordEditText;
    private ImageView mPasswordShowImage;
    private TextView mRegisterText;
    private TextView mChangePasswordText;
    private Button mLoginButton;
    private ImageView mPhoneImage;
    private boolean isShowPhone;
    private View mLoginOtherTips;
    private View mLoginOthersContent;
    private TextView mShowFirstText;
    private TextView mShowSecondText;
    private TextView mShowThirdText;
    /**
     * 缓存数据
     */
    private List<HistoryAccountModel> mHistoryData;
    private View mLoginOthersParent;
    private View mButtonMarginBottom;
    private View mButtonMarginBottomSecond;

    @Override
    protected void init() {
        // The show event is sent before super.init. mHistoryData is created before initData
        // because initData only adds to an existing list.
        SdkManager.getInstance().sendAccountEvent("event_login_pass_window_show", "0", "");
        super.init();
        isShowPhone = false;
        mHistoryData = new ArrayList<>();
        initData();
    }

    private void initData() {
        // History is a JSON string kept under supreme_login_history; an empty value means nothing
        // is stored, and the list stays empty.
        String value = SpUtils.getSpString(getActivity().getApplicationContext(), "supreme_login_history", "");
        if (!TextUtils.isEmpty(value)) {
            HistoryAccountSpModel model = JSON.parseObject(value, HistoryAccountSpModel.class);
            if (model.models.size() > 0) {
                // Walks the stored list backwards so index 0 of mHistoryData holds the last stored
                // entry; for stored [A, B, C] the list becomes [C, B, A].
                for (int i = model.models.size() - 1 ; i >=0 ; i--){
                    mHistoryData.add(model.models.get(i));
                }
            }
        }
    }

    /**
     * Marks the last-stored entry's login type under the matching bottom button: type 1 shows the
     * first label, 3 the second and 4 the third. Types 2 and 5 hide all three, any other type
     * leaves their visibility as it was, and empty history hides all three.
     */
    private void showPreLoginType() {

        if (mHistoryData.size() > 0) {
            switch (mHistoryData.get(0).mType) {
                case 1:
                    mShowFirstText.setVisibility(View.VISIBLE);
                    mShowSecondText.setVisibility(View.INVISIBLE);
                    mShowThirdText.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    mShowFirstText.setVisibility(View.INVISIBLE);
                    mShowSecondText.setVisibility(View.VISIBLE);
                    mShowThirdText.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    mShowFirstText.setVisibility(View.INVISIBLE);
                    mShowSecondText.setVisibility(View.INVISIBLE);
                    mShowThirdText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 5:
                    mShowFirstText.setVisibility(View.INVISIBLE);
                    mShowSecondText.setVisibility(View.INVISIBLE);
                    mShowThirdText.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;

            }
        } else {
            mShowFirstText.setVisibility(View.INVISIBLE);
            mShowSecondText.setVisibility(View.INVISIBLE);
            mShowThirdText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean showBackImage() {
        // Returns false, hiding the back image, when the router's anchor fragment is an
        // AccountFragment; otherwise it returns true.
        return !(SdkManager.getInstance().getRouterManager().getAnchorFragment() instanceof AccountFragment);
    }

    @Override
    void initView(View view) {
        super.initView(view);
        // One 50-character length filter array is shared by both the account and the password
        // field.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mAccountEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_account_edittext"));
        // Refills the fields from the login cache, which the phone button writes before opening
        // the phone code page.
        mAccountEditText.setText(SdkManager.getInstance().mLoginCachesModel.mAccountCaches);
        mAccountEditText.setFilters(filters);
        mPasswordEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_password_edittext"));
        mPasswordEditText.setText(SdkManager.getInstance().mLoginCachesModel.mPasswordCaches);
        mPasswordEditText.setFilters(filters);
        mPasswordShowImage = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_password_show_image"));
        mChangePasswordText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_change_password_textview"));
        mRegisterText = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_resister_textview"));
        // The register link is removed when the cache says registration is not shown; its click
        // handler checks the same flag again.
        if (!SdkManager.getInstance().mLoginCachesModel.mIsShowRegister) {
            mRegisterText.setVisibility(View.GONE);
        }
        mLoginButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_button"));
        mPhoneImage = view.findViewById(ResUtils.getId(getActivity(), "supreme_choose_login_first_history_image"));
        mPhoneImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "phone"));
        // mQQLoginButton and mWechatButton are not declared in this class; they are assigned here
        // from the second and third history image slots.
        mQQLoginButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_choose_login_second_history_image"));
        mWechatButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_login_third_history_image"));
        mShowFirstText = view.findViewById(ResUtils.getId(getActivity(), "supreme_login_first_history_textview"));
        mShowSecondText = view.findViewById(ResUtils.getId(getActivity(), "supreme_login_second_history_textview"));
        mShowThirdText = view.findViewById(ResUtils.getId(getActivity(), "supreme_login_third_history_textview"));

        mLoginOtherTips = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_others_tips"));
        mLoginOthersContent = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_others_content"));
        mLoginOthersParent = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_others_parent"));
        mButtonMarginBottom = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_button_margin_bottom_view"));
        mButtonMarginBottomSecond = view.findViewById(ResUtils.getId(getActivity(), "supreme_account_login_button_margin_bottom_second_view"));

        // Order matters: refreshBottomLogin runs after showPreLoginType, so a disabled channel's
        // label ends up GONE even if the history had made it visible.
        showPreLoginType();
        refreshBottomLogin();

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = mAccountEditText.getText().toString();
                // An empty account or password stops with a toast before the privacy check;
                // neither value is trimmed, so spaces count as input.
                if (account.isEmpty()) {
                    showToast(ResUtils.getString(getActivity(), "account_password_login_account_no_null_text"));
                    return;
                }
                String password = mPasswordEditText.getText().toString();
                if (password.isEmpty()) {
                    showToast(ResUtils.getString(getActivity(), "account_password_login_password_no_null_text"));
                    return;
                }
                // 判断协议勾选、弹出协议
                if (!mCheckedPrivacy) {
                    // Without consent, the login is parked. "300" makes the dialog's agree button
                    // fall through to accountLogin, while "312" and "313" below select qqLogin and
                    // wechatLogin.
                    showPrivacyDialog();
                    mLoginPresenter.mThirdLoginType = "300";
                    return;
                }
                // Sets account and password explicitly, although the text watchers normally
                // already hold the same values.
                mLoginPresenter.mAccount = account;
                mLoginPresenter.mPassword = password;
                SdkManager.getInstance().sendAccountEvent("event_login_pass_window_intogame_click", "0", "");
                mLoginPresenter.accountLogin();
            }
        });
        mQQLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckedPrivacy) {
                    showPrivacyDialog();
                    mLoginPresenter.mThirdLoginType = "312";
                    return;
                }
                mLoginPresenter.qqLogin();
            }
        });

        mWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckedPrivacy) {
                    showPrivacyDialog();
                    mLoginPresenter.mThirdLoginType = "313";
                    return;
                }
                mLoginPresenter.wechatLogin();
            }
        });

        mPhoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only non-empty text to the shared cache before opening the phone code
                // page, so a later initView of this page refills the fields. An empty field leaves
                // the earlier cached value in place.
                if (!TextUtils.isEmpty(mAccountEditText.getText().toString())) {
                    SdkManager.getInstance().mLoginCachesModel.mAccountCaches = mAccountEditText.getText().toString();
                }
                if (!TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
                    SdkManager.getInstance().mLoginCachesModel.mPasswordCaches = mPasswordEditText.getText().toString();
                }
                SdkManager.getInstance().sendAccountEvent("event_login_phone_click", "0", "");
                showPhoneCodePage();
            }
        });

        mAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit copies the full field text to the presenter, so it always holds the
                // current account.
                mLoginPresenter.mAccount = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the account watcher, for the password.
                mLoginPresenter.mPassword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The field starts masked; the toggle below compares against the
        // HideReturnsTransformationMethod singleton to tell which state is active.
        mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mPasswordShowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    //当前为明文，切换为隐藏密码
                    mPasswordShowImage.setBackground(ResUtils.getDrawable(getActivity(), "hide_password"));
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //当前为隐藏，切换为显示密码
                    mPasswordShowImage.setBackground(ResUtils.getDrawable(getActivity(), "show_password"));
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the switch.
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            }
        });

        mChangePasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSWebModule.getInstance().setPortrait(true);
                GSWebModule.getInstance().startWebWithTitle(getActivity(), "https://" + SdkManager.getInstance().getHostModel().pwdUrl, 2);
            }
        });

        mRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_regist_click", "0", "");
                // The flag is checked again even when the link is visible, and a closed
                // registration only shows a toast.
                if (SdkManager.getInstance().mLoginCachesModel.mIsShowRegister) {
                    showRegisterPage();
                } else {
                    SdkManager.getInstance().showToast(getActivity(), ResUtils.getString(getActivity(), "register_close"));
                }
            }
        });
    }

    /**
     * These two overrides only report the privacy link click and the checkbox choice as account
     * events.
     */
    @Override
    protected void privacyClick() {
        SdkManager.getInstance().sendAccountEvent("event_login_pass_window_privacy_click", "0", "");
    }

    @Override
    protected void privacyChecked() {
        SdkManager.getInstance().sendAccountEvent("event_login_pass_window_privacy_choose", "0", "");
    }

    /**
     * 判断底部第三方登录方式
     */
    private void refreshBottomLogin() {
        // If any of SMS, QQ or WeChat login is available, the bottom area is shown with the first
        // spacer, and each channel whose open flag in the login cache is false loses both its
        // button and its label. If none is available, the area and the first spacer are removed
        // and the second spacer is shown instead.
        if (hasSmsLogin() || hasQQLogin() || hasWechatLogin()) {
            if (mLoginOthersParent != null) {
                mLoginOthersParent.setVisibility(View.VISIBLE);
            }
            if (mButtonMarginBottomSecond != null) {
                mButtonMarginBottomSecond.setVisibility(View.GONE);
            }
            if (mButtonMarginBottom != null) {
                mButtonMarginBottom.setVisibility(View.VISIBLE);
            }
            if (!SdkManager.getInstance().mLoginCachesModel.mSmsLoginOpen) {
                mPhoneImage.setVisibility(View.GONE);
                mShowFirstText.setVisibility(View.GONE);

            }
            if (!SdkManager.getInstance().mLoginCachesModel.mQQLoginOpen) {
                mQQLoginButton.setVisibility(View.GONE);
                mShowSecondText.setVisibility(View.GONE);
            }
            if (!SdkManager.getInstance().mLoginCachesModel.mWechatLoginOpen) {
                mWechatButton.setVisibility(View.GONE);
                mShowThirdText.setVisibility(View.GONE);
            }
        } else {
            if (mLoginOthersParent != null) {
                mLoginOthersParent.setVisibility(View.GONE);
            }
            if(mButtonMarginBottom != null) {
                mButtonMarginBottom.setVisibility(View.GONE);
            }
            if (mButtonMarginBottomSecond != null) {
                mButtonMarginBottomSecond.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    void createPresenter() {
        // The presenter receives this fragment as its AccountView.
        mLoginPresenter = new AccountPresenter(this);
    }

    @Override
    View getChildView() {
        return null;
    }

    @Override
    int getLayoutId() {
        // The layout is looked up by resource name through ResUtils rather than by a compile-time
        // id.
        return ResUtils.getLayoutId(getActivity(), "fragment_account_login");
    }

    @Override
    protected boolean isLayoutFromXml() {
        return true;
    }

    /**
     * Shows the consent dialog that stands between a login click and its login; the click has
     * already stored its kind in mThirdLoginType.
     */
    private void showPrivacyDialog() {
        SdkManager.getInstance().sendAccountEvent("event_login_pass_reconfirm_window_show", "0", "");
        final PrivacyDialog dialog = new PrivacyDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String prefix = "为了更好地保障你的合法权益，进行下一步前，请您阅读并同意 ";
        builder.append(prefix);
        // Each map entry becomes one clickable name, with the key as text and the value handed to
        // MyUrlSpan, in the map's key order; an empty map leaves only the prefix.
        Map<String, String> privacyMap = SdkManager.getInstance().getConfig().getPravicyMap();
        List<String> keyNameList = new ArrayList<>();
        if (!privacyMap.isEmpty()) {
            for (String key : privacyMap.keySet()) {
                keyNameList.add(key);
            }
            for (int i = 0; i < keyNameList.size(); i++) {
                builder.append(keyNameList.get(i), new MyUrlSpan(privacyMap.get(keyNameList.get(i)), "event_login_pass_window_privacy_choose"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Separators follow Chinese list style: one name gets none, two are joined with 和,
                // and three or more use 、 except for 和 before the last. For A, B, C the text ends
                // "A、B和C".
                if (keyNameList.size() == 1) {
                    builder.append("");
                } else if (keyNameList.size() == 2) {
                    if (i == 0) {
                        builder.append("和");
                    } else {
                        builder.append("");
                    }
                } else {
                    if (i == keyNameList.size() - 2) {
                        builder.append("和");
                    } else if (i == keyNameList.size() - 1) {
                        builder.append("");
                    } else {
                        builder.append("、");
                    }
                }
            }
        }

        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_login_pass_reconfirm_window_disagree_click", "0", "");
                dialog.dismiss();
                // Disagreeing only closes the dialog and clears the presenter's isLogin flag; the
                // parked login is dropped and the checkbox stays unchecked.
                mLoginPresenter.isLogin = false;
            }
        });

        dialog.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_login_pass_reconfirm_window_agree_click", "0", "");
                // Agreeing checks the privacy box, so later clicks skip the dialog, then runs the
                // parked login: "312" runs QQ, "313" runs WeChat, and anything else runs account
                // login with values read fresh from the fields.
                mPrivacyCheckBox.setChecked(true);
                if (mLoginPresenter.mThirdLoginType.equals("312")) {
                    mLoginPresenter.qqLogin();
                } else if (mLoginPresenter.mThirdLoginType.equals("313")) {
                    mLoginPresenter.wechatLogin();
                } else {
                    mLoginPresenter.mPassword = mPasswordEditText.getText().toString();
                    mLoginPresenter.mAccount = mAccountEditText.getText().toString();
                    mLoginPresenter.accountLogin();
                }
                mLoginPresenter.isLogin = false;
                dialog.dismiss();
            }
        });

        TextView contentText = dialog.getContentText();
        // The content is set after both buttons are wired and after the first show. If the dialog
        // has no content view, only a log line is written and the dialog stays without the consent
        // text.
        if (contentText != null) {
            contentText.setBackgroundResource(android.R.color.transparent);
            contentText.setText(builder);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Logger.showLogI("privacy text no init");
        }
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shut event is sent whenever the fragment is destroyed, paired with the show event
        // sent in init.
        SdkManager.getInstance().sendAccountEvent("event_login_pass_window_shut", "0", "");
    }
}
