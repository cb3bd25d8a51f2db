/*
 * Holds a province name and its possibly null city list.
 */
package com.github.velberia

data class Province(private val name:String ,private val cities:ArrayList<City>?){
    fun getCityList(): ArrayList<City>? {
        return cities
    }

    fun getProvinceName(): String {
        return name
    }
}
