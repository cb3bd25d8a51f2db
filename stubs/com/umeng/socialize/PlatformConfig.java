// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app.
package com.umeng.socialize;

/**
 * Registers the app id and secret of each share platform. The stand-in shares through Android's
 * share sheet, which needs no keys, so they are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
