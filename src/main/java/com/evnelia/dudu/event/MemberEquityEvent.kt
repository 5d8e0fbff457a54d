package com.evnelia.dudu.event

/**
 * Des: 更新会员权益情况
 */
class MemberEquityEvent
