/*
 * Defines two constants, JL with ordinal 0 and CL with ordinal 1.
 */
package com.evnelia.dudu.repository.bean

enum class VipTypeEnum{
    JL,
    CL
}
