/*
 * Two ring bill kinds, used as RingBillBean's non-null type field.
 */
package com.evnelia.dudu.repository.bean

enum class RingBillTypeEnum{
    RING_BILL, CREATE
}
