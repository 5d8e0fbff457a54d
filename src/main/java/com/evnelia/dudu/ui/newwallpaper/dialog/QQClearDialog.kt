/*
 * Base class for full-screen dialog fragments. A subclass passes a layout to inflate or supplies
 * its own view, then sets up content in onContentViewReady. onCreate applies the full-screen
 * style. onStart stretches the window over the screen and pads it for the navigation bar.
 * onViewCreated sets up immersive bars, then runs the optional callback and then the subclass
 * hook. The back key dismisses only when the dialog is cancelable. show sets DialogFragment's
 * private state through reflection and commits with state loss allowed, so it can still be called
 * after the host has saved its state.
 */
package com.evnelia.dudu.ui.newwallpaper.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.callshowhkfy.ddcol.R
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.Field
import com.didichuxing.doraemonkit.util.BarUtils

/**
 * 全屏对话框基类
 */
open class QQClearDialog : DialogFragment {
    private var layoutResId = 0
    /**
     * When set, it receives the content view and this dialog in onViewCreated, before
     * onContentViewReady runs.
     */
    private var onViewCreatedCallback: ((View, QQClearDialog) -> Unit)? = null
    /**
     * Holds the view returned from onCreateView. onViewCreated force-unwraps it, so a subclass
     * needs either a layout id or its own view.
     */
    private var contentView: View? = null

    /**
     * 是否调用了show、showNow或者show方法显示对话框，dismiss后为false
     */
    private var isShowRequested: Boolean = false

    /**
     * 窗口加载动画
     */
    private var animateWindow: Boolean = true

    constructor()

    /**
     * Passing the layout to super lets DialogFragment inflate it. The copy kept here is the
     * fallback used in onCreateView.
     */
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId) {
        this.layoutResId = layoutResId
    }

    /**
     * Goes through dismissAllowingStateLoss, so dismissing after the host has saved its state does
     * not throw.
     */
    override fun dismiss() {
        isShowRequested = false
        this.dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        isShowRequested = false
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // 支持返回键取消
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent): Boolean {
                // Returning true consumes the back key. When the dialog is not cancelable, the key
                // falls through to default handling.
                if ((i == KeyEvent.KEYCODE_BACK) && this@QQClearDialog.isCancelable) {
                    this@QQClearDialog.dismiss()
                    return true
                }
                return false
            }
        })

        return dialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the stored layout only when super returned no view. With the no-arg
        // constructor, layoutResId is 0, so the view stays null.
        if (this.contentView == null && this.layoutResId != 0) {
            this.contentView =
                inflater.inflate(this.layoutResId, container, false)
        }
        return this.contentView
    }

    override fun onStart() {
        super.onStart()

        val dialog: Dialog? = getDialog()
        val window = if ((dialog == null)) null else dialog.window
        if (window != null) {
            // Bottom padding equal to the navigation bar height keeps content above that bar while
            // the window fills the screen.
            val bottomPadding: Int = BarUtils.getNavBarHeight()
            window.decorView.setPadding(0, 0, 0, bottomPadding)   // 底padding
            // A transparent background means only the layout itself is drawn.
            window.setBackgroundDrawable(ColorDrawable(0))
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.TOP

            // Uses the input-method slide animation while animateWindow is true.
            attributes.windowAnimations =
                if (this.animateWindow) android.R.style.Animation_InputMethod else -1

            window.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fitsSystemWindows pads the content for the status bar, which is made transparent.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.transparent).init()

        if (onViewCreatedCallback != null) onViewCreatedCallback!!.invoke(this.contentView!!, this)
        onContentViewReady(this.contentView!!)
    }

    open fun onContentViewReady(viewLayout: View) {
    }

    /**
     * 通过反射重置DialogFragment的显示状态，再以commitAllowingStateLoss提交添加事务
     *
     * @see .dismiss
     */
    override fun show(manager: FragmentManager, tag: String?) {
        isShowRequested = true
        try {
            // Setting mDismissed to false here and mShownByMe to true below matches the state
            // DialogFragment's own show sets, so its dismiss logic treats this dialog as shown. A
            // reflection failure is only logged, and the add still goes ahead.
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState.
        ft.commitAllowingStateLoss()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        isShowRequested = true
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        isShowRequested = true
        return super.show(transaction, tag)
    }

    companion object
}
