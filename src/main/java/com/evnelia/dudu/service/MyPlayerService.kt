/*
 * Subclasses PlayerService with no overrides, tagged with the PersistenceId "MyPlayerService".
 */
package com.evnelia.dudu.service

import snow.player.PlayerService
import snow.player.annotation.PersistenceId

@PersistenceId("MyPlayerService")
class MyPlayerService : PlayerService()
