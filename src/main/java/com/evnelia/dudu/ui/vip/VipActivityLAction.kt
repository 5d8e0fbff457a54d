package com.evnelia.dudu.ui.vip

class VipActivityLAction(private val activity: VipActivity) : Function0<Unit> {
  override fun invoke() {
    VipActivity.proceed(activity)
  }
}
