/*
 * Binds one media tab by comparing its index with the selected position to style it as selected or
 * unselected. It shows a media header's icon and name, or else the app logo and top-news label,
 * then sets a click listener carrying the tab and its index.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.AvatarNameBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.MediaDetailModel

class MediaTagViewHolder(val binding: AvatarNameBinding) : RecyclerView.ViewHolder(binding.rootView){
    fun bindTab(tab: MediaDetailModel, tabIndex: Int, selectedPos: Int, onClickListener: (View, tab: Any?, index: Int) -> Unit) {
        // With selectedPos 2, only the holder at tabIndex 2 gets the selected background; every
        // other holder is reset explicitly, since recycled holders keep their old styling.
        if (selectedPos == tabIndex) {
            binding.rootView.setBackgroundResource(R.drawable.bg_tag_black_selected)
            binding.nameText.apply {
                this?.apply {
                    setTextColor(this.context.getColor(R.color.weather_txt))
                }
            }
        } else {
            binding.rootView.setBackgroundResource(R.drawable.bg_tag_c3_stroke)
            binding.nameText.apply {
                this?.apply {
                    setTextColor(this.context.getColor(R.color.t1))
                }
            }
        }
        if (tab is MediaDetailModel.MediaHeaderItem) {
            // Glide loads through the application context and shows the loading placeholder until
            // the icon arrives.
            Glide.with(NewsApplication.appContext()).load(tab.newsMedia.iconUrl)
                .placeholder(R.drawable.small_news_loading).into(binding.avatarImage)
            binding.nameText.text = tab.newsMedia.mediaName
        } else {
            binding.avatarImage.setImageResource(R.drawable.ic_logo)
            binding.nameText.text = binding.rootView.context.getString(R.string.App_Top_News)
        }

        binding.rootView.setOnClickListener(MediaTabClickListener(onClickListener, tab, tabIndex))
    }
}
