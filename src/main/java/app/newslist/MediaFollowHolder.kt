package app.newslist

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import app.ui.binding.ImageTextBinding2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia

class MediaFollowHolder(
    private val context: Context, private val binding: ImageTextBinding2,
    val onClickListener: (view: View, data: NewsMedia, cardPosition: Int) -> Unit
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    var media: NewsMedia? = null

    private val requestManager =
        Glide.with(NewsApplication.INSTANCE)

    fun bindMedia(media: NewsMedia) {
        this.media = media

        // Only follow == 1 counts as followed. Any other value, including 0, shows the Follow
        // label in the unselected state.
        val isSelected = media.follow == 1
        binding.text1.isSelected = isSelected
        binding.text1.text = if (isSelected) {
            context.getString(R.string.App_Following)
        } else {
            context.getString(R.string.App_Common_Follow)
        }

    }

}
