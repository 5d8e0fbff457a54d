// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the called members of its date and option
// pickers, built on Android's own DatePicker and NumberPicker in a dialog with the picker's title, 取消 and 确定.
// Sizes, colours and spacing of the original wheel are not reproduced; the choices and callbacks are.
package com.bigkoo.pickerview

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.callshowhkfy.ddcol.R
import java.util.Calendar
import java.util.Date

/** The dialog both pickers show: a top bar (id rv_topbar: 取消, title, 确定) over the picker. */
abstract class BasePickerView(context: Context, title: String, picker: View) {
    private val dialog = Dialog(context)
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    protected val cancel = Button(context).apply { text = "取消" }
    protected val submit = Button(context).apply { text = "确定" }

    init {
        val topBar = LinearLayout(context).apply { id = R.id.rv_topbar }
        topBar.addView(cancel)
        topBar.addView(TextView(context).apply { text = title }, LinearLayout.LayoutParams(0, -2, 1f))
        topBar.addView(submit)
        container.addView(topBar)
        container.addView(picker)
        dialog.setContentView(container)
        cancel.setOnClickListener { dismiss() }
    }

    fun show() = dialog.show()
    fun dismiss() = dialog.dismiss()
    fun getDialog(): Dialog = dialog
    fun getDialogContainerLayout(): ViewGroup = container
    fun findViewById(id: Int): View? = container.findViewById(id)
}

fun interface OnTimeSelectListener { fun onTimeSelect(date: Date, v: View) }
fun interface OnTimeSelectChangeListener { fun onTimeSelectChanged(date: Date) }
fun interface OnOptionsSelectListener { fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) }

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    private var title = ""
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var date: Calendar? = null
    private var onChange: OnTimeSelectChangeListener? = null
    private var onCancel: View.OnClickListener? = null

    fun setTimeSelectChangeListener(l: OnTimeSelectChangeListener) = apply { onChange = l }
    fun addOnCancelClickListener(l: View.OnClickListener) = apply { onCancel = l }
    fun setTitleText(text: String) = apply { title = text }
    fun setRangDate(startDate: Calendar, endDate: Calendar) = apply { start = startDate; end = endDate }
    fun setDate(selected: Calendar) = apply { date = selected }
    /**
     * The type array is ignored here, and the DatePicker always shows year, month and day; the
     * library shows the fields the array turns on, such as hours and minutes.
     */
    fun setType(type: BooleanArray) = this
    /**
     * Ignored: the picker always opens in a Dialog here, while the library shows it inside the
     * activity's content unless isDialog(true) is passed.
     */
    fun isDialog(dialog: Boolean) = this
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(spacing: Float) = this
    fun setTitleSize(size: Int) = this
    fun setSubCalSize(size: Int) = this
    fun setContentTextSize(size: Int) = this
    fun setTitleBgColor(color: Int) = this
    fun setCancelColor(color: Int) = this
    fun setSubmitColor(color: Int) = this
    fun setTitleColor(color: Int) = this
    fun isCenterLabel(center: Boolean) = this

    fun build(): TimePickerView {
        val picker = DatePicker(context)
        start?.let { picker.minDate = it.timeInMillis }
        end?.let { picker.maxDate = it.timeInMillis }
        val shown = date ?: Calendar.getInstance()
        fun chosen() = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth) }.time
        picker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)) { _, _, _, _ ->
            onChange?.onTimeSelectChanged(chosen())
        }
        return TimePickerView(context, title, picker, { listener.onTimeSelect(chosen(), it) }, onCancel)
    }
}

class TimePickerView(context: Context, title: String, picker: View, onSubmit: (View) -> Unit, onCancel: View.OnClickListener?) :
    BasePickerView(context, title, picker) {
    init {
        submit.setOnClickListener { dismiss(); onSubmit(it) }
        cancel.setOnClickListener { dismiss(); onCancel?.onClick(it) }
    }
}

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var title = ""
    private var selected = 0
    private var cyclic = false

    fun setTitleText(text: String) = apply { title = text }
    fun setSelectOptions(option1: Int) = apply { selected = option1 }
    /**
     * Only cyclic1 is kept because this stub has one column; the library applies each flag to its
     * own wheel.
     */
    fun setCyclic(cyclic1: Boolean, cyclic2: Boolean, cyclic3: Boolean) = apply { cyclic = cyclic1 }
    fun isDialog(dialog: Boolean) = this
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(spacing: Float) = this
    fun setTitleSize(size: Int) = this
    fun setSubCalSize(size: Int) = this
    fun setContentTextSize(size: Int) = this
    fun setTitleBgColor(color: Int) = this
    fun setCancelColor(color: Int) = this
    fun setSubmitColor(color: Int) = this
    fun setTitleColor(color: Int) = this
    fun setOutSideCancelable(cancelable: Boolean) = this
    fun isAlphaGradient(gradient: Boolean) = this
    fun setDecorView(decorView: ViewGroup) = this

    fun <T> build(): OptionsPickerView<T> {
        val picker = NumberPicker(context)
        return OptionsPickerView(context, title, picker, selected, cyclic) { listener.onOptionsSelect(picker.value, 0, 0, it) }
    }
}

class OptionsPickerView<T>(context: Context, title: String, private val picker: NumberPicker, private val selected: Int,
                           private val cyclic: Boolean, onSubmit: (View) -> Unit) : BasePickerView(context, title, picker) {
    init {
        submit.setOnClickListener { dismiss(); onSubmit(it) }
    }

    fun setPicker(items: List<T>?) {
        val names = items.orEmpty().map { it.toString() }
        if (names.isEmpty()) return
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = names.size - 1
        picker.displayedValues = names.toTypedArray()
        picker.wrapSelectorWheel = cyclic
        picker.value = selected.coerceIn(0, names.size - 1)
    }
}
