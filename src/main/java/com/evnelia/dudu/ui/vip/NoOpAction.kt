/*
 * Internal Function0 that does nothing when invoked, for callers needing a callback.
 */
package com.evnelia.dudu.ui.vip

internal object NoOpAction : Function0<Unit> {
  override fun invoke() {
  }
}
