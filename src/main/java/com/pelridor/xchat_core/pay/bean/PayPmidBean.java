/*
 * Bundles three strings, pmid, pmname and icon, which the constructor sets together and the
 * setters change one at a time; nothing checks them, so null or empty values are stored as given.
 */
package com.pelridor.xchat_core.pay.bean;

public class PayPmidBean {
    private String pmid;
    private String pmname;
    private String icon;

    public PayPmidBean(String pmid, String pmname, String icon) {
        this.pmid = pmid;
        this.pmname = pmname;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getPmid() {
        return pmid;
    }

    public String getPmname() {
        return pmname;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setPmname(String pmname) {
        this.pmname = pmname;
    }
}
