package com.evnelia.dudu.ui.vip

import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.evnelia.dudu.ui.web.WebViewActivity
import unnamed.ColorUtils
import unnamed.SpanBuilder

class VipActivityHMemberLink(private val activity: VipActivity) : Function1<SpanBuilder, Unit> {
  override fun invoke(span: SpanBuilder) {
    span.color(ColorUtils.getResColor(R.color.color_DD9C52))
    span.onClick {
      WebViewActivity.start(activity.requireContext(), ProjectJsonConfig.getMemberLink())
    }
  }
}
