/*
 * Passes the given text straight to the dialog's createRingBell.
 */
package com.evnelia.dudu.ui.play.dialog

internal class RingBillTextListener(private val dialog: RingBillDialog) : (String) -> Unit {
    override fun invoke(text: String) {
        dialog.createRingBell(text)
    }
}
