/*
 * Defines four constants whose ordinals follow declaration order, FLASH_CALL being 0.
 */
package com.evnelia.dudu.repository.bean

enum class FlashEnum {
    FLASH_CALL, FLASH_WECHAT, FLASH_QQ, FLASH_MSG
}
