/*
 * Builds the list of payment channels the view shows, then pays through Alipay or WeChat. init
 * fills mItemDataList from the cached server pay config; when there is no config or no pay types,
 * it uses Alipay plus WeChat, and WeChat only when a WeChat app id is configured. A saved choice
 * of Alipay narrows the list to that one entry. The caller sets mPayType and calls pay, which
 * saves the choice, builds a signed order in getOrderMap and posts it to the pay host. Order ids
 * and results are kept in SdkManager's mPayCachesModel and read back by createResultMessage. The
 * inherited isPay flag blocks repeated taps.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.PayView;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.manager.SdkDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.PayTypeItemModel;
import com.fenletix.supremesdk.model.SdkPayConfigModel;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends BasePresenter<PayView> {
    private static final String PAY_ROUTER = "/app/createOrder";
    /**
     * Channel code set by the view: "1011" selects Alipay and "1010" WeChat in pay; any other
     * value, including the initial empty string, is rejected there.
     */
    public String mPayType;
    /**
     * The channels shown to the user; getPayTypeFromLocal may reduce it to the Alipay entry alone.
     */
    public List<PayTypeItemModel> mItemDataList;
    /**
     * Copy of the channel list taken before the saved choice narrows mItemDataList.
     */
    public List<PayTypeItemModel> mItemAllDataList;
    /**
     * The entry whose type is "1011", or null when the list has none.
     */
    public PayTypeItemModel mAliPayModel;

    public PayPresenter(PayView view) {
        super(view);
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // Reset on every init, so a pay call before any selection takes the "can not use" branch.
        mPayType = "";
        initPayType();
    }

    private void initPayType() {
        String wxAppId = SdkManager.getInstance().getConfig().getWechatAppId();
        mItemDataList = new ArrayList<>();
        mItemAllDataList = new ArrayList<>();
        SdkPayConfigModel payConfigModel = SdkManager.getInstance().mPayCachesModel.model;
        // Without a cached pay config, Alipay is preselected and recommended, and WeChat is added
        // only when a WeChat app id is configured.
        if (payConfigModel == null) {
            PayTypeItemModel model = new PayTypeItemModel();
            model.isChoose = true;
            model.name = "支付宝";
            model.type = "1011";
            model.isShowRecommend = true;
            mItemDataList.add(model);

            model = new PayTypeItemModel();
            model.isChoose = false;
            model.name = "微信支付";
            model.type = "1010";
            model.isShowRecommend = false;

            if (!TextUtils.isEmpty(wxAppId)) {
                mItemDataList.add(model);
            }

        } else {
            // A config with no pay types falls back to the same two entries as the case above.
            List<SdkPayConfigModel.DataDTO.PayTypeDTO> list = SdkManager.getInstance().mPayCachesModel.model.data.payType;
            if (list == null || list.isEmpty()) {
                PayTypeItemModel model = new PayTypeItemModel();
                model.isChoose = true;
                model.name = "支付宝";
                model.type = "1011";
                model.isShowRecommend = true;
                mItemDataList.add(model);

                model = new PayTypeItemModel();
                model.isChoose = false;
                model.name = "微信支付";
                model.type = "1010";
                model.isShowRecommend = false;

                if (!TextUtils.isEmpty(wxAppId)) {
                    mItemDataList.add(model);
                }

            } else {
                // Entries are keyed by their index as a string, so two pay types with the same
                // index leave only the later one.
                Map<String, PayTypeItemModel> map = new HashMap<>();// 建立一个hashMap集合对象
                for (int i = 0; i < list.size(); i++) {
                    PayTypeItemModel model = new PayTypeItemModel();
                    SdkPayConfigModel.DataDTO.PayTypeDTO type = list.get(i);
                    // Each server entry supplies the recommend flag, name, tip and type, the type
                    // being the platform id as a string.
                    model.isShowRecommend = type.recommendFlag;
                    model.name = type.platformName;
                    model.type = String.valueOf(type.platformId);
                    model.operationTip = type.operationTip;
                    //如果没有管理微信公众号，通道不显示微信支付
                    if (TextUtils.isEmpty(wxAppId) && model.type.equals("1010")) {
                        // WeChat is skipped when no WeChat app id is configured, since it could
                        // not be paid through.
                        continue;
                    }
                    map.put(type.index + "", model);
                }
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    mItemDataList.add(map.get(key));
                }
            }
        }

        if (!mItemDataList.isEmpty()) {
            // The first entry is always marked chosen, in addition to any entry already marked.
            mItemDataList.get(0).isChoose = true;
        }
        for (int i = 0; i < mItemDataList.size(); i++) {
            PayTypeItemModel item = mItemDataList.get(i);
            // With several "1011" entries, the last one becomes mAliPayModel.
            if (item.type.equals("1011")) {
                mAliPayModel = item;
            }
        }
        // The full list is copied before the saved-choice filter runs.
        mItemAllDataList.addAll(mItemDataList);
        getPayTypeFromLocal();
    }

    /**
     * Builds the success payload from the pay cache: platform order id, pay type and app order id.
     * Exceptions are ignored, so a partly filled JSON string can be returned.
     */
    private String createResultMessage() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderid", SdkManager.getInstance().mPayCachesModel.mPlatformOrderId);
            json.put("pay_type", SdkManager.getInstance().mPayCachesModel.mPayType);
            json.put("app_order_id", SdkManager.getInstance().mPayCachesModel.mOrderId);

        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * 获取本地保存的渠道
     */
    public void getPayTypeFromLocal() {
        // Only a saved value of "1011" changes anything, and only when an Alipay entry exists; any
        // other saved value leaves the list whole.
        String type = SpUtils.getSpString(mActivity, "pay_type", "");
        if (type.equals("1011") && mAliPayModel != null) {
            mItemDataList.clear();
            mItemDataList.add(mAliPayModel);
        }
    }

    /**
     * 保存本地渠道
     */
    public void savePayTypeToLocal(String type) {
        // Writes the value as given, even an empty or unsupported type.
        SpUtils.setSpString(mActivity, "pay_type", type);
    }

    /**
     * 支付事件
     */
    public void pay() {
        // A second tap while a payment is in flight only shows the fast-click notice.
        if (isPay) {
            showFastClick();
            return;
        }
        isPay = true;
        // The choice is saved before dispatch, so even a rejected type overwrites the stored one.
        savePayTypeToLocal(mPayType);
        if (mPayType.equals("1010")) {
            wechatPay();
        } else if (mPayType.equals("1011")) {
            aliPay();
        } else {
            SdkManager.getInstance().showToast(mActivity, ResUtils.getString(mActivity, "pay_type_can_not_use"));
            isPay = false;
        }
    }

    /**
     * 支付宝支付处理
     */
    private void aliPay() {

        // Creates the order with type "1011", then runs Alipay's PayTask inside the success
        // callback, using the appLink the server returned.
        Map<String, String> orderMap = getOrderMap("1011");
        String url = "https://" + SdkManager.getInstance().getHostModel().payHost + PAY_ROUTER;
        SdkManager.getInstance().sendPayEvent("event_pay_order_supremecreate_api_call", "0", "");
        mView.startLoading();
        HttpHelper.getInstance().post(url, orderMap, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                if (json.has("code")) {
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        String platformOrderId = jsonObject.optString("orderID");
                        SdkManager.getInstance().mPayCachesModel.mPlatformOrderId = platformOrderId;
                        SdkManager.getInstance().mPayCachesModel.mPayType = 0;
                        Logger.showLogI("alipay create order success");

                        String alipay = jsonObject.optString("appLink");
                        PayTask alipayTask = new PayTask(SdkManager.getInstance().getRouterManager().getActivity());
                        // PayTask.pay returns only once the Alipay flow ends, handing back the
                        // result as one string.
                        final String alipayResult = alipayTask.pay(alipay, true);
                        SdkManager.getInstance().sendPayEvent("event_pay_order_create", "0", jsonObject.toString());
                        Logger.showLogI("alipayResult=" + alipayResult);
                        Map<String, String> map = new HashMap<>();
                        String resultStatus = "";
                        String memo = "";
                        //转化结果
                        String[] pairs = alipayResult.split(";");
                        for (int i = 0; i < pairs.length; i++) {
                            for (int j = 0; j < pairs[i].length(); j++) {
                                if (pairs[i].charAt(j) == '=') {
                                    String key = pairs[i].substring(0, j);
                                    String value = pairs[i];
                                    value = value.substring(j + 2, value.length() - 1);
                                    map.put(key, value);
                                    if (i == pairs.length - 1) {
                                        break;
                                    }
                                    i += 1;
                                    j = 0;

                                }
                            }
                        }
                        resultStatus = map.get("resultStatus");
                        memo = map.get("memo");
                        // 9000 reports success (2000) with the order payload, 6001 reports cancel
                        // (2002), and anything else reports failure (2001) with memo.
                        if (resultStatus.equals("9000")) {
                            SdkManager.getInstance().sendPayEvent("event_pay_order_result", "0", alipayResult);
                            payCallBack(2000, createResultMessage());
                        } else if (resultStatus.equals("6001")) {
                            payCallBack(2002, ResUtils.getString(mActivity, "pay_cancel"));
                            SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", ResUtils.getString(mActivity, "pay_cancel"));
                        } else {
                            payCallBack(2001, memo);
                            SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", memo);
                        }

                    } else {
                        // A non-zero create-order code reports 2001 as "[code]message".
                        String message = json.getString("message");
                        payCallBack(2001, "[" + code + "]" + message);
                        SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", message);
                    }

                } else {
                    payCallBack(2001, json.toString());
                    SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", json.toString());
                }
            }

            @Override
            public void failed(int code, String message) {
                // Here the network error code is passed through, whereas the WeChat path reports
                // 2001.
                payCallBack(code, message);
                SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", message);
            }
        });

    }

    /**
     * 微信支付事件
     */
    private void wechatPay() {
        Map<String, String> orderMap = getOrderMap("1010");
        String url = "https://" + SdkManager.getInstance().getHostModel().payHost + PAY_ROUTER;
        // Without WeChat installed, no order is created; a toast is shown and the flag is cleared
        // for a retry.
        if (!SdkDelegate.getInstance().getWechatApi().isWXAppInstalled()) {

            SdkManager.getInstance().showToast(mActivity, ResUtils.getString(mActivity, "pay_wechat_uninstall_state"));
            isPay = false;
            return;
        }
        mView.startLoading();
        // The result callback is registered before the order request, so it is in place when
        // WeChat reports back. Code 0 means success, -2 cancel, and anything else failure.
        SdkDelegate.getInstance().setWeChatPayCallBack(new SupremeCallBack() {
            @Override
            public void onResult(int code, String msg) {
                Logger.showLogI("wehcat pay code=" + code + "--msg=" + msg);
                if (code == 0) {
                    SdkManager.getInstance().sendPayEvent("event_pay_order_result", "0", msg);
                    payCallBack(2000, createResultMessage());
                } else if (code == -2) {
                    String msgResult = ResUtils.getString(mActivity, "pay_cancel");
                    payCallBack(2002, msgResult);
                    SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", msgResult);
                } else {
                    String msgResult = ResUtils.getString(mActivity, "pay_failed");
                    payCallBack(2001, msgResult);
                    SdkManager.getInstance().sendPayEvent("event_pay_order_result", "1", msgResult);
                }
            }
        });

        SdkManager.getInstance().sendPayEvent("event_pay_order_supremecreate_api_call", "0", "");
        HttpHelper.getInstance().post(url, orderMap, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                if (json.has("code")) {
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        String platformOrderId = jsonObject.optString("orderID");
                        SdkManager.getInstance().mPayCachesModel.mPlatformOrderId = platformOrderId;
                        SdkManager.getInstance().mPayCachesModel.mPayType = 0;
                        SdkManager.getInstance().sendPayEvent("event_pay_order_create", "0", jsonObject.toString());
                        // The request is filled from the order data. A missing field makes
                        // getString throw JSONException, and timestamp is read as a long and then
                        // turned into a string.
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.prepayId = jsonObject.getString("prepayid");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.timeStamp = jsonObject.getLong("timestamp") + "";
                        request.packageValue = jsonObject.getString("package");
                        request.sign = jsonObject.getString("sign");
                        // Only hands the request to WeChat; the outcome arrives through the
                        // callback registered above.
                        SdkDelegate.getInstance().getWechatApi().sendReq(request);
                        Logger.showLogI("wechat create order success");
                    } else {
                        String message = json.getString("message");
                        payCallBack(2001, "[" + code + "]" + message);
                        SdkManager.getInstance().sendPayEvent("event_pay_order_create", "1", json.toString());
                    }

                } else {
                    payCallBack(2001, json.toString());
                    SdkManager.getInstance().sendPayEvent("event_pay_order_create", "1", json.toString());
                }
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, message);
                SdkManager.getInstance().sendPayEvent("event_pay_order_create", "1", message);
            }
        });
    }

    /**
     * 获取orderMap参数
     */
    private Map<String, String> getOrderMap(String type) {
        // Order fields come from the login and pay caches; server_id and package_type are sent
        // empty but still take part in the signature.
        Map<String, String> orderMap = new HashMap<>();
        orderMap.put("userid", SdkManager.getInstance().mLoginCachesModel.mSndaId);
        orderMap.put("game_id", SdkManager.getInstance().getConfig().getAppId());
        orderMap.put("server_id", "");
        orderMap.put("amount", SdkManager.getInstance().mPayCachesModel.mPrice);
        orderMap.put("pay_type", type);
        orderMap.put("app_order_id", SdkManager.getInstance().mPayCachesModel.mOrderId);
        orderMap.put("package_type", "");
        // Extra order data travels as one JSON string under pay_params.
        JSONObject json = new JSONObject();
        try {
            json.put("check_real", 0);
            json.put("ex_params", SdkManager.getInstance().mPayCachesModel.mExtension);
            json.put("anothersno", SdkManager.getInstance().mPayCachesModel.mExtOrderId);
            json.put("productUrl", SdkManager.getInstance().mPayCachesModel.mNotifyUrl);
            json.put("notifyUrl", SdkManager.getInstance().mPayCachesModel.mNotifyUrl);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderMap.put("pay_params", json.toString());
        // All fields are sorted, combined with the sign key by Utils.getSign and MD5-hashed into
        // "hash". The hash is added after signing, so it is not part of its own input, and any
        // field added later would go unsigned.
        String sortedParams = Utils.sortMap(orderMap);
        String signToken = Utils.getSign(sortedParams, "YOUR_PAY_SIGN_KEY");
        String sign = EncryptUtils.MD5(signToken);
        orderMap.put("hash", sign);
        Set<String> keys = orderMap.keySet();
        for (String key : keys) {
            Logger.showLogI(key + "=" + orderMap.get(key) + "\n");
        }
        return orderMap;
    }


}
