/*
 * Passes each received input string, unchanged, to the dialog's createRingBell.
 */
package com.evnelia.dudu.ui.play.dialog

internal class RingBillInputListener(private val dialog: RingBillDialog) : (String) -> Unit {
    override fun invoke(input: String) {
        dialog.createRingBell(input)
    }
}
