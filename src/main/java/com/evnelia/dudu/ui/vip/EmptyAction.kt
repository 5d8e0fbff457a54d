/*
 * A Function0 that does nothing when invoked, for callers needing a callback.
 */
package com.evnelia.dudu.ui.vip

object EmptyAction : Function0<Unit> {
  override fun invoke() {
  }
}
