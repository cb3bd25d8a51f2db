package com.github.velberia

/**
 * 数据选择器接口，定义选项选择的相关行为
 */
interface PickerContract : OptionSelector {
    /**
     * 设置当前已选中的选项
     * @param selectedOptions 已选中的选项映射
     */
    fun setSelectedOptions(selectedOptions: Map<String, String>)

    /**
     * 设置选项选中监听器
     * @param listener 选项选中回调
     */
    fun setOnOptionsSelectedListener(listener: (Map<String, String>) -> Unit)
}
