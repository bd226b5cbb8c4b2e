// Stand-in for China Mobile's game billing SDK, a billing service that cannot be had here. It
// answers unpaid: doBilling reports payResult, 2 (failure), which only tests change. What it is
// asked is noted in calls and logged.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    /** The code that doBilling reports: 1 success, 2 failure, 3 cancel. */
    public static int payResult = 2;
    /** Whether the player cancels the exit dialog. */
    public static boolean cancelExit;
    public static boolean musicEnabled = true;
    /** The activation flags, per billing code. */
    public static final Map<String, Boolean> activateFlags = new HashMap<>();
    public static final List<String> calls = new ArrayList<>();

    private static void note(String call) {
        calls.add(call);
        Log.i("GameInterface", call);
    }

    public static void initializeApp(Activity activity, String gameName, String provider,
            String servicePhone, String a, String b) {
        note("initializeApp " + gameName + ", " + provider + ", " + servicePhone);
    }

    public static void doBilling(Context context, boolean useSms, boolean showUi,
            String billingIndex, String cpParam, IPayCallback callback) {
        note("doBilling " + billingIndex);
        callback.onResult(payResult, billingIndex, null);
    }

    public static boolean getActivateFlag(String billingIndex) {
        return Boolean.TRUE.equals(activateFlags.get(billingIndex));
    }

    public static void setActivateFlag(String billingIndex, boolean flag) {
        activateFlags.put(billingIndex, flag);
    }

    public static void exit(Context context) {
        note("exit");
    }

    public static void exit(Context context, GameExitCallback callback) {
        note("exit dialog");
        if (cancelExit) {
            callback.onCancelExit();
        } else {
            callback.onConfirmExit();
        }
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void viewMoreGames(Context context) {
        note("viewMoreGames");
    }
}
