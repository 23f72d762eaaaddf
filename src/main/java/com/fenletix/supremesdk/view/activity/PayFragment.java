/*
 * Runs the SDK payment screen. It fills product, role and price from the SDK's cached pay data,
 * lists the pay types held by the presenter, and hands the chosen type to PayPresenter.pay(). The
 * presenter reports back through Success or Failed, which swap the main content for a result panel
 * and relabel the pay button so it closes the screen instead. The close image, back press and
 * cancel all finish the host activity, clear the SDK router manager and report a cancel result to
 * the global callback. Analytics events mark the window opening, a payment choice, a pay click and
 * the window closing.
 */
package com.fenletix.supremesdk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.listener.PayView;
import com.fenletix.supremesdk.listener.SpinnerItemDeleteListener;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.PayTypeItemModel;
import com.fenletix.supremesdk.presenter.PayPresenter;
import com.fenletix.supremesdk.view.adapter.PayTypeAdapter;

import java.util.List;

public class PayFragment extends BaseFragment<PayView, PayPresenter> implements PayView {

    private ImageView mCloseImage;
    private Button mPayButton;
    private TextView mProductText;
    private TextView mRoleText;
    private TextView mAmountText;
    private TextView mPayTitleText;
    private Button mAliPayButton;
    private Button mWechatPayButton;
    private LinearLayout mPayResultParent;
    private LinearLayout mPayContentParent;
    private ImageView mPayResultImage;
    private TextView mPayResultText;
    private TextView mPayResultTipsFirstText;
    private TextView mPayResultTipsSecondText;
    private Button mLandResultButton;
    /**
     * Holds the requested orientation of the SDK's activity, captured in init.
     */
    private int mOrientation;

    private RelativeLayout mPayOthersParent;
    private ListView mListView;
    /**
     * Points at the same list object as the presenter's mItemDataList, so changes made here are
     * seen by the presenter too.
     */
    private List<PayTypeItemModel> mItemDataList;

    @Override
    View getChildView() {
        return null;
    }

    @Override
    protected boolean isLayoutFromXml() {
        // Returning true means the layout comes from the resource named in getLayoutId rather than
        // from getChildView, which returns null.
        return true;
    }

    @Override
    void createPresenter() {
        mPresenter = new PayPresenter(this);
    }

    @Override
    protected void init() {
        // The show event is sent before super.init(), so it is recorded before any base setup
        // runs.
        SdkManager.getInstance().sendPayEvent("event_pay_window_show", "0", "");
        super.init();
        mOrientation = SdkManager.getInstance().mActivity.getRequestedOrientation();
        // Read after super.init(), and needs mPresenter to be set by then, or this line throws.
        mItemDataList = mPresenter.mItemDataList;
    }

    @Override
    void initView(View rootView) {

        mCloseImage = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_close_image"));
        mPayButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_last_button"));
        mProductText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_product_details_text"));
        mProductText.setText(SdkManager.getInstance().mPayCachesModel.mProductName);
        mRoleText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_role_details_text"));
        mRoleText.setText(SdkManager.getInstance().mPayCachesModel.mRoleName);
        mAmountText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_amount_details_text"));
        // Prefixes a fixed currency symbol to the cached price; the price is shown as stored, with
        // no formatting.
        mAmountText.setText("\uffe5" + SdkManager.getInstance().mPayCachesModel.mPrice);

        mPayResultParent = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_failed_or_success_parent"));
        mPayResultImage = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_failed_or_success_image"));
        mPayResultText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_failed_or_success_content_text"));
        mPayResultTipsFirstText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_failed_or_success_tips_first_text"));
        mPayResultTipsSecondText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_failed_or_success_tips_second_text"));
        // The result panel starts hidden and only appears when Success or Failed runs.
        mPayResultParent.setVisibility(View.GONE);
        mPayContentParent = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_main_content"));
        mPayTitleText = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_title_text"));

        // Binds the optional landscape result button before the list views are looked up.
        compatLandScapeState(rootView);
        mListView = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_type_list"));
        mPayOthersParent = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_others_parent"));

        // Nothing more to show when every pay type is already listed
        if (mPresenter.mItemAllDataList.size() == mItemDataList.size()) {
            mPayOthersParent.setVisibility(View.GONE);
        }

        PayTypeAdapter adapter = new PayTypeAdapter(getActivity(), mItemDataList);
        mListView.setAdapter(adapter);

        adapter.setItemDeleteListener(new SpinnerItemDeleteListener() {
            @Override
            public void deletePosition(int position) {

                // Although the callback is named for deleting, it is used here to select the
                // tapped pay type.
                SdkManager.getInstance().sendPayEvent("event_pay_payment_choose", "0", "");

                // Marks only the tapped position as chosen and clears every other one. For
                // example, tapping position 1 in a three-item list leaves the flags as false,
                // true, false.
                for (int i = 0; i < mItemDataList.size(); i++) {

                    if (position == i) {
                        mItemDataList.get(i).isChoose = true;
                    } else {
                        mItemDataList.get(i).isChoose = false;
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });

        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is told apart by its label. Once Success or Failed has set it to the
                // result text, a tap finishes the activity instead of paying again.
                if (mPayButton.getText().toString().equals(ResUtils.getString(getActivity(), "pay_result_button_text"))) {
                    SdkManager.getInstance().setRouterManager(null);
                    getActivity().finish();
                } else {

                    // With no pay types listed there is nothing to pay with, so the tap does
                    // nothing.
                    if (mItemDataList.isEmpty()) {
                        return;
                    }

                    // Takes the type of the last item whose isChoose is true. If no item is
                    // chosen, mPayType keeps its previous value.
                    for (int i = 0; i < mItemDataList.size(); i++) {

                        if (mItemDataList.get(i).isChoose) {
                            mPresenter.mPayType = mItemDataList.get(i).type;
                        }

                    }

                    SdkManager.getInstance().sendPayEvent("event_pay_click", "0", "");
                    mPresenter.pay();
                }
            }
        });

        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        mPayOthersParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the shown list in place with every pay type, then hides the expander,
                // because the full list is now visible.
                mItemDataList.clear();
                mItemDataList.addAll(mPresenter.mItemAllDataList);
                adapter.notifyDataSetChanged();
                mPayOthersParent.setVisibility(View.GONE);
            }
        });
    }

    // The result button only exists in some layouts, so it may be missing
    private void compatLandScapeState(View rootView) {
        // findViewById returns null when the id is absent from the inflated layout, which is why
        // the null check follows.
        mLandResultButton = rootView.findViewById(ResUtils.getId(getActivity(), "supreme_pay_failed_or_success_last_button"));
        if (mLandResultButton != null) {
            mLandResultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike cancel, this path sends no result to the global callback.
                    getActivity().finish();
                    SdkManager.getInstance().setRouterManager(null);
                }
            });
        }
    }

    @Override
    public void backPress() {
        // Back press is handled the same way as the close image.
        cancel();
    }

    @Override
    public void endLoading() {
        super.endLoading();
        // Resets the presenter's isPay flag whenever loading ends, whether the payment succeeded
        // or failed.
        mPresenter.isPay = false;
    }

    @Override
    int getLayoutId() {
        return ResUtils.getLayoutId(getActivity(), "fragment_pay");
    }

    @Override
    public void Success() {
        // Hides the pay form and shows the result panel with the success icon and texts. Only this
        // path makes the second tips line visible.
        mPayContentParent.setVisibility(View.GONE);
        mPayResultParent.setVisibility(View.VISIBLE);
        mPayResultImage.setBackground(ResUtils.getDrawable(getActivity(), "pay_success_icon"));
        mPayResultText.setText(ResUtils.getString(getActivity(), "pay_success"));
        mPayResultTipsFirstText.setText(ResUtils.getString(getActivity(), "pay_success_tips_first_text"));
        mPayResultTipsSecondText.setVisibility(View.VISIBLE);
        mPayResultTipsSecondText.setText(ResUtils.getString(getActivity(), "pay_success_tips_second_text"));
        mPayTitleText.setText(ResUtils.getString(getActivity(), "pay_result"));
        mPayButton.setText(ResUtils.getString(getActivity(), "pay_result_button_text"));
    }

    @Override
    public void Failed() {
        // Shows the failure state in the same panel. The pay button label is switched so the next
        // tap closes the screen.
        mPayContentParent.setVisibility(View.GONE);
        mPayResultParent.setVisibility(View.VISIBLE);
        mPayResultImage.setBackground(ResUtils.getDrawable(getActivity(), "pay_failed_icon"));
        mPayResultText.setText(ResUtils.getString(getActivity(), "pay_failed"));
        mPayResultTipsFirstText.setText(ResUtils.getString(getActivity(), "pay_failed_tips_text"));
        mPayResultTipsFirstText.setVisibility(View.VISIBLE);
        mPayTitleText.setText(ResUtils.getString(getActivity(), "pay_result"));
        mPayButton.setText(ResUtils.getString(getActivity(), "pay_result_button_text"));
    }

    @Override
    public void cancel() {
        getActivity().finish();
        SdkManager.getInstance().setRouterManager(null);
        // Sends code 2002 together with the localized cancel text to the global callback, after
        // finishing the activity and clearing the router manager.
        SdkManager.getInstance().getGlobalCallBack().onResult(2002,
                ResUtils.getString(getActivity(), "pay_cancel"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the SDK's pay-go flag and sends the shut event, pairing with the show event sent
        // in init.
        SdkManager.getInstance().setPayGo(false);
        SdkManager.getInstance().sendPayEvent("event_pay_window_shut", "0", "");
    }
}
