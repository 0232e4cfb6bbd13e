/*
 * Starts the given Glide request with the image view as its target.
 */
package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

internal fun imageLoadFailCoroutine(
    requestBuilder: RequestBuilder<Drawable>,
    view: ImageView
) {
    requestBuilder.into(view)
}
