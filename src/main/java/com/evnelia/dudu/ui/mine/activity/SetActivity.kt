/*
 * Runs the settings screen, wiring each row's click to a handler. Playback settings are read from
 * and written to a shared `PlayerViewModel`, and the matching switches are only updated through
 * LiveData observers. The charge-sound switch is stored through `UserSessionManager` and read
 * again in every `onResume`, together with the account-bound check that shows or hides the account
 * rows. Logout and unregister go to `SetActivityViewModel`, and any `logoutState` emission closes
 * the screen.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivitySetBinding
import com.evnelia.dudu.ui.mine.viewmodel.SetActivityViewModel
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.DialogHelper
import unnamed.PlayerUtil
import unnamed.UserSessionManager
import unnamed.hide
import unnamed.show

/**
 * 设置
 */
class SetActivity : AdBaseActivity<SetActivityViewModel, ActivitySetBinding>() {

    /**
     * Created on first access, so `initView` (`bindPlayer`) and `initDataObserver` get the same
     * instance whichever runs first.
     */
    private val playerViewModelLazy: Lazy<PlayerViewModel> = lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    private val binding: ActivitySetBinding
        get() = mDataBinding

    private val playerViewModel: PlayerViewModel
        get() = playerViewModelLazy.value


    override fun statusBarView(): View? {
        return binding.toolbar.vStatusBar
    }

    private fun onAboutClick(view: View) {
        startActivity(Intent(this, AboutActivity::class.java))
    }

    private fun onUnregisterClick(view: View) {
        DialogHelper.showUnregisterDialog(
            this,
            {
                // Runs only from the confirmation dialog's callback, never straight from the
                // click.
                mViewModel.unregister()
            }
        )
    }

    private fun onPersonClick(view: View) {
        val intent = Intent(requireContext(), PersonActivity::class.java)
        startActivity(intent)
    }

    private fun onClearCacheClick(dataBinding: ActivitySetBinding, view: View) {
        LoadingUtils.showLoadingDialog(this, "正在清除缓存")
        // The success toast and the dialog close come after a fixed 2000 ms, posted on the row
        // view's message queue.
        dataBinding.rlClearCache.postDelayed({
            onCacheCleared()
        }, 2000)
    }

    private fun onCacheCleared() {
        LoadingUtils.closeDialog()
        ToastUtil.showShort("清除成功")
    }

    private fun onAutoToggleClick(view: View) {
        // Flips the switch and stores the new state. Example: a checked switch becomes unchecked
        // and `false` is saved. Both branches end with the widget and the stored value agreeing.
        binding.swCdSound.let { switchCustomWidget ->
            if (switchCustomWidget.isChecked) {
                switchCustomWidget.isChecked = false
                UserSessionManager.setChargeSourceSwitch(false)
            } else {
                UserSessionManager.setChargeSourceSwitch(true)
                switchCustomWidget.isChecked = true
            }
        }
    }

    private fun onLoopModeClick(view: View) {
        val currentMode = playerViewModel.getPlayMode().value

        // PLAYLIST_LOOP or SHUFFLE switches to LOOP. Any other value, including LOOP or null,
        // switches to PLAYLIST_LOOP. The switch is not set here: the `getPlayMode` observer
        // updates it.
        if (currentMode == PlayMode.PLAYLIST_LOOP || currentMode == PlayMode.SHUFFLE) {
            playerViewModel.setPlayMode(PlayMode.LOOP)
        } else {
            playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
        }
    }

    private fun onTimerClick(view: View) {
        SetTimerDialog().show(
            requireActivity().supportFragmentManager,
            SetTimerDialog::class.java.simpleName
        )
    }

    private fun onLogoutClick(view: View) {
        mViewModel.logout()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initListener() {
        mDataBinding.rlAbout.setOnClickListener {
            onAboutClick(it)
        }
        mDataBinding.tvUnregister.setOnClickListener {
            onUnregisterClick(it)
        }
        mDataBinding.llPerson.setOnClickListener {
            onPersonClick(it)
        }
        mDataBinding.rlClearCache.setOnClickListener {
            onClearCacheClick(mDataBinding, it)
        }
        mDataBinding.rlCdSound.setOnClickListener {
            onAutoToggleClick(it)
        }
        mDataBinding.rlPlayContinuously.setOnClickListener {
            onLoopModeClick(it)
        }
        mDataBinding.rlTimedStop.setOnClickListener {
            onTimerClick(it)
        }
        mDataBinding.tvLogout.setOnClickListener {
            onLogoutClick(it)
        }
    }

    override fun initDataObserver() {
        // Both switches mirror player state, so changes made elsewhere, such as in
        // `SetTimerDialog`, show up without code in the click handlers.
        playerViewModel.getSleepTimerStarted().observe(this) { isStarted ->
            binding.swTimedStop.isChecked = isStarted
        }
        
        playerViewModel.getPlayMode().observe(this) { mode ->
            binding.swPlayContinuously.isChecked = mode == PlayMode.PLAYLIST_LOOP || mode == PlayMode.SHUFFLE
        }

        // The emitted value is ignored: any change finishes the activity.
        mViewModel.logoutState.observe(this) {
            finish()
        }
    }

    override fun initView() {
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        mDataBinding.toolbar.tvTitle.text = "设置"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackClick(it)
        }

        initListener()
    }


    override fun getLayoutId(): Int = R.layout.activity_set

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so the switch matches the stored value after returning from
        // other screens.
        binding.swCdSound.isChecked = UserSessionManager.isChargeSourceSwitchOn()
        
        // The bound branch shows only `llPerson`, while the unbound branch hides the person,
        // unregister and logout rows.
        if (UserSessionManager.isAccountBound()) {
            binding.llPerson.show()
        } else {
            binding.llPerson.hide()
            binding.tvUnregister.hide()
            binding.tvLogout.hide()
        }
    }
}
