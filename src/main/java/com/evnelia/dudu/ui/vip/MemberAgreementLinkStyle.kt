/*
 * Styles a span as a link in color_DD9C52; clicking it opens WebViewActivity at
 * ProjectJsonConfig's member link, using the owning VipActivity as context.
 */
package com.evnelia.dudu.ui.vip

import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.evnelia.dudu.ui.web.WebViewActivity
import unnamed.resColor
import unnamed.SpanStyle

class MemberAgreementLinkStyle(private val activity: VipActivity) : Function1<SpanStyle, Unit> {
  override fun invoke(span: SpanStyle) {
    span.setForegroundColor(resColor(R.color.color_DD9C52))
    span.setOnClick {
      WebViewActivity.start(activity.requireContext(), ProjectJsonConfig.getMemberLink())
    }
  }
}
