// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the app id and secret registered for each share platform. The stand-in shares through
 * Android's share sheet, so the keys are only kept for whoever asks for them.
 */
public class PlatformConfig {

    /**
     * An app id and secret of one platform.
     */
    public static class APPIDPlatform {
        public final SHARE_MEDIA platform;
        public final String appId;
        public final String appkey;

        APPIDPlatform(SHARE_MEDIA platform, String appId, String appkey) {
            this.platform = platform;
            this.appId = appId;
            this.appkey = appkey;
        }
    }

    private static final Map<SHARE_MEDIA, APPIDPlatform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized void setWeixin(String appId, String appSecret) {
        APPIDPlatform config = new APPIDPlatform(SHARE_MEDIA.WEIXIN, appId, appSecret);
        CONFIGS.put(SHARE_MEDIA.WEIXIN, config);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, config);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_FAVORITE, config);
    }

    /**
     * The keys set for a platform, or null when none were set.
     */
    public static synchronized APPIDPlatform getPlatform(SHARE_MEDIA platform) {
        return CONFIGS.get(platform);
    }
}
