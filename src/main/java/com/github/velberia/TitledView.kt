package com.github.velberia

/** The title and cancel behaviour of a picker: the same members as [OptionSelector]. */
typealias TitledView = OptionSelector
