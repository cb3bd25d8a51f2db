/*
 * Hiding uses GONE, which frees the view's layout space too.
 */
package com.github.velberia

import android.view.View

internal fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
