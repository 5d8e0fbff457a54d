/*
 * Subclasses NotificationListenerService with no overrides, so it keeps the default callbacks.
 */
package com.evnelia.dudu.service

import android.service.notification.NotificationListenerService

class ListenerService : NotificationListenerService()
