/*
 * Shows a full-screen overlay with a looping caller video while the phone rings, and removes it
 * when ringing stops. The service runs in the foreground with a persistent notification, registers
 * with EventBus on creation, and handles IncomingPhoneEvent on the main thread. A ringing event
 * reads the saved selection from MMKV and parses it with Gson. If the selection gives a video
 * path, the service builds the view and adds it through WindowManager. Any other event removes the
 * view. isViewShowing ties showWindow and dismissView together, so only one overlay is added at a
 * time and removal happens only when one is present.
 */
package com.evnelia.dudu.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.callshowhkfy.ddcol.R
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.event.IncomingPhoneEvent
import com.evnelia.dudu.repository.bean.CallShowBean
import com.evnelia.dudu.ui.main.MainActivity
import java.io.File
import org.greenrobot.eventbus.ThreadMode
import unnamed.CallHelper
import unnamed.ContactHelper
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import unnamed.NotificationUtils
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * 来电秀
 */
class IncomingPhoneService : Service(), CoroutineScope by MainScope() {

    private var notificationUtils: NotificationUtils? = null
    /**
     * showNotification sets this field. onStartCommand must call showNotification first, because
     * startForeground reads this lateinit field.
     */
    private lateinit var notification: Notification

    // 布局view
    private var callView: View? = null

    // 播放器
    private var videoView: VideoView? = null

    // windowManager
    private var windowManager: WindowManager? = null

    /**
     * True from a successful addView until the matching removeView. It stops the overlay from
     * being added twice or removed when absent.
     */
    private var isViewShowing = false

    /**
     * 关闭视图
     */
    private fun dismissView() {
        // The player is released before the view is removed, so playback stops with the overlay.
        // callView keeps its last reference, but the flag blocks a second removal.
        if (isViewShowing && callView != null) {
            videoView?.release()
            videoView = null
            windowManager?.removeView(callView)
            isViewShowing = false
        }

    }

    /**
     * 显示来点视图
     */
    private fun createView(phoneNumber: String, videoPath: String, isMute: Boolean): View {
        // Inflated from the application context with no parent, because the view is attached
        // straight to the window manager rather than to an activity.
        val callView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.incoming_phone_layout, null)

        videoView = callView.findViewById(R.id.video_view)
        val ivClose = callView.findViewById<ImageView>(R.id.iv_close)
        val tvNumber = callView.findViewById<TextView>(R.id.tv_phone_numer)
        val tvCallerName = callView.findViewById<TextView>(R.id.tv_name)
        val ivDecline = callView.findViewById<ImageView>(R.id.iv_hang_up)
        val lottieView = callView.findViewById<View>(R.id.lav_hang_on)

        videoView?.apply {
            setPlayerFactory(IjkPlayerFactory.create())
        }

        LogUtil.d("zfj", "来电秀videoPath：${videoPath}")

        videoView?.apply {
            post {
                setUrl(videoPath)
                setLooping(true)
                if (isMute) {
                    this@IncomingPhoneService.videoView?.setMute(true)
                }
                this@IncomingPhoneService.videoView?.release()
                postDelayed({
                    start()
                }, 300)
            }

        }

        // An empty number shows the placeholder text instead of a blank label.
        tvNumber.text = phoneNumber.ifEmpty { "未知号码" }
        tvCallerName.text = ContactHelper.getContactName(phoneNumber)

        ivClose.setOnClickListener {
            dismissView()
        }

        // Any press that starts on this view answers the call at once. Returning true consumes
        // every touch event on it.
        lottieView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    CallHelper.answerCall()
                }
            }
            true
        }

        ivDecline.setOnClickListener {
            CallHelper.endCall()
        }
        return callView
    }

    /**
     * 展示视图
     */
    private fun showWindow(phoneNumber: String, videoPath: String, isMute: Boolean) {
        // A second ringing event while the overlay is up is ignored.
        if (isViewShowing) return
        if (windowManager == null) {
            windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager == null) {
                return
            }
        }

        callView = createView(phoneNumber, videoPath, isMute)

        var params = WindowManager.LayoutParams()

        // The overlay window type depends on the API level: 26 and up use
        // TYPE_APPLICATION_OVERLAY, 23 to 25 use TYPE_SYSTEM_ALERT, and older versions use
        // TYPE_TOAST. The last branch is always true when it is reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            params.type = WindowManager.LayoutParams.TYPE_TOAST
        }

        params.apply {
            // Not focusable, so key input goes to the window beneath. The other flags keep the
            // screen on, allow the window over the lock screen and wake the display, so the
            // overlay appears while the phone is locked.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD

            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
        }

        windowManager?.addView(callView, params)
        // Set only after addView returns, so if addView throws, the flag stays false and the error
        // reaches the catch in onIncomingPhoneEvent.
        isViewShowing = true
        LogUtil.d("zfj","来电秀：addView")
    }


    /**
     * 显示通知
     */
    private fun showNotification() {
        if (notificationUtils == null) {
            notificationUtils = NotificationUtils(this)
        }
        val intent = Intent(this, MainActivity::class.java)
        // Tapping the notification opens MainActivity. FLAG_IMMUTABLE meets the mutability flag
        // that Android 12 and later require for a PendingIntent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notificationTitle = getString(R.string.app_name)
        notification = notificationUtils!!.createNotification(
            notificationTitle, "正在强力守护你的来电秀", pendingIntent
        )
        // Id 101 is the same id passed to startForeground, so both calls refer to one
        // notification.
        notificationUtils!!.getManager().notify(
            101, notification
        )
    }


    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched from MainScope, so a pending display does not run after the
        // service is destroyed.
        cancel()
        EventBus.getDefault().unregister(this)
        stopForeground(true)
    }

    /**
     * 处理来点事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIncomingPhoneEvent(event: IncomingPhoneEvent) {
        LogUtil.d("zfj","来电秀：IncomingPhoneEvent")
        // Only the ringing state shows the overlay; every non-ringing event removes it.
        if (event.isRingingState) {
            // Runs on MainScope, so the work stays on the main thread that window operations need.
            // Exceptions from parsing or from adding the view are logged, and no overlay is shown.
            launch {
                try {
                    // The selection is stored as JSON under "call_show". When nothing is stored,
                    // the default "{}" is parsed instead.
                    val videoJson = MMKVUtil.get("call_show", "{}")
                    LogUtil.d("zfj", "来电秀：" + videoJson)
                    val callShowBean =
                        Gson().fromJson(videoJson, CallShowBean::class.java)
                    if (callShowBean != null) {
                        var videoPath = callShowBean.absolutePath
                        LogUtil.d("zfj", "来电秀videoPath：${videoPath}")

                        // This check only logs. A non-empty path is passed on whether or not the
                        // file exists.
                        if (File(videoPath).isFile) {
                            LogUtil.d("zfj", "来电秀：是文件")
                        }

                        if (videoPath.isNotEmpty()) showWindow(
                            event.phoneNumber,
                            videoPath,
                            callShowBean.isMute
                        )
                    }
                } catch (e: Exception) {
                    LogUtil.e("zfj", "来电秀：展示失败 $e")
                }

            }
        } else {
            dismissView()
        }
    }

    /**
     * Must run before startForeground, because showNotification sets the notification field.
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()

        startForeground(
            101, notification
        )
        return START_STICKY;
    }

    companion object
}
