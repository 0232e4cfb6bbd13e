/*
 * Sizes a TextureView for video playback from the video's width and height and a scale mode. The
 * constructor picks layout params from the mode. onMeasure then fits or covers the measured box
 * with the video's aspect ratio or, for other modes, keeps the spec width and derives the height
 * from it.
 */
package sg.bigo.ads.core.player.b;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import sg.bigo.ads.common.t.a_2;
import sg.bigo.ads.common.utils.e_2;

public final class d_2 extends TextureView {
    private int c;
    public int b;
    public int a;

    /**
     * A RuntimeException thrown by the superclass detach is swallowed, so it does not propagate
     * out of view teardown.
     */
    @Override // android.view.View
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (RuntimeException unused) {
        }
    }

    /**
     * Modes 1 and 4 fill the parent in both directions; every other mode fills the width and wraps
     * the height. All modes are centred in a FrameLayout (gravity 17).
     */
    public d_2(Context context, int videoWidth, int videoHeight, int scaleMode) {
        super(context);
        this.a = videoWidth;
        this.b = videoHeight;
        this.c = scaleMode;
        setLayoutParams((scaleMode == 1 || scaleMode == 4) ? new FrameLayout.LayoutParams(-1, -1, 17) : new FrameLayout.LayoutParams(-1, -2, 17));
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A zero or negative video size keeps the size from super.onMeasure, which also keeps the
        // ratio math below from dividing by zero.
        if (this.a <= 0 || this.b <= 0) {
            a_2.a(0, "VideoTextureView", "video width or height is invalidate");
            return;
        }
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // The three values are the MeasureSpec modes AT_MOST, UNSPECIFIED and EXACTLY.
        if (mode == Integer.MIN_VALUE || mode == 0 || mode == 1073741824) {
            int scaleMode = this.c;
            if (scaleMode == 1 || scaleMode == 2 || scaleMode == 4) {
                double measuredWidth = getMeasuredWidth();
                double measuredHeight = getMeasuredHeight();
                e_2.c(getContext());
                // With no measured size, the video size is used. When only one side is missing, it
                // is derived from the other side using the video ratio.
                if (measuredWidth <= 0.0d && measuredHeight <= 0.0d) {
                    measuredWidth = this.a;
                    measuredHeight = this.b;
                } else if (measuredWidth <= 0.0d) {
                    measuredWidth = (measuredHeight * this.a) / this.b;
                } else if (measuredHeight <= 0.0d) {
                    measuredHeight = (this.b * measuredWidth) / this.a;
                } else if (scaleMode == 2) {
                    // Grow one side so the video covers the whole view
                    if (this.a * measuredHeight < this.b * measuredWidth) {
                        measuredHeight = (this.b * measuredWidth) / this.a;
                    } else {
                        measuredWidth = (this.a * measuredHeight) / this.b;
                    }
                } else if (scaleMode == 1 || scaleMode == 4) {
                    // Shrink one side so the video fits inside the view
                    if (this.a * measuredHeight < this.b * measuredWidth) {
                        measuredWidth = (this.a * measuredHeight) / this.b;
                    } else {
                        measuredHeight = (this.b * measuredWidth) / this.a;
                    }
                }
                // Example: a 1920x1080 video in a 1000x1000 box becomes 1777x1000 in mode 2 and
                // 1000x562 in modes 1 and 4, after truncation to int.
                setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
                return;
            }
            // Other modes take the spec width and scale the height: a width of 720 for a 1920x1080
            // video gives a height of 405.
            setMeasuredDimension(size, (int) (this.b * 1.0f * size / this.a));
        }
    }
}
