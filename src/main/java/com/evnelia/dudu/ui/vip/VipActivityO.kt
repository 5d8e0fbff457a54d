package com.evnelia.dudu.ui.vip

import unnamed.DensityUtils
import unnamed.SpanBuilder
import unnamed.SpanExtensions
import unnamed.UserSessionManager

object VipActivityO : Function1<SpanBuilder, Unit> {
  override fun invoke(span: SpanBuilder) {
    val userSessionManager = UserSessionManager
    if (userSessionManager.isAccountBound()) {
      SpanExtensions.append(
        span,
        "立即${if (userSessionManager.isPaidMember()) "续费" else "开通"} ",
      ) { span ->
        span.textSize(DensityUtils.spToPx(12))
      }
    } else {
      SpanExtensions.append(span, "微信登录并开通 ") { span ->
        span.textSize(DensityUtils.spToPx(12))
      }
    }

  }
}
