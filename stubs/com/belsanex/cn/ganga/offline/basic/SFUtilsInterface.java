// Stand-in for the offline pay framework's utilities, which cannot be had. Its ids come from
// framework.properties beside it. The framework's server is not rebuilt: up() moves each queued
// record to sent and logs it.
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public final class SFUtilsInterface {
    private static final Properties settings = new Properties();
    private static final List<byte[]> queue = new ArrayList<>();
    /** The records that up() has sent. */
    public static final List<byte[]> sent = new ArrayList<>();
    /** The paying flag, as sp() last set it. */
    public static boolean paying;
    static Context ctx;

    static {
        try (InputStream in = SFUtilsInterface.class.getResourceAsStream("framework.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static IPW iw() {
        return new PW();
    }

    /** The app id that each record carries. */
    public static long gi() {
        return Long.parseLong(settings.getProperty("app.id"));
    }

    /** The channel number of the adapter class named. */
    public static int gv(String className) {
        return Integer.parseInt(settings.getProperty(className + ".channel"));
    }

    /** The channel label of the adapter class named. */
    public static String gc(String className) {
        return settings.getProperty(className + ".label");
    }

    /** Queues the first length bytes of a record. */
    public static void a(byte[] record, int length) {
        queue.add(Arrays.copyOf(record, length));
    }

    public static void up(Context context) {
        for (byte[] record : queue) {
            Log.i("SFUtilsInterface", "record sent: " + Arrays.toString(record));
            sent.add(record);
        }
        queue.clear();
    }

    private static SharedPreferences paid(Context context) {
        return context.getSharedPreferences("sf_paid", Context.MODE_PRIVATE);
    }

    /** Whether the pay point with this id is recorded as paid. */
    public static boolean iap(Context context, String id, int g, int h) {
        return paid(context).contains(id);
    }

    /** Records the pay point with this id as paid. */
    public static void s(Context context, int id, int g, int h) {
        paid(context).edit().putString(String.valueOf(id), g + "," + h).apply();
    }

    public static void sp(boolean paying) {
        SFUtilsInterface.paying = paying;
    }

    public static Context getCtx() {
        return ctx;
    }
}
