/*
 * Stand-in for the channel SDK's ParamTool (the SDK can't be had here): numFormat answers the four
 * gift-pack flags (50, 10, 75, 100) that the channel's settings would give, from flags.
 */
package com.gugame.gusdk;

import android.content.Context;

public class ParamTool {
    public static String flags = "1010";

    public static String numFormat(Context context) {
        return flags;
    }
}
