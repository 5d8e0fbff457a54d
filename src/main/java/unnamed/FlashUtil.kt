/*
 * Blinks the torch of the first camera that reports a flash unit, posting alternating on and off
 * calls to the main looper. If no camera has a flash, it returns without doing anything.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper

/** 闪光提醒：用相机的手电筒模式闪几下 */
object FlashUtil {

    private const val TIMES = 3
    private const val INTERVAL = 300L

    fun startFlash(context: Context) {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val id = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: return
        val handler = Handler(Looper.getMainLooper())
        for (i in 0 until TIMES * 2) {
            // i runs from 0 to 5: even steps turn the torch on and odd steps turn it off, at 0,
            // 300 … 1500 ms, so it ends off.
            handler.postDelayed({ manager.setTorchMode(id, i % 2 == 0) }, i * INTERVAL)
        }
    }
}
