// Stand-in for TopOn / AnyThink (com.anythink, not served here): an error; codes are strings as in the SDK.
package com.anythink.core.api;

public class AdError {
    public static final String NO_FILL = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    /** What every stand-in load reports. */
    public static AdError noFill() {
        return new AdError(NO_FILL, "No fill (TopOn stand-in: no ads served here)");
    }
}
