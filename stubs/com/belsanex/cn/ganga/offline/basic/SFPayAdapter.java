// Stand-in for the offline pay framework's API, which cannot be had: a channel's pay adapter.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
    void pay(Context context, String payPoint, SFIPayResultListener listener);

    void showUI(Context context);

    boolean isPaid(Context context, String payPoint);

    boolean recharge(Context context, String rechargeMethod, int iapId, String appId, String ext,
            SFIPayResultListener listener);

    byte[] call(Context context, byte[] bytes);

    void setPaid(Context context, String payPoint);
}
