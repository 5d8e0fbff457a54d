package com.evnelia.dudu.ui.vip

internal object VipActivityM : Function0<Unit> {
  override fun invoke() {
  }
}
