/*
 * Callback that, when invoked, passes its VipActivity to VipActivity.proceed.
 */
package com.evnelia.dudu.ui.vip

class OfferExpiredExitAction(private val activity: VipActivity) : Function0<Unit> {
  override fun invoke() {
    VipActivity.proceed(activity)
  }
}
