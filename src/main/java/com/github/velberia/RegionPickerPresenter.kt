/*
 * Wraps a picker dialog and converts between its string-keyed option maps and the Region value.
 * The public constructor builds that dialog with a RegionDataSource. Selections from the dialog
 * become a Region and go to the region listener. setRegion turns a Region back into a map for
 * preselection, and show, dismiss, title and cancelable calls pass straight through to the dialog.
 */
package com.github.velberia

import android.content.Context

/**
 * 区域选择器 Presenter
 *
 * 提供省市区三级联动选择功能
 *
 */
class RegionPickerPresenter private constructor(
    private val regionPickerView: OptionPickerDialog
) : PickerDialogContract, OptionSelector {

    data class Region(
        /** 省份名称 */
        val province: String,
        /** 城市名称 */
        val city: String,
        /** 区县名称 */
        val district: String
    )

    private var onRegionSelected: ((Region) -> Unit)? = null

    /**
     * Sets a default title at construction, so a later setTitle call replaces it.
     */
    init {
        setTitle("所在地区")
        // Missing keys become empty strings, so a partial selection still yields a Region.
        regionPickerView.setOnOptionsSelectedListener { options ->
            Region(
                province = options[RegionKeys.PROVINCE_KEY].orEmpty(),
                city = options[RegionKeys.CITY_KEY].orEmpty(),
                district = options[RegionKeys.DISTRICT_KEY].orEmpty()
            ).also {
                onRegionSelected?.invoke(it)
            }
        }
    }

    constructor(context: Context) : this(OptionPickerDialog(context, RegionDataSource(context)))

    /**
     * 设置区域选中监听器
     */
    fun setOnRegionSelectedListener(l: (Region) -> Unit) {
        this.onRegionSelected = l
    }

    /**
     * 设置初始选中的区域
     */
    fun setRegion(region: Region?) {
        // A null region leaves the dialog's current preselection untouched.
        if (region != null) {
            val selectedOptions = mapOf(
                RegionKeys.PROVINCE_KEY to region.province,
                RegionKeys.CITY_KEY to region.city,
                RegionKeys.DISTRICT_KEY to region.district
            )
            regionPickerView.setSelectedOptions(selectedOptions)
        }
    }

    override fun show() {
        regionPickerView.show()
    }

    override fun dismiss() {
        regionPickerView.dismiss()
    }

    override fun setTitle(title: CharSequence?) {
        regionPickerView.setTitle(title)
    }

    override fun setCancelable(cancelable: Boolean) {
        regionPickerView.setCancelable(cancelable)
    }
}
