/*
 * One service type, as its id and service name, both read-only strings.
 */
package com.torvotia.style.bean;

/**
 * 服务类型 (Facilitator/getService)
 */
public class ServiceTypeBean {
    private String id;
    private String service_name;

    public String getId() {
        return id;
    }

    public String getService_name() {
        return service_name;
    }
}
