package region.picker.data.option.source.provider

/**
 * The options of a multi-level picker: one list of options per key, each depending on the
 * options chosen for the keys before it.
 */
interface OptionProvider {
    fun getOptionKeys(): List<String>

    fun getOptions(key: String, selected: Map<String, String>): List<String>

    /** Tab text of a key with nothing chosen yet. */
    fun getHint(key: String): String

    /** True when the chosen province and city need no further level. */
    fun isSelectionComplete(province: String, city: String): Boolean
}
