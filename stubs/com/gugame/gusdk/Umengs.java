/*
 * Stand-in for the channel SDK's analytics helper (the analytics service can't be had here): records
 * each event it is given, and logs it.
 */
package com.gugame.gusdk;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Umengs {
    public static final List<String> events = new CopyOnWriteArrayList<String>();

    public static void UmengLevel(int kind, int level) {
        String event = "UmengLevel " + kind + " " + level;
        events.add(event);
        Log.i("Umengs", event);
    }
}
