// Stand-in for the maker's ad SDK (com.cssq.ad, not served): how the SDK asks the app for its user.
package com.cssq.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}
