/*
 * Draws a rectangle split by a slanted gap into two quadrilaterals, filling each with its own
 * bitmap or, when useColor was set, with one fixed translucent color. A BuilderImpl collects size,
 * slant, gap, direction and bitmaps, and build hands it to the private constructor, which copies
 * each value through the builder's static accessors. On each draw the base RectShape is painted
 * first; direction 1 then cuts top and bottom pieces along a line across the width, and any other
 * direction cuts left and right pieces along a line down the height.
 */
package com.anythink.expressad.video.dynview.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public final class SlantedShapeDrawable extends ShapeDrawable {

    private int direction;

    private float height;

    private float width;

    private int gap;

    private int slant;

    private Bitmap topBitmap;

    private Bitmap bottomBitmap;

    private Paint paint;

    private boolean useColor = false;

    /**
     * Defaults are slant 100, gap 10 and direction 0, so without setDirection(1) the left-right
     * split is drawn; width and height start at 0 and must be set for the paths to cover anything.
     */
    public final static class BuilderImpl implements Builder {
        private int slant = 100;
        private int gap = 10;
        private int direction;

        private RectShape shape = new RectShape();

        private float width;

        private float height;

        private boolean useColor;

        private Bitmap topBitmap;

        private Bitmap bottomBitmap;

        /**
         * These static accessors let the drawable's private constructor read the builder's private
         * fields.
         */
        static RectShape getShape(BuilderImpl builder) {
            return builder.shape;
        }

        private BuilderImpl() {

        }

        @Override
        public final Builder setTopBitmap(Bitmap bitmap) {
            this.topBitmap = bitmap;
            return this;
        }

        @Override
        public final Builder setBottomBitmap(Bitmap bitmap) {
            this.bottomBitmap = bitmap;
            return this;
        }

        static Bitmap getTopBitmap(BuilderImpl builder) {
            return builder.topBitmap;
        }

        static Bitmap getBottomBitmap(BuilderImpl builder) {
            return builder.bottomBitmap;
        }

        static boolean isUseColor(BuilderImpl builder) {
            return builder.useColor;
        }

        static int getDirection(BuilderImpl builder) {
            return builder.direction;
        }

        static int getSlant(BuilderImpl builder) {
            return builder.slant;
        }

        static int getGap(BuilderImpl builder) {
            return builder.gap;
        }

        static float getWidth(BuilderImpl builder) {
            return builder.width;
        }

        static float getHeight(BuilderImpl builder) {
            return builder.height;
        }

        @Override
        public final Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        @Override
        public final Builder useColor() {
            this.useColor = true;
            return this;
        }

        @Override
        public final Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        @Override
        public final Builder setGap(int gap) {
            this.gap = gap;
            return this;
        }

        @Override
        public final Builder setSlant(int slant) {
            this.slant = slant;
            return this;
        }

        @Override
        public final Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        @Override
        public final SlantedShapeDrawable build() {
            return new SlantedShapeDrawable(this);
        }
    }

    public static BuilderImpl newBuilder() {
        return new BuilderImpl();
    }

    @Override
    public final int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT, matching the partly transparent fill color.
        return -3;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The base RectShape is painted first so both slanted pieces layer over it.
        super.draw(canvas);
        if (this.direction == 1) {
            this.drawForwardSlant(canvas);
        } else {
            this.drawBackSlant(canvas);
        }
    }

    private void drawForwardSlant(Canvas canvas) {

        // Worked example with width 300, height 200, slant 20, gap 10: h is 100, the top piece
        // reaches y 110 on the left edge and y 70 on the right, and the bottom piece starts at y
        // 130 on the left and y 90 on the right, leaving a band 2 * gap tall between them.
        float h = this.height / 2;
        Path p1 = new Path();

        p1.moveTo(0, 0);
        p1.lineTo(0, h + this.slant - this.gap);
        p1.lineTo(this.width, h - this.slant - this.gap);
        p1.lineTo(this.width, 0);
        if (this.useColor) {
            // Each fill has its own try so a failure in the top piece still lets the bottom piece
            // draw.
            try {
                this.fillWithColor(canvas, p1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Outside color mode, a missing or recycled bitmap leaves that piece unpainted rather
            // than failing.
            if (topBitmap != null && !topBitmap.isRecycled()) {
                try {
                    this.fillWithBitmap(canvas, p1, topBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Path p2 = new Path();
        p2.moveTo(0, h + this.slant + this.gap);
        p2.lineTo(0, this.height);
        p2.lineTo(this.width, this.height);
        p2.lineTo(this.width, h - this.slant + this.gap);
        if (this.useColor) {
            try {
                this.fillWithColor(canvas, p2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
                try {
                    this.fillWithBitmap(canvas, p2, bottomBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void drawBackSlant(Canvas canvas) {

        // Worked example with width 300, height 200, slant 20, gap 10: w is 150, the left piece
        // ends at x 120 along the bottom and x 160 along the top, and the right piece begins at x
        // 140 along the bottom and x 180 along the top, leaving a band 2 * gap wide.
        float w = width / 2;
        Path p1 = new Path();
        p1.moveTo(0, 0);
        p1.lineTo(0, height);
        p1.lineTo(w - slant - gap, height);
        p1.lineTo(w + slant - gap, 0);
        if (this.useColor) {
            try {
                this.fillWithColor(canvas, p1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (topBitmap != null && !topBitmap.isRecycled()) {
                try {
                    this.fillWithBitmap(canvas, p1, topBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Path p2 = new Path();
        p2.moveTo(w + slant + gap, 0);
        p2.lineTo(width, 0);
        p2.lineTo(width, height);
        p2.lineTo(w - slant + gap, height);
        if (this.useColor) {
            try {
                this.fillWithColor(canvas, p2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
                try {
                    this.fillWithBitmap(canvas, p2, bottomBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The CLAMP shader anchors the bitmap's top-left corner at the canvas origin and stretches its
     * edge pixels past its bounds, so the bitmap is not scaled to the piece; the shader stays set
     * on the shared paint afterwards.
     */
    private void fillWithBitmap(Canvas canvas, Path path, Bitmap bitmap) {
        if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawPath(path, paint);
        }
    }

    private void fillWithColor(Canvas canvas, Path path) {

        // The color string is parsed on every call; its leading alpha byte makes the fill
        // translucent.
        paint.setColor(Color.parseColor("#40EAEAEA"));
        canvas.drawPath(path, paint);

    }

    private SlantedShapeDrawable(BuilderImpl builder) {
        super(BuilderImpl.getShape(builder));
        this.topBitmap = BuilderImpl.getTopBitmap(builder);
        this.bottomBitmap = BuilderImpl.getBottomBitmap(builder);
        this.useColor = BuilderImpl.isUseColor(builder);
        this.direction = BuilderImpl.getDirection(builder);
        this.slant = BuilderImpl.getSlant(builder);
        this.gap = BuilderImpl.getGap(builder);
        this.width = BuilderImpl.getWidth(builder);
        this.height = BuilderImpl.getHeight(builder);

        // Fill style paints the inside of each path and anti-aliasing smooths the slanted edges.
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    /**
     * Every setter returns the same builder so calls can be chained before build.
     */
    public interface Builder {
        Builder setWidth(float width);

        Builder setHeight(float height);

        Builder setTopBitmap(Bitmap bitmap);

        Builder setBottomBitmap(Bitmap bitmap);

        Builder setGap(int gap);

        Builder useColor();

        Builder setSlant(int slant);

        Builder setDirection(int direction);

        SlantedShapeDrawable build();
    }

}
