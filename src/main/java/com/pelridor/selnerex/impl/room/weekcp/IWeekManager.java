/*
 * Gives access to the week cp, tacit test and soul topic controllers, one getter each, with no
 * shared state.
 */
package com.pelridor.selnerex.impl.room.weekcp;

import com.pelridor.selnerex.api.room.weekcp.tacit.ITacitTestCtrl;
import com.pelridor.selnerex.api.room.weekcp.topic.ISoulTopicCtrl;
import com.pelridor.selnerex.api.room.weekcp.week.IWeekCpCtrl;

public interface IWeekManager {
    IWeekCpCtrl getWeekCpCtrl();

    ITacitTestCtrl getTacitTestCtrl();

    ISoulTopicCtrl getSoulTopicCtrl();
}
