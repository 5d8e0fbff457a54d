/*
 * Updates the counter label under the feedback field with the current text length out of 500 as
 * the user types.
 */
package com.evnelia.dudu.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher

import com.evnelia.dudu.databinding.ActivityFeedbackBinding

class FeedbackTextWatcher(private val binding: ActivityFeedbackBinding) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence shows as 0/500.
        val length = s?.toString()?.length ?: 0
        binding.tvLimit.text = "$length/500"
    }

    override fun afterTextChanged(p0: Editable?) {
    }
}
