/*
 * Stand-in for the game's native library (the C++ side is not part of this project): a Robolectric
 * shadow of AppActivity with the C++ side of each native method. It keeps the last value the game
 * was handed under each method's name, and logs it.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /** What the game was last handed, by method name: the value, or the list of values. */
    public static final Map<String, Object> handed = Collections.synchronizedMap(new HashMap<String, Object>());

    private static void hand(String method, Object... values) {
        Object value = values.length == 1 ? values[0] : Arrays.asList(values);
        handed.put(method, value);
        Log.i("game", method + " <- " + value);
    }

    /** Waits up to ten seconds for the game to be handed something under method. */
    public static void await(String method) throws InterruptedException {
        for (int i = 0; i < 100 && !handed.containsKey(method); i++) {
            Thread.sleep(100);
        }
    }

    @Implementation
    protected static void setLotteryBtn(boolean shengcheng_sign) {
        hand("setLotteryBtn", shengcheng_sign);
    }

    @Implementation
    protected static void setDaoJiShiBtn(boolean shengcheng_sign) {
        hand("setDaoJiShiBtn", shengcheng_sign);
    }

    @Implementation
    protected static void setActivityBtn(boolean shengcheng_sign) {
        hand("setActivityBtn", shengcheng_sign);
    }

    @Implementation
    protected static void setComplaintsButton(boolean shengcheng_sign) {
        hand("setComplaintsButton", shengcheng_sign);
    }

    @Implementation
    protected static void setExternalBtn(boolean shengcheng_sign) {
        hand("setExternalBtn", shengcheng_sign);
    }

    @Implementation
    protected static void setMacAdress(String macAdress) {
        hand("setMacAdress", macAdress);
    }

    @Implementation
    protected static void setIMSI(String imsi) {
        hand("setIMSI", imsi);
    }

    @Implementation
    protected static void setIMEI(String imei) {
        hand("setIMEI", imei);
    }

    @Implementation
    protected static void setMobilType(int type) {
        hand("setMobilType", type);
    }

    @Implementation
    protected static void setVersionsA(boolean is_visible) {
        hand("setVersionsA", is_visible);
    }

    @Implementation
    protected static void setVersionsB(boolean is_visible) {
        hand("setVersionsB", is_visible);
    }

    @Implementation
    protected static void setWeakenCloseButton(boolean is_visible) {
        hand("setWeakenCloseButton", is_visible);
    }

    @Implementation
    protected static void setPurchesButtonEnable(int key) {
        hand("setPurchesButtonEnable", key);
    }

    @Implementation
    protected static void setVersionCode(String versionCode) {
        hand("setVersionCode", versionCode);
    }

    @Implementation
    protected static void setChannelID(String channelID) {
        hand("setChannelID", channelID);
    }

    @Implementation
    protected static void setlibaostr(String setlibaozi50_str, String setlibaozi10_str, String setlibaozi75_str, String setlibaozi100_str) {
        hand("setlibaostr", setlibaozi50_str, setlibaozi10_str, setlibaozi75_str, setlibaozi100_str);
    }

    @Implementation
    protected static void setlibaozifuHide(boolean shengcheng_sign) {
        hand("setlibaozifuHide", shengcheng_sign);
    }

    @Implementation
    protected static void setVersionsC(boolean shengcheng_sign) {
        hand("setVersionsC", shengcheng_sign);
    }

    @Implementation
    protected static void setVersionsD(boolean shengcheng_sign) {
        hand("setVersionsD", shengcheng_sign);
    }

    @Implementation
    protected static void setHalfScene(boolean shengcheng_sign) {
        hand("setHalfScene", shengcheng_sign);
    }

    @Implementation
    protected static void setMoreButtonEnable(boolean bb) {
        hand("setMoreButtonEnable", bb);
    }

    @Implementation
    protected static void setDelayTime(float bb) {
        hand("setDelayTime", bb);
    }

    @Implementation
    protected static void setFreeofCharge(boolean shengcheng_sign) {
        hand("setFreeofCharge", shengcheng_sign);
    }

    @Implementation
    protected static void setNetConnect(boolean shengcheng_sign) {
        hand("setNetConnect", shengcheng_sign);
    }

    @Implementation
    protected static void setSdkExitEnable(boolean shengcheng_sign) {
        hand("setSdkExitEnable", shengcheng_sign);
    }

    @Implementation
    protected static void PaySuccess() {
        hand("PaySuccess");
    }

    @Implementation
    protected static void PayFailed() {
        hand("PayFailed");
    }

    @Implementation
    protected static void propIssued(int paycode, int num) {
        hand("propIssued", paycode, num);
    }

    @Implementation
    protected static void LotterypropIssued(int paycode) {
        hand("LotterypropIssued", paycode);
    }

    @Implementation
    protected static void setShowCostInfo(int nValue) {
        hand("setShowCostInfo", nValue);
    }

    @Implementation
    protected static void writeComplainInfomation(String str) {
        hand("writeComplainInfomation", str);
    }

    @Implementation
    protected static void setOperator(int type) {
        hand("setOperator", type);
    }
}
