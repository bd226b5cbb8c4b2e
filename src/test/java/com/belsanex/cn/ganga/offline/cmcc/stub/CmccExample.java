/*
 * main runs this class through JUnitCore so it can start as a plain program. It prints each
 * failure's trace and exits with status 1 if the test failed. run walks the adapters in the order
 * a game would: init, music and more games, then one pay per id with the looper run after each. It
 * then calls setPaid on the first id, followed by pause, resume, exit and destroy.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the framework's and the game's part: loads SFChannelAdapter by name and runs every job once,
 * printing each result. The pay point ids come from -Dpay (default 1,2,99).
 */
@RunWith(RobolectricTestRunner.class)
public class CmccExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(CmccExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Sends every Log.i line to standard output, so each SDK and framework call and each sent
        // record shows among the printed results.
        ShadowLog.stream = System.out;
        SFChannelAdapter channel = (SFChannelAdapter) Class.forName(
                "com.belsanex.cn.ganga.offline.cmcc.stub.SFChannelAdapter")
                .getDeclaredConstructor().newInstance();
        SFBasicAdapterBase basic = channel.getBasicAdapter();
        SFPayAdapter pay = channel.getPayAdapter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        basic.onInit(activity);
        System.out.println("isMusicEnabled: " + basic.isMusicEnabled(activity));
        basic.viewMoreGames(activity);

        // The default gives three pays: 1, 2 and 99. The tests show that 99 is not in the market
        // data, so only its isPaid line is printed.
        String[] ids = System.getProperty("pay", "1,2,99").split(",");
        for (String id : ids) {
            pay.pay(activity, id, new SFIPayResultListener() {
                @Override
                public void onSuccess(String result) {
                    System.out.println("pay " + id + ": success " + result);
                }

                @Override
                public void onFailed(String result) {
                    System.out.println("pay " + id + ": failed " + result);
                }

                @Override
                public void onCanceled(String result) {
                    System.out.println("pay " + id + ": cancelled " + result);
                }
            });
            // Without this, the second bill of a two-bill point and a posted success would not
            // have run before isPaid is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("isPaid " + id + ": " + pay.isPaid(activity, id));
        }
        // payResult is never set here, so every bill above fails. With the default ids, this call
        // is what turns isPaid 1 from false to true.
        pay.setPaid(activity, ids[0]);
        System.out.println("after setPaid, isPaid " + ids[0] + ": " + pay.isPaid(activity, ids[0]));

        basic.onPause(activity);
        basic.onResume(activity);
        // A non-null listener sends exit through the SDK dialog. cancelExit is left false, so this
        // prints true.
        basic.onExit(activity, exit -> System.out.println("onGameExit: " + exit));
        // onDestroy then calls GameInterface.exit, as destroyEndsSdk checks.
        basic.onDestroy(activity);
    }
}
