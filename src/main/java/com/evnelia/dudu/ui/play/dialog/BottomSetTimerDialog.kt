/*
 * Shows a sleep-timer picker as a bottom-sheet dialog placed in the window centre. The user picks
 * one of four list entries, and confirming maps the chosen index to either cancelling the player's
 * sleep timer or starting a pausing timer of 15, 30 or 45 minutes. It then stores the index with
 * MMKV and closes the dialog. While open, the title tracks whether a timer is running and, if so,
 * shows its countdown text. The stored index is restored as the selection each time the view is
 * created.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.dudu.databinding.FragmentDialogSetTimerBinding
import com.evnelia.dudu.ui.play.adapter.SetTimerAdapter
import snow.player.SleepTimer
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil

@SuppressLint("SetTextI18n")
class BottomSetTimerDialog : BottomSheetDialogFragment(){

    /**
     * Scoped to this fragment, and passed to PlayerUtil.bindPlayer before any of its LiveData is
     * observed.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    private val timerAdapter by lazy { SetTimerAdapter() }
    private lateinit var binding : FragmentDialogSetTimerBinding

    /**
     * Defaults to 0, the first entry, which confirms as cancelling the timer.
     */
    private fun loadPosition() : Int{
        return MMKVUtil.get("SetTimerDialog_Position",0)
    }

    private fun savePosition(position: Int){
        MMKVUtil.save("SetTimerDialog_Position", position)
    }

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Moves the sheet's window to the centre instead of its default bottom position.
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        PlayerUtil.bindPlayer(requireContext(),playerViewModel)
        // 使用DataBinding初始化布局
        binding = FragmentDialogSetTimerBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = timerAdapter

            tvConfirm.setOnClickListener{
                onConfirmClick(it)
            }

            tvCancel.setOnClickListener(::onCancelClick)

            // Entry order must match the indices in onConfirmClick: 0 cancels, and 1, 2 and 3
            // start 15, 30 and 45 minute timers.
            timerAdapter.setList(listOf("关闭","15分钟","30分钟","45分钟"))

            timerAdapter.setOnItemClickListener(::onItemClick)

            // When the timer stops, the countdown observers are removed first so a later countdown
            // value cannot replace the "not enabled" title.
            val onTimerChanged: (Boolean) -> Unit = { isStarted: Boolean ->
                if (isStarted) {
                    val countdownTextUpdater: (String) -> Unit = { time: String ->
                        binding.tvTitle.text = "${time}后将停止播放"
                    }
                    playerViewModel.getTextSleepTimerProgress().observe(
                        this@BottomSetTimerDialog,
                        countdownTextUpdater
                    )
                } else {
                    playerViewModel.getTextSleepTimerProgress().removeObservers(this@BottomSetTimerDialog)
                    binding.tvTitle.text = "定时关闭功能未开启"
                }
            }

            playerViewModel.getSleepTimerStarted().observe(this@BottomSetTimerDialog,onTimerChanged)

           // Restores the last confirmed choice, since the index is saved only when the user
           // confirms.
           timerAdapter.selectedPosition = loadPosition()
        }.root
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Example: with position 2 selected, 30 * 60 * 1000 gives 1,800,000 ms, and playback
        // pauses when it runs out.
        when (timerAdapter.selectedPosition) {
            0 ->{
                playerViewModel.cancelSleepTimer()
                ToastUtil.showShort("设置成功，已经关闭定时")
            }

            1 -> {
                playerViewModel.startSleepTimer(15 * 60 * 1000L, SleepTimer.TimeoutAction.PAUSE)
                ToastUtil.showShort("设置成功，将于15分钟后自动关闭")
            }

            2 -> {
                playerViewModel.startSleepTimer(30 * 60 * 1000L, SleepTimer.TimeoutAction.PAUSE)
                ToastUtil.showShort("设置成功，将于30分钟后自动关闭")
            }

            3 -> {
                playerViewModel.startSleepTimer(45 * 60 * 1000L, SleepTimer.TimeoutAction.PAUSE)
                ToastUtil.showShort("设置成功，将于45分钟后自动关闭")
            }
        }
        // Saved for every index, including 0, so reopening shows the choice that was last applied.
        savePosition(position = timerAdapter.selectedPosition)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only marks the selection; nothing is applied to the player until confirm is tapped.
        timerAdapter.selectedPosition = position
    }

}
