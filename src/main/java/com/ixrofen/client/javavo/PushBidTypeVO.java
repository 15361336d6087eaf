/*
 * Describes one bid type by numeric id, name and description. The fields are package-private, so
 * same-package code can use them without the accessors.
 */
package com.ixrofen.client.javavo;

public class PushBidTypeVO {

    int bidTypeID;
    String bidTypeName;
    String bidDesc;

    public String getBidDesc() {
        return bidDesc;
    }

    public void setBidDesc(String bidDesc) {
        this.bidDesc = bidDesc;
    }

    public String getBidTypeName() {
        return bidTypeName;
    }

    public void setBidTypeName(String bidTypeName) {
        this.bidTypeName = bidTypeName;
    }

    public int getBidTypeID() {
        return bidTypeID;
    }

    public void setBidTypeID(int bidTypeID) {
        this.bidTypeID = bidTypeID;
    }
}
