package com.jalvator.ads.optAdApi.bean;

/**
 * An error of a load or show: the SDK's own code (see OptAdErrorEnum), the ad network's code
 * (0 when the error is the SDK's own) and a message.
 */
public class OptAdError {
    private final int errorCode;
    private final int thirdErrorCode;
    private final String errorMsg;

    public OptAdError(int errorCode, int thirdErrorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.thirdErrorCode = thirdErrorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getThirdErrorCode() {
        return thirdErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "OptAdError{errorCode=" + errorCode + ", thirdErrorCode=" + thirdErrorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
