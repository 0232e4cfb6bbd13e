/*
 * Adapts a Glide request listener to one callback: a ready drawable is passed through, a failed
 * load passes null, and both paths return false so Glide still hands the result to its target as
 * usual.
 */
package share

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableListener(
    private val onLoaded: (Drawable?) -> Unit
) : RequestListener<Drawable> {

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onLoaded(drawable)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoaded(null)
        return false
    }
}
