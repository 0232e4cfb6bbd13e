/*
 * Glide transformation that centre-crops the source bitmap to the aspect ratio of the requested
 * size and draws the crop with rounded corners. The public square flags, set after construction,
 * can keep any corner square. The crop keeps the source's pixel scale and is not resized to
 * outWidth by outHeight, so the radius is scaled by crop height over outHeight. The target bitmap
 * is reused from Glide's pool when one is available, and it is returned wrapped so the pool can
 * take it back.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class RoundedCornersTransform implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    public float radius;
    public boolean squareTopLeft;
    public boolean squareTopRight;
    public boolean squareBottomLeft;
    public boolean squareBottomRight;

    public RoundedCornersTransform(Context context, float radius) {
        // The pool comes from the construction context; it serves both bitmap reuse and the
        // returned resource.
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width;
        int height;
        // Landscape output: source 800x600 with output 400x200 gives 800x400; source 800x300 gives
        // height 400, which is over 300, so the crop becomes 600x300.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) (width * ((float) outHeight / outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (height * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait output mirrors the landscape case: full source height first, then width is
            // clamped if it overflows.
            height = source.getHeight();
            width = (int) (height * ((float) outWidth / outHeight));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (width * ((float) outHeight / outWidth));
            }
        } else {
            // Square output uses the shorter source side for both sides.
            width = height = Math.min(source.getWidth(), source.getHeight());
        }

        // 计算圆角半径
        float scaledRadius = (float) height / (float) outHeight * radius;

        // 先从BitmapPool中查找
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);

        // 画笔计算
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the leftover on each axis centres the crop; a 800x300 source cropped to 600x300
        // gives dx 100 and dy 0.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            // The shader is shifted left and up so that source pixel (dx, dy) lands at the canvas
            // origin.
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // 画类似ImageView的圆角
        float r = scaledRadius;
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // Fills the whole canvas with the shaded source, clipped to a rounded rectangle with
        // radius r on both axes.
        canvas.drawRoundRect(rectF, r, r, paint);
        // A corner stays rounded while its flag is false. When the flag is true, an r-by-r square
        // repaints that corner.
        if (squareTopLeft) { // 如果左上角不是用圆角
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (squareTopRight) { // 如果右上角不是用圆角
            // Each square patch spans r pixels from its own corner and uses the same shader, so it
            // matches the image beneath it.
            canvas.drawRect(canvas.getWidth() - r, 0, canvas.getWidth(), r, paint);
        }
        if (squareBottomLeft) { // 如果左下角不是用圆角
            canvas.drawRect(0, canvas.getHeight() - r, r, canvas.getHeight(), paint);
        }
        if (squareBottomRight) { // 如果右下角不是用圆角
            canvas.drawRect(canvas.getWidth() - r, canvas.getHeight() - r, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }


}
