/*
 * Holds one configuration entry, made of its content, its description and two integer identifiers,
 * and is Serializable so it can be stored or passed as a whole.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

public class SystemConfig implements Serializable{

    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly without the getters and setters.
     */
    String content;
    String description;
    int gmId;
    int type;

    public String getContent()
    {
        return this.content;
    }

    public String getDescription()
    {
        return this.description;
    }

    public int getGmId()
    {
        return this.gmId;
    }

    public int getType()
    {
        return this.type;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setGmId(int gmId)
    {
        this.gmId = gmId;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
