package com.gs.sdk.stub;

import com.gs.sdk.plugin.api.IAnalytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an analytics channel's plugin (type 5; the channels' SDKs are not served here):
 * it records each call it is sent, as "method arg arg …", in {@link #received}.
 */
public class RecordingAnalytics implements IAnalytics {

    public static final List<String> received = new CopyOnWriteArrayList<>();

    private static void record(String method, String... args) {
        received.add(args.length == 0 ? method : method + " " + String.join(" ", args));
    }

    @Override
    public void requestEvent() {
        record("requestEvent");
    }

    @Override
    public void event(String event, String params) {
        record("event", event, params);
    }

    @Override
    public void login() {
        record("login");
    }

    @Override
    public void login(String uid) {
        record("login", uid);
    }

    @Override
    public void logout() {
        record("logout");
    }

    @Override
    public void logout(String uid) {
        record("logout", uid);
    }

    @Override
    public void exitGame() {
        record("exitGame");
    }

    @Override
    public void create() {
        record("create");
    }

    @Override
    public void create(String params) {
        record("create", params);
    }

    @Override
    public void levelUp(String level) {
        record("levelUp", level);
    }

    @Override
    public void levelUp(String level, String params) {
        record("levelUp", level, params);
    }

    @Override
    public void payStart(String orderId, String productId, String amount, String status) {
        record("payStart", orderId, productId, amount, status);
    }

    @Override
    public void payStart(String orderId, String productId, String amount, String status, String extra) {
        record("payStart", orderId, productId, amount, status, extra);
    }

    @Override
    public void payFailed(String orderId, String productId, String amount, String status) {
        record("payFailed", orderId, productId, amount, status);
    }

    @Override
    public void payFailed(String orderId, String productId, String amount, String status, String extra) {
        record("payFailed", orderId, productId, amount, status, extra);
    }

    @Override
    public void payComplete(String orderId, String productId, String amount, String status) {
        record("payComplete", orderId, productId, amount, status);
    }

    @Override
    public void payComplete(String orderId, String productId, String amount, String status, String extra) {
        record("payComplete", orderId, productId, amount, status, extra);
    }

    @Override
    public void delayInitSDK() {
        record("delayInitSDK");
    }

    @Override
    public void preEvent(String sceneConfigName) {
        record("preEvent", sceneConfigName);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }
}
