/*
 * Shows an OptionPickerView inside a bottom-sheet dialog. RegionView calls are delegated to the
 * picker, while show and dismiss drive the dialog. The init block hides the picker's confirm
 * button, so results are reported as soon as a selection finishes. It also mounts the picker's
 * view and sets the window height to a third of the screen. A registered listener is wrapped so
 * that the dialog closes after each reported result.
 */
package com.github.velberia

import android.content.Context
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import region.picker.data.option.source.provider.OptionProvider

class OptionPickerDialog private constructor(
    context: Context,
    private val picker: OptionPickerView
) : Presentable, RegionView by picker {

    constructor(
        context: Context,
        dataProvider: OptionProvider
    ) : this(context, OptionPickerView(context, dataProvider))

    private val dialog: BottomSheetDialog = BottomSheetDialog(context)

    init {
        picker.setCancelable(true)
        dialog.setContentView(picker.pickerView)
        dialog.setCanceledOnTouchOutside(true)

        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        // For example, a 1920-pixel-tall display gives a 640-pixel window height.
        params?.height = (context.resources.displayMetrics.heightPixels / 3.0f).toInt()
        dialog.window?.attributes = params
    }

    override fun setOnOptionsSelectedListener(listener: (Map<String, String>) -> Unit) {
        picker.setOnOptionsSelectedListener {
            listener(it)
            dismiss()
        }
    }

    override fun show() {
        dialog.show()
    }

    override fun dismiss() {
        // The dismissal is posted to the picker view with a 200 ms delay, so it does not happen
        // inside the selection callback.
        picker.pickerView.postDelayed({
            dialog.dismiss()
        }, 200)
    }
}
