/*
 * RelativeLayout subclass with no behaviour of its own; its three constructors only forward to the
 * parent, the two-argument one allowing inflation from XML layouts.
 */
package com.jalvator.ads.optAdApi.nativeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 广播组件AdIconView模板，用于固定广告图标
 */
public class AdIconView extends RelativeLayout {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
