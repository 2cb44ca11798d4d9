/*
 * Groups one merchant's id, name, logo and auth status with its list of HongBaoBean entries, so
 * each merchant arrives together with its items.
 */
package com.torvotia.style.bean;

import java.util.List;

/**
 * 商家及其红包 (Hongbao/getMyHongbaoList)
 */
public class OwnHongBaoBean {
    private String id;
    private String fac_name;
    private String logo;
    private String auth_status;
    /**
     * Can be null when never set, so check it before iterating.
     */
    private List<HongBaoBean> hongbao;

    public String getId() {
        return id;
    }

    public String getFac_name() {
        return fac_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public List<HongBaoBean> getHongbao() {
        return hongbao;
    }
}
