// Stand-in for com.lylib.OBilling, a billing helper that cannot be had: it notes and logs its calls.
package com.lylib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OBilling {
    public static final List<String> calls = new ArrayList<>();

    private static void note(String call) {
        calls.add(call);
        Log.i("OBilling", call);
    }

    public static void init(Activity activity) {
        note("init");
    }

    public static void startBilling(Context context) {
        note("startBilling");
    }
}
