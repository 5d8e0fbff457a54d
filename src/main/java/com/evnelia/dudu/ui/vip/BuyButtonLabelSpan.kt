/*
 * Appends the purchase button label to a span builder, always at 12sp, picking the wording from
 * the session state.
 */
package com.evnelia.dudu.ui.vip

import unnamed.spToPx
import unnamed.SpanTextBuilder
import unnamed.appendStyledText
import unnamed.UserSessionManager

object BuyButtonLabelSpan : Function1<SpanTextBuilder, Unit> {
  override fun invoke(span: SpanTextBuilder) {
    val userSessionManager = UserSessionManager
    // Unbound accounts get the login-and-activate text; bound accounts see renew if paid, else
    // activate.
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
