package com.evnelia.dudu.ui.vip

import unnamed.SpanStyle as SpanBuilder

class VipActivityHSpan(private val activity: VipActivity) : Function1<SpanBuilder, Unit> {
  override fun invoke(span: SpanBuilder) {
    span.setOnClick(VipActivityHSpanA(activity))
  }
}
