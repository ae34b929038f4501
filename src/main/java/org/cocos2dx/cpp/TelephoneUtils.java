/*
 * Reads device facts from system services: a numeric operator type from the SIM operator code, a
 * channel number from the app's manifest meta-data, and the subscriber id. The telephony helper at
 * the end fetches the service anew on each call.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {

    /**
     * 手机运营商类型（1:移动,2:联通,3:电信,4:无SIM卡），其他运营商为0
     */
    public static int getProvidersType(Context context) {
        String operator = telephony(context).getSimOperator();
        // A null or empty operator code is taken as no SIM and gives 4, before any code is
        // compared.
        if (operator == null || operator.length() == 0) {
            return 4;
        }
        // Codes are matched exactly, so a code in none of the three lists falls through to 0.
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020")) {
            return 1;
        } else if (operator.equals("46001") || operator.equals("46006")) {
            return 2;
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011") || operator.equals("46099")) {
            return 3;
        }
        return 0;
    }

    /**
     * 渠道号：AndroidManifest.xml 中 key 对应的 meta-data
     */
    public static String getChannelID(Context context, String key) {
        String channelNumber = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getInt gives a signed int, and masking with 0xffffffffL reads it as unsigned, so -1
            // becomes 4294967295; a missing key reads as 0, and a null metaData throws, is caught,
            // and leaves "".
            long number = appInfo.metaData.getInt(key) & 0xffffffffL;
            channelNumber = String.valueOf(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelNumber;
    }

    public static String getIMSI(Context context) {
        String imsi = telephony(context).getSubscriberId();
        // A null id becomes "" so callers always get a string.
        return imsi == null ? "" : imsi;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
