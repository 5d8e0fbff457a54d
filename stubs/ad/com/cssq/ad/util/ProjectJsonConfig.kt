// Stand-in for the maker's ad SDK (com.cssq.ad, not served): the app links its server-side JSON config carries.
// Here they are the placeholder agreement links the app uses elsewhere (LoginActivity).
package com.cssq.ad.util

import com.cssq.base.config.AppInfo

object ProjectJsonConfig {

    /** 用户协议 */
    val serviceLink: String
        get() = "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}"

    /** 隐私政策 */
    val policyLink: String
        get() = "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}"

    /** ICP 备案号 and the filing register's page */
    const val appIcpRecordNumber = "ICP备案号：待备案"

    fun filingLink(): String = "https://beian.miit.gov.cn/"

    /** 会员服务协议 */
    fun getMemberLink(): String = "http://agreement.example/member?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}"
}
