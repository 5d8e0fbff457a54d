// Stand-in for the maker's base library (com.cssq.base, not served): the app-wide ad and membership switches.
package com.cssq.base.config

object ProjectConfig {

    var config = Config()

    /** Feed ads are taken out of lists (a member, or a reward that frees them). */
    var removeAdFeed = false

    class Config {
        var isMember = false

        /** The ad SDK has started. */
        var initialized = false
            private set

        fun setIsInitialized() {
            initialized = true
        }
    }
}
