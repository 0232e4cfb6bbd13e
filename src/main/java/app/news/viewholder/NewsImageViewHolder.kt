package app.news.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding2
import app.news.list.NewsFeedTrackEvent

class NewsImageViewHolder(
    var context: Context,
    val binding: ShapeImageBinding2,
    val onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {
    var index = 0
    var loaded = false
    private var text = ""

    var bitmap: Bitmap? = null
    private var bitmapState = -1
    private val readyState = 1

    var recycleTask: () -> Unit = { recycleBitmap() }

    fun recycleBitmap() {
        if (bitmapState != readyState) {
            bitmapState = readyState
            if (bitmap?.isRecycled == false) {
                bitmap?.run {
                    bitmap.toString()
                    recycle()
                }
            }
            binding.shapeImage.setImageBitmap(null)
        }
    }

    var lastId = -1L

    /** The bitmap state under the detail's name: 0 while a visible image loads, 1 once recycled. */
    var loadState: Int
        get() = bitmapState
        set(value) { bitmapState = value }

    /** The image url this row shows (the detail loads it when the row becomes visible). */
    var mImageUrl: String? = null

}
