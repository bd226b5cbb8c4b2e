/*
 * Connects the game's lifecycle to the GameInterface SDK. onInit must run first with an Activity:
 * it initializes GameInterface with a, b and c from the object returned by c.a().b(), then calls
 * OBilling.init. onExit either hands exiting to the SDK or ends the process outright, and
 * onDestroy also calls GameInterface.exit after the base class cleanup.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public final class CmccOfflineAdapter extends SFBasicAdapterBase
{
    SFGameExitListener exitListener;
    private GameInterface.GameExitCallback exitCallback;
    @Override
    public boolean isMusicEnabled(Context context) {
        return GameInterface.isMusicEnabled();
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        GameInterface.exit(context);
    }

    @Override
    public void onExit(Context context, SFGameExitListener listener) {
        // Any throwable here, including one from the configuration lookup, ends the process with
        // System.exit(0), so a failed exit path still closes the app.
        try {
            e marketdata = c.a().b();
            
            // Only when e equals 1 is the SDK's exit flow used; any other value exits immediately
            // without it.
            if(marketdata.e==1){
                exitListener = listener;
                if(exitListener==null){
                    GameInterface.exit(context);
                }else{
                    // The callback is created on first use and reused on later exits.
                    if(exitCallback==null){
                        exitCallback = new b(this);
                    }
                    GameInterface.exit(context,exitCallback);
                }
            }
            else{
                System.exit(0);
            }
        } catch (Throwable throwable) {
            System.exit(0);
        }
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        e marketdata = c.a().b();
        // The cast requires an Activity; a plain Context throws ClassCastException before anything
        // is initialized.
        GameInterface.initializeApp((Activity)context,
                marketdata.a,
                marketdata.b,
                marketdata.c,
                null,
                null);
        OBilling.init((Activity)context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);

    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
    }

    @Override
    public void showUI(Context context) {

    }

    /**
     * 开放游戏出现"更多游戏"
     */
    @Override
    public void viewMoreGames(Context context) {
        GameInterface.viewMoreGames(context);    
    }


}
