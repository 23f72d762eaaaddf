/*
 * Runs the phone-number login screen. It binds a number field, a get-code button and a bottom row
 * of other login options: the account page and the presenter's qqLogin and wechatLogin. User input
 * goes to a PhoneCodePresenter, which calls back goToSmsCodePage. Login history read from shared
 * preferences in init decides which option gets a marker label, and the open flags in SdkManager's
 * mLoginCachesModel decide which options and spacers are shown. Each action first checks the
 * inherited mCheckedPrivacy flag; if it is unset, one of two privacy dialogs opens and
 * mThirdLoginType on the presenter records the action so the dialog's agree button can resume it.
 */
package com.fenletix.supremesdk.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.PhoneOrCodeView;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.HistoryAccountSpModel;
import com.fenletix.supremesdk.presenter.PhoneCodePresenter;
import com.fenletix.supremesdk.view.widget.PrivacyDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its presenter's PhoneOrCodeView and also creates that presenter, then reaches it through
 * the inherited mLoginPresenter field.
 */
public class PhoneCodeFragment extends BaseLoginFragment<PhoneOrCodeView, PhoneCodePresenter> implements PhoneOrCodeView {

    private EditText mPhoneEditText;
    private Button mGetCodeButton;

    /**
     * Image for the first bottom option, which opens the account page; it pairs with
     * mShowFirstText.
     */
    private ImageView mAccountImage;

    /**
     * The three marker labels sit under the first, second and third bottom options.
     * showPreLoginType shows at most one of them, and refreshBottomLogin removes the labels of
     * disabled options.
     */
    private TextView mShowFirstText;

    private TextView mShowSecondText;


    private TextView mShowThirdText;

    /**
     * Login history ordered newest first, filled by initData; it stays empty when nothing is
     * stored.
     */
    private List<HistoryAccountModel> mHistoryData;

    private View mLoginOtherTips;

    private View mLoginOthersContent;
    private View mLoginOthersParent;

    /**
     * Two pairs of spacer views around the get-code button. refreshBottomLogin shows the first
     * pair and hides the second when any other login option exists, and does the reverse
     * otherwise.
     */
    private View mButtonMarginTop;
    private View mButtonMarginTopSecond;

    private View mButtonMarginBottom;
    private View mButtonMarginBottomSecond;


    @Override
    void createPresenter() {
        // The presenter receives this fragment as its view, so presenter callbacks such as
        // goToSmsCodePage land in this class.
        mLoginPresenter = new PhoneCodePresenter(this);
    }


    @Override
    int getLayoutId() {
        // The layout is looked up by its resource name at runtime through ResUtils, so the name
        // must match a layout packaged with the host app.
        return ResUtils.getLayoutId(getActivity(), "fragment_phone_login");
    }

    @Override
    View getChildView() {
        // There is no child view to supply, because isLayoutFromXml returns true and the screen
        // comes from the layout named in getLayoutId.
        return null;
    }

    @Override
    protected boolean isLayoutFromXml() {
        return true;
    }


    @Override
    public void goToSmsCodePage() {
        // Presenter callback that moves to the SMS code page through the inherited
        // showSmsCodePage.
        showSmsCodePage();
    }

    @Override
    protected void init() {
        // The show event is sent before super.init(). The history list is then created anew before
        // initData fills it, so running init again gives a fresh list instead of duplicate
        // entries.
        SdkManager.getInstance().sendAccountEvent("event_login_phone_window_show", "0", "");
        super.init();
        mHistoryData = new ArrayList<>();
        initData();
    }

    @Override
    protected boolean showBackImage() {
        // The back image is hidden when the router's anchor fragment is itself a
        // PhoneCodeFragment, and shown when any other fragment is the anchor.
        return !(SdkManager.getInstance().getRouterManager().getAnchorFragment() instanceof PhoneCodeFragment);
    }

    private void initData() {
        // Reads the stored history JSON. An empty or missing value leaves mHistoryData empty;
        // otherwise fastjson maps it onto HistoryAccountSpModel.
        String historyString = SpUtils.getSpString(getActivity().getApplicationContext(), "supreme_login_history", "");
        if (!TextUtils.isEmpty(historyString)) {
            HistoryAccountSpModel model = JSON.parseObject(historyString, HistoryAccountSpModel.class);
            // Entries are copied in reverse, so the last stored entry becomes index 0. For
            // example, stored [a, b, c] gives [c, b, a], and showPreLoginType reads index 0 as the
            // newest login.
            if (model.models.size() > 0) {
                for (int i = model.models.size() - 1; i >= 0; i--) {
                    mHistoryData.add(model.models.get(i));
                    Logger.showLogD("history=" + i + "--" + model.models.get(i));
                }
            }
        }
    }

    // Marks which bottom login option was used last, based on the newest history entry's type
    private void showPreLoginType() {
        if (mHistoryData.size() > 0) {
            // Types 2, 3 and 4 each show one label (first, second and third). Types 1 and 5 hide
            // all three. Any other type leaves the labels as the layout set them.
            switch (mHistoryData.get(0).mType) {
                case 1:
                case 5:
                    mShowFirstText.setVisibility(View.INVISIBLE);
                    mShowSecondText.setVisibility(View.INVISIBLE);
                    mShowThirdText.setVisibility(View.INVISIBLE);
                    break;
                case 2:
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
            }
        } else {
            // With no history, every marker label stays hidden.
            mShowFirstText.setVisibility(View.INVISIBLE);
            mShowSecondText.setVisibility(View.INVISIBLE);
            mShowThirdText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    void initView(View rootView) {
        super.initView(rootView);
        mPhoneEditText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_number_edittext"));
        // Restores a number that was cached when the user left for the account page, so text typed
        // earlier survives the page switch.
        mPhoneEditText.setText(SdkManager.getInstance().mLoginCachesModel.mPhoneCaches);
        mGetCodeButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_button"));


        mAccountImage = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_choose_login_first_history_image"));
        mAccountImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "account"));

        // mQQLoginButton and mWechatButton are inherited fields; here they are bound to the second
        // and third option images of this layout.
        mQQLoginButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_choose_login_second_history_image"));

        mWechatButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_login_third_history_image"));

        mShowFirstText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_login_first_history_textview"));

        mShowSecondText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_login_second_history_textview"));

        mShowThirdText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_login_third_history_textview"));


        mLoginOtherTips = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_others_tips"));
        mLoginOthersContent = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_others_content"));
        mLoginOthersParent = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_others_parent"));

        mButtonMarginTop = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_button_margin_top_view"));
        mButtonMarginTopSecond = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_button_margin_top_second_view"));

        mButtonMarginBottom = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_button_margin_bottom_view"));
        mButtonMarginBottomSecond = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_phone_login_button_margin_bottom_second_view"));


        // This call must run before refreshBottomLogin. That method sets labels of disabled
        // options to GONE, but showPreLoginType sets one label VISIBLE, so running them in the
        // other order could show the label of a switched-off option again.
        showPreLoginType();
        refreshBottomLogin();
        mQQLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without consent the dialog opens and "312" is stored, so its agree button calls
                // qqLogin. The value is stored in this same click handler, before any dialog
                // button click can be handled on the UI thread.
                if(!mCheckedPrivacy){
                    showBottomPrivacyDialog();
                    mLoginPresenter.mThirdLoginType = "312";
                    return;
                }
                mLoginPresenter.qqLogin();
            }
        });
        mWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the option above; "313" makes the agree button call wechatLogin.
                if(!mCheckedPrivacy){
                    showBottomPrivacyDialog();
                    mLoginPresenter.mThirdLoginType = "313";
                    return;
                }
                mLoginPresenter.wechatLogin();
            }
        });
        mAccountImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty number is cached, so an empty field never erases a number
                // cached earlier.
                if (!TextUtils.isEmpty(mPhoneEditText.getText().toString())) {
                    SdkManager.getInstance().mLoginCachesModel.mPhoneCaches = mPhoneEditText.getText().toString();
                }
                SdkManager.getInstance().sendAccountEvent("event_login_pass_click", "0", "");
                showAccountPage();
            }
        });
        if (mGetCodeButton != null) {
            mGetCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty check comes first, so an empty field shows a toast and never opens
                    // the privacy dialog.
                    if (TextUtils.isEmpty(mPhoneEditText.getText().toString())) {
                        showToast(ResUtils.getString(getActivity(), "phone_login_number_null_tips_text"));
                        return;
                    }
                    if(!mCheckedPrivacy){
                        showPrivacyDialog();
                        // "300" matches neither "312" nor "313", so the agree button in
                        // showPrivacyDialog falls through to requesting a code.
                        mLoginPresenter.mThirdLoginType = "300";
                        return;
                    }
                    SdkManager.getInstance().sendAccountEvent("event_login_phone_code_get", "", "");
                    // The field is read again right before the request, so the presenter gets the
                    // exact current text even though the watcher below also tracks it.
                    mLoginPresenter.mPhoneNumber = mPhoneEditText.getText().toString();
                    mLoginPresenter.getPhoneCode();
                }
            });
        } else {
            Logger.showLogI("phone login button no find");
        }
        if (mPhoneEditText != null) {
            // LengthFilter caps the text at 11 characters and cuts longer pasted text to fit; it
            // does not restrict the field to digits.
            InputFilter[] number = {new InputFilter.LengthFilter(11)};
            mPhoneEditText.setFilters(number);
            mPhoneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence key, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence key, int start, int before, int count) {
                    // Keeps the presenter's number in step with every edit, including an empty
                    // string after the field is cleared.
                    mLoginPresenter.mPhoneNumber = key.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            Logger.showLogI("phone edittext no find");
        }

    }

    @Override
    protected void privacyClick() {
        // Only sends the phone-page privacy click event; no state changes here.
        SdkManager.getInstance().sendAccountEvent("event_login_phone_privacy_click", "", "");
    }

    @Override
    protected void privacyChecked() {
        SdkManager.getInstance().sendAccountEvent("event_login_phone_privacy_choose", "0", "");
    }

    private void refreshBottomLogin() {
        // The bottom row is shown if at least one of the inherited availability checks passes. In
        // that case the first spacer pair is used; otherwise the row is removed and the second
        // pair takes over.
        if(hasAccountLogin() || hasQQLogin() || hasWechatLogin()) {
            if (mLoginOthersParent != null) {
                mLoginOthersParent.setVisibility(View.VISIBLE);
            }
            if (mButtonMarginTopSecond != null) {
                mButtonMarginTopSecond.setVisibility(View.GONE);
            }
            if (mButtonMarginTop != null) {
                mButtonMarginTop.setVisibility(View.VISIBLE);
            }
            if (mButtonMarginBottomSecond != null) {
                mButtonMarginBottomSecond.setVisibility(View.GONE);
            }
            if (mButtonMarginBottom != null) {
                mButtonMarginBottom.setVisibility(View.VISIBLE);
            }
            // Within a visible row, each option whose open flag in mLoginCachesModel is false is
            // set to GONE together with its label, so the remaining options close the gap.
            // INVISIBLE would keep the empty space.
            if(!SdkManager.getInstance().mLoginCachesModel.mPwdLoginOpen){
                mAccountImage.setVisibility(View.GONE);
                mShowFirstText.setVisibility(View.GONE);
            }
            if(!SdkManager.getInstance().mLoginCachesModel.mQQLoginOpen){
                mQQLoginButton.setVisibility(View.GONE);
                mShowSecondText.setVisibility(View.GONE);
            }
            if(!SdkManager.getInstance().mLoginCachesModel.mWechatLoginOpen){
                mWechatButton.setVisibility(View.GONE);
                mShowThirdText.setVisibility(View.GONE);
            }
        } else {
            // No other login option at all, so the whole row goes and the spacers swap to the
            // second pair.
            if (mLoginOthersParent != null) {
                mLoginOthersParent.setVisibility(View.GONE);
            }
            if (mButtonMarginTop != null) {
                mButtonMarginTop.setVisibility(View.GONE);
            }
            if (mButtonMarginTopSecond != null) {
                mButtonMarginTopSecond.setVisibility(View.VISIBLE);
            }
            if (mButtonMarginBottom != null) {
                mButtonMarginBottom.setVisibility(View.GONE);
            }
            if (mButtonMarginBottomSecond != null) {
                mButtonMarginBottomSecond.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Reconfirm dialog for the get-code path. Its text carries one more closing sentence than
     * showBottomPrivacyDialog, about creating an account for an unregistered number. Tapping
     * outside the dialog does not close it.
     */
    private void showPrivacyDialog() {
        SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_show", "0", "");
        PrivacyDialog dialog = new PrivacyDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder span = new SpannableStringBuilder();
        dialog.show();
        span.append("请您阅读并同意 ");
        Map<String, String> privacyMap = SdkManager.getInstance().getConfig().getPravicyMap();
        List<String> privacyTitles = new ArrayList<>();
        if(!privacyMap.isEmpty()) {
            // Titles are collected in the map's key iteration order, and that order sets the order
            // of the links in the text.
            Iterator<String> iterator = privacyMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                privacyTitles.add(key);
            }

            for (int i = 0; i < privacyTitles.size(); i++) {
                // Each title is appended with a MyUrlSpan built from the title's mapped value,
                // followed by a separator. With titles A, B and C, the loop checks i against
                // size-2 and size-1 and builds "A、B和C". With two titles it builds "A和B", and with
                // one it builds just "A".
                span.append(privacyTitles.get(i), new MyUrlSpan(privacyMap.get(privacyTitles.get(i)), "event_login_phone_privacy_choose"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (privacyTitles.size() == 1) {
                    span.append("");
                } else if (privacyTitles.size() == 2) {
                    if (i == 0) {
                        span.append("和");
                    } else {
                        span.append("");
                    }
                } else {
                    if (i == privacyTitles.size() - 2) {
                        span.append("和");
                    } else if (i == privacyTitles.size() - 1) {
                        span.append("");
                    } else {
                        span.append("、");
                    }
                }
            }
        }
        span.append("，若输入手机号未注册，将为您直接创建账号。");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagree leaves the privacy checkbox as it was and only resets isLogin, so the
                // stored action is not resumed.
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_disagree_click", "0", "");
                dialog.dismiss();
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_shut", "0", "");
                mLoginPresenter.isLogin = false;
            }
        });
        dialog.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_agree_click", "0", "");
                // Ticks the inherited privacy checkbox, then resumes the stored action. "312" and
                // "313" start the two third-party logins; any other value, such as "300", reads
                // the field again and requests a code.
                mPrivacyCheckBox.setChecked(true);
                if(mLoginPresenter.mThirdLoginType.equals("312")){
                    mLoginPresenter.qqLogin();
                } else if(mLoginPresenter.mThirdLoginType.equals("313")){
                    mLoginPresenter.wechatLogin();
                } else {
                    mLoginPresenter.mPhoneNumber = mPhoneEditText.getText().toString();
                    mLoginPresenter.getPhoneCode();
                }
                mLoginPresenter.isLogin = false;
                dialog.dismiss();
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_shut", "0", "");
            }
        });
        TextView content = dialog.getContentText();
        // If the dialog gives back no content view, it still shows but without the agreement text,
        // and only a log line is written.
        if(content != null) {
            content.setBackgroundResource(android.R.color.transparent);
            content.setText(span);
            // LinkMovementMethod is what lets taps on the MyUrlSpan ranges reach those spans.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Logger.showLogI("privacy text no init");
        }
        dialog.show();
    }

    /**
     * Variant for the bottom login options. It has a longer opening sentence and no
     * account-creation sentence. Its agree button resumes only "312" or "313"; any other stored
     * type just ticks the box and closes.
     */
    private void showBottomPrivacyDialog(){
        SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_show", "0", "");
        PrivacyDialog dialog = new PrivacyDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("为了更好地保障你的合法权益，进行下一步前，请您阅读并同意 ");
        Map<String, String> privacyMap = SdkManager.getInstance().getConfig().getPravicyMap();
        List<String> privacyTitles = new ArrayList<>();
        if(!privacyMap.isEmpty()) {
            Iterator<String> iterator = privacyMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                privacyTitles.add(key);
            }
            for (int i = 0; i < privacyTitles.size(); i++) {
                // Titles are joined with the same separator rule as in showPrivacyDialog.
                span.append(privacyTitles.get(i), new MyUrlSpan(privacyMap.get(privacyTitles.get(i)), "event_login_phone_privacy_choose"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (privacyTitles.size() == 1) {
                    span.append("");
                } else if (privacyTitles.size() == 2) {
                    if (i == 0) {
                        span.append("和");
                    } else {
                        span.append("");
                    }
                } else {
                    if (i == privacyTitles.size() - 2) {
                        span.append("和");
                    } else if (i == privacyTitles.size() - 1) {
                        span.append("");
                    } else {
                        span.append("、");
                    }
                }
            }
        }
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_disagree_click", "0", "");
                dialog.dismiss();
                // The cancel path resets isLogin, as in showPrivacyDialog, and leaves the checkbox
                // unchanged.
                mLoginPresenter.isLogin = false;
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_shut", "0", "");
            }
        });
        dialog.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_agree_click", "0", "");
                mPrivacyCheckBox.setChecked(true);
                if(mLoginPresenter.mThirdLoginType.equals("312")){
                    mLoginPresenter.qqLogin();
                } else if(mLoginPresenter.mThirdLoginType.equals("313")){
                    mLoginPresenter.wechatLogin();
                }
                mLoginPresenter.isLogin = false;
                dialog.dismiss();
                SdkManager.getInstance().sendAccountEvent("event_login_phone_reconfirm_window_shut", "0", "");
            }
        });
        TextView content = dialog.getContentText();
        if(content != null) {
            content.setBackgroundResource(android.R.color.transparent);
            content.setText(span);
            content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Logger.showLogI("privacy text no init");
        }
        // The content is set after the first dialog.show() call above, so the text is filled into
        // a dialog that may already be on screen.
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window-shut event is sent after super.onDestroy() has run.
        SdkManager.getInstance().sendAccountEvent("event_login_phone_window_shut", "0", "");
    }

    public boolean isMatch(String mobiles) {
        // True only when the whole string is exactly 11 ASCII digits. For example, "13800000000"
        // passes, but "+8613800000000" and "1380000000" fail. A null argument throws
        // NullPointerException.
        boolean isChinaPhoneLegal = mobiles.matches("^\\d{11}$");
        return isChinaPhoneLegal;
    }



}
