package com.evnelia.dudu.service

import snow.player.PlayerService
import unnamed.ServiceId

@ServiceId("MyPlayerService")
class MyPlayerService : PlayerService()
