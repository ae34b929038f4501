/*
 * Hosts the cocos2d-x game activity and links it to Java services. onCreate stores the activity in
 * static fields so that static methods called from native code can reach a Context. It declares
 * native setters through which Java passes device, channel, version and button-visibility values
 * into the game. onCreate also starts two background threads (one splits a ParamTool string into
 * four values, one asks a server whether to show the free-reward button) and posts payClass setup,
 * and lifecycle events go on to payClass. Purchases go out through startCurrencyPay, results come
 * back through paysuccess and payfail on the GL thread, and other helpers read telephony
 * identifiers, fetch support contacts and report level, pay and consume events to Umengs and
 * UMGameAgent.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.gugame.gusdk.ParamTool;
import com.gugame.gusdk.Umengs;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.activity.NetStateManager;
import org.cocos2dx.activity.WebViewDialog;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate; getIMEI and getIMSI read it with no null check, so they need onCreate to
     * have run first.
     */
    private static TelephonyManager tm;
    /**
     * mActivity, context and instance all hold the same activity once onCreate runs. Every static
     * helper here that uses them will throw NullPointerException if it is called before then.
     */
    public static AppActivity mActivity;
    private static AppActivity instance;

    private static Context context = null;
    public static String packageName = null;
    private static Handler handler = new Handler();
    /**
     * Support contact values used by serviceTel and serviceQQ. pullComplainInfomation resets them
     * and then replaces them from the server when it answers with status 1.
     */
    private static String defaultPhoneNumber = "4000000000";
    private static String defaultQQNumber = "100000000";
    private static String defaultMail = "100000000@mail.example";
    public static boolean gudaGG = false;

    private static String url;
    private static int phoneType;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("tag", "activity=初始化开始");

        mActivity = this;
        context = this;
        instance = this;
        packageName = instance.getPackageName();

        // phoneType is stored here but no code in this class reads it.
        phoneType = TelephoneUtils.getProvidersType(this);

        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        setSdkExitEnable(true);

        // Runs on a worker thread. ParamTool.numFormat must return at least four characters, or
        // substring throws StringIndexOutOfBoundsException and the thread dies before setlibaostr
        // is called.
        new Thread(new Runnable() {
            public void run() {


                String str = ParamTool.numFormat(context);
                Log.i("tag", "str=" + str);

                // Each piece is one character. For a result such as "abcd", setlibaostr gets "a",
                // "b", "c" and "d" in that order.
                String str5 = str.substring(0, 1);
                String str6 = str.substring(1, 2);
                String str7 = str.substring(2, 3);
                String str8 = str.substring(3, 4);

                Log.i("tag", "str5=" + str5);
                Log.i("tag", "str6=" + str6);
                Log.i("tag", "str7=" + str7);
                Log.i("tag", "str8=" + str8);
                setlibaostr(str5, str6, str7, str8);

            }
        }).start();


        // showHuoDong does a blocking HTTP post, so it must stay off the main thread, where
        // Android throws NetworkOnMainThreadException.
        new Thread(new Runnable() {
            public void run() {

                // This log line calls showHuoDong, and the check below calls it again, so two
                // requests go to the server and the button follows only the second answer.
                Log.i("tag", "Helper.showHuoDong(AppActivity.this)=" + showHuoDong(AppActivity.this));
                // Only the exact body "1" shows the button. A non-200 status, a network error or
                // any other body hides it, because showHuoDong falls back to "0".
                if ("1".equals(showHuoDong(mActivity))) {
                    setExternalBtn(true);
                } else {
                    Log.i("tag", "不打开按钮");
                    setExternalBtn(false);
                }
            }
        }).start();


        // The post delays payClass initialisation until after onCreate returns, when the handler's
        // looper next runs.
        handler.post(new Runnable() {
            public void run() {
                payClass.getInstance().init(instance, context);
            }
        });


        Log.i("tag", "activity=初始化结束");

        setLotteryBtn(false);//是否显示抽奖按钮


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Payment lifecycle calls are forwarded after the super call, so Cocos2dxActivity has
        // already resumed or paused.
        payClass.getInstance().onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        payClass.getInstance().onPause();

    }

    /**
     * These native declarations are implemented in the game's C++ code. Java calls them to set
     * button visibility and to pass device and app values into the game.
     */
    public native static void setLotteryBtn(boolean is_visible);

    public native static void setDaoJiShiBtn(boolean is_visible);//是否显示领取按钮

    public native static void setActivityBtn(boolean is_visible);

    public native static void setComplaintsButton(boolean is_visible);

    public native static void setExternalBtn(boolean is_visible);//是否显示免费奖励按钮

    public native static void setMacAdress(String macAddress);

    public native static void setIMSI(String imsi);

    /**
     * IMEI
     *
     * @param imei
     */
    public native static void setIMEI(String imei);

    /**
     * 手机运营商类型（1:移动,2:联通,3:电信,4:无SIM卡）
     *
     * @param type
     */
    public native static void setMobilType(int type);

    public native static void setVersionsA(boolean is_visible);

    public native static void setVersionsB(boolean is_visible);

    //弱化关游戏按钮
    public native static void setWeakenCloseButton(boolean is_visible);

    //充值按钮控制（金币商店、礼包等)
    public native static void setPurchesButtonEnable(int key);

    public native static void setVersionCode(String versionCode);

    public native static void setChannelID(String channelID);


    /**
     * Gets the four single characters that onCreate cuts from the ParamTool string, in order from
     * position 0 to 3.
     */
    public native static void setlibaostr(String setlibaozi50_str, String setlibaozi10_str,
                                          String setlibaozi75_str, String setlibaozi100_str);

    public native static void setlibaozifuHide(boolean hide);

    public native static void setVersionsC(boolean is_visible);

    public native static void setVersionsD(boolean is_visible);

    public native static void setHalfScene(boolean enable);

    public native static void setMoreButtonEnable(boolean enable);

    public native static void setDelayTime(float delayTime);

    public native static void setFreeofCharge(boolean enable);

    public native static void setNetConnect(boolean enable);

    public native static void setSdkExitEnable(boolean enable);


    /**
     * Called from native code with a zero-based index into ChargingPoint. An index outside 0 to 14
     * throws ArrayIndexOutOfBoundsException here, before anything is posted to the UI thread.
     */
    public static void startCurrencyPay(int _point) {
        ChargingPoint point = ChargingPoint.values()[_point];
        System.out.println("ChargingPoint = " + point);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The pay code is one-based: index 3 (BuyExtremePropCharging) is sent to payClass
                // as "4".
                String paycode = String.valueOf(_point + 1);

                Log.i("tag", "paycode=" + paycode);
                payClass.getInstance().pay(paycode);

                Log.i("tag", "zhifu1");
            }

        });
    }

    /**
     * payClass.Exit is run on the UI thread, since the call from native code may come in on
     * another thread.
     */
    public static void exitApplication() {
        Log.i("tag", "退出");
        Log.i("tag", "mActivity=" + mActivity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payClass.Exit();
            }
        });
    }

    /**
     * 支付通知Java调用cocos2dx c++方法 支付成功
     */
    public static void paysuccess() {
        // Moves the callback onto the cocos2d-x GL thread so that the native PaySuccess runs where
        // the game engine expects it. The payfail method below does the same for PayFailed.
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PaySuccess();
            }
        });
    }

    public native static void PaySuccess();

    /**
     * 支付通知Java调用cocos2dx c++方法 支付失败
     */
    public static void payfail() {
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PayFailed();
            }
        });
    }

    public native static void PayFailed();

    /**
     * 发放道具
     */
    public static native void propIssued(int paycode, int num);

    /**
     * 发放道具
     */
    public static native void LotterypropIssued(int paycode);


    /**
     * 友盟记录进度
     *
     * @param style
     */

    public static void UMengWithLevelRecord(int levelIndex, int style) {
        // Maps the game's style to the Umengs level code: 1 stays 1, 3 stays 3 and 4 becomes 2.
        // Any other style, including 2, records nothing.
        if (style == 1) {
            Umengs.UmengLevel(1, levelIndex);
        } else if (style == 3) {
            Umengs.UmengLevel(3, levelIndex);
        } else if (style == 4) {
            Umengs.UmengLevel(2, levelIndex);
        }
    }

    /**
     * 充值记录
     *
     * @param _amount : 充值的价格
     */
    public static void UMengWithPayRecord(final int _amount) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing a decimal string of an int always succeeds, so the catch branch
                    // cannot be reached. A price of 30, for example, is reported as 30.0.
                    double price = Double.parseDouble(String.valueOf(_amount));

                    // getProvidersID reads the SIM IMSI, which is why this call runs inside the
                    // posted main-thread task along with the rest of the report.
                    UMGameAgent.pay(price, null, 1, 0, getProvidersID());

                } catch (NumberFormatException e) {
                    Log.i("tag", "Error:string 转 数字出错");
                }
            }
        });
    }

    /**
     * 消耗记录
     *
     * @param _consumeType
     * @param _amount
     */
    public static void UMengWithConsumeRecord(final int _consumeType, final int _amount) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Types 1 to 7 each start a new thread that reports the type as a string together
                // with the amount. Any other type is ignored, and types 3, 4 and 5 also write a
                // log line first.
                switch (_consumeType) {
                    case 1:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;
                    case 2:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;
                    case 3:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("tag", "消耗大招");
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;
                    case 4:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("tag", "消耗护盾");
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;
                    case 5:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("tag", "消耗磁铁");
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;
                    case 6:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;
                    case 7:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UMGameAgent.use(String.valueOf(_consumeType), _amount, 0);
                            }
                        }).start();
                        break;

                }
            }
        });
    }

    /**
     * 有价值的奖励记录
     *
     * @param _amount : 获得数量
     */
    public static void UMengWithHarvestRecord(final int _harvestType, final int _amount) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The posted task has an empty body, so calling this method records nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The order of these constants is part of the contract with native code: startCurrencyPay
     * looks one up by ordinal, and its pay code is the ordinal plus one.
     */
    private enum ChargingPoint {
        BuyDiamondWith280, // 0:280钻石
        BuyDiamondWith500, // 1:500钻石
        BuyDiamondWith1300, // 2:1300钻石
        BuyExtremePropCharging, // 3:极品道具
        BuyResurgence, // 4:复活
        BuyBlake, // 5:布莱克
        BuyGaea, // 6:盖亚
        BuyMuse, // 7:缪斯
        BuyRey, // 8:雷伊
        BuyOneKeyMaxRole, // 9:一键满角色
        BuyBoutiqueCharging, // 10:精品礼包
        BuyWelfareCharging, // 11:福利礼包
        BuyDiamondCharging, // 12:钻石礼包
        BuyLuxuryCharging, // 13:豪华礼包
        BuyGreenhands, // 14:新手礼包
        ;
    }

    /**
     * Returns 1 when there is no usable IMSI or its first five digits match no case. For example,
     * an IMSI that starts with "46001" gives 6. The IMSI must have at least five characters, all
     * digits, or substring or parseInt throws.
     */
    public static int getProvidersID() {
        int ProvidersID = 1;
        if (getProvidersName().length() > 0) {
            int operator = Integer.parseInt(getProvidersName().substring(0, 5));

            switch (operator) {
                case 46000:
                case 46002:
                case 46007:
                case 46020:
                    ProvidersID = 5; //MM mobile
                    break;
                case 46001:
                case 46006:
                    ProvidersID = 6; //Union
                    break;
                case 46003:
                case 46005:
                    ProvidersID = 7; //Telecom
                    break;
                default:
                    ProvidersID = 1;
            }
        }
        return ProvidersID;
    }

    // 获取IMSI，SIM卡不可用时返回空字符串
    public static String getProvidersName() {
        // Stays empty when the SIM is not ready, when getSubscriberId returns null, or when
        // reading it throws, for example because permission is missing.
        String IMSI = "";

        if (isCanUseSim()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                IMSI = telephonyManager.getSubscriberId();
                if (IMSI == null) {
                    IMSI = "";
                }
            } catch (Throwable ex) {
            }
        }
        return IMSI;
    }

    /**
     * 判断电话SIM卡是否可用
     *
     * @return
     */
    public static boolean isCanUseSim() {
        TelephonyManager manager;
        boolean valid;
        try {
            manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts as usable. Any other state, or an exception such as a
            // null mActivity, gives false.
            if (TelephonyManager.SIM_STATE_READY == manager.getSimState())
                valid = true;
            else
                valid = false;
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    // 跳转到拨打服务电话的界面
    public static void serviceTel() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // ACTION_DIAL opens the dialer with the number already filled in and does not
                // place the call. NEW_TASK is set on the intent before it is started.
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + defaultPhoneNumber));
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                instance.startActivity(intents);
            }


        });
    }

    // 跳转QQ
    public static void serviceQQ() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The chat scheme URL needs an installed app that can handle it. Otherwise
                // startActivity throws ActivityNotFoundException inside this posted task.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + defaultQQNumber;
                instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            }


        });
    }

    /***
     * 判断当前网络是否可用
     *
     * @param activity
     * @return
     */
    public static boolean isNetworkAvailable(AppActivity activity) {
        boolean contentFlag = false;
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {

            // 获取网络连接管理的对象
            NetworkInfo info[] = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                // Scans every network known to the ConnectivityManager and stops at the first one
                // in the CONNECTED state. Connecting or disconnected networks alone leave the
                // result false.
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        contentFlag = true;
                        break;
                    }
                }
            }
        }
        return contentFlag;
    }

    public static void getMobilType() {

        TelephonyManager iPhoneManager = (TelephonyManager) instance
                .getSystemService(TELEPHONY_SERVICE);
        // Sends 1, 2 or 3 for the operator codes listed, and 4 when the SIM operator string is
        // empty. A non-empty code that matches none of the lists sends nothing, so the game keeps
        // its earlier value.
        String iNumeric = iPhoneManager.getSimOperator();
        if (iNumeric.length() > 0) {
            if (iNumeric.equals("46000") || iNumeric.equals("46002")
                    || iNumeric.equals("46007") || iNumeric.equals("46020")) {//移动卡
                setMobilType(1);
            } else if (iNumeric.equals("46001") || iNumeric.equals("46006")) {//联通卡
                setMobilType(2);
            } else if (iNumeric.equals("46003") || iNumeric.equals("46005") || iNumeric.equals("46011") || iNumeric.equals("46099")) {//电信卡
                setMobilType(3);
            }
        } else { // 没有SIM卡
            setMobilType(4);
        }
    }

    // mac地址
    public static void getMAC() {
        WifiManager wifi = (WifiManager) instance
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The address goes to native code exactly as WifiInfo returns it, with no null check.
        setMacAdress(info.getMacAddress());
    }

    // IMEI
    public static void getIMEI() {

        setIMEI(tm.getDeviceId());
    }

    // IMSI
    public static void getIMSI() {
        Log.e("1111111111111", "111111111111111");
        setIMSI(tm.getSubscriberId());
        Log.e("2222222222222", "2222222222222222");

    }

    public static void getAppVersion() {

        String versionCode = null;
        try {

            String pkName = instance.getPackageName();
            // If the lookup throws, versionCode stays null and null is passed to setVersionCode.
            // getPhoneAppVersion does the same lookup but returns "" in that case.
            versionCode = String.valueOf(instance
                    .getPackageManager().getPackageInfo(
                            pkName, 0).versionCode);
        } catch (Throwable e) {

        }

        setVersionCode(versionCode);
    }

    public static void getChannelID() {
        String channelNumber = "";
        try {

            ApplicationInfo appInfo = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            // Masking with 0xffffffffL reads the int as unsigned, so a stored value of -1 becomes
            // "4294967295". A missing key gives 0. If metaData is null, the exception is caught
            // and "" is sent.
            long number = appInfo.metaData.getInt("channelId") & 0xffffffffL;
            channelNumber = String.valueOf(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channelNumber == null) {
            channelNumber = "";
        }
        setChannelID(channelNumber);
    }

    /**
     * Called from native code. Its body is empty, so it does nothing.
     */
    public static void jumpPage() {


    }


    public static void externalPage() {

        // Dialogs must be built on the UI thread. Any exception while building them is only
        // printed, so the call fails without an error reaching the caller.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (NetStateManager.isOnline(mActivity)) {
                        // The page URL carries the channel id from the "channelId" metadata and
                        // the IMSI from TelephoneUtils, with ProID fixed at 30.
                        WebViewDialog dialog = new WebViewDialog(mActivity, "http://app.service.example:9448/allAct/index.php?ChannelID=" + TelephoneUtils.getChannelID(mActivity, "channelId") + "&imsi=" + TelephoneUtils.getIMSI(mActivity) + "&ProID=30");
                        Log.i("tag", "dialog=http://app.service.example:9448/zscqAct/index.php?ChannelID=" + TelephoneUtils.getChannelID(mActivity, "channelId") + "&imsi=" + TelephoneUtils.getIMSI(mActivity) + "&ProID=30");
                        dialog.show();

                    } else {
                        // When offline, an alert asks the user to connect. Both buttons only close
                        // it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("你的手机处于断网状态，请连网");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });

                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.create().show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Posts the channel id as a UTF-8 form field and returns the raw response body. It returns "0"
     * when the status is not 200 or the request throws. The call blocks on the network, so callers
     * run it on a worker thread.
     */
    public static String showHuoDong(Activity context) {
        String url = "http://app.service.example:9448/Exchange/randNumCo.php";
        HttpPost httpPost = new HttpPost(url);
        String result = "0";
        Log.i("tag", "result 0=" + result);
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        String channelID = TelephoneUtils.getChannelID(context, "channelId");
        Log.i("tag", "channelID = " + channelID);

        params.add(new BasicNameValuePair("ChannelID", channelID));

        Log.i("tag", "result 1=" + params);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            Log.i("tag", "result 2=+result=" + httpPost);
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
            Log.i("tag", "httpResponse=" + httpResponse);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {


                Log.i("tag", "result 3=" + result);
                result = EntityUtils.toString(httpResponse.getEntity());
                Log.i("tag", "result 4=" + result);
            }
            Log.i("tag", "result=" + result);
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * Returns the real subscriber id when it starts with "460". Otherwise it builds a 15-character
     * value from the network operator (or "46000") followed by the IMEI digits. Any exception
     * gives "".
     */
    public static String getPhoneIMSI(Context context) {
        String IMSI_Str = "";
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMSI_Str = telephonyManager.getSubscriberId();
        } catch (Exception e) {

        }


        try {

            if (TextUtils.isEmpty(IMSI_Str) || !IMSI_Str.startsWith("460")) {

                // Example: no subscriber id, network operator "46001", IMEI "86ab12". randomImsi
                // gives "860012", which makes "46001860012" (11 characters). That is padded with
                // 15 zeros and then cut to 15 characters, giving "460018600120000".
                IMSI_Str = getNetworkOperator(context);
                if (TextUtils.isEmpty(IMSI_Str) || !IMSI_Str.startsWith("460")) {

                    IMSI_Str = "46000";
                }
                IMSI_Str += randomImsi(context);

                // Padding by a full 15 zeros and then truncating makes sure the result is exactly
                // 15 characters, however short the operator and IMEI parts are.
                if (IMSI_Str.length() < 15) {

                    IMSI_Str += "000000000000000";
                }
                if (IMSI_Str.length() > 15) {
                    IMSI_Str = IMSI_Str.substring(0,
                            15);
                }
            }
        } catch (Exception e) {
            IMSI_Str = "";

        }

        if (IMSI_Str == null) {
            IMSI_Str = "";
        }
        return IMSI_Str;
    }

    /**
     * Never returns null. A null device id or a failed lookup, such as one caused by missing
     * permission, both give "".
     */
    public static String getPhoneIMEI(Context context) {

        String IMEI_Str = "";

        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI_Str = telephonyManager.getDeviceId();

        } catch (Exception e) {
        }

        if (IMEI_Str == null) {
            IMEI_Str = "";
        }
        return IMEI_Str;
    }

    public static String getNetworkOperator(Context context) {
        String NetworkOperator_Str = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            NetworkOperator_Str = telephonyManager.getNetworkOperator();
        } catch (Exception e) {


        }

        if (NetworkOperator_Str == null) {
            NetworkOperator_Str = "";
        }
        return NetworkOperator_Str;
    }

    /**
     * Copies the IMEI and puts '0' in place of each non-digit, so "35a9" becomes "3509". An empty
     * IMEI gives "". The preset value is returned only if building the string throws.
     */
    public static String randomImsi(Context context) {
        String ReturnStr = "2561158629";

        try {

            String imei = getPhoneIMEI(context);

            StringBuffer imeibuff = new StringBuffer();
            for (int i = 0; i < imei.length(); i++) {

                char charat = imei.charAt(i);

                if (!Character.isDigit(charat)) {
                    imeibuff.append("0");
                } else {
                    imeibuff.append(charat);
                }
            }

            ReturnStr = imeibuff.toString();

        } catch (Exception e) {

        }

        return ReturnStr;
    }


    /**
     * Same lookup as getAppVersion, but a failed lookup gives "" instead of null so the result can
     * be added to a URL.
     */
    public static String getPhoneAppVersion() {
        String versionCode = null;
        try {

            String pkName = instance.getPackageName();
            versionCode = String.valueOf(instance
                    .getPackageManager().getPackageInfo(
                            pkName, 0).versionCode);
        } catch (Throwable e) {

        }
        if (versionCode == null) {

            versionCode = "";
        }
        return versionCode;
    }

    /**
     * Reads the same "channelId" metadata, read as unsigned, as getChannelID. It starts from null,
     * so a failed read, such as one with null metaData, also ends as "".
     */
    public static String getPhoneChannelID() {
        String channelNumber = null;
        try {

            ApplicationInfo appInfo = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            long number = appInfo.metaData.getInt("channelId") & 0xffffffffL;
            channelNumber = String.valueOf(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channelNumber == null) {

            channelNumber = "";
        }
        return channelNumber;
    }

    /**
     * 获取投诉信息
     */
    public static void pullComplainInfomation() {
        // Defaults are restored before the request, so a failed fetch, an empty body or a status
        // other than 1 leaves the built-in contacts in place and does not keep values from an
        // earlier call.
        defaultPhoneNumber = "4000000000";
        defaultQQNumber = "100000000";
        defaultMail = "100000000@mail.example";
        String result = "";
        BufferedReader input = null;
        try {
            // A blocking GET that carries the channel, app version, IMSI and IMEI as query
            // parameters. It must not run on the main thread.
            String urlNameString = "http://app.service.example:9448/complain/link.php?ChannelID=" + getPhoneChannelID() + "&APPVer=" + getPhoneAppVersion() + "&IMSI=" + getPhoneIMSI(instance) + "&IMEI=" + getPhoneIMEI(instance);

            URL realUrl = new URL(urlNameString);
            URLConnection connection = realUrl.openConnection();
            connection.connect();
            input = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = input.readLine()) != null) {
                // Lines are joined with no separator. That is enough for a JSON body, which the
                // parser reads the same with or without its line breaks.
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // An empty result, left by a failed request, makes the JSONObject constructor throw
            // JSONException. That is caught, and the default mail is still sent below.
            JSONObject object = new JSONObject(result);
            System.out.println(">>>>>>>>>>>>>>>>>>>>>" + object.toString());
            int key = object.getInt("status");
            if (key == 1) {

                // All three fields are read only when status is 1. If one is missing, getString
                // throws, and the fields assigned before it keep their new values.
                defaultPhoneNumber = object.getString("phone");
                defaultQQNumber = object.getString("QQ");
                defaultMail = object.getString("email");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the mail address goes to native code. The phone and QQ values stay in Java for
        // serviceTel and serviceQQ.
        writeComplainInfomation(defaultMail);
    }

    public native static void setShowCostInfo(int nValue);

    public native static void writeComplainInfomation(String str);


    public native static void setOperator(int type);

    /**
     * Called from native code. Its body is empty, so it does nothing.
     */
    public static void LotteryActivity() {

    }


    protected void onRestart() {
        super.onRestart();


    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    protected void onStop() {
        super.onStop();

    }

    protected void onDestroy() {
        super.onDestroy();

        // payClass is cleaned up first, because System.exit then ends the whole process right
        // after the activity is destroyed.
        payClass.getInstance().onDestroy();
        System.exit(0);

    }

}
