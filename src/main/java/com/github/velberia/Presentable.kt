/*
 * An interface for anything with a pair of calls, show and dismiss.
 */
package com.github.velberia

interface Presentable {
    fun show()

    fun dismiss()
}
