/*
 * Serializable message record holding a numeric id, a sender account, a long time value and text
 * content. Every setter returns the same instance, so fields can be changed in a chain such as new
 * GlobalBroadcastMessage().setId(1).setTime(t), and toString prints all four fields.
 */
package com.pelridor.selnerex.libcommon.manager.global.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GlobalBroadcastMessage implements Serializable {

    private long id, time;
    private String fromAccount, content;

    /**
     * The arguments run id, sender, time, content, which is not the order the fields are declared
     * in. Since id and time are both long, passing them in each other's place would still compile.
     */
    public GlobalBroadcastMessage(long id, String fromAccount, long time, String content) {
        this.id = id;
        this.fromAccount = fromAccount;
        this.time = time;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public GlobalBroadcastMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public GlobalBroadcastMessage setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
        return this;
    }

    public GlobalBroadcastMessage setId(long id) {
        this.id = id;
        return this;
    }

    public GlobalBroadcastMessage setTime(long time) {
        this.time = time;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "GlobalBroadcastMessage{" +
                "id=" + id +
                ", fromAccount='" + fromAccount + '\'' +
                ", time=" + time +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Leaves id and time at 0 and both strings null until the setters fill them.
     */
    public GlobalBroadcastMessage() {
    }
}
