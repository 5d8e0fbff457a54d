/*
 * Shows a centered dialog listing four sleep-timer choices (off, 15, 30 and 45 minutes) and
 * applies the chosen one to the player through PlayerViewModel when confirmed. The last confirmed
 * row index is stored with MMKVUtil and preselected the next time the view is created. While a
 * timer runs, the title shows the remaining-time text from the view model; otherwise it says the
 * timer is off.
 */
package com.evnelia.dudu.ui.play.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.FragmentDialogSetTimerBinding
import com.evnelia.dudu.ui.play.adapter.SetTimerAdapter
import snow.player.SleepTimer
import unnamed.PlayerUtil
import snow.player.lifecycle.PlayerViewModel

@SuppressLint("SetTextI18n")
class SetTimerDialog : DialogFragment() {

    private lateinit var binding: FragmentDialogSetTimerBinding

    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    private val adapter: SetTimerAdapter by lazy { SetTimerAdapter() }

    /**
     * Every get and set goes straight to MMKV under one fixed key, with no cached copy; the
     * default 0 is the "off" row.
     */
    private var savedPosition: Int
        get() = MMKVUtil.get("SetTimerDialog_Position", 0)
        set(value) {
            MMKVUtil.save("SetTimerDialog_Position", value)
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before any view-model call below.
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        binding = FragmentDialogSetTimerBinding.inflate(LayoutInflater.from(requireContext()))
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SetTimerDialog.adapter
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // Indexes follow the list order set further down: 0 cancels the timer, and 1 to 3
            // start one that pauses playback. Durations are in milliseconds, e.g. 1000 * 60 * 15L
            // = 900000. Any other index matches no branch but is still saved below.
            when (adapter.selectedPosition) {
                0 -> {
                    // 取消定时关闭
                    playerViewModel.cancelSleepTimer()
                    ToastUtil.showShort("设置成功，已经关闭定时")
                }

                1 -> {
                    // 定时关闭15分钟
                    playerViewModel.startSleepTimer(1000 * 60 * 15L, SleepTimer.TimeoutAction.PAUSE)

                    ToastUtil.showShort("设置成功，将于15分钟后自动关闭")
                }

                2 -> {
                    // 定时关闭30分钟
                    playerViewModel.startSleepTimer(1000 * 60 * 30L, SleepTimer.TimeoutAction.PAUSE)

                    ToastUtil.showShort("设置成功，将于30分钟后自动关闭")
                }

                3 -> {
                    // 定时关闭45分钟
                    playerViewModel.startSleepTimer(1000 * 60 * 45L, SleepTimer.TimeoutAction.PAUSE)

                    ToastUtil.showShort("设置成功，将于45分钟后自动关闭")
                }

            }
            // Saved only on confirm, so the cancel button keeps the previous choice.
            savedPosition = adapter.selectedPosition
            dismiss()
        }
        // A tap only marks the row; nothing reaches the player until confirm.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
        }
        adapter.setList(listOf("关闭", "15分钟", "30分钟", "45分钟"))
        playerViewModel.getSleepTimerStarted().observe(this) {
            if (it) {
                // While a timer runs, the title follows the progress text, with an "s" appended.
                playerViewModel.getTextSleepTimerProgress().observe(this) {
                    binding.tvTitle.text = "${it}s后将停止播放"
                }
            } else {
                // When the timer stops, progress updates are detached so the "off" title is not
                // overwritten.
                playerViewModel.getTextSleepTimerProgress().removeObservers(this)
                binding.tvTitle.text = "定时关闭功能未开启"
            }
        }
        // Restores the last confirmed choice, or row 0 if none was saved.
        adapter.selectedPosition = savedPosition
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window is null, setting the gravity is skipped.
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun getTheme() = R.style.DialogFragmentStyle

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
