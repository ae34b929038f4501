/*
 * Stand-in for the analytics service's game agent (no registry serves it here): records each event
 * it is given, and logs it.
 */
package com.umeng.analytics.game;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMGameAgent {
    public static final List<String> events = new CopyOnWriteArrayList<String>();

    private static void record(String event) {
        events.add(event);
        Log.i("UMGameAgent", event);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        record("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void use(String item, int number, double price) {
        record("use " + item + " " + number + " " + price);
    }
}
