/*
 * Lowercase province, city and district strings, private to this object.
 */
package com.github.velberia

/**
 * 区域选择参数键常量
 */
private object RegionParamKeys {
    private const val PROVINCE_PARAM = "province"
    private const val CITY_PARAM = "city"
    private const val DISTRICT_PARAM = "district"
}
