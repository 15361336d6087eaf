/*
 * Pairs an int image id with a service-type string for one workbench entry. The fields are
 * package-private and the accessors add no logic.
 */
package com.ixrofen.client.javavo;

public class WorkBenchServiceVO {
    int imgID;
    String serviceType;

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
