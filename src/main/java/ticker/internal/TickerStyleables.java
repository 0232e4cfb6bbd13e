/*
 * Holds styleable indexes for a TickerView. Each index constant picks a slot in the TickerView
 * attribute-id array, in the order the array lists them. Index 0, textAppearance, names the first
 * id and index 13, preferred scrolling direction, the last.
 */
package ticker.internal;

public final class TickerStyleables {
    public static final int TickerView_android_gravity = 4;
    public static final int TickerView_android_shadowColor = 6;
    public static final int TickerView_android_shadowDx = 7;
    public static final int TickerView_android_shadowDy = 8;
    public static final int TickerView_android_shadowRadius = 9;
    public static final int TickerView_android_text = 5;
    public static final int TickerView_android_textAppearance = 0;
    public static final int TickerView_android_textColor = 3;
    public static final int TickerView_android_textSize = 1;
    public static final int TickerView_android_textStyle = 2;
    public static final int TickerView_ticker_animateMeasurementChange = 10;
    public static final int TickerView_ticker_animationDuration = 11;
    public static final int TickerView_ticker_defaultCharacterList = 12;
    public static final int TickerView_ticker_defaultPreferredScrollingDirection = 13;
    /**
     * Entries must keep this order, because each index constant above points at a fixed position;
     * the 14 ids match indexes 0 through 13.
     */
    public static final int[] TickerView = {16842804, 16842901, 16842903, 16842904, 16842927, 16843087, 16843105, 16843106, 16843107,
            16843108, 2130969866, 2130969867, 2130969868, 2130969869};
}
