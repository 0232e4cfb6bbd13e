/*
 * Binds one NewsMedia to a plain view click callback, forwarding each tap to a MediaListener
 * together with the clicked view.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

internal class MediaClickListener(
    private val listener: MediaListener,
    private val media: NewsMedia
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener.onClick(view, media)
    }
}

// a media row's click callback (CategoryMediaAdapter.MediaViewHolder.onClickListener)
internal typealias MediaListener = (View, NewsMedia) -> Unit

private fun MediaListener.onClick(view: View, media: NewsMedia) = invoke(view, media)
