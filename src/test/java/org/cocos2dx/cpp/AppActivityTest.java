/*
 * Runs AppActivity under Robolectric and checks what its static methods hand the game, read back
 * from ShadowAppActivity.handed, along with the events that Billing, Umengs and UMGameAgent
 * record. GameServer answers the activity-button and complaint-contact requests on loopback from
 * static fields that the tests change. All of this state is static and shared across tests, so
 * setUp and tearDown reset it. Each test begins with start(), which returns once the late start-up
 * values have arrived.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gugame.gusdk.Billing;
import com.gugame.gusdk.ParamTool;
import com.gugame.gusdk.Umengs;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.activity.WebViewDialog;
import org.cocos2dx.server.GameServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Before
    public void setUp() throws Exception {
        // The maps and event lists outlive each test, so they are emptied; otherwise an old value
        // could pass an assert.
        ShadowAppActivity.handed.clear();
        Umengs.events.clear();
        UMGameAgent.events.clear();
        // Tests overwrite these fields, so the server's answers are reset to channel 10086 listed
        // and contacts in use.
        GameServer.channels = new String[] {"10086"};
        GameServer.status = 1;
        // start returns at once if the server is already running, so a test that stopped it gets a
        // new one here.
        GameServer.start();
    }

    @After
    public void tearDown() {
        GameServer.stop();
        // Billing's paid flag is static, so it is put back to unpaid for the next test.
        Billing.setPaid(false);
    }

    /** Creates, starts and resumes AppActivity as Android does, and waits for its start-up threads. */
    private static AppActivity start() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
        // await gives up after 100 sleeps of 100 ms, about ten seconds, without failing, so a
        // value that never comes shows up as null in a later assert rather than as a hang.
        ShadowAppActivity.await("setlibaostr");
        ShadowAppActivity.await("setExternalBtn");
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now, so work posted by the
        // activity is done before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowTelephonyManager phone(Context context) {
        return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    private static Object handed(String method) {
        // Gives null for a method the game was never handed; a call with several values is stored
        // as a List.
        return ShadowAppActivity.handed.get(method);
    }

    @Test
    public void startUpHandsTheGameItsSettings() throws Exception {
        start();
        assertEquals(true, handed("setSdkExitEnable"));
        // ParamTool.numFormat returns "1010", and split("") gives ["1","0","1","0"]; the four
        // values handed to setlibaostr are stored as a List, so the two lists compare equal.
        assertEquals(Arrays.asList(ParamTool.numFormat(null).split("")), handed("setlibaostr"));
        assertEquals(true, handed("setExternalBtn"));
        assertEquals(false, handed("setLotteryBtn"));
    }

    @Test
    public void activityButtonHidesUnlessTheServerListsTheChannel() throws Exception {
        // Channel 10086 is no longer listed, so the server answers "0" and the button must be
        // hidden.
        GameServer.channels = new String[] {"1"};
        start();
        assertEquals(false, handed("setExternalBtn"));

        // Without this clear, await would return at once on the key left by the first start
        // instead of waiting for the second.
        ShadowAppActivity.handed.clear();
        // With the server gone the request fails, and the button must still be hidden.
        GameServer.stop();
        start();
        assertEquals(false, handed("setExternalBtn"));
    }

    @Test
    public void deviceFactsReachTheGame() throws Exception {
        AppActivity activity = start();
        ShadowTelephonyManager phone = phone(activity);
        // Each pair is a SIM operator code and the type the game should get: one code from each of
        // the three lists, plus an empty code for no SIM.
        String[][] operators = {{"46002", "1"}, {"46006", "2"}, {"46011", "3"}, {"", "4"}};
        for (String[] operator : operators) {
            phone.setSimOperator(operator[0]);
            AppActivity.getMobilType();
            assertEquals(Integer.valueOf(operator[1]), handed("setMobilType"));
        }
        AppActivity.getAppVersion();
        assertEquals("7", handed("setVersionCode"));
        AppActivity.getChannelID();
        assertEquals("10086", handed("setChannelID"));

        phone.setSubscriberId("460001234567890");
        phone.setDeviceId("861234567890123");
        AppActivity.getIMSI();
        AppActivity.getIMEI();
        assertEquals("460001234567890", handed("setIMSI"));
        assertEquals("861234567890123", handed("setIMEI"));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("0c:1d:2e:3f:40:51");
        // The MAC address comes from the Wi-Fi connection info, so the test installs one with a
        // known address first.
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        AppActivity.getMAC();
        assertEquals("0c:1d:2e:3f:40:51", handed("setMacAdress"));
    }

    @Test
    public void purchaseTellsTheGameHowItEnded() throws Exception {
        start();
        // Pay index 3 must reach Billing as paycode "4"; Billing answers unpaid by default, so the
        // game gets PayFailed and not PaySuccess.
        AppActivity.startCurrencyPay(3);
        idle();
        assertEquals("4", Billing.lastPaycode);
        assertTrue(ShadowAppActivity.handed.containsKey("PayFailed"));
        assertFalse(ShadowAppActivity.handed.containsKey("PaySuccess"));

        // handed still holds PayFailed from the first purchase, so only the arrival of PaySuccess
        // is checked.
        Billing.setPaid(true);
        AppActivity.startCurrencyPay(3);
        idle();
        assertTrue(ShadowAppActivity.handed.containsKey("PaySuccess"));
    }

    @Test
    public void exitAsksThePlayerFirst() throws Exception {
        AppActivity activity = start();
        AppActivity.exitApplication();
        idle();
        // The negative button only dismisses the dialog, so the activity must not be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        AppActivity.exitApplication();
        idle();
        // The latest dialog is the second exit prompt; the first was already dismissed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityPageOpensOnlyOnline() throws Exception {
        AppActivity activity = start();
        // This subscriber id must appear as the imsi parameter of the page's url.
        phone(activity).setSubscriberId("460001234567890");
        // Robolectric's connectivity service starts with a connected active network, so the page
        // should open.
        assertTrue(AppActivity.isNetworkAvailable(activity));
        AppActivity.externalPage();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebViewDialog && dialog.isShowing());
        // WebViewDialog passes the WebView to setContentView, so it is the first child of the
        // content view.
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://app.service.example:9448/allAct/index.php?ChannelID=10086&imsi=460001234567890&ProID=30",
                shadowOf(page).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        // With no active network info, isNetworkAvailable must report offline, and the page is
        // replaced by an alert titled with the offline warning.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isNetworkAvailable(activity));
        AppActivity.externalPage();
        idle();
        assertEquals("你的手机处于断网状态，请连网", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static Intent call(Runnable job, Context context) {
        job.run();
        idle();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what its
        // own job started, or null if it started nothing.
        return shadowOf((Application) context.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void complaintContactsReachCustomerService() throws Exception {
        AppActivity activity = start();
        AppActivity.pullComplainInfomation();
        // With status 1 the server's email replaces the default the game would otherwise get.
        assertEquals(GameServer.email, handed("writeComplainInfomation"));
        Intent dial = call(AppActivity::serviceTel, activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + GameServer.phone, dial.getDataString());
        Intent chat = call(AppActivity::serviceQQ, activity);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + GameServer.qq, chat.getDataString());
    }

    @Test
    public void complaintDefaultsStayWithoutTheServersWord() throws Exception {
        AppActivity activity = start();
        // Status 0 tells the game to ignore the server's contacts, so the built-in email and phone
        // stay.
        GameServer.status = 0;
        AppActivity.pullComplainInfomation();
        assertEquals("100000000@mail.example", handed("writeComplainInfomation"));
        assertEquals("tel:4000000000", call(AppActivity::serviceTel, activity).getDataString());

        GameServer.stop();
        // The expected value equals the one already stored, so the map is cleared to make the
        // assert need a fresh handing.
        ShadowAppActivity.handed.clear();
        AppActivity.pullComplainInfomation();
        assertEquals("100000000@mail.example", handed("writeComplainInfomation"));
        assertEquals("tel:4000000000", call(AppActivity::serviceTel, activity).getDataString());
    }

    @Test
    public void levelRecordsByStyle() throws Exception {
        start();
        for (int style = 1; style <= 5; style++) {
            // Five styles give only three events, in the order kind 1, 3, 2, so two of the styles
            // record nothing.
            AppActivity.UMengWithLevelRecord(9, style);
        }
        assertEquals(Arrays.asList("UmengLevel 1 9", "UmengLevel 3 9", "UmengLevel 2 9"), Umengs.events);
    }

    @Test
    public void payRecordsCarryTheProvidersId() throws Exception {
        AppActivity activity = start();
        ShadowTelephonyManager phone = phone(activity);
        // With a ready SIM, the pay source comes from the subscriber id: these three ids expect
        // sources 5, 6 and 7.
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        String[][] providers = {{"460071234567890", "5"}, {"460061234567890", "6"}, {"460051234567890", "7"}};
        for (String[] provider : providers) {
            phone.setSubscriberId(provider[0]);
            AppActivity.UMengWithPayRecord(6);
            idle();
        }
        // An absent SIM must give source 1, even though the last subscriber id is still set.
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        AppActivity.UMengWithPayRecord(6);
        idle();
        // Each record is amount 6 as 6.0, a null item, count 1, price 0.0 and the source.
        assertEquals(Arrays.asList("pay 6.0 null 1 0.0 5", "pay 6.0 null 1 0.0 6", "pay 6.0 null 1 0.0 7",
                "pay 6.0 null 1 0.0 1"), UMGameAgent.events);
    }

    @Test
    public void consumeRecordsTypesOneToSeven() throws Exception {
        start();
        // Types run from 8 down to 1; type 8 records nothing, so seven events are expected.
        for (int type = 8; type >= 1; type--) {
            AppActivity.UMengWithConsumeRecord(type, 2);
        }
        idle();
        // The events may arrive after the calls return, so the test polls for up to about ten
        // seconds for all seven.
        for (int i = 0; i < 100 && UMGameAgent.events.size() < 7; i++) {
            Thread.sleep(100);
        }
        // The events come in no fixed order, so a copy is sorted before comparing, which leaves
        // the shared list as it was.
        List<String> events = new ArrayList<String>(UMGameAgent.events);
        Collections.sort(events);
        assertEquals(Arrays.asList("use 1 2 0.0", "use 2 2 0.0", "use 3 2 0.0", "use 4 2 0.0", "use 5 2 0.0",
                "use 6 2 0.0", "use 7 2 0.0"), events);
    }
}
