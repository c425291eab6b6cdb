// Stand-in for the maker's ad SDK (com.polestar.core, not served): the device ids (OAID, CDID) the SDK holds.
package com.polestar.core.adcore.core;

public class MdidInfo {
    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
