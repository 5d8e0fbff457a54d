/*
 * Shows one URL in an in-app web page whose title bar text follows the loaded page's title. start
 * passes the URL as the "url" extra and initVar reads it back. initView builds a FixedWebView on
 * the application context, inserts it into the page container, configures it and loads the URL,
 * relying on mUrl already being set. Links without an http prefix are handed to other apps through
 * a VIEW intent, and both the close and back icons finish the activity. onDestroy detaches and
 * destroys the web view that initView created.
 */
package com.evnelia.dudu.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseViewModel
import com.cssq.base.view.FixedWebView
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityWebviewBinding

class WebViewActivity :
    BusinessBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {
    /**
     * Null when the starting intent has no "url" extra, in which case initView loads nothing.
     */
    private var mUrl: String? = null
    private lateinit var mPageLayout: LinearLayout
    private lateinit var ivClose: ImageView
    private lateinit var gobackBtn: ImageView
    private lateinit var webView: FixedWebView
    private lateinit var mTitleView: TextView

    companion object {
        /**
         * No intent flags are added, so the caller's context decides which task the page opens in.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun initVar() {
        mUrl = intent.getStringExtra("url")
    }

    override fun initDataObserver() {

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initView() {
        ImmersionBar.with(this@WebViewActivity).titleBar(findViewById<View>(R.id.fl_title_bar)).statusBarDarkFont(true).init()
        mPageLayout = findViewById(R.id.ll_adpage)
        // The web view is created in code rather than inflated, so it only appears once it is
        // added to mPageLayout below, and onDestroy has to remove it again.
        webView = FixedWebView(applicationContext)
        // Third-party cookie acceptance is set per web view and only exists from API 21 onward.
        if(Build.VERSION.SDK_INT >= 21){
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }

        ivClose = findViewById(R.id.iv_web_close)
        ivClose.setOnClickListener { view ->
            finish()
        }
        // -1 is MATCH_PARENT for both width and height, so the web view fills the container.
        mPageLayout.addView(webView, LinearLayout.LayoutParams(-1, -1))
        gobackBtn = findViewById(R.id.iv_sgad_back)
        mTitleView = findViewById(R.id.tv_sgad_title)
        gobackBtn.setOnClickListener(View.OnClickListener {
            finish()
        })
        // Settings and clients are applied before loadUrl so the first page already runs with
        // JavaScript, DOM storage and the custom link handling.
        setWebViewSetting(webView)
        if (mUrl != null) {
            webView.loadUrl(mUrl!!)
        }

    }

    override fun onDestroy() {
        // The view is detached from its parent before destroy, and super.onDestroy runs only after
        // the web view is gone.
        mPageLayout.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    /**
     * 设置标题
     */
    private fun setTitle(title: String) {
        if (TextUtils.isEmpty(title) || title.startsWith("http") || title.startsWith("www.")) {
            mTitleView.text = ""
            return
        }
        mTitleView.text = title
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(webView: FixedWebView) {
        webView.requestFocusFromTouch()
        val settings = webView.settings
        settings.setSupportZoom(true)
        settings.setTextZoom(100)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false // 隐藏原生的缩放控件
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.supportMultipleWindows()
        settings.setSupportMultipleWindows(false)
        settings.allowFileAccess = false
        settings.setNeedInitialFocus(true)
        settings.loadsImagesAutomatically = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.setLayerType(View.LAYER_TYPE_NONE, null)
        if (Build.VERSION.SDK_INT >= 21)
            // Pages loaded over https may not pull in http sub-resources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return try {
                    // Any other scheme, for example a tel: link, goes to an outside app. Returning
                    // true stops the web view from loading it, while false lets the web view load
                    // the link normally.
                    if (!url.startsWith("http")) {
                        // 非 http 链接交给能处理它的应用打开
                        val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector leaves only the action, data and
                        // BROWSABLE category to choose the app that handles the link.
                        viewIntent.component = null
                        viewIntent.selector = null
                        startActivity(viewIntent)
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Each title the page reports passes through setTitle's filtering before it
                // reaches the title bar.
                setTitle(title)
            }
        }
    }

}
