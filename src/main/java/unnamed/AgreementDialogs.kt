/*
 * Each entry point inflates its own binding and hands its agree and refuse views to show, which
 * wires a dialog that cannot be cancelled. Agreeing dismisses the dialog and runs onAgree.
 * Refusing dismisses it and opens a second, also uncancellable confirm dialog. There, agreeing
 * runs onAgree, and exiting either finishes the activity or shows the first dialog again.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.databinding.DialogAgreementStrictModeBinding
import com.evnelia.dudu.databinding.DialogYinsiConfirmBinding
import com.evnelia.dudu.databinding.DialogYinsiNewBinding
import com.evnelia.dudu.ui.main.AgreementAdapter
import com.evnelia.dudu.ui.main.AgreementModel

/**
 * 用户协议与隐私政策弹窗；不同意时再确认一次，仍不同意且 exitOnRefuse 时退出
 */
object AgreementDialogs {

    /** 严格模式：列出各项权限的用途 */
    fun showAgreementDialog(activity: Activity, exitOnRefuse: Boolean, onAgree: () -> Unit) {
        val binding = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = AgreementAdapter().apply {
            // Each string in R.array.agreement_permissions becomes one row, and every row uses the
            // same icon.
            setList(activity.resources.getStringArray(R.array.agreement_permissions).map {
                AgreementModel(R.drawable.ic_agreement_permission, it)
            })
        }
        show(activity, binding.root, binding.tvAgree, binding.tvRefuse, exitOnRefuse, onAgree)
    }

    fun showAgreementDialogSimple(activity: Activity, exitOnRefuse: Boolean, onAgree: () -> Unit) {
        val binding = DialogYinsiNewBinding.inflate(activity.layoutInflater)
        show(activity, binding.root, binding.tvAgree, binding.tvRefuse, exitOnRefuse, onAgree)
    }

    /**
     * Both entry points share this method, so the refuse-then-confirm flow is the same for both.
     */
    private fun show(activity: Activity, root: View, agree: View, refuse: View, exitOnRefuse: Boolean, onAgree: () -> Unit) {
        val dialog = Dialog(activity).apply {
            setContentView(root)
            // Because it cannot be cancelled, neither the back key nor a tap outside closes it;
            // the user has to press a button.
            setCancelable(false)
        }
        agree.setOnClickListener {
            dialog.dismiss()
            onAgree()
        }
        refuse.setOnClickListener {
            dialog.dismiss()
            // A new binding and dialog are built on each refusal, so repeated refusals do not
            // reuse old views.
            val confirm = DialogYinsiConfirmBinding.inflate(activity.layoutInflater)
            val confirmDialog = Dialog(activity).apply {
                setContentView(confirm.root)
                setCancelable(false)
            }
            confirm.tvAgree.setOnClickListener {
                confirmDialog.dismiss()
                onAgree()
            }
            confirm.tvExit.setOnClickListener {
                confirmDialog.dismiss()
                // When exitOnRefuse is false, the first dialog comes back with its listeners still
                // set, so the refuse cycle can repeat until the user agrees.
                if (exitOnRefuse) activity.finish() else dialog.show()
            }
            confirmDialog.show()
        }
        dialog.show()
    }
}
