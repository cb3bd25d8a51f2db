/*
 * Option-map keys for the selected province, city and district names.
 */
package com.github.velberia

/**
 * 区域选择器键常量
 */
object RegionKeys {
    const val PROVINCE_KEY: String = "Province"
    const val CITY_KEY: String = "City"
    const val DISTRICT_KEY: String = "District"
}
