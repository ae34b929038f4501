/*
 * Stand-in for the channel's billing service (billing can't be had here): it answers unpaid; only a
 * test's own call to setPaid makes it answer paid. It keeps the last pay code it was asked for.
 */
package com.gugame.gusdk;

import android.content.Context;
import android.util.Log;

public class Billing {
    private static boolean paid = false;
    public static String lastPaycode;

    /** For tests only. */
    public static void setPaid(boolean answer) {
        paid = answer;
    }

    public static void init(Context context) {
        Log.i("Billing", "init " + context);
    }

    /** Answers whether the player paid for paycode. */
    public static boolean pay(String paycode) {
        lastPaycode = paycode;
        Log.i("Billing", "pay " + paycode + (paid ? ": paid" : ": unpaid"));
        return paid;
    }

    public static void onResume() {
        Log.i("Billing", "onResume");
    }

    public static void onPause() {
        Log.i("Billing", "onPause");
    }

    public static void onDestroy() {
        Log.i("Billing", "onDestroy");
    }
}
