// Stand-in for XXPermissions (com.hjq.permissions), written for this app.
package com.hjq.permissions;

import java.util.List;

/**
 * Told the outcome of {@link XXPermissions#request}. When some permissions are denied, onDenied
 * comes first, then onGranted with the granted ones (if any) and {@code all} false.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied permissions
     * @param never       whether one of them is denied for good ("don't ask again"): only the
     *                    system settings page can grant it now
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
