/*
 * Runs a purchase through the GameInterface SDK for a numbered pay point and reports the outcome.
 * pay finds the matching entry in c.a().b().f and stores it, the listener and the context in
 * fields. It then either posts success through PayHandler when SFUtilsInterface.iap returns true,
 * or starts doBilling with a shared PayCallback. The SDK result returns to onPayResult, which
 * bills again through the handler while remainingPays exceeds 1, and otherwise notifies the
 * listener and sends a binary record through reportResult. State lives in fields, and isPaid
 * overwrites payPoint and remainingPays, so one purchase should finish before the next call.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public final class CmccPayAdapter implements SFPayAdapter {
    SFIPayResultListener resultListener;
    d payPoint = null;
    boolean isSmsPay = true;
    boolean isShowUi = true;
    private int remainingPays = 0;
    private Context context;
    
    /**
     * Builds a record with IPW: the value 69, a zero 32-bit field, then SFUtilsInterface.gi(), pay
     * code, channel, label, amount, result, timestamp and data, and passes the bytes to
     * SFUtilsInterface.a. Any throwable is swallowed, so reporting cannot disturb the pay flow.
     */
    private void reportResult(int result,String data)
    {
        try{
            int channelId = SFUtilsInterface.gv(SFChannelAdapter.class.getName());
            String channelLabel = SFUtilsInterface.gc(SFChannelAdapter.class.getName());
            int payCode = payPoint.b;
            // The amount multiplies c by a; for example c = 200 and a = 3 give 600. a is also the
            // repeat count that pay loads into remainingPays.
            int payTotal = payPoint.c*payPoint.a;
            IPW writer = SFUtilsInterface.iw();
            
            writer.writeI32(69);
            writer.writeU32(0);
            writer.writeI64(SFUtilsInterface.gi());
            /*1：支付点*/
            writer.writeI32(payCode);
            /*2：渠道号*/
            writer.writeI32(channelId);
            /*3：渠道标记*/
            writer.writeUTF8WithLength(channelLabel,2);
            /*4：支付金额*/
            writer.writeI32(payTotal);
            /*5：返回码*/
            writer.writeI16(result);
            /*6：sdk自定义结果信息*/
            writer.writeI64(System.currentTimeMillis());
            writer.writeUTF8WithLength(data,2);
            
            // Writes the length minus the 8 bytes of the first two 32-bit fields; a 50-byte record
            // gives 42.
            writer.writeI32At(writer.getLength()-8, 4);
            
            SFUtilsInterface.a(writer.toByteArray(), writer.getLength());
            SFUtilsInterface.up(context);
            SFUtilsInterface.up(context);
        }
        catch (Throwable throwable) {
        }
    }
    
    private Handler handler = null;
    /**
     * The handler is created lazily on the context's main looper, so its messages run on the UI
     * thread. Later calls reuse the first handler and its context.
     */
    private void initHandler(Context context) {
        if(handler == null) {
        	handler = new PayHandler(this, context.getMainLooper(), context);
        }
    }

    GameInterface.IPayCallback payCallback = null;
    @Override
    public void pay(Context context, String payPointString, SFIPayResultListener listener) {
        // These fields are reset on each call, so a pay point from an earlier call is not billed
        // when this lookup fails.
        remainingPays = 0;
        payPoint = null;
        resultListener = listener;
        this.context = context;
        try {
            // A non-numeric string throws NumberFormatException, which is caught below.
            int payPointInt = Integer.parseInt(payPointString);
            e marketdata = c.a().b();
            // The first entry whose b equals the parsed number is used, and its a becomes
            // remainingPays.
            for (d pp : marketdata.f) {
                if (pp.b == payPointInt) {
                    payPoint = pp;
                    remainingPays = payPoint.a;
                    break;
                }
            }
            if (payPoint == null) {
                new Exception("DONT FIND PAY POINT");
            }
            
            // e == 1 turns off the SMS flag passed to doBilling, and f == 0 turns off the SDK UI.
            if(payPoint.e==1) {
                isSmsPay = false;
            } else {
                isSmsPay = true;
            }
            
            if(payPoint.f == 0) {
                isShowUi = false;
            } else {
                isShowUi = true;
            }
            
            // A pay point billed more than once needs the handler for the follow-up rounds that
            // onPayResult starts.
            if (remainingPays > 1) 
            {
                initHandler(context);
            }
            
            // When iap reports the point as already recorded, success is posted via message 2 and
            // no billing happens.
            if(SFUtilsInterface.iap(context, payPointString, payPoint.g, payPoint.h)) 
            {
                initHandler(context);
                if (handler != null) {
                	handler.sendEmptyMessage(2);
                }
            } else {
                // One PayCallback is reused for every billing round, including the handler's
                // repeats.
                if(payCallback == null) {
                    payCallback = new PayCallback(this);
                }
                
                OBilling.startBilling(context);
                GameInterface.doBilling(context, isSmsPay, isShowUi, payPoint.d, null, payCallback);
            }
            
        } catch (Throwable e) {
            // Any failure lands here, including a missing pay point, which fails at payPoint.e,
            // and each one ends with SFUtilsInterface.sp(false).
            e.printStackTrace();
            SFUtilsInterface.sp(false);
        }
    }

    @Override
    public void showUI(Context context) {
    }
    
    @Override
    public boolean isPaid(Context context, String payPointString) {
        // The local record from iap is checked first, then the SDK's activate flag keyed by the
        // entry's d. An unknown number returns false, and a non-numeric string throws.
        boolean isPaid = false;
        
        e marketdata = c.a().b();
        int payPointInt = Integer.parseInt(payPointString);
        boolean isPayPoint = false;
        for (d pp : marketdata.f) {
            if (pp.b == payPointInt) {
                this.payPoint = pp;
                remainingPays = this.payPoint.a;
                isPayPoint = true;
                break;
            }
        }
        
        if (isPayPoint && this.payPoint != null) {
            isPaid = SFUtilsInterface.iap(context, payPointString, this.payPoint.g, this.payPoint.h);
            
            if (!isPaid) {
                isPaid = GameInterface.getActivateFlag(this.payPoint.d);
            }
        }
        
        return isPaid;
    }

	@Override
    public boolean recharge(Context context, String rechargeMethod,
            int iapId, String appId, String ext, SFIPayResultListener listener) {
	    return false;
    }

    @Override
    public byte[] call(Context context, byte[] bytes) {
        return null;
    }

    @Override
    public void setPaid(Context context, String payPoint) {
        // The flag is kept under the pay point's billing code, where isPaid reads it.
        for (d pp : c.a().b().f) {
            // Every matching entry is flagged, not only the first.
            if (pp.b == Integer.parseInt(payPoint)) {
                GameInterface.setActivateFlag(pp.d, true);
            }
        }
    }
    
    /**
     * Called from PayCallback with the SDK code: 1 is success, 2 is failure, and any other value
     * is treated as cancel.
     */
    public final void onPayResult(int result) {
        SFUtilsInterface.sp(false);
        switch(result) {
            case 1:{
                Log.e("cmcc","pay success1");
                // With a = 3, the first two successes drop remainingPays to 2 and then 1 and bill
                // again; the third notifies the listener once.
                if (remainingPays > 1) 
                {
                    // the pay point must be billed several times; start the next one
                    remainingPays--;
                    if (handler != null) {
                    	handler.sendEmptyMessage(1);
                    }
                } else {
                    resultListener.onSuccess("SUCCESS");
                    // Records the purchase with b, g and h; iap later checks g and h when asked
                    // whether the point is paid.
                    SFUtilsInterface.s(SFUtilsInterface.getCtx(), payPoint.b, payPoint.g, payPoint.h);
                    Log.e("cmcc","pay success");
                    
                    reportResult(0,"");
                }
                break;
            }
            case 2:{
                resultListener.onFailed("FAILED");
                Log.e("cmcc","pay failed");
                // Failure and cancel both report 0xffff and differ only in the data string.
                reportResult(0xffff,"FAILED");
                break;
            }
            default :{
                resultListener.onCanceled("CANCEL");
                Log.e("cmcc","pay cancel");
                reportResult(0xffff,"CANCEL");
                break;
            }
        }
    }

}
