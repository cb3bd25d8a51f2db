/*
 * Pairs a district's name with its zip code as a value object.
 */
package com.github.velberia

data class District(
    val name: String,
    val zipCode: String
)
