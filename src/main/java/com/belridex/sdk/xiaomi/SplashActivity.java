/*
 * Keeps a splash screen up until the Xiaomi SDK's own splash has ended, waits a fixed extra time,
 * then opens the game activity. A Handler starts polling MiAppApplication.miSplashEnd from
 * onCreate and repeats every 200 ms. Once the flag is true, or there is no application object, it
 * queues a finish message 2000 ms later. That message starts AppActivity and closes this activity.
 * onDestroy removes any pending messages.
 */
package com.belridex.sdk.xiaomi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.cocos2dx.javascript.AppActivity;

/**
 * 开屏 Activity 示例
 *
 */

public class SplashActivity extends Activity {


    private static final int MSG_CHECK_MISPLASH = 1000;
    private static final int MSG_FINISH_MY_SPLASH = 2000;
    private static final int CHECK_INTERVAL_MS = 200;
    private static final int SPLASH_TIME_MS = 2000;

    private SplashHandler mHandler = new SplashHandler();

    private MiAppApplication application=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the manifest's application class to be MiAppApplication; any other
        // class throws ClassCastException here.
        application=(MiAppApplication) getApplication();
        // The message is queued on the main looper, so the first check runs after onCreate
        // returns.
        mHandler.sendEmptyMessage(MSG_CHECK_MISPLASH);
    }

    @Override
    protected void onDestroy() {
        // Back or a rotation ends this splash; a recreated one polls again from onCreate.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_MISPLASH: {
                    if (null != application) {
                        // For example, if the SDK splash ends at 500 ms, the check at 600 ms sees
                        // it and the game opens at about 2600 ms.
                        if (application.miSplashEnd) {
                            sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                        } else {
                            sendEmptyMessageDelayed(MSG_CHECK_MISPLASH, CHECK_INTERVAL_MS);
                        }
                    } else {
                        // Without an application object there is nothing to poll, so the fixed
                        // wait starts at once.
                        sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH, SPLASH_TIME_MS);
                    }
                }
                break;
                case MSG_FINISH_MY_SPLASH: {
                    Intent mainActivity = new Intent(SplashActivity.this, AppActivity.class);

                    startActivity(mainActivity);
                    // Finishing removes the splash from the back stack, so Back in the game does
                    // not return to it.
                    finish();
                }
                break;
                default:
                    break;
            }
        }
    }
}
