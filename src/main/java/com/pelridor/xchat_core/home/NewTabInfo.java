/*
 * Mutable holder for a tab record: an id, a name, an int type beside a separate string typeEnum,
 * and a list of nested TagListBean entries, each its own flat set of fields. Every member is a
 * plain JavaBean getter or setter with no validation, conversion or derived value. Fields can
 * therefore be filled in any order, and any field never set reads as 0, false or null.
 */
package com.pelridor.xchat_core.home;

import java.util.List;

public class NewTabInfo {

    /**
     * Primitive fields default to 0 when never set, so a stored 0 cannot be told apart from an
     * absent value.
     */
    private int id;
    private String name;
    /**
     * type and typeEnum are stored separately, and nothing here keeps them consistent with each
     * other.
     */
    private int type;
    private String typeEnum;
    /**
     * The setter keeps the given list reference and the getter returns that same object, so a
     * change made through either side is seen by both; a null list stays null.
     */
    private List<TagListBean> tagList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public int getType() {
        return type;
    }

    public String getTypeEnum() {
        return typeEnum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeEnum(String typeEnum) {
        this.typeEnum = typeEnum;
    }

    /**
     * Declared static, so entries can be created and filled without any enclosing NewTabInfo
     * instance.
     */
    public static class TagListBean {

        /**
         * Held as a single String, not a collection, and this class never parses it.
         */
        private String children;
        /**
         * The only long field in the entry, so it can hold values past the int range.
         */
        private long createTime;
        private String defPic;
        private String description;
        private int id;
        private boolean istop;
        private int leftLevel;
        private String name;
        private String optPic;
        private String pict;
        private int seq;
        private boolean status;
        private int tmpint;
        private String tmpstr;
        private int type;

        public String getChildren() {
            return children;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDefPic() {
            return defPic;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getLeftLevel() {
            return leftLevel;
        }

        public String getName() {
            return name;
        }

        public String getOptPic() {
            return optPic;
        }

        public String getPict() {
            return pict;
        }

        public int getSeq() {
            return seq;
        }

        public int getTmpint() {
            return tmpint;
        }

        public String getTmpstr() {
            return tmpstr;
        }

        public int getType() {
            return type;
        }

        /**
         * Under the JavaBean rule for boolean properties, introspection takes the property name
         * istop from this is-prefixed getter; isStatus below yields status the same way.
         */
        public boolean isIstop() {
            return istop;
        }

        public boolean isStatus() {
            return status;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDefPic(String defPic) {
            this.defPic = defPic;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIstop(boolean istop) {
            this.istop = istop;
        }

        public void setLeftLevel(int leftLevel) {
            this.leftLevel = leftLevel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptPic(String optPic) {
            this.optPic = optPic;
        }

        public void setPict(String pict) {
            this.pict = pict;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setTmpint(int tmpint) {
            this.tmpint = tmpint;
        }

        public void setTmpstr(String tmpstr) {
            this.tmpstr = tmpstr;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
