package com.evnelia.dudu.ui.vip

import unnamed.SpanStyle

class AgreementToggleStyle(private val activity: VipActivity) : Function1<SpanStyle, Unit> {
  override fun invoke(span: SpanStyle) {
    span.setOnClick(AgreementToggleAction(activity))
  }
}
