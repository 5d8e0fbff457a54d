package com.evnelia.dudu.ui.vip

object VipActivityN : Function0<Unit> {
  override fun invoke() {
  }
}
