/*
 * Runs follow-up pay steps for CmccPayAdapter on the looper given at construction, which is the
 * main looper when created by initHandler. It reads the adapter's package-private fields when each
 * message arrives, so a repeat bill uses whatever payPoint and flags are current then.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;

final class PayHandler extends Handler 
{
	private CmccPayAdapter payAdapter;
    final private Context context;
    PayHandler(CmccPayAdapter payAdapter,Looper looper,Context context) {
    	super(looper);
    	this.payAdapter = payAdapter;
    	this.context = context;
    }
	// 1: bill the pay point again, 2: already paid, report success
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
            OBilling.startBilling(context);
            // Reuses the adapter's payCallback, so each round's result goes back to onPayResult.
            GameInterface.doBilling(context, payAdapter.isSmsPay, payAdapter.isShowUi, payAdapter.payPoint.d, null, payAdapter.payCallback);
        } else if(msg.what == 2) {
		    if (payAdapter.resultListener != null) {
		        payAdapter.resultListener.onSuccess("SUCCESS");
		    }
		}
	}
}
