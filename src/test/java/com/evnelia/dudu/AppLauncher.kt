package com.evnelia.dudu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper.getMainLooper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.callshowhkfy.ddcol.R
import com.cssq.base.util.Utils
import com.evnelia.dudu.ui.splash.SplashActivity
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Starts the app as a person would, under Robolectric (its host here): the stub server, then the launcher activity;
 * accepts the agreement, follows the start to the screen it reaches, prints that screen's texts and saves a
 * screenshot to target/screenshot.png. Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val main = mainThreadExecutor()
        // Set before any activity starts, so every image load uses the main-thread executor.
        Glide.init(Utils.getApp(), GlideBuilder().setSourceExecutor(main).setDiskCacheExecutor(main).setAnimationExecutor(main))
        // The stub listens on the port of the app's own base url, so the app's requests reach it.
        val server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        // Lets the launcher activity run far enough to show the agreement dialog, if it shows one.
        shadowOf(getMainLooper()).idle()
        // When no agreement dialog is showing, this step is skipped.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("协议弹窗: " + texts(dialog.window!!.decorView).joinToString(" | "))
            dialog.findViewById<View>(R.id.tv_agree).performClick()
        }
        // One hundred rounds of 100 ms looper time. The real 20 ms sleeps let the stub server's
        // threads answer. Each newly started activity becomes the current one.
        repeat(100) {
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                // Built from the started intent, so the activity's extras arrive as the app sent
                // them.
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().visible().get()
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        println("到达页面: " + activity.javaClass.simpleName)
        println("页面文字: " + texts(activity.window.decorView).joinToString(" | "))
        val root = activity.window.decorView
        // visible() gave the window a layout. Without it the width and height are 0, and
        // createBitmap throws.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("截图: " + file.absolutePath)
        server.stop()
    }

    /**
     * Glide's loads run on Robolectric's main thread in this run: native graphics reached first from one of Glide's
     * own threads abort or hang the JVM on Arm (GlideExecutor takes its ExecutorService only through a hidden constructor).
     * A load that throws is logged and dropped, as Glide's own threads do.
     */
    private fun mainThreadExecutor(): GlideExecutor {
        val handler = Handler(getMainLooper())
        val service = object : AbstractExecutorService() {
            override fun execute(command: Runnable) {
                // A failing load is logged instead of thrown out of the looper's idle, which would
                // end the run.
                handler.post { runCatching(command::run).onFailure { Log.w("Glide", "load failed", it) } }
            }
            // The service never shuts down, and awaitTermination returns at once, so a Glide
            // shutdown does not wait.
            override fun shutdown() {}
            override fun shutdownNow(): List<Runnable> = emptyList()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        // The constructor that takes an ExecutorService is not public, so it is made accessible.
        return GlideExecutor::class.java.getDeclaredConstructor(ExecutorService::class.java)
            .apply { isAccessible = true }.newInstance(service)
    }

    private fun texts(view: View): List<String> = when {
        // Views that are gone or invisible are skipped with all their children. Texts come depth
        // first in child order, and blank ones are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
