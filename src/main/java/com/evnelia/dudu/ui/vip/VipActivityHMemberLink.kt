package com.evnelia.dudu.ui.vip

import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.evnelia.dudu.ui.web.WebViewActivity
import unnamed.resColor
import unnamed.SpanStyle as SpanBuilder

class VipActivityHMemberLink(private val activity: VipActivity) : Function1<SpanBuilder, Unit> {
  override fun invoke(span: SpanBuilder) {
    span.setForegroundColor(resColor(R.color.color_DD9C52))
    span.setOnClick {
      WebViewActivity.start(activity.requireContext(), ProjectJsonConfig.getMemberLink())
    }
  }
}
