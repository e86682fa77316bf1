/*
 * Carries a bilingual notification text, a labor user id and a VIP secretary value. packData
 * writes laborUserId and, when content is set, a nested content object; parseData rebuilds content
 * and laborUserId from those same keys and reports any exception instead of throwing it.
 * vipSecretary is neither written nor read by these methods and changes only through its setter.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import app.event.helper.EventHelper;

public class NotifyContentAttachment  extends  CustomAttachment{
     /**
      * Parsed from a nested "content" object holding "en" and "ar", which packData writes in the
      * same shape.
      */
     private Language content;
     private String laborUserId;
     private String vipSecretary;

            public NotifyContentAttachment(int type, int first) {
                super(type, first);
            }


            /**
             * An inner, non-static class, so each instance is bound to an enclosing attachment;
             * parseData can call new Language() directly, while outside code needs an attachment
             * instance to create one.
             */
            public class Language{
                 private String ar;
                 private String en;

                    public String getAr() {
                        return ar;
                    }

                    public String getEn() {
                        return en;
                    }

                    public void setAr(String ar) {
                        this.ar = ar;
                    }

                    public void setEn(String en) {
                        this.en = en;
                    }
            }

            public Language getContent() {
                        return content;
                    }

            public String getLaborUserId() {
                        return laborUserId;
                    }
            public String getVipSecretary() {
                return vipSecretary;
            }

            @NonNull
            @Override
            protected JSONObject packData() {
                JSONObject data = super.packData();
                // laborUserId is always written; content only when it is set.
                data.put("laborUserId", laborUserId);
                // With no content the data holds laborUserId (possibly null) and no "content" key,
                // so a parsed copy leaves content unset.
                if(content==null){
                    return data;
                }
                // en and ar are put even when null, matching the keys parseData looks for.
                JSONObject contentObject = new JSONObject();
                contentObject.put("en", content.getEn());
                contentObject.put("ar", content.getAr());
                data.put("content", contentObject);

                return data;
            }

            @Override
            protected void parseData(JSONObject data) {
                super.parseData(data);
                // One try covers both fields, so an exception while reading content skips
                // laborUserId and leaves its earlier value; the exception goes to EventHelper
                // rather than out of the method.
                try {
                    if(data.containsKey("content")){
                        JSONObject contentObject = data.getJSONObject("content");
                        if(contentObject!=null){
                            // A content object without en or ar still yields a Language with the
                            // missing side null; for example {"en":"Hi"} gives en "Hi" and ar
                            // null.
                            Language language=new Language();
                            if(contentObject.containsKey("en")){
                                language.setEn(contentObject.getString("en"));
                            }
                            if(contentObject.containsKey("ar")){
                                language.setAr(contentObject.getString("ar"));
                            }
                            content =language;
                        }
                    }
                    if(data.containsKey("laborUserId")){
                        laborUserId=data.getString("laborUserId");
                    }
                } catch (Exception e) {
                    EventHelper.reportException(e, "NotifyContentAttachment parseData");
                }
            }

            public void setContent(Language content) {
                this.content = content;
            }

            public void setLaborUserId(String laborUserId) {
                this.laborUserId = laborUserId;
            }

            public void setVipSecretary(String vipSecretary) {
                this.vipSecretary = vipSecretary;
            }

            @NonNull
            @Override
            public String toString() {
                // Prints only content, and Language has no toString of its own, so it shows in the
                // default Object form.
                return "NotifyContentAttachment{" +
                    "content=" + content +
                    '}';
            }
}
