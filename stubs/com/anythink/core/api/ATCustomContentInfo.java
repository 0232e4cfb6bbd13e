// Stand-in for TopOn / AnyThink (com.anythink, not served here): custom content (here a price) given to the SDK's content review.
package com.anythink.core.api;

public class ATCustomContentInfo {
    private final String content;
    private final String extra;

    public ATCustomContentInfo(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public ATCustomContentInfo(double content, String extra) {
        this(String.valueOf(content), extra);
    }

    public String getContent() {
        return content;
    }
}
