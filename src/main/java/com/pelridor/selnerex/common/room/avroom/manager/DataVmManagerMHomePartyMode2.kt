/*
 * Module-internal factory lambda that constructs a new HomePartyModel on every invoke.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import com.pelridor.xchat_core.room.model.HomePartyModel

internal class DataVmManagerMHomePartyMode2 : () -> HomePartyModel {
    override fun invoke(): HomePartyModel {
        return HomePartyModel()
    }
}
