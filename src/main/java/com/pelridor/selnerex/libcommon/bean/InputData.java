/*
 * Serializable holder for an id, a tag and text content, plus a numeric uid that callers can pass
 * as either a long or a string. The four-argument constructor and the four-argument factory both
 * send the uid string through setAnotherUid(String), which parses it with ObjUtils.parseLong and
 * stores the result through the long setter.
 */
package com.pelridor.selnerex.libcommon.bean;

import androidx.annotation.NonNull;

import com.ellevik.ybutils.utils.ObjUtils;

import java.io.Serializable;

@SuppressWarnings({"unused", "WeakerAccess"})
public class InputData implements Serializable {

    // Stays 0 when the object is built by the three-argument constructor, the no-argument
    // constructor or either short factory, because only the setters and the four-argument path
    // assign it.
    private long anotherUid;
    private String id, domTag, content;

    public InputData(String id, String domTag, String content) {
        this.id = id;
        this.domTag = domTag;
        this.content = content;
    }

    public static InputData create(String id, String domTag, String content) {
        return new InputData(id, domTag, content);
    }

    public long getAnotherUid() {
        return anotherUid;
    }

    public String getContent() {
        return content;
    }

    public String getDomTag() {
        return domTag;
    }

    public String getId() {
        return id;
    }

    public void setAnotherUid(long anotherUid) {
        this.anotherUid = anotherUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDomTag(String domTag) {
        this.domTag = domTag;
    }

    public void setId(String id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String toString() {
        return "InputData{" +
                "id='" + id + '\'' +
                ", anotherUid=" + anotherUid +
                ", domTag='" + domTag + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    public static InputData create(String id, String anotherUid, String domTag, String content) {
        return new InputData(id, anotherUid, domTag, content);
    }

    public void setAnotherUid(String anotherUid) {
        setAnotherUid(ObjUtils.parseLong(anotherUid));
    }

    // Fixes id to "0" and content to empty, so create("x") differs from another call only by its
    // tag, and anotherUid stays 0.
    public static InputData create(String domTag) {
        return create("0", domTag, "");
    }

    // Assigns the uid through the string setter rather than the field, so the constructor parses
    // the uid exactly the way a later setAnotherUid(String) call would.
    public InputData(String id, String anotherUid, String domTag, String content) {
        this.id = id;
        setAnotherUid(anotherUid);
        this.domTag = domTag;
        this.content = content;
    }

    public InputData() {
    }
}
