/*
 * Holds the Xiaomi platform IDs and app name as compile-time constants; RewardVideoAdViewModel
 * reads VIDEOADID as its ad unit id.
 */
package com.belridex.sdk.xiaomi.setting;

public class SdkAdid {
    public static final String APPID = "YOUR_XIAOMI_APP_ID";  //小米平台生成的 APPID
    public static final String APPKEY = "YOUR_XIAOMI_APP_KEY";  //小米平台生成的APPKEY
    public static final String VIDEOADID = "YOUR_XIAOMI_VIDEO_AD_ID";  // 小米平台生成的视频广告的 AD
    public static final String MISDKID = "YOUR_XIAOMI_APP_ID";
    public static final String APPNAME = "开心十三张";

    public static final String BANNERID="YOUR_XIAOMI_BANNER_AD_ID" ;
    public static final String INTERSTITIALID="YOUR_XIAOMI_INTERSTITIAL_AD_ID" ;
}
