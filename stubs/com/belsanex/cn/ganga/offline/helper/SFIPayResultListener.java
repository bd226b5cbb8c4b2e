// Stand-in for the offline pay framework's API, which cannot be had: what the game hears of a pay.
package com.belsanex.cn.ganga.offline.helper;

public interface SFIPayResultListener {
    void onSuccess(String result);

    void onFailed(String result);

    void onCanceled(String result);
}
