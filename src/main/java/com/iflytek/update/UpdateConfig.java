/*
 * Constant build settings for the update module: debug off, release build type, version code 1 and
 * version name 1.0.
 */
package com.iflytek.update;

public final class UpdateConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.iflytek.update";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";


}
