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
    protected static void setLotteryBtn(boolean is_visible) {
        hand("setLotteryBtn", is_visible);
    }

    @Implementation
    protected static void setDaoJiShiBtn(boolean is_visible) {
        hand("setDaoJiShiBtn", is_visible);
    }

    @Implementation
    protected static void setActivityBtn(boolean is_visible) {
        hand("setActivityBtn", is_visible);
    }

    @Implementation
    protected static void setComplaintsButton(boolean is_visible) {
        hand("setComplaintsButton", is_visible);
    }

    @Implementation
    protected static void setExternalBtn(boolean is_visible) {
        hand("setExternalBtn", is_visible);
    }

    @Implementation
    protected static void setMacAdress(String macAddress) {
        hand("setMacAdress", macAddress);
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
    protected static void setlibaozifuHide(boolean hide) {
        hand("setlibaozifuHide", hide);
    }

    @Implementation
    protected static void setVersionsC(boolean is_visible) {
        hand("setVersionsC", is_visible);
    }

    @Implementation
    protected static void setVersionsD(boolean is_visible) {
        hand("setVersionsD", is_visible);
    }

    @Implementation
    protected static void setHalfScene(boolean enable) {
        hand("setHalfScene", enable);
    }

    @Implementation
    protected static void setMoreButtonEnable(boolean enable) {
        hand("setMoreButtonEnable", enable);
    }

    @Implementation
    protected static void setDelayTime(float delayTime) {
        hand("setDelayTime", delayTime);
    }

    @Implementation
    protected static void setFreeofCharge(boolean enable) {
        hand("setFreeofCharge", enable);
    }

    @Implementation
    protected static void setNetConnect(boolean enable) {
        hand("setNetConnect", enable);
    }

    @Implementation
    protected static void setSdkExitEnable(boolean enable) {
        hand("setSdkExitEnable", enable);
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
