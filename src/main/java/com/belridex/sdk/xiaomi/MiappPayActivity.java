/*
 * Starts a Xiaomi unified payment for an order supplied by the game and reports success back to
 * the script side. ClickPay logs the order, then on the GL thread fills a MiBuyInfo with the order
 * id, user info and amount and calls miUniPay. When the listener gets code 0, it schedules
 * SdkUtil.androidPayCallBack on the GL thread; other codes send nothing back. AppActivity.instance
 * must be set before ClickPay runs.
 */
package com.belridex.sdk.xiaomi;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MiappPayActivity {

    public final static String TAG = "XIAOMI_PAY";

    public static void ClickPay(
            final String cpOrderId ,final String cpUserInfo, final int amount){
        Log.i(TAG,"orderid=======>> "+cpOrderId+"|"+cpUserInfo+"|"+amount);
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                MiBuyInfo miBuyInfo = new MiBuyInfo();

                miBuyInfo.setCpOrderId(cpOrderId);//订单号唯一

                miBuyInfo.setCpUserInfo(cpUserInfo);

                miBuyInfo.setAmount(amount); //支付金额

                MiCommplatform.getInstance().miUniPay(AppActivity.instance, miBuyInfo, new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        switch (code) {
                            case 0:
                                // 用户已成功完成支付
                            {
                                AppActivity.instance.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The callback passes only a fixed success text and no
                                        // order id, so the script cannot tell which order finished
                                        // from this call alone.
                                        Cocos2dxJavascriptJavaBridge.evalString("SdkUtil.androidPayCallBack(\"" + "支付成功" + "\");");
                                    }
                                });

                            }
                            break;
                            default: {
                                break;
                            }
                        }
                    }
                });
            }
        });
    }
}
