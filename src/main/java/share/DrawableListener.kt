package share

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

class DrawableListener(
    private val onLoaded: (Drawable?) -> Unit
) : i7.h_2<Drawable> {

    override fun a(drawable: Drawable?): Boolean {
        onLoaded(drawable)
        return false
    }

    override fun f(e: GlideException?): Boolean {
        // A failed load reaches onLoaded as null, just like a missing drawable.
        onLoaded(null)
        return false
    }
}
