/*
 * Forwards each GameInterface billing result code to CmccPayAdapter.onPayResult, dropping the
 * billing index and extra object.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import cn.cmgame.billing.api.GameInterface;

final class PayCallback implements GameInterface.IPayCallback {
	private CmccPayAdapter payAdapter;
    PayCallback(CmccPayAdapter payAdapter) {
    	this.payAdapter = payAdapter;
    }
    @Override
    public void onResult(int resultCode, String billingIndex, Object obj) {
    	payAdapter.onPayResult(resultCode);
	}
}
