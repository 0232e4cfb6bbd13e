package app.localnews

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/** The listening page's blurred cover background (as BlurredCoverTarget blurs it). */
object BlurUtils {
    /**
     * The bitmap scaled to width x height (its own size when either is 0), shrunk by 8 and blurred;
     * the result is the small blurred bitmap.
     */
    fun blurBitmap(context: Context, bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scaled = if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, false) else bitmap
        val small = Bitmap.createScaledBitmap(
            scaled, (scaled.width / 8).coerceAtLeast(1), (scaled.height / 8).coerceAtLeast(1), false
        )
        val blurred = Bitmap.createBitmap(small)
        val rs = RenderScript.create(context)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val input = Allocation.createFromBitmap(rs, small)
        val output = Allocation.createFromBitmap(rs, blurred)
        script.setInput(input)
        script.forEach(output)
        output.copyTo(blurred)
        rs.destroy()
        return blurred
    }
}
