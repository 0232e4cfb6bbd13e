/*
 * Holds one process-wide offset and start and end coordinates in static fields shared by every
 * reader; setBounds writes all five together but is private to this class.
 */
package com.anythink.expressad.video.dynview.config;

public final class DynViewParams {
    public static int startX;
    public static int startY;
    public static int endX;
    public static int endY;
    public static int offset;

    private static void setBounds(int offset, int startX, int startY, int endX, int endY) {
        DynViewParams.offset = offset;
        DynViewParams.startX = startX;
        DynViewParams.startY = startY;
        DynViewParams.endX = endX;
        DynViewParams.endY = endY;
    }
}
