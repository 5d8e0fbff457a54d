/*
 * A non-cancelable dialog with a spinner and one line of text. showLoading swaps in the given text
 * and shows it; callers close it through the normal Dialog methods.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** 加载中弹窗 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val message = TextView(context).apply { text = "加载中..." }

    init {
        setContentView(LinearLayout(context).apply {
            setPadding(40, 40, 40, 40)
            addView(ProgressBar(context))
            addView(message)
        })
        setCancelable(false)
    }

    fun showLoading(msg: String) {
        message.text = msg
        show()
    }
}
