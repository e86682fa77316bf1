/*
 * Exposes the tacit text, soul topic and week cp data objects of a week session, one getter each.
 */
package com.pelridor.selnerex.impl.room.weekcp;

import com.pelridor.selnerex.api.room.weekcp.bean.SoulTopicInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.TacitTextInfo;
import com.pelridor.selnerex.api.room.weekcp.bean.WeekCpInfo;

public interface IWeekSession {
    TacitTextInfo getTacitTextInfo();

    SoulTopicInfo getSoulTopicInfo();

    WeekCpInfo getWeekCpInfo();
}
