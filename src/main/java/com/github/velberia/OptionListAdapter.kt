package com.github.velberia

/** The option list of the picker. */
internal typealias OptionListAdapter = OptionAdapter
