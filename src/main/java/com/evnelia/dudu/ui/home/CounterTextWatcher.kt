/*
 * Shows how many characters the edit field holds as text like "12/30" in the binding's size label,
 * refreshed after every change.
 */
package com.evnelia.dudu.ui.home

import android.text.Editable
import android.text.TextWatcher
import com.evnelia.dudu.databinding.FragmentHomeRingBinding

/**
 * 监听文本输入监听器
 */
class CounterTextWatcher(private val binding: FragmentHomeRingBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as 0 and gives "0/30"; the 30 is only displayed here and is not
        // enforced.
        val wordsCount = "${s?.toString()?.length ?: 0}/30"
        binding.tvTextSize.text = wordsCount // 显示当前输入的字符数
    }
}
