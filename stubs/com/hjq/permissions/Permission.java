// Stand-in for XXPermissions (com.hjq.permissions), written for this app.
package com.hjq.permissions;

/**
 * Permission names, and groups of permissions that are asked for together.
 */
public final class Permission {

    private Permission() {
    }

    /** Special permission: installing apps (a settings page, not a dialog). */
    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    /** Special permission: changing system settings (a settings page, not a dialog). */
    public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * Groups of permissions asked for together.
     */
    public static final class Group {

        private Group() {
        }

        public static final String[] CALENDAR = new String[]{
                Permission.READ_CALENDAR,
                Permission.WRITE_CALENDAR};
    }
}
