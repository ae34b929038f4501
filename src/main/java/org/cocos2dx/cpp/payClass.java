/*
 * Wraps the Billing SDK in one shared instance. init must run first: it stores the activity in a
 * static field that the static Exit needs, and it initialises Billing. pay gets its answer from
 * Billing at once and passes it to AppActivity's paysuccess or payfail callback, while the
 * lifecycle methods only forward to Billing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gugame.gusdk.Billing;

public class payClass {
    private static payClass instance;
    private static Activity activity;
    private Context context;

    public static payClass getInstance() {
        if (instance == null) {
            instance = new payClass();
        }
        return instance;
    }

    public void init(Activity activity, Context context) {
        // Kept static so that the static Exit can reach the activity without the instance.
        payClass.activity = activity;
        this.context = context;
        Billing.init(context);
    }

    /**
     * 支付：计费点 paycode，结果通知游戏
     */
    public void pay(String paycode) {
        // Billing.pay answers synchronously, so the game is told the outcome before pay returns.
        if (Billing.pay(paycode)) {
            AppActivity.paysuccess();
        } else {
            AppActivity.payfail();
        }
    }

    public void onResume() {
        Billing.onResume();
    }

    public void onPause() {
        Billing.onPause();
    }

    public void onDestroy() {
        Billing.onDestroy();
    }

    /**
     * 退出游戏：玩家确认后关闭
     */
    public static void Exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要退出游戏吗？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the activity finishes, so the dialog does
                        // not outlive its window.
                        dialog.dismiss();
                        activity.finish();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog; the activity keeps running.
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
