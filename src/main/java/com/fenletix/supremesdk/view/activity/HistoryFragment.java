/*
 * Shows a saved-accounts login screen: one earlier account is the current one, the others sit in a
 * drop-down, and the user can log in, switch accounts or delete entries. initData fills
 * mHistoryData, either from the presenter's old history (also written as JSON to the
 * "supreme_login_history" preference) or from that preference, and calls showPhoneCodePage or
 * showAccountPage when nothing usable is found. initView then moves the first entry into
 * mLoginPresenter.mModel, and every handler after that treats mHistoryData as the list of the
 * other accounts. The login button, password field and its TextWatcher share the presenter's
 * isUserAutoLogin, mPassword and mSessionKey, and most user actions send an account event through
 * SdkManager.
 */
package com.fenletix.supremesdk.view.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.listener.HistoryView;
import com.fenletix.supremesdk.listener.SpinnerItemDeleteListener;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.HistoryAccountSpModel;
import com.fenletix.supremesdk.presenter.HistoryPresenter;
import com.fenletix.supremesdk.view.adapter.ExpendListAdapter;
import com.fenletix.supremesdk.view.widget.HistoryDialog;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseLoginFragment<HistoryView, HistoryPresenter> implements HistoryView {

    /**
     * 是否显示手机号
     */
    private boolean isShowPhone;
    /**
     * 历史登录记录列表
     */
    private List<HistoryAccountModel> mHistoryData;
    /**
     * 其他登录方式Text
     */
    private TextView mLoginOthersText;
    /**
     * 登录Button
     */
    private Button mLoginButton;
    /**
     * 密码部分父容器View
     */
    private RelativeLayout mPasswordParent;
    /**
     * 密码输入框
     */
    private EditText mPasswordEditText;
    /**
     * 登录历史列表
     */
    private ListView mExpendList;
    /**
     * Drop-down toggle icon; its background switches between the "expend" and "close" drawables as
     * the list opens and collapses.
     */
    private ImageView mExpendListImage;
    private ImageView mAccountImage;
    private TextView mAccountText;
    /**
     * 第一次自动登录密码设置标记
     */
    private boolean isFirstChangePassword;
    /**
     * Password visibility toggle; it stays hidden until the user first edits the placeholder
     * password, and picking an account from the list hides it again.
     */
    private ImageView mShowHistoryImage;
    /**
     * Compared with the password text on every change: the text equals this value just after the
     * user deletes the last character of the placeholder.
     */
    private String mChangeDefaultPassword;

    @Override
    protected void init() {
        // The show event is sent before super.init(), so it goes out even if base initialisation
        // or initData switches to another page.
        SdkManager.getInstance().sendAccountEvent("event_login_history_window_show", "0", "");
        super.init();
        isShowPhone = false;
        isFirstChangePassword = false;
        mHistoryData = new ArrayList<>();
        // initView reads mHistoryData and expects initData to have filled it first; an empty list
        // makes initView skip setting up every listener.
        initData();
        //占位密码删去最后一位后的内容，用于判断用户开始修改密码
        mChangeDefaultPassword = "793163a3a7eb89ed".substring(0, 15);
    }

    private void initData() {
        // Both branches reverse the stored order, so the last stored entry ends up at index 0 and
        // initView makes it the current account.
        List<HistoryAccountModel> oldHistoryModel = mLoginPresenter.getOldHistoryModel();
        if (!oldHistoryModel.isEmpty()) {
            for (int i = oldHistoryModel.size() - 1; i >= 0; i--) {
                mHistoryData.add(oldHistoryModel.get(i));
            }
            // Old entries are copied into the preference without the session-key and name filter
            // that checkData applies on the preference path.
            HistoryAccountSpModel historyModel = new HistoryAccountSpModel();
            historyModel.models = oldHistoryModel;
            String jsonString = JSON.toJSONString(historyModel);
            Logger.showLogD("old sp json saved, count=" + oldHistoryModel.size());
            SpUtils.setSpString(getActivity().getApplicationContext(), "supreme_login_history", jsonString);
        } else {
            String supreme_login_history = SpUtils.getSpString(getActivity().getApplicationContext(), "supreme_login_history", "");
            if (!TextUtils.isEmpty(supreme_login_history)) {
                HistoryAccountSpModel historyAccountSpModel = JSON.parseObject(supreme_login_history, HistoryAccountSpModel.class);
                if (historyAccountSpModel.models.size() > 0) {
                    for (int i = historyAccountSpModel.models.size() - 1; i >= 0; i--) {
                        // Stored entries that lack a session key or account name are dropped here,
                        // so a non-empty preference can still leave mHistoryData empty.
                        checkData(historyAccountSpModel.models.get(i));
                    }
                }
                //再判断一次，如果还是空数据，就是弹出登录方式
                if (mHistoryData.isEmpty()) {
                    // SMS login takes priority: the account page is used only when mSmsLoginOpen
                    // is false.
                    if (SdkManager.getInstance().mLoginCachesModel.mSmsLoginOpen) {
                        showPhoneCodePage();
                    } else {
                        showAccountPage();
                    }
                    return;
                }
            } else {
                if (SdkManager.getInstance().mLoginCachesModel.mSmsLoginOpen) {
                    showPhoneCodePage();
                } else {
                    showAccountPage();
                }
            }
        }
    }

    /**
     * Keeps an entry only if both mAutoSessionKey and mAccountName are non-empty; null and "" are
     * both rejected by TextUtils.isEmpty.
     */
    private void checkData(HistoryAccountModel historyAccountModel) {
        if (!TextUtils.isEmpty(historyAccountModel.mAutoSessionKey) && !TextUtils.isEmpty(historyAccountModel.mAccountName)) {
            mHistoryData.add(historyAccountModel);
        }
    }

    @Override
    void initView(View view) {
        super.initView(view);
        mLoginOthersText = view.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_others_text"));
        mLoginButton = view.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_button"));
        mPasswordParent = view.findViewById(ResUtils.getId(getActivity(), "supreme_history_login_password_parent"));
        mPasswordEditText = view.findViewById(ResUtils.getId(getActivity(), "supreme_history_password_edittext"));
        mExpendList = view.findViewById(ResUtils.getId(getActivity(), "login_history_login_expend_list"));
        mExpendListImage = view.findViewById(ResUtils.getId(getActivity(), "login_history_account_expend_icon"));
        mShowHistoryImage = view.findViewById(ResUtils.getId(getActivity(), "login_history_password_show_icon"));
        // The count still includes the current account here, so two saved accounts (one current,
        // one other) show the "expend" icon.
        if (mHistoryData.size() > 1) {
            mExpendListImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "expend"));
        } else {
            mExpendListImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "close"));
        }
        mAccountImage = view.findViewById(ResUtils.getId(getActivity(), "login_history_account_icon"));
        mAccountText = view.findViewById(ResUtils.getId(getActivity(), "supreme_history_account_text"));

        mExpendList.setVisibility(View.INVISIBLE);
        // With no accounts the method returns before any click, list or text listener is attached.
        if (mHistoryData.size() < 1) {
            return;
        }
        // refreshAccountAndPassword already sets mModel and mSessionKey; the next line sets mModel
        // again to the same entry.
        refreshAccountAndPassword(mHistoryData.get(0));

        mLoginPresenter.mModel = mHistoryData.get(0);

        // From here on, mHistoryData holds only the accounts other than mLoginPresenter.mModel; the
        // adapter, delete positions and item clicks all rely on this.
        mHistoryData.remove(0);

        //点击空白处收起历史列表
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing shows the password row only for type 2 and, while auto-login is on,
                // refills it with the placeholder; a password the user typed stays.
                if (mExpendList.getVisibility() == View.VISIBLE) {
                    mExpendListImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "expend"));
                    mExpendList.setVisibility(View.INVISIBLE);
                    if (mLoginPresenter.mModel.mType != 2) {
                        mPasswordParent.setVisibility(View.GONE);
                    } else {
                        mPasswordParent.setVisibility(View.VISIBLE);
                        if (mLoginPresenter.isUserAutoLogin) {
                            mPasswordEditText.setText("793163a3a7eb89ed");
                        }
                    }
                }
            }
        });

        mLoginOthersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page choice: with both modes open, the mode with the lower sort value wins, and
                // a tie goes to the phone-code page. With only SMS open it goes to the phone-code
                // page; with only password login open, the account page; with neither, nothing
                // happens.
                SdkManager.getInstance().sendAccountEvent("event_login_history_window_other_click", "0", "");
                if (SdkManager.getInstance().mLoginCachesModel.mSmsLoginOpen) {
                    if (SdkManager.getInstance().mLoginCachesModel.mPwdLoginOpen) {
                        if (SdkManager.getInstance().mLoginCachesModel.mPwdLoginSort < SdkManager.getInstance().mLoginCachesModel.mSmsLoginSort) {
                            showAccountPage();
                        } else {
                            showPhoneCodePage();
                        }
                    } else {
                        showPhoneCodePage();
                    }
                } else {
                    if (SdkManager.getInstance().mLoginCachesModel.mPwdLoginOpen) {
                        showAccountPage();
                    }
                }
            }
        });


        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto-login path: with no saved session key it logs in with the password stored
                // on the current model; otherwise it logs in with the session key.
                if (mLoginPresenter.isUserAutoLogin) {
                    SdkManager.getInstance().sendAccountEvent("event_login_history_window_intogame_click", "0", "");
                    if (TextUtils.isEmpty(mLoginPresenter.mSessionKey)) {
                        mLoginPresenter.mPassword = mLoginPresenter.mModel.mPassword;
                        mLoginPresenter.accountLogin();
                    } else {
                        mLoginPresenter.autoLogin();
                    }
                } else {
                    // Manual path: the password typed by the user already reached
                    // mLoginPresenter.mPassword through the TextWatcher, so only emptiness is
                    // checked here.
                    if (TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
                        showToast(ResUtils.getString(getActivity(), "login_password_is_not_null"));
                    } else {
                        SdkManager.getInstance().sendAccountEvent("event_login_history_window_intogame_click", "0", "");
                        mLoginPresenter.accountLogin();
                    }

                }
            }
        });

        // The adapter shares mHistoryData itself, so the list changes made by the item-click and
        // delete handlers show after notifyDataSetChanged.
        ExpendListAdapter expendListAdapter = new ExpendListAdapter(getActivity(), mHistoryData);
        expendListAdapter.setItemDeleteListener(new SpinnerItemDeleteListener() {
            @Override
            public void deletePosition(int position) {
                SdkManager.getInstance().sendAccountEvent("event_login_history_account_delete_click", "0", "");
                // position indexes mHistoryData directly, which matches the adapter because both
                // use the same list of non-current accounts.
                HistoryAccountModel historyAccountModel = mHistoryData.get(position);
                showDeleteDialog(historyAccountModel);
            }
        });
        //控制选择框
        mExpendListImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the icon while the list is open hides the list and opens the delete
                // dialog for the current account.
                if (mExpendList.getVisibility() == View.VISIBLE) {
                    mExpendList.setVisibility(View.INVISIBLE);
                    showDeleteDialog(mLoginPresenter.mModel);
                } else {
                    if (mHistoryData.size() > 0) {
                        expendListAdapter.notifyDataSetChanged();
                        mExpendList.setVisibility(View.VISIBLE);
                        SdkManager.getInstance().sendAccountEvent("event_login_history_window_dropmenu_click", "0", "");

                        // With more than 3 other accounts, the password row stays visible, with the
                        // placeholder while auto-login is on; otherwise it is hidden.
                        if (mHistoryData.size() > 3) {
                            mPasswordParent.setVisibility(View.VISIBLE);
                            if (mLoginPresenter.isUserAutoLogin) {
                                mPasswordEditText.setText("793163a3a7eb89ed");
                            }
                        } else {
                            mPasswordParent.setVisibility(View.GONE);
                        }

                        mExpendListImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "close"));
                    }else{
                        // With no other accounts the icon cannot open a list, so it sends the
                        // delete event and offers to delete the current account.
                        SdkManager.getInstance().sendAccountEvent("event_login_history_account_delete_click", "0", "");
                        showDeleteDialog(mLoginPresenter.mModel);
                    }
                }

            }
        });

        mExpendList.setAdapter(expendListAdapter);
        mExpendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SdkManager.getInstance().sendAccountEvent("event_login_history_account_click", "0", "");
                if (mExpendList.getVisibility() == View.VISIBLE) {
                    mExpendList.setVisibility(View.GONE);
                    mShowHistoryImage.setVisibility(View.INVISIBLE);
                } else {
                    mExpendList.setVisibility(View.VISIBLE);
                }

                // Picking a saved account turns auto-login back on and clears
                // isFirstChangePassword, so editing the new account's placeholder triggers the
                // TextWatcher again.
                mLoginPresenter.isUserAutoLogin = true;

                isFirstChangePassword = false;

                // Swaps the picked entry with the current one. For list [A,B,C], current X and
                // position 1, the copy becomes [A,X,B,C] and then [A,X,C], and B becomes current.
                List<HistoryAccountModel> historyAccountModelList = new ArrayList<>();

                historyAccountModelList.addAll(mHistoryData);

                historyAccountModelList.add(position, mLoginPresenter.mModel);

                historyAccountModelList.remove(position + 1);

                mLoginPresenter.mModel = mHistoryData.get(position);

                mExpendListImage.setBackgroundResource(ResUtils.getDrawableId(getActivity(), "expend"));

                // Reads mHistoryData before the clear below; after the swap, index position holds
                // the old current account instead.
                refreshAccountAndPassword(mHistoryData.get(position));

                mHistoryData.clear();
                mHistoryData.addAll(historyAccountModelList);
            }
        });
        //添加监听，如果是第一次给密码框设置密码，自动显示密码切换按钮
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first edit that leaves the placeholder minus its last character counts.
                // It clears the field, shows the visibility toggle and turns off auto-login, so
                // the login button then needs a password the user types.
                if (s.toString().equals(mChangeDefaultPassword)) {
                    if (!isFirstChangePassword) {
                        mShowHistoryImage.setVisibility(View.VISIBLE);
                        mShowHistoryImage.setBackground(getDrawable(ResUtils.getDrawableId(getActivity(), "hide_password")));
                        isFirstChangePassword = true;
                        mPasswordEditText.setText("");
                        mLoginPresenter.isUserAutoLogin = false;
                    }
                }
                // Every text change, including the clear above, is copied into the presenter's
                // password used by accountLogin.
                mLoginPresenter.mPassword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // The field starts masked; the toggle below relies on comparing against the shared
        // HideReturnsTransformationMethod instance to know the current state.
        mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mShowHistoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPasswordEditText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mShowHistoryImage.setBackground(ResUtils.getDrawable(getActivity(), "hide_password"));
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mShowHistoryImage.setBackground(ResUtils.getDrawable(getActivity(), "show_password"));
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                mPasswordEditText.setSelection(mPasswordEditText.getText().length());
            }
        });
    }


    /**
     * Makes the given entry the current account and sets the presenter's session key from its
     * mAutoSessionKey, which the login button uses to choose between autoLogin and accountLogin.
     */
    private void refreshAccountAndPassword(HistoryAccountModel historyAccountModel) {
        mLoginPresenter.mModel = historyAccountModel;
        mLoginPresenter.mSessionKey = historyAccountModel.mAutoSessionKey;
        int accountImage = 0;
        // Types 1 and 5 both use the phone icon, 2 the account icon, 3 and 4 the qq and wechat
        // icons; any other type leaves accountImage at 0, and the previous icon stays.
        switch (historyAccountModel.mType) {
            case 1:
                accountImage = ResUtils.getDrawableId(getActivity(), "phone_small");
                break;
            case 2:
                accountImage = ResUtils.getDrawableId(getActivity(), "account_small");
                break;
            case 3:
                accountImage = ResUtils.getDrawableId(getActivity(), "qq_small");
                break;
            case 4:
                accountImage = ResUtils.getDrawableId(getActivity(), "wechat_small");
                break;
            case 5:
                accountImage = ResUtils.getDrawableId(getActivity(), "phone_small");
                break;
        }
        if (accountImage != 0) {
            mAccountImage.setImageResource(accountImage);
        }
        mAccountText.setText(historyAccountModel.mAccountName);
        // Only type 2 shows the password row, filled with the saved password and masked; every
        // other type hides the row.
        if (historyAccountModel.mType == 2) {
            //表示用户自己输入的密码
            if (mPasswordParent.getVisibility() == View.GONE) {
                mPasswordParent.setVisibility(View.VISIBLE);
            }
            mPasswordEditText.setText(historyAccountModel.mPassword);
            //设置为密码输入类型
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mPasswordParent.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds and shows a new dialog that touches outside do not close; only the cancel
     * and confirm buttons dismiss it.
     */
    private void showDeleteDialog(HistoryAccountModel historyAccountModel) {
        SdkManager.getInstance().sendAccountEvent("event_login_history_account_delete_window_show", "0", "");
        HistoryDialog historyDialog = new HistoryDialog(getActivity());
        historyDialog.setCanceledOnTouchOutside(false);
        historyDialog.show();
        historyDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkManager.getInstance().sendAccountEvent("event_login_history_account_delete_window_cancel_click", "0", "");
                historyDialog.dismiss();
            }
        });

        historyDialog.getSureButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkManager.getInstance().sendAccountEvent("event_login_history_account_delete_window_confirm_click", "0", "");
                mLoginPresenter.deleteLocalAccountHistory(historyAccountModel);
                historyDialog.dismiss();
                // Accounts are matched by mSndaId. Deleting the current account with no other
                // accounts left goes to the SMS or account page, SMS first; every other case goes
                // to showHistoryPage.
                if (historyAccountModel.mSndaId.equals(mLoginPresenter.mModel.mSndaId)) {
                    if (mHistoryData.size() == 0) {
                        if (SdkManager.getInstance().mLoginCachesModel.mSmsLoginOpen) {
                            showPhoneCodePage();
                        } else {
                            showAccountPage();
                        }
                    } else {
                        showHistoryPage();
                    }
                } else {
                    showHistoryPage();
                }
            }
        });
    }

    @Override
    void createPresenter() {
        // Called by the base class to create the presenter that every handler here reads through
        // mLoginPresenter.
        mLoginPresenter = new HistoryPresenter(this);
    }

    @Override
    int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "fragment_history_login");
    }

    @Override
    View getChildView() {
        // Returns null because isLayoutFromXml returns true and the layout comes from getLayoutId.
        return null;
    }

    @Override
    protected boolean isLayoutFromXml() {
        return true;
    }

    @Override
    protected boolean showBackImage() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the shut event after the base class has finished its own destroy steps.
        SdkManager.getInstance().sendAccountEvent("event_login_history_window_shut", "0", "");
    }
}
