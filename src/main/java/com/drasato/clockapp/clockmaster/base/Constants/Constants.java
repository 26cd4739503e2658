/*
 * Declares two public static string constants: a splash ad slot ID and an app ID.
 */
package com.drasato.clockapp.clockmaster.base.Constants;

public class Constants {
    //开屏Banner广告位ID
    public static final String SplashPosID="YOUR_SPLASH_POS_ID";
    //应用ID
    public static final String APPID="YOUR_APP_ID";

}
