/*
 * Drives a multi-step option picker in which each tab stands for one provider key. The list shows
 * that key's options, filtered by the earlier picks. Choosing an option labels the tab, records
 * it, and then either advances to the next tab or finishes. Picks are stored in selectedOptions by
 * key, and selectedIndex marks the active tab, so both must stay in step with the tab layout.
 * Going back to an earlier tab drops every later pick. With the confirm button hidden, the result
 * is sent as soon as the selection completes; otherwise the button is enabled and sends the result
 * on click.
 */
package com.github.velberia

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import region.picker.data.option.source.provider.OptionProvider

internal class OptionPickerView(
    context: Context,
    private val dataProvider: OptionProvider
) : RegionView, TitledView {

    val pickerView: View = View.inflate(context, R.layout.mp_core_view, null)

    /**
     * Index of the active tab in the provider's key list; currentKey, currentOptions and isLastTab
     * are all derived from it.
     */
    private var selectedIndex = 0

    private var onResult: ((Map<String, String>) -> Unit)? = null

    /**
     * True means the confirm button is hidden and a finished selection is reported at once; it is
     * declared before init, so construction starts with the button hidden.
     */
    private var hidden = true

    private val selectedOptions = mutableMapOf<String, String>()

    /**
     * Read from the provider on every access rather than cached.
     */
    private val currentKey get() = dataProvider.getOptionKeys()[selectedIndex]

    /**
     * The whole selection map is passed, so the options for a key can depend on the picks made on
     * earlier tabs.
     */
    private val currentOptions get() = dataProvider.getOptions(currentKey, selectedOptions)

    private val optionCount get() = dataProvider.getOptionKeys().size

    /**
     * For example, with three keys only index 2 is the last tab.
     */
    private val isLastTab get() = selectedIndex == optionCount - 1

    private val titleView: TextView = pickerView.findViewById<TextView>(R.id.titleView)!!

    private val recyclerView: RecyclerView = pickerView.findViewById<RecyclerView>(R.id.rcv)!!

    private val tabLayout: TabLayout = pickerView.findViewById<TabLayout>(R.id.tab_layout)!!

    private val confirmButton: View = pickerView.findViewById<View>(R.id.tv_btn_ok)!!

    private val adapter = OptionListAdapter().apply {
        setOnItemClickListener { _, _, option ->
            onOptionSelected(option)
        }
    }

    init {
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Not implementation
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tabLayout.selectedTabPosition

                // setSelectedOptions assigns selectedIndex before calling select(), so this check
                // skips the handler there, and that method refreshes the list itself.
                if (position != selectedIndex) {
                    val backward = position < selectedIndex;

                    onTabSelected(position, tab, backward)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Not implementation
            }
        })

        if (hidden) {
            confirmButton.visibility = View.GONE
        } else {
            confirmButton.visibility = View.VISIBLE
            confirmButton.setOnClickListener { notifyResult() }
        }

        // Loads the options for the first key, because selectedIndex starts at 0.
        refreshOptions()
    }

    /**
     * Reuses the tab at index if it exists, otherwise appends one new tab. Callers therefore must
     * not pass an index beyond tabCount.
     */
    private fun getOrCreateTab(index: Int): TabLayout.Tab {
        return if (index < tabLayout.tabCount) {
            tabLayout.getTabAt(index)!!
        } else {
            tabLayout.newTab().also {
                tabLayout.addTab(it)
            }
        }
    }

    private fun selectNextTab() {
        getOrCreateTab(tabLayout.selectedTabPosition + 1).select()
    }

    private fun notifyResult() {
        onResult?.invoke(selectedOptions)
    }

    private fun onOptionSelected(option: String) {
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.setText(option)
        selectedOptions[currentKey] = option

        // Completion is checked only once at least two picks exist, using the province and city
        // picks. For example, after both are chosen, the provider may end the selection before the
        // last tab.
        val isComplete = if (selectedOptions.size > 1) {
            val provinceOption = selectedOptions[RegionKeys.PROVINCE_KEY] ?: "";
            val cityOption = selectedOptions[RegionKeys.CITY_KEY] ?: "";

            dataProvider.isSelectionComplete(provinceOption, cityOption)
        } else false;

        // Finishing either reports the result now (button hidden) or enables the confirm button.
        if (isComplete || isLastTab) {
            if (hidden) {
                notifyResult()
            } else {
                confirmButton.isEnabled = true
            }
        } else {
            // Selecting the next tab triggers onTabSelected, which loads that key's options.
            selectNextTab()
        }
    }

    /**
     * Switches the active key, reloads its options, and labels the tab with its stored pick or the
     * provider's hint. Going backward clears the later picks, disables confirm, and scrolls to and
     * highlights the stored pick. Going forward shows the list from the top.
     */
    private fun onTabSelected(index: Int, tab: TabLayout.Tab, backward: Boolean) {
        selectedIndex = index
        refreshOptions()
        val selectedOption = selectedOptions[currentKey]
        tab.setText(
                selectedOption ?: dataProvider.getHint(currentKey)
        )
        if (backward) {
            clearLaterSelections()
            confirmButton.isEnabled = false
            scrollToOption(selectedOption)
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * True when option is still offered for key, given the current picks.
     */
    private fun hasSelectedOption(key: String, option: String): Boolean {
        return dataProvider.getOptions(key, selectedOptions).contains(option)
    }

    private fun refreshOptions() {
        adapter.apply {
            data.clear()
            // Clears any highlighted row before the list contents are replaced.
            setSelectedPosition(-1, false)
            data.addAll(currentOptions)
            notifyDataSetChanged()
        }
    }

    private fun clearLaterSelections() {
        // For example, with four keys and selectedIndex 1, the picks for keys 2 and 3 are removed
        // and their tabs reset to hints.
        for (i in (selectedIndex + 1) until optionCount) {
            selectedOptions.remove(dataProvider.getOptionKeys()[i])
            tabLayout.getTabAt(i)?.setText(
              dataProvider.getHint(dataProvider.getOptionKeys()[i])
            )
        }
    }

    private fun scrollToOption(option: String?) {
        // With no stored pick there is nothing to show; a pick missing from the current options is
        // ignored as well.
        option ?: return
        currentOptions.indexOf(option)
            .takeIf { it >= 0 }
            ?.also {
                recyclerView.scrollToPositionAtTop(it)
                adapter.setSelectedPosition(it, true)
            }
    }

    override fun setOnOptionsSelectedListener(listener: (Map<String, String>) -> Unit) {
        onResult = listener
    }

    /**
     * Restores picks in key order and keeps only those whose key is present and whose value is
     * offered given the picks kept so far. hasSelectedOption sees those picks because the sequence
     * filters lazily while the loop fills selectedOptions. selectedIndex ends on the last kept
     * key, and that tab is selected. If nothing is kept, selectedIndex keeps its old value and no
     * tab is selected.
     */
    override fun setSelectedOptions(options: Map<String, String>) {
        selectedOptions.clear()
        var tab: TabLayout.Tab? = null

        for (i in (0 until optionCount).asSequence().filter {
            val key = dataProvider.getOptionKeys()[it];

            options.containsKey(key) && hasSelectedOption(key, options[key].orEmpty())
        }) {
            selectedIndex = i
            val key = dataProvider.getOptionKeys()[i]
            val option = options[key].orEmpty()
            selectedOptions[key] = option

            tab = getOrCreateTab(i)
            tab.setText(option)
        }
        tab?.select()
        // Confirm is enabled only when the restored selection reaches the last tab.
        confirmButton.isEnabled = isLastTab
        refreshOptions()
        scrollToOption(selectedOptions[currentKey])
    }

    /**
     * Passing true hides confirm, so onOptionSelected reports results immediately. Passing false
     * shows the button, whose click sends the current picks.
     */
    override fun setCancelable(hidden: Boolean) {
        confirmButton.visibility = if (hidden) View.GONE else View.VISIBLE
        confirmButton.setOnClickListener { notifyResult() }
        this.hidden = hidden
    }

    override fun setTitle(title: CharSequence?) {
        // A null title hides the title view entirely.
        if (title == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
    }
}
