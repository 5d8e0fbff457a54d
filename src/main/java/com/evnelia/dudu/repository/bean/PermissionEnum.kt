package com.evnelia.dudu.repository.bean

/**
 * 权限列表
 */
enum class PermissionEnum {
    /**
     * Constant names mirror the Manifest.permission names; reordering changes the ordinal values.
     */
    WRITE_EXTERNAL_STORAGE,  // 存储权限
    READ_EXTERNAL_STORAGE,   // 读取存储权限
    READ_PHONE_STATE,        // 获取设备信息
    CALL_PHONE,              // 拨打电话
    READ_CALL_LOG,           // 读取通话记录
    READ_CONTACTS,           // 读取联系人
    ANSWER_PHONE_CALLS,      // 接听电话

    CAMERA                   // 照相机
}
