/*
 * Small helpers for account screens. The input checks show a toast on failure and return the
 * result, and startCountdown runs a coroutine countdown that countDown wraps. The rest are
 * EditText toggles, a drawable lookup, a date formatter and a password-visibility switch.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.cssq.base.util.ToastUtil
import com.cssq.base.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 手机号格式（13-19 开头的 11 位），不对时提示 */
fun String.checkPhone(): Boolean =
    Regex("^(13|14|15|16|17|18|19)\\d{9}$").matches(this).also { if (!it) ToastUtil.showShort("请输入正确的手机号") }

/** 验证码不能为空 */
fun String.checkCode(): Boolean = isNotEmpty().also { if (!it) ToastUtil.showShort("请输入验证码") }

/** 每秒回调剩余秒数（total..1），结束时 onFinish */
fun startCountdown(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job = scope.launch {
    // Remaining seconds are reported first: a total of 3 gives onTick(3), onTick(2), onTick(1)
    // about one second apart, then onFinish; a total of 0 or less calls onFinish at once.
    for (left in total downTo 1) {
        onTick(left)
        // delay can be cancelled, so cancelling the returned Job stops the ticks and onFinish
        // never runs.
        delay(1000)
    }
    onFinish()
}

/**
 * The value is converted with toInt, so a Long outside the Int range wraps instead of clamping.
 */
fun Long.countDown(onTick: (Long) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    startCountdown(toInt(), { onTick(it.toLong()) }, onFinish, scope)

fun EditText.setEnableEdit(enable: Boolean) {
    isFocusable = enable
    isFocusableInTouchMode = enable
    isEnabled = enable
}

/**
 * The !! turns a null drawable into a NullPointerException.
 */
fun Int.toDrawable(): Drawable = ContextCompat.getDrawable(Utils.getApp(), this)!!

object DateUtil {
    /** 会员时间（秒或毫秒时间戳，或已是日期文字）转 yyyy.MM.dd */
    fun formatDate(time: String): String {
        // Non-numeric text is returned unchanged.
        val value = time.toLongOrNull() ?: return time
        // Values below 100000000000 are treated as seconds and scaled to milliseconds; for
        // example, 1700000000 becomes 1700000000000. The default time zone is used.
        return SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date(if (value < 100000000000L) value * 1000 else value))
    }
}

object StringUtils {
    /** 输入为空时以提示文字（hint）提示并返回 false */
    fun equalsText(text: String, hint: String): Boolean = text.isNotEmpty().also { if (!it) ToastUtil.showShort(hint) }
}

object EditTextUtils {
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the transformation is swapped.
        editText.setSelection(editText.text.length)
    }
}
