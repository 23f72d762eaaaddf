/*
 * Shared layer for the login pages. init inits the login presenter after BaseFragment's setup.
 * initView wires the privacy checkbox, the privacy text and the back button, each looked up by
 * resource name. changePrivacyContent turns the SDK config's privacy map into a line of clickable
 * links. mCheckedPrivacy is the one agreement flag, toggled by both the checkbox and the lead-in
 * text, and subclasses react through privacyChecked. Activity results and endLoading reach both
 * presenters, and the has*Login checks read switches from the SDK's login cache.
 */
package com.fenletix.supremesdk.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.BaseLoginView;
import com.fenletix.supremesdk.manager.SdkDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.BaseLoginPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for login pages. On top of BaseFragment it adds a second presenter, mLoginPresenter, the
 * privacy-agreement line and the back button.
 */
public abstract class BaseLoginFragment<V extends BaseLoginView, NP extends BaseLoginPresenter<V>> extends BaseFragment implements BaseLoginView {

    protected TextView mPrivacyText;//隐私信息TextView
    /**
     * Flipped on each checkbox change and each tap on the lead-in text, independently of the
     * CheckBox's own isChecked value.
     */
    protected boolean mCheckedPrivacy = false;//隐私信息选中状态
    protected CheckBox mPrivacyCheckBox;//隐私信息复选框
    protected ImageView mQQLoginButton;
    protected ImageView mWechatButton;
    protected ImageView mBackImageView;

    protected NP mLoginPresenter;
    private LinearLayout mPrivacyLinearLayout;//隐私CheckBox容器

    /**
     * super.init runs first so the presenters exist. mLoginPresenter must be non-null afterwards, as
     * it is used here without a check.
     */
    protected void init() {
        super.init();
        mLoginPresenter.init(getActivity());
    }

    /**
     * Login pages have only mLoginPresenter, so BaseFragment has no mPresenter to init.
     */
    @Override
    protected boolean initPresenter() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLoginPresenter != null) {
            mLoginPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (mPresenter != null){
            mPresenter.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Every widget is optional; a layout lacking one skips only that widget's setup.
     */
    void initView(View view) {
        mPrivacyCheckBox = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_privacy_checkbox"));
        mPrivacyText = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_privacy_textview"));
        mBackImageView = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_login_back_image"));
        mPrivacyLinearLayout = view.findViewById(ResUtils.getId(getActivity(), "supreme_all_privacy_checkbox_parent"));

        if (mPrivacyCheckBox != null) {
            // Widens the checkbox's touch area by 100 pixels on each side through its parent's
            // TouchDelegate.
            increaseClickableArea(mPrivacyCheckBox, 100);
            mPrivacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The state comes from mCheckedPrivacy, shown by the background drawable, and
                    // privacyChecked fires only on the change to agreed.
                    if (!mCheckedPrivacy) {
                        mCheckedPrivacy = true;
                        mPrivacyCheckBox.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "privacy_check_choose"));
                        privacyChecked();
                    } else {
                        mCheckedPrivacy = false;
                        mPrivacyCheckBox.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "privacy_check_normal"));
                    }
                }
            });
        }
        if (mPrivacyText != null) {
            // Only these four pages get an agreement line; the string passed becomes the event
            // name logged when one of its links is clicked.
            String pageName = getClass().getSimpleName();
            if (pageName.equals("AccountFragment")){
                changePrivacyContent("","","event_login_pass_window_privacy_choose");
            }else if (pageName.equals("RegisterFragment")){
                changePrivacyContent("","","event_regist_window_privacy_choose");
            }else if (pageName.equals("PhoneCodeFragment")){
                changePrivacyContent("","","event_login_phone_privacy_choose");
            }else if (pageName.equals("ShanYanFragment")){
                changePrivacyContent("","","event_login_oneclick_privacy_choose");
            }
        }
        if (mBackImageView != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, and the click
            // listener is attached either way.
            if (!showBackImage()) {
                mBackImageView.setVisibility(View.INVISIBLE);
            }
            mBackImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backClick();
                }
            });
        }
    }

    protected boolean showBackImage() {
        return true;
    }

    protected void backClick() {
        backPress();
    }

    @Override
    public void endLoading() {
        // Besides dismissing, resets the isLogin flag of whichever presenters exist and zeroes the
        // shared WeChat callback count.
        super.endLoading();
        if (mLoginPresenter != null) {
            mLoginPresenter.isLogin = false;
        }
        if (mPresenter != null) {
            mPresenter.isLogin = false;
        }
        SdkDelegate.getInstance().mWeChatCallBackCount = 0;
    }

    @Override
    public void showDialogPrivacyContent(String content, String url) {
    }

    protected void privacyClick() {
    }


    @Override
    public void showRealNamePage() {
        // Goes straight to the router without rebuilding it, so the router must already be set.
        SdkManager.getInstance().getRouterManager().replaceLayout(new RealNameFragment());
    }

    protected void privacyChecked() {
    }
    protected void changePrivacyContent(String content, final String url,String choosePage) {
        final SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("已同意 ");
        Map<String,String> protocolMap = new LinkedHashMap<>();
        // Copied into a new LinkedHashMap, so adding content below leaves the config's map
        // untouched.
        protocolMap.putAll(SdkManager.getInstance().getConfig().getPravicyMap());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                view.clearFocus();
                view.setBackgroundColor(Color.TRANSPARENT);
                // Same toggle as the checkbox listener, so tapping the lead-in text also agrees or
                // withdraws.
                if (!mCheckedPrivacy) {
                    mCheckedPrivacy = true;
                    if (mPrivacyCheckBox != null) {
                        mPrivacyCheckBox.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "privacy_check_choose"));
                    }
                    privacyChecked();
                } else {
                    mCheckedPrivacy = false;
                    if (mPrivacyCheckBox != null) {
                        mPrivacyCheckBox.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "privacy_check_normal"));
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // The lead-in text is drawn grey on white without underline, unlike the links,
                // which keep the link colour.
                ds.setColor(Color.parseColor("#ffaaaaaa"));
                ds.bgColor = Color.parseColor("#ffffff");
            }
        };
        // the clickable span covers the three characters before the trailing space
        spannableString.setSpan(clickableSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        List<String> keyList = new ArrayList<>();

        // An empty map yields only the lead-in text, and content is then dropped even when
        // non-empty.
        if (!protocolMap.isEmpty()){
            Iterator<String> iterator = protocolMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                keyList.add(key);
            }
            if (!TextUtils.isEmpty(content)){
                // If content equals an existing key, put overwrites that URL and the name is
                // listed twice, both times with the new URL.
                protocolMap.put(content,url);
                keyList.add(content);
            }
            // Separators follow the count: names A, B, C, D give A、B、C和D; two give A和B; one gives
            // A; the empty appends add nothing.
            for (int i = 0;i < keyList.size();i++){
                spannableString.append(keyList.get(i),new MyUrlSpan(protocolMap.get(keyList.get(i)),choosePage),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (keyList.size() == 1){
                    spannableString.append("");
                }else if (keyList.size() == 2){
                    if (i == 0){
                        spannableString.append("和");
                    }else{
                        spannableString.append("");
                    }
                }else{
                    if (i == keyList.size() - 2){
                        spannableString.append("和");
                    }else if (i == keyList.size() - 1){
                        spannableString.append("");
                    }else{
                        spannableString.append("、");
                    }
                }
            }
        }

        if (mPrivacyText != null) {
            mPrivacyText.setBackgroundResource(android.R.color.transparent);
            mPrivacyText.setText(spannableString);
            // LinkMovementMethod routes taps to the ClickableSpan and MyUrlSpan onClick handlers;
            // without it the links do not respond.
            mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Logger.showLogI("privacy text no init");
        }
    }

    protected boolean hasQQLogin(){
        // Each has*Login check reads the cache on every call, so it reflects changes made after
        // the page was built.
        return SdkManager.getInstance().mLoginCachesModel.mQQLoginOpen;
    }

    protected boolean hasWechatLogin(){
        return SdkManager.getInstance().mLoginCachesModel.mWechatLoginOpen;
    }

    protected boolean hasSmsLogin(){
        return SdkManager.getInstance().mLoginCachesModel.mSmsLoginOpen;
    }

    protected boolean hasAccountLogin(){
        return SdkManager.getInstance().mLoginCachesModel.mPwdLoginOpen;
    }

    /**
     * Inner class so onClick can reach getActivity: it logs the click with the page's event name
     * and URL, then opens the URL with an ACTION_VIEW intent.
     */
    public class MyUrlSpan extends URLSpan{

        private String url;
        private String choosePage;


        public MyUrlSpan(String url, String choosePage) {
            super(url);
            this.url = url;
            this.choosePage = choosePage;
        }

        public MyUrlSpan(Parcel src,String url) {
            super(src);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            widget.clearFocus();
            widget.setBackgroundColor(Color.TRANSPARENT);

            SdkManager.getInstance().sendAccountEvent("event_login_pass_window_privacy_click","0",choosePage+":"+url);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no app handles the URL, and
            // getActivity() is null once the fragment is detached.
            getActivity().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Keeps the link colour set by super, but removes the underline and paints a white
            // background.
            ds.bgColor = Color.parseColor("#ffffff");
        }
    }
}
