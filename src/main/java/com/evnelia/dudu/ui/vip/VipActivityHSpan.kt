package com.evnelia.dudu.ui.vip

import unnamed.SpanBuilder

class VipActivityHSpan(private val activity: VipActivity) : Function1<SpanBuilder, Unit> {
  override fun invoke(span: SpanBuilder) {
    span.onClick(VipActivityHSpanA(activity))
  }
}
