/*
 * A RelativeLayout that shows an avatar as a Glide-loaded image over a colour background or, when
 * there is no image URL, as a one-character text initial. setData derives the name, icon URL and
 * colour from a News item by its objType. For media items with a missing name or icon, it looks
 * the media record up off the main thread and redraws through setAvatar. The listeners in this
 * package clear or fill the initial once Glide finishes.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.ui.binding.AvatarBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dbnews.coroutines.NewsRepository
import app.util.HeaderResources

class AvatarView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    /**
     * Built in init from the inflated layout and shared with the Glide listeners, which write its
     * text avatar.
     */
    val binding: AvatarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true)
        val mediaIcon = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.media_icon)
        val textAvatar = ViewBindings.findChildViewById<TextView>(this, R.id.text_avatar)
        // A layout lacking either ID fails here at construction, and the message names the missing
        // one, checking media_icon first.
        if (mediaIcon == null || textAvatar == null) {
            val missingId = if (mediaIcon == null) {
                R.id.media_icon
            } else {
                R.id.text_avatar
            }
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(missingId)))
        }
        binding = AvatarBinding(this, mediaIcon, textAvatar)
    }

    fun setData(
        news: News,
        owner: LifecycleOwner? = null,
        textView: TextView? = null,
        textSize: Float = 8f
    ) {
        binding.rootView.setBackgroundColor(Color.TRANSPARENT)
        // Defaults used when nothing matches, including Discuss or Post items with null content:
        // empty name and URL, colour c6, which end in the "U" initial on that background.
        var nickname = ""
        var avatarUrl: String = nickname
        var headerColor = R.color.c6
        when (news.objType) {
            ObjTypeEnum.Discuss.type -> {
                val electionPostContent = news.realElectionContent
                if (electionPostContent != null) {
                    nickname = electionPostContent.author
                    avatarUrl = electionPostContent.headUrl
                    headerColor = HeaderResources.headerBackgroundFor(electionPostContent.userId)
                }
            }
            ObjTypeEnum.Post.type -> {
                val post = news.realPostContent
                if (post != null) {
                    nickname = post.author
                    avatarUrl = post.headUrl
                    headerColor = HeaderResources.headerBackgroundFor(post.userId)
                }
            }
            else -> {
                nickname = news.mediaName
                avatarUrl = news.mediaIconUrl
                // Either value being empty triggers the lookup; without an owner nothing is
                // fetched and the partial values are drawn as they are.
                if (nickname.isEmpty() || avatarUrl.isEmpty()) {
                    // Look up the stored media record to fill in the missing name or icon
                    owner?.lifecycleScope?.launch(Dispatchers.IO) {
                        val media = NewsRepository.instance.getMedia(news.mediaId)
                        // By the time this runs, the synchronous code below has already drawn the
                        // partial values. This block reassigns the captured vars and redraws, so
                        // the lambda given to AvatarLoadListener then reads the looked-up name.
                        withContext(Dispatchers.Main) {
                            if (media != null && context != null) {
                                avatarUrl = media.iconUrl
                                nickname = media.mediaName
                                setAvatar(avatarUrl, nickname, headerColor, textSize)
                                textView?.text = nickname
                            }
                        }
                    }
                }
            }
        }
        binding.mediaIcon.setBackgroundResource(headerColor)
        if (avatarUrl.isNotEmpty()) {
            // The initial is left as it is here; AvatarLoadListener clears it on success or sets
            // it on failure.
            Glide.with(NewsApplication.appContext()).load(avatarUrl)
                .placeholder(0)
                .listener(AvatarLoadListener({ nickname }, this))
                .into(binding.mediaIcon)
        } else {
            binding.textAvatar.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            // Clearing cancels any earlier request on this icon, so a late image cannot cover the
            // initial.
            Glide.with(NewsApplication.appContext()).clear(binding.mediaIcon)
            // Example: "  Ana " trims to "Ana" and shows "A"; a blank name shows "U".
            if (nickname.trim().isNotEmpty()) {
                binding.textAvatar.text = nickname.trim().subSequence(0, 1).toString()
            } else {
                binding.textAvatar.text = "U"
            }
        }
        // Uses the values known now; a pending media lookup overwrites this text when it returns.
        textView?.text = nickname
    }

    /** setAvatar under the names the block list passes (text size in sp, background colour resource). */
    fun setAvatar(profileImg: String, profileName: String, sizeSp: Float, @ColorRes bgColor: Int) =
        setAvatar(profileImg, profileName, bgColor, sizeSp)

    /**
     * Unlike setData, it applies the text size on both branches and sets no placeholder.
     */
    fun setAvatar(headerUrl:String, name:String, @ColorRes backColor: Int, textSize:Float){
        binding.textAvatar.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.rootView.setBackgroundColor(Color.TRANSPARENT)

        binding.mediaIcon.setBackgroundResource(backColor)
        if (headerUrl.isNotEmpty()) {
            Glide.with(NewsApplication.appContext()).load(headerUrl)
                .listener(AvatarUrlLoadListener(name, this))
                .into(binding.mediaIcon)
        } else {
            Glide.with(NewsApplication.appContext()).clear(binding.mediaIcon)
            if (name.trim().isNotEmpty()) {
                binding.textAvatar.text = name.trim().subSequence(0, 1).toString()
            } else {
                binding.textAvatar.text = "U"
            }
        }
    }

}
