/*
 * Shows a simulated incoming-call screen with name, number and location taken from extras p1 to
 * p3, falling back to "未知" when an extra is missing, and plays the default ringtone. Hang-up
 * closes the screen. Pick-up opens SimulationActivity with the shown texts and then closes this
 * screen.
 */
package com.evnelia.dudu.ui.simulation.activity

import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityCallingSimulationBinding

class CallingSimulationActivity : AdBaseActivity<BaseViewModel<*>, ActivityCallingSimulationBinding>() {

    /**
     * Assigned in playRingtone during initView and stopped in onDestroy, so it rings while this
     * screen exists.
     */
    private lateinit var ringtone: Ringtone

    override fun getLayoutId(): Int = R.layout.activity_calling_simulation

    override fun initDataObserver() {

    }

    private fun initListener() {
        mDataBinding.apply {
            tvName.setText(intent.getStringExtra("p1")
                ?: "未知")
            tvNumber.setText(intent.getStringExtra("p2") ?: "未知")
            tvLocation.setText(intent.getStringExtra("p3") ?: "未知")

            ivHangUp.setOnClickListener { finish() }
            ivPickUp.setOnClickListener {
                Intent(requireContext(),SimulationActivity::class.java)
                    .apply {
                        // The texts currently shown are forwarded, fallback values included, under
                        // the same keys SimulationActivity reads.
                        putExtra("p1",tvName.text.toString())
                        putExtra("p2",tvNumber.text.toString())
                        putExtra("p3",tvLocation.text.toString())
                        startActivity(this)
                        finish()
                    }
            }
        }
    }

    private fun playRingtone() {
        // Uses the device's default ringtone.
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = RingtoneManager.getRingtone(requireContext(), uri)
        ringtone.play()
    }

    override fun initView() {
        initListener()
        playRingtone()
    }

    override fun onDestroy() {
        super.onDestroy()
        ringtone.stop()
    }
}
