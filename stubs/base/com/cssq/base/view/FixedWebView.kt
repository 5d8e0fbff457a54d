// Stand-in for the maker's base library (com.cssq.base, not served): the app's WebView.
package com.cssq.base.view

import android.content.Context
import android.webkit.WebView

class FixedWebView(context: Context) : WebView(context)
