/*
 * Serializable holder for one service attached to a basket product: the product basket id, the
 * service id, the price and the service name, all kept as strings.
 */
package com.ch999.cart.model;

import java.io.Serializable;

/**
 * Fields are package-private, so code in com.ch999.cart.model can read and write them without the
 * accessors.
 */
public class Ch999SerData implements Serializable {

    /**
     * productBaskId":191928587,"serviceId":46441,"price":0.0,"serverName":"过保换新服务（MMT1CH/A）"
     * {"productBaskId":259723547,"serviceId":80241,"price":0.0,"serverName":"原厂碎屏险服务（MMT2CH/A）"}
     */
    String productBaskId;
    String serviceId;
    /**
     * Kept as a string although the sample shows unquoted numbers such as 0.0, so parse it before
     * any arithmetic or numeric comparison.
     */
    String price;
    String serverName;

    public void setProductBaskId(String productBaskId) {
        this.productBaskId = productBaskId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductBaskId() {
        return productBaskId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPrice() {
        return price;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
