package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

import org.cocos2dx.server.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (kept out of the plain test run): starts the game server stand-in and AppActivity as
 * Android does, then calls AppActivity's static methods as the game does over JNI, as named in
 * -Dcalls (ints as arguments, the activity for a Context or Activity), and prints the log and what
 * the game was handed. mvn test -Dtest=Launcher -Dcalls="getMobilType,startCurrencyPay 3"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Settings are not reset here; the server runs with its defaults.
        GameServer.start();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
        ShadowAppActivity.await("setlibaostr");
        ShadowAppActivity.await("setExternalBtn");
        // With no calls, "" splits to one empty name that matches no method, so nothing runs.
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] words = call.trim().split("\\s+");
            // Every public static method of that name runs, so each overload is called with the
            // same words.
            for (Method method : AppActivity.class.getMethods()) {
                if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        // Ints are read from the words in order, e.g. "startCurrencyPay 3" gives
                        // (3); a missing word throws. Any other parameter gets the activity,
                        // whatever its type.
                        args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1]) : activity;
                    }
                    Object answer = method.invoke(null, args);
                    if (method.getReturnType() != void.class) {
                        System.out.println(words[0] + " answered: " + answer);
                    }
                }
            }
            // Runs what the call posted to the main thread before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Gives other threads half a second to finish logging before the log is printed.
        Thread.sleep(500);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // Sorted by method name for reading.
        System.out.println("The game was handed: " + new TreeMap<String, Object>(ShadowAppActivity.handed));
        GameServer.stop();
    }
}
