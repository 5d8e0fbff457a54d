// Stand-in for the maker's ad SDK (com.cssq.ad, not served): what the app tells the SDK about itself.
package com.cssq.ad.config

class AdConfig(
    var channel: String,
    val realChannel: String,
    val versionName: String,
    val inject: AdCfgInject
)
