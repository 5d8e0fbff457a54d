/*
 * Centered dialog with three ring options and a reset row. Tapping an option stores 1, 2 or 3 in
 * selectedIndex and restyles every row. Only the chosen row is selected, gets the selected icon
 * and is drawn fake bold. Confirm passes the stored number to onSelected and closes, or just
 * closes when nothing was picked. Reset calls onReset and closes at once, ignoring any pick. The
 * listener's dismiss callback runs from onDestroyView, so it follows every close path.
 */
package com.evnelia.dudu.ui.play.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.databinding.FragmentDialogSetRingBinding
import unnamed.initAdIcon

/**
 * Every parameter has a default, so a no-argument constructor exists too; an instance built that
 * way has a null listener and its callbacks are skipped.
 */
class SetRingDialog(private val sureListener: OnRingSelectedListener? = null) : DialogFragment() {

    /**
     * onSelected receives the stored option number. onReset is called only from the reset row.
     * dismiss is called whenever the view is destroyed.
     */
    interface OnRingSelectedListener {
        fun onSelected(mode: Int)
        fun onReset()
        fun dismiss()
    }

    /**
     * Holds 0 until an option is tapped, and the selectors shown set only 1, 2 or 3. The value is
     * not kept across recreation.
     */
    private var selectedIndex = 0
    private lateinit var binding: FragmentDialogSetRingBinding

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    /**
     * Each selector writes the state of all rows rather than only the old and new ones, so the
     * result never depends on the previous pick. The reset row is deselected and unbolded but has
     * no icon to swap.
     */
    private fun selectOptionOne(binding: FragmentDialogSetRingBinding, view: View) {
        selectedIndex = 1
        binding.optionOneLayout.isSelected = true
        binding.optionTwoLayout.isSelected = false
        binding.optionThreeLayout.isSelected = false
        binding.resetLayout.isSelected = false
        binding.optionOneIcon.setImageResource(R.drawable.icon_set_ring_selected)
        binding.optionTwoIcon.setImageResource(R.drawable.icon_set_ring_default)
        binding.optionThreeIcon.setImageResource(R.drawable.icon_set_ring_default)
        // Bolding is applied by flipping the fake-bold flag on the TextView's Paint, so no
        // typeface changes.
        binding.optionOneText.paint.isFakeBoldText = true
        binding.optionTwoText.paint.isFakeBoldText = false
        binding.optionThreeText.paint.isFakeBoldText = false
        binding.resetText.paint.isFakeBoldText = false
    }

    private fun selectOptionTwo(binding: FragmentDialogSetRingBinding, view: View) {
        selectedIndex = 2
        binding.optionOneLayout.isSelected = false
        binding.optionTwoLayout.isSelected = true
        binding.optionThreeLayout.isSelected = false
        binding.resetLayout.isSelected = false
        binding.optionOneIcon.setImageResource(R.drawable.icon_set_ring_default)
        binding.optionTwoIcon.setImageResource(R.drawable.icon_set_ring_selected)
        binding.optionThreeIcon.setImageResource(R.drawable.icon_set_ring_default)
        binding.optionOneText.paint.isFakeBoldText = false
        binding.optionTwoText.paint.isFakeBoldText = true
        binding.optionThreeText.paint.isFakeBoldText = false
        binding.resetText.paint.isFakeBoldText = false
    }

    private fun selectOptionThree(binding: FragmentDialogSetRingBinding, view: View) {
        selectedIndex = 3
        binding.optionOneLayout.isSelected = false
        binding.optionTwoLayout.isSelected = false
        binding.optionThreeLayout.isSelected = true
        binding.resetLayout.isSelected = false
        binding.optionOneIcon.setImageResource(R.drawable.icon_set_ring_default)
        binding.optionTwoIcon.setImageResource(R.drawable.icon_set_ring_default)
        binding.optionThreeIcon.setImageResource(R.drawable.icon_set_ring_selected)
        binding.optionOneText.paint.isFakeBoldText = false
        binding.optionTwoText.paint.isFakeBoldText = false
        binding.optionThreeText.paint.isFakeBoldText = true
        binding.resetText.paint.isFakeBoldText = false
    }

    /**
     * Skips selectedIndex entirely, so an option tapped earlier is discarded and onSelected is not
     * called.
     */
    private fun onResetClick(v: View) {
        sureListener?.onReset()
        dismiss()
    }

    /**
     * For example, tapping the second option and then confirm leaves selectedIndex at 2, so
     * onSelected(2) runs before dismiss.
     */
    private fun confirmSelection(v: View) {
        when (selectedIndex) {
            1 -> {
                sureListener?.onSelected(1)
                dismiss()
            }
            2 -> {
                sureListener?.onSelected(2)
                dismiss()
            }
            3 -> {
                sureListener?.onSelected(3)
                dismiss()
            }
            4 -> {
                sureListener?.onSelected(4)
                dismiss()
            }
            else -> {
                dismiss()
            }
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, and the binding is passed explicitly to each selector lambda.
        binding = FragmentDialogSetRingBinding.inflate(LayoutInflater.from(requireContext()))
        binding.optionOneLayout.setOnClickListener { selectOptionOne(binding, it) }
        binding.optionTwoLayout.setOnClickListener { selectOptionTwo(binding, it) }
        binding.optionThreeLayout.setOnClickListener { selectOptionThree(binding, it) }
        // Reset acts on a single tap and does not wait for the confirm button.
        binding.resetLayout.setOnClickListener(::onResetClick)
        initAdIcon(binding.ivAd)
        binding.confirmButton.setOnClickListener(::confirmSelection)
        binding.cancelButton.setOnClickListener(::dismissOnClick)
        return binding.root
    }

    override fun onDestroyView() {
        // Notifies the listener before the superclass call on every teardown, whether the dialog
        // closed by confirm, cancel or reset.
        sureListener?.dismiss()
        super.onDestroyView()
    }
}
