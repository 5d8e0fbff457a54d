// Stand-in for the maker's base library (com.cssq.base, not served): the app's channel.
package com.cssq.base.config

object AppInfo {

    var channel = "001"

    val realChannel1: Lazy<String> = lazy { channel }
}
