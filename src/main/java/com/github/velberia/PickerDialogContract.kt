package com.github.velberia

/**
 * 选择器弹窗控制接口，定义弹窗的显示和隐藏行为
 */
interface PickerDialogContract {
    /**
     * 显示选择器弹窗
     */
    fun show()

    /**
     * 关闭选择器弹窗
     */
    fun dismiss()
}
