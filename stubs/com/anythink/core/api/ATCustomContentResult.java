// Stand-in for TopOn / AnyThink (com.anythink, not served here): the content review's answer; -1 means no rule matched.
package com.anythink.core.api;

public class ATCustomContentResult {
    private final double customContentDouble;

    public ATCustomContentResult(double customContentDouble) {
        this.customContentDouble = customContentDouble;
    }

    public double getCustomContentDouble() {
        return customContentDouble;
    }
}
