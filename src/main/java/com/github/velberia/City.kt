/*
 * Holds a city's name and a nullable list of its districts.
 */
package com.github.velberia

data class City (
    val name: String,
    val districts: ArrayList<District>?
)
