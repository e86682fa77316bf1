package com.pelridor.selnerex.common.view

/**
 * Job: 房间PK麦位View
 */
@Deprecated("no used")
class RoomPkMicView
