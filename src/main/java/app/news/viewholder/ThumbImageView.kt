package app.news.viewholder

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The thumbnail of a detail-style news row (iv_thumb). [isEnableLoad] says whether it may load its
 * picture; the history-today row turns it on when it is bound.
 */
class ThumbImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var isEnableLoad = false
}
