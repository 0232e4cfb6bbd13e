/*
 * Binds a News into a small list row. It fills the title, source name, publish time, read colour
 * and source icon, then the thumbnail chosen by objType, then the click handlers. New items hand
 * the image to bindNewsImage. Posts load firstImg with Glide, or hide the image area when it is
 * empty. Discussions hide the image area. bindReadState is public and recolours the title from
 * isRead without a full rebind.
 */
package app.newslist

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CornerTransform
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsItemBinding2
import app.util.bindNewsImage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum

class CommonSmallNewsHolder(
    val context: Context,
    val binding: NewsItemBinding2,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val imageLoader = com.bumptech.glide.Glide.with(NewsApplication.INSTANCE)
    }

    fun bindNews(new: News) {
        binding.title.text = new.showTitle
        binding.sourceName.text = new.showMediaName
        binding.publishTime.text = new.getPublish(context)
        bindReadState(new)
        binding.sourceIcon.setData(new)

        // An objType matching none of the three branches leaves the image area with whatever
        // visibility the recycled row last had.
        if (new.objType == ObjTypeEnum.New.type) {
            bindNewsImage(
                new,
                binding = binding,
                onFailLoadImage = onFailLoadImage
            )
        } else if (new.objType == ObjTypeEnum.Post.type) {
            val url = new.firstImg
            if (!TextUtils.isEmpty(url)) {
                binding.newsImageView.visibility = View.VISIBLE
                // The CornerTransform is shown as the placeholder drawable while the post image
                // loads.
                com.bumptech.glide.Glide.with(context).load(url).placeholder(
                    CornerTransform(
                        binding.newsImage.context)
                ).into(binding.newsImage)
            } else {
                binding.newsImageView.visibility = View.GONE
            }
        } else if (new.objType == ObjTypeEnum.Discuss.type) {
            binding.newsImageView.visibility = View.GONE
        }
        // Both click listeners are set on every bind, because recycled rows keep listeners from
        // their previous item.
        binding.root.setOnClickListener(NewsClickHandler(new, this))
        // Only saved (favourite) items react to long clicks
        if (new.type == NewsModel.TYPE_FAVOR) {
            binding.root.setOnLongClickListener(
                LongClickHandler(
                    this,
                    new,
                    0
                )
            )
        } else {
            // Clearing the long-click listener stops a row recycled from a favourite from reacting
            // for a non-favourite item.
            binding.root.setOnLongClickListener(null)
        }
    }

    fun bindReadState(new: News) {
        binding.publishTime.text = new.getPublish(context)
        // isRead equal to 1 selects colour t3; any other value selects t1.
        if (new.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
