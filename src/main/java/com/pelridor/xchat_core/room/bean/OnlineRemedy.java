/*
 * A Serializable record that pairs a record id with a duration in milliseconds.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class OnlineRemedy implements Serializable {
    private long recordId;
    private long timeMillis;//在线时长

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * A short log form with abbreviated labels; for example, record 7 with one minute prints as
     * Remedy{id=7, ms=60000}.
     */
    @NonNull
    @Override
    public String toString() {
        return "Remedy{" +
                "id=" + recordId +
                ", ms=" + timeMillis +
                '}';
    }
}
