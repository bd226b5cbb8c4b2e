/*
 * Caches the market data for the whole process. a() creates the single c on first use. b() parses
 * cmcc_market.json on its first call and returns the same e after that. read() copies the
 * top-level values into e, and each payPoints entry, in file order, into a d.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the market data, read once from cmcc_market.json on the class path.
 */
final class c {
    private static c instance;
    private e marketdata;

    static c a() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    e b() {
        // A failed read throws before marketdata is set, so the field stays null and the next call
        // reads the file again.
        if (marketdata == null) {
            marketdata = read();
        }
        return marketdata;
    }

    private static e read() {
        // A missing file, a missing key or a value of the wrong type all end in the catch below. A
        // null stream makes readAllBytes throw, and getString or getInt throw JSONException.
        try (InputStream in = c.class.getClassLoader().getResourceAsStream("cmcc_market.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            e marketdata = new e();
            marketdata.a = json.getString("gameName");
            marketdata.b = json.getString("provider");
            marketdata.c = json.getString("servicePhone");
            marketdata.e = json.getInt("exitMode");
            List<d> payPoints = new ArrayList<>();
            JSONArray array = json.getJSONArray("payPoints");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                d payPoint = new d();
                payPoint.a = item.getInt("billsPerPay");
                payPoint.b = item.getInt("id");
                payPoint.c = item.getInt("price");
                payPoint.d = item.getString("billingCode");
                payPoint.e = item.getInt("smsOff");
                payPoint.f = item.getInt("showUi");
                payPoint.g = item.getInt("paidRecordG");
                payPoint.h = item.getInt("paidRecordH");
                payPoints.add(payPoint);
            }
            // An empty payPoints array gives an empty list, not null.
            marketdata.f = payPoints;
            return marketdata;
        } catch (Exception ex) {
            throw new IllegalStateException("cannot read cmcc_market.json", ex);
        }
    }
}
