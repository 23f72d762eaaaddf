/*
 * The single result channel to the game: code picks the case and msg carries its detail.
 */
package com.fenletix.supremesdk.listener;

/**
 * 回调给游戏的结果：800 初始化，1000~1005 登录与账号，2000~2002 支付，3000/3001 绑定手机，4000 行为事件
 */
public interface SupremeCallBack {

    void onResult(int code, String msg);
}
