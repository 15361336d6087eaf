/*
 * Mutable holder for one offered service, filled and read only through its setters and getters
 * with no checks; the selected flag stays false until setSelected(true) is called.
 */
package com.ixrofen.client.javavo;

/**
 * One service a lawyer offers (type, name, icon, price and its label) and whether it is selected.
 */
public class LawyerServiceVO {
    private String serviceType;
    private String serviceName;
    private int serviceIcon;
    /**
     * The numeric price and the priceDesc label are stored separately; nothing here derives one
     * from the other, so whoever sets one must keep the other in step.
     */
    private double price;
    private String priceDesc;
    private boolean selected;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(int serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
