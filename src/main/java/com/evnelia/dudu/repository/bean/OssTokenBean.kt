package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * oss token对象
 */
@Keep
data class OssTokenBean(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val cname: String? = null,
    val endpoint: String? = null,
    val expiration: String? = null,
    val securityToken: String? = null
)
