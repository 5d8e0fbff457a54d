package com.evnelia.dudu.ui.vip

import unnamed.spToPx
import unnamed.SpanTextBuilder as SpanBuilder
import unnamed.appendStyledText
import unnamed.UserSessionManager

object VipActivityO : Function1<SpanBuilder, Unit> {
  override fun invoke(span: SpanBuilder) {
    val userSessionManager = UserSessionManager
    if (userSessionManager.isAccountBound()) {
      span.appendStyledText(
        "立即${if (userSessionManager.isPaidMember()) "续费" else "开通"} ",
      ) {
        textSize(spToPx(12))
      }
    } else {
      span.appendStyledText("微信登录并开通 ") {
        textSize(spToPx(12))
      }
    }

  }
}
