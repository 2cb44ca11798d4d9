/*
 * Holds the three levels of a chosen address as id and name pairs, filled through setters.
 */
package com.torvotia.style.bean;

/**
 * 省市区选择结果 (PickerUtils.showAddressPicker)
 */
public class AddressResultBean {
    private String pId;
    private String pName;
    private String cId;
    private String cName;
    private String aId;
    private String aName;

    /**
     * Accessor names keep the field's lowercase first letter, getpId rather than getPId, so
     * callers must use exactly this spelling.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }
}
