package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * Every field is nullable, so a missing key yields null; flags and times such as is_unregister and
 * create_time stay strings.
 */
@Keep
data class UserInfoBean(
    val app_id: String?,//应用包名或者appid
    val create_time: String?,//创建时间
    val device_id: String?,//设备id
    val gender: String?,
    val head_img_url: String?,
    val id: String?,
    val is_unregister: String?,
    val mobile: String?,//手机号
    val model: String?,//应用机型
    val nickname: String?,//昵称
    val openid: String?,//唯一标识openid
    val real_channel: String?,//安装渠道
    val register_channel: String?,//注册渠道
    val register_version: String?,//注册时应用版本
    val update_time: String?,
    val wechat_nickname: String?,//微信
    val constellation: String?,//星座
    val birth: String?,//出生年月日
)
