/*
 * Android application class that starts the Xiaomi game center SDK when the process is created and
 * offers static helpers the game calls for login, exit and short on-screen messages. onCreate
 * builds the app info, keeps it in appInfo and passes it to MiCommplatform.Init. The init listener
 * raises miSplashEnd, which SplashActivity polls before it opens the game. loginFunc and gameExit
 * hand AppActivity.instance to the SDK, so they need that activity to exist. A successful login is
 * passed back into the JavaScript engine on the GL thread.
 */
package com.belridex.sdk.xiaomi;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MiAppApplication extends Application {
    private static final String TAG = MiAppApplication.class.getName();

    /**
     * 应用信息
     */
    public static MiAppInfo appInfo;

    /**
     * Stays false until the SDK reports that its own splash has ended; SplashActivity checks it
     * every 200 ms.
     */
    public static boolean miSplashEnd;

    @Override
    public void onCreate() {
        super.onCreate();
        // The same object is kept in the static field and given to Init, so later code can read
        // what the SDK was configured with.
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> arg0, int arg1) {
                Log.i(TAG, "Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }

    /*登陆*/
    public static void loginFunc() {
        // The result arrives later in the listener. Only code 0 counts as success; every other
        // code is dropped without telling the script side.
        MiCommplatform.getInstance().miLogin(AppActivity.instance, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

                switch (code) {
                    case 0:
                        // 登录成功
                        String uid = accountInfo.getUid();
                        String session = accountInfo.getSessionId();
                        Log.d(TAG, "info " + uid + "_" + session);

                        // evalString has to run on the GL thread, where the script engine lives.
                        // uid and session are placed inside double-quoted script literals, giving
                        // for example loginSuccess("42","abc").
                        AppActivity.instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.find(\"Canvas\").getComponent(\"loginForApp\").loginSuccess(\"" + uid + "\",\"" + session + "\")");
                            }
                        });
                        break;
                    default:
                        // 登录失败
                        break;
                }
            }
        });
    }

    /*退出*/
    public static void gameExit() {
        MiCommplatform.getInstance().miAppExit(AppActivity.instance,
                new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        // Only code 10001 ends the process; any other code leaves the game
                        // running.
                        if (10001 == code) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
    }


    /*弹出提示*/
    public static void toastTips(String msg) {
        // A Toast has to be shown on the UI thread. Here "" + msg turns a null message into the
        // text "null".
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.instance, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
