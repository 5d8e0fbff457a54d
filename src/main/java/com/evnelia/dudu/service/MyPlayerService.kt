package com.evnelia.dudu.service

import snow.player.PlayerService
import snow.player.annotation.PersistenceId as ServiceId

@ServiceId("MyPlayerService")
class MyPlayerService : PlayerService()
