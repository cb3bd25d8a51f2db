package com.github.velberia

/**
 * 选项选择器接口，定义了选择器的通用行为
 */
interface OptionSelector {
    /**
     * 设置选择器的标题
     * @param title 标题文本
     */
    fun setTitle(title: CharSequence?)

    /**
     * 设置选择器是否可取消
     * @param cancelable 是否可取消
     */
    fun setCancelable(cancelable: Boolean)
}
