/*
 * Calls the fragment's onResume each time it is invoked, as a callback.
 */
package com.evnelia.dudu.ui.mine.fragment

internal class ResumeAction(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.onResume()
    }
}
