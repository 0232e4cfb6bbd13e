/*
 * Holds a pay-center order id and a result code, which start as an empty string and 0, so
 * getPcOrderId returns "" rather than null until a setter changes it.
 */
package com.telrenia.paysdk.core.model;

public class PayCenterData {
    private String pcOrderId = "";
    private int code = 0;

    public int getCode() {
        return code;
    }

    public String getPcOrderId() {
        return pcOrderId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPcOrderId(String pcOrderId) {
        this.pcOrderId = pcOrderId;
    }
}
