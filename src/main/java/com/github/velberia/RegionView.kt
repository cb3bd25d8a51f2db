package com.github.velberia

/** A picker whose options can be preset and read back: the same members as [PickerContract]. */
typealias RegionView = PickerContract
