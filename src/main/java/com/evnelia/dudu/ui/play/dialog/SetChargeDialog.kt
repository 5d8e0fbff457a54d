/*
 * Centered dialog offering four charge types as tabs. Tapping a tab stores its number in
 * selectedIndex and highlights only that tab and its text. Confirm maps 1 to 4 onto JIE_RU,
 * BA_CHU, CHONG_MAN and QUE_DIAN, reports that choice to the optional listener and closes. If no
 * tab was picked, confirm closes without reporting anything. The listener's dismiss callback runs
 * from onDestroyView, so confirm and cancel both reach it.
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
import com.evnelia.dudu.databinding.FragmentDialogSetChargeBinding
import com.evnelia.dudu.repository.bean.ChargeTypeEnum

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; an instance
 * built that way has a null listener and reports nothing.
 */
class SetChargeDialog(private val sureListener: OnChargeSelectedListener? = null) : DialogFragment() {

    /**
     * onChargeSelected fires at most once per confirm, while dismiss fires each time the view is
     * torn down.
     */
    interface OnChargeSelectedListener {
        fun onChargeSelected(chargeType: ChargeTypeEnum)
        fun dismiss()
    }

    /**
     * 0 means nothing is chosen and 1 to 4 stand for the four tabs. The value lives only in this
     * field and is not written to the saved state.
     */
    private var selectedIndex = 0
    private lateinit var binding: FragmentDialogSetChargeBinding

    override fun getTheme() = R.style.DialogFragmentStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    /**
     * Every selector clears all eight selected flags before setting its own pair, so at most one
     * tab and text is highlighted at a time.
     */
    private fun selectOptionOne(binding: FragmentDialogSetChargeBinding, v: View) {
        selectedIndex = 1
        resetOptionStates(binding)
        binding.tabLayout1.isSelected = true
        binding.tabText1.isSelected = true
    }

    private fun selectOptionTwo(binding: FragmentDialogSetChargeBinding, v: View) {
        selectedIndex = 2
        resetOptionStates(binding)
        binding.tabLayout2.isSelected = true
        binding.tabText2.isSelected = true
    }

    private fun selectOptionThree(binding: FragmentDialogSetChargeBinding, v: View) {
        selectedIndex = 3
        resetOptionStates(binding)
        binding.tabLayout3.isSelected = true
        binding.tabText3.isSelected = true
    }

    private fun selectOptionFour(binding: FragmentDialogSetChargeBinding, v: View) {
        selectedIndex = 4
        resetOptionStates(binding)
        binding.tabLayout4.isSelected = true
        binding.tabText4.isSelected = true
    }

    /**
     * For example, after tapping the third tab selectedIndex is 3, so CHONG_MAN is reported and
     * then the fragment is dismissed.
     */
    private fun confirmSelection(v: View) {
        when (selectedIndex) {
            1 -> {
                sureListener?.onChargeSelected(ChargeTypeEnum.JIE_RU)
                dismiss()
            }
            2 -> {
                sureListener?.onChargeSelected(ChargeTypeEnum.BA_CHU)
                dismiss()
            }
            3 -> {
                sureListener?.onChargeSelected(ChargeTypeEnum.CHONG_MAN)
                dismiss()
            }
            4 -> {
                sureListener?.onChargeSelected(ChargeTypeEnum.QUE_DIAN)
                dismiss()
            }
            else -> {
                // This path reports no choice; it closes through the underlying Dialog object.
                dialog?.dismiss()
            }
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    /**
     * Resets both the tab containers and their text views, because each pair carries its own
     * selected state.
     */
    private fun resetOptionStates(binding: FragmentDialogSetChargeBinding) {
        binding.tabLayout1.isSelected = false
        binding.tabLayout2.isSelected = false
        binding.tabLayout3.isSelected = false
        binding.tabLayout4.isSelected = false
        binding.tabText1.isSelected = false
        binding.tabText2.isSelected = false
        binding.tabText3.isSelected = false
        binding.tabText4.isSelected = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent, and the binding is handed to each selector
        // explicitly.
        binding = FragmentDialogSetChargeBinding.inflate(LayoutInflater.from(requireContext()))
        binding.tabLayout1.setOnClickListener { selectOptionOne(binding, it) }
        binding.tabLayout2.setOnClickListener { selectOptionTwo(binding, it) }
        binding.tabLayout3.setOnClickListener { selectOptionThree(binding, it) }
        binding.tabLayout4.setOnClickListener { selectOptionFour(binding, it) }
        binding.confirmButton.setOnClickListener(::confirmSelection)
        binding.cancelButton.setOnClickListener(::dismissOnClick)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs on every view teardown, before the superclass call, whichever button closed the
        // dialog.
        sureListener?.dismiss()
        super.onDestroyView()
    }
}
