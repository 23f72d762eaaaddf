/*
 * Base for the SDK's fragments that each pair with a presenter. onCreate calls init, which
 * registers the fragment as the router's current fragment, has the subclass build its presenter
 * and inits it. onCreateView and onViewCreated then inflate the layout or take a custom view, and
 * pass it to initView. The page-switch helpers rebuild the router through checkRouterManager if it
 * is missing, log an account event and replace the layout with a new fragment; backPress picks one
 * of them from the simple class names of the router's current, previous and anchor fragments. A
 * main-looper handler and the activity's loading dialog back startLoading and endLoading.
 */
package com.fenletix.supremesdk.view.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.listener.BaseView;
import com.fenletix.supremesdk.manager.RouterManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.presenter.BasePresenter;
import com.fenletix.supremesdk.view.widget.LoadingDialog;

/**
 * The fragment itself implements BaseView's loading and back callbacks, so every subclass shares
 * them.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView {

    /**
     * Assigned by createPresenter; init and onDestroy use it without a null check whenever
     * initPresenter returns true, so a subclass keeping that default must set it there.
     */
    protected P mPresenter;
    /**
     * Holds the container passed to onCreateView, not the inflated view; addView appends to it and
     * does nothing while it is null.
     */
    protected ViewGroup mRootView;
    private LoadingDialog mLoadingDialog;
    /**
     * Bound to the main looper, so the auto-dismiss runnable always runs on the UI thread.
     */
    private final Handler mLoadingHandler = new Handler(Looper.getMainLooper());

    /**
     * Read only when isLayoutFromXml returns true.
     */
    abstract int getLayoutId();//inflater layout xml view id

    protected boolean isLayoutFromXml() {//mark custom or from xml
        return true;
    }

    /**
     * Read only when isLayoutFromXml returns false; the returned view becomes the fragment's view.
     */
    abstract View getChildView();//custom view

    /**
     * Runs inside init just before initPresenter is tested.
     */
    abstract void createPresenter();//create the presenter
    abstract void initView(View view);

    /**
     * Gates both mPresenter.init in init and mPresenter.onDestroy in onDestroy; returning false
     * lets a subclass leave mPresenter null.
     */
    protected boolean initPresenter() {
        return true;
    }

    protected boolean isSaveFragment() {
        return false;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so onCreate and init run once per instance rather
        // than on every rotation; onViewCreated takes the loading dialog of each new activity.
        setRetainInstance(true);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = container;
        if (isLayoutFromXml()) {//mark custom or from xml
            // Inflated with a null parent, so the root's layout_ attributes are not resolved
            // against the container; the framework attaches the returned view itself.
            return LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        }
        return getChildView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingDialog = LoadingDialog.getInstance(getActivity());
        initView(view);
    }

    /**
     * add View
     */
    protected void addView(View view) {
        if (mRootView != null) {
            mRootView.addView(view);
        }
    }

    protected void init() {
        mLoadingDialog = LoadingDialog.getInstance(getActivity());
        // Registered before the presenter is built, so backPress and the show*Page helpers treat
        // this fragment as current from creation on.
        SdkManager.getInstance().getRouterManager().setCurrentFragment(this);
        createPresenter();
        if (initPresenter()){
            mPresenter.init(getActivity());
        }
    }

    @Override
    public void startLoading() {
        // With no dialog, nothing is shown and no timeout is scheduled.
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
            // Each call replaces the pending 5000 ms auto-dismiss with its own. The timeout calls
            // the overridable endLoading, so subclass resets run on timeout too.
            mLoadingHandler.removeCallbacksAndMessages(null);
            mLoadingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endLoading();
                }
            }, 5 * 1000);
        }
    }

    @Override
    public void endLoading() {
        // endLoading does not cancel the pending timeout, so the timeout may still run after an
        // explicit call; the isShowing test then makes it a no-op.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void backPress() {
        // Pages are matched by getSimpleName, so renaming any fragment class changes this routing;
        // preFragment and firstFragment stay empty when the router has none, and the empty string
        // matches no name below.
        String currentFragment = SdkManager.getInstance().getRouterManager().getCurrentFragment().getClass().getSimpleName();
        Logger.showLogD("currentFragment=" + currentFragment);
        String preFragment = "";
        Fragment pre = SdkManager.getInstance().getRouterManager().getPreFragment();
        if (pre != null) {
            preFragment = pre.getClass().getSimpleName();
            Logger.showLogD("preFragment=" + preFragment);
        }
        String firstFragment = "";
        Fragment anchor = SdkManager.getInstance().getRouterManager().getAnchorFragment();
        if (anchor != null) {
            firstFragment = anchor.getClass().getSimpleName();
            Logger.showLogD("firstFragment=" + firstFragment);
        }
        // Without an anchor fragment the back press does nothing.
        if (anchor != null) {
            // On the anchor page, back drops the router and finishes the activity, except on
            // RealNameFragment, which opens the history page.
            if (currentFragment.equals(firstFragment)) {
                if (currentFragment.equals("RealNameFragment")) {//实名认证层级特殊，回退直接跳转（登录历史）
                    showHistoryPage();
                } else {
                    SdkManager.getInstance().setRouterManager(null);
                    getActivity().finish();
                }
            } else {
                // Below the anchor each page maps to a parent: PhoneCodeFragment and
                // AccountFragment return to whichever page the anchor is, and RealNameFragment
                // returns to the previous fragment's page. Combinations not listed leave the page
                // unchanged.
                if (currentFragment.equals("SmsCodeFragment")) {//验证码界面回退
                    showPhoneCodePage();

                } else if (currentFragment.equals("RegisterFragment")) {
                    showAccountPage();
                } else if (currentFragment.equals("PhoneCodeFragment")) {
                    if (firstFragment.equals("ShanYanFragment")) {
                        showShanYanPage();
                    } else if (firstFragment.equals("HistoryFragment")) {
                        showHistoryPage();
                    } else if (firstFragment.equals("PhoneCodeFragment")) {
                        SdkManager.getInstance().setRouterManager(null);
                        getActivity().finish();
                    }
                } else if (currentFragment.equals("AccountFragment")) {
                    if (firstFragment.equals("ShanYanFragment")) {
                        showShanYanPage();
                    } else if (firstFragment.equals("HistoryFragment")) {
                        showHistoryPage();
                    } else if (firstFragment.equals("PhoneCodeFragment")) {
                        showPhoneCodePage();
                    }
                } else if (currentFragment.equals("RealNameFragment")){
                    if (preFragment.equals("SmsCodeFragment")){
                        showPhoneCodePage();
                    }else if (preFragment.equals("RegisterFragment")){
                        showRegisterPage();
                    }else if (preFragment.equals("AccountFragment")){
                        showAccountPage();
                    }else if (preFragment.equals("ShanYanFragment")){
                        showShanYanPage();
                    }else if (preFragment.equals("PhoneCodeFragment")){
                        showPhoneCodePage();
                    }else if (preFragment.equals("HistoryFragment")){
                        showHistoryPage();
                    }
                }else if (currentFragment.equals("HistoryFragment") && firstFragment.equals("RealNameFragment")){
                    SdkManager.getInstance().setRouterManager(null);
                    getActivity().finish();
                }
            }
        }
    }

    protected void showAccountPage() {
        checkRouterManager();
        Fragment anchorFragment = SdkManager.getInstance().getRouterManager().getAnchorFragment();
        // With mShanYanFailed set and an anchor that is not a HistoryFragment, replaceLayout gets
        // the extra true argument; in both other cases the one-argument form is used, and the
        // logged event text differs the same way.
        if (SdkManager.getInstance().mLoginCachesModel.mShanYanFailed){//闪验登录失败过时切换用这里
            if (anchorFragment!= null && anchorFragment instanceof HistoryFragment){//第一个fragment是登录历史，就直接切换到账号fragmnet
                SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式没失效情况切换，账号登录界面调用");
                SdkManager.getInstance().getRouterManager().replaceLayout(new AccountFragment());
            }else{
                SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式失效情况切换，账号登录界面调用");
                SdkManager.getInstance().getRouterManager().replaceLayout(new AccountFragment(), true);
            }
        }else{
            SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式没失效情况切换，账号登录界面调用");
            SdkManager.getInstance().getRouterManager().replaceLayout(new AccountFragment());
        }
    }

    protected void showPhoneCodePage() {
        checkRouterManager();
        // Same branching as showAccountPage, for PhoneCodeFragment.
        Fragment anchorFragment = SdkManager.getInstance().getRouterManager().getAnchorFragment();
        if (SdkManager.getInstance().mLoginCachesModel.mShanYanFailed){
            if (anchorFragment!= null && anchorFragment instanceof HistoryFragment){//第一个fragment是登录历史，就直接切换到手机号验证码fragment
                SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式没失效情况切换，手机号验证码登录界面调用");
                SdkManager.getInstance().getRouterManager().replaceLayout(new PhoneCodeFragment());
            }else{
                SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式失效情况切换，手机号验证码登录界面调用");
                SdkManager.getInstance().getRouterManager().replaceLayout(new PhoneCodeFragment(), true);
            }
        }else{
            SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式没失效情况切换，手机号验证码登录界面调用");
            SdkManager.getInstance().getRouterManager().replaceLayout(new PhoneCodeFragment());
        }
    }

    protected void showShanYanPage() {
        checkRouterManager();
        SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","闪验登录方式界面调用");
        // Each show*Page helper builds a new fragment instance rather than reusing an existing
        // one.
        SdkManager.getInstance().getRouterManager().replaceLayout(new ShanYanFragment());
    }

    protected void showSmsCodePage() {
        checkRouterManager();
        SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","验证码界面调用");
        SdkManager.getInstance().getRouterManager().replaceLayout(new SmsCodeFragment());
    }

    protected void showRegisterPage() {
        checkRouterManager();
        SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","注册界面调用");
        SdkManager.getInstance().getRouterManager().replaceLayout(new RegisterFragment());
    }

    protected void showHistoryPage(){
        checkRouterManager();
        SdkManager.getInstance().sendAccountEvent("event_login_pass_click","0","登录历史界面调用");
        SdkManager.getInstance().getRouterManager().replaceLayout(new HistoryFragment());
    }

    /**
     * Recreates the router on this fragment's activity after backPress has set it to null; the
     * cast throws ClassCastException if the host is not an AppCompatActivity.
     */
    private void checkRouterManager(){
        if (SdkManager.getInstance().getRouterManager() == null){
            SdkManager.getInstance().setRouterManager(new RouterManager((AppCompatActivity) getActivity()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same test as init, so only a presenter that init set up is destroyed.
        if (initPresenter()){
            mPresenter.onDestroy();
        }
    }

    protected void showToast(String message) {
        SdkManager.getInstance().showToast(getActivity(),message);
    }

    protected Drawable getDrawable(int id) {
        // getActivity() is null while detached, so this and showToast must only run while the
        // fragment is attached.
        return getActivity().getDrawable(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs on every view teardown, including the configuration changes the retained fragment
        // survives; the pending timeout is left scheduled.
        if (mLoadingDialog != null ) {
            mLoadingDialog.dismiss();
        }
    }

    protected void increaseClickableArea(final View view,final int extraPadding) {
        final View parent = (View) view.getParent();
        // Posted so the hit rect is read after layout; before layout getHitRect gives an empty
        // rect.
        parent.post(new Runnable() {
            @Override
            public void run() {
                final Rect rect = new Rect();
                view.getHitRect(rect);
                // Example: a 40x40 view at (10,10) with extraPadding 100 gets the rect
                // (-90,-90)-(150,150); touches only reach it inside the parent.
                rect.top -= extraPadding;
                rect.bottom += extraPadding;
                rect.left -= extraPadding;
                rect.right += extraPadding;

                // A view holds one TouchDelegate, so enlarging a second child of the same parent
                // replaces the first child's delegate.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
     }
}
