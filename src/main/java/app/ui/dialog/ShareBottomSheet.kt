/*
 * Shows a bottom sheet of share targets for one news item and reports the chosen target through
 * onShareItemSelected. The host sets news, the show flags and the callbacks before the view is
 * created, because onViewCreated reads them only once. onViewCreated fills the header from the
 * news item and hides the optional targets. It also moves the target stored under
 * "last_share_item_name" in MMKV into a separate row. Every click goes through onItemClicked,
 * which saves targets from shareItems under that same key, so the next sheet shows that target
 * first; onDismiss passes closing on to onDismissed.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.tencent.mmkv.MMKV
import app.ui.binding.DialogShareBinding
import com.bumptech.glide.Glide
import app.comment2.CornerTransform
import json.GsonProvider
import app.share.ShareItem
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R as AdsR

class ShareBottomSheet: BottomSheetDialogFragment() {

    /**
     * Optional targets. Each flag is read only in onViewCreated, so changing it after the view
     * exists has no effect until the sheet is shown again. A false flag also hides the last-share
     * row when that target is the remembered one.
     */
    var showLine = false
    var showReddit = false
    var showWhatsapp = false
    var showTelegram = false
    var showNextDoor = false
    /**
     * Set in onCreateView; if it is still null, onViewCreated returns early and no listener is
     * attached.
     */
    var binding: DialogShareBinding? = null
    /**
     * Source of the header. When it is null, the header views keep what the layout inflated.
     */
    var news: News? = null
    /**
     * Called after the choice is saved; choosing a target does not dismiss the sheet by itself.
     */
    var onShareItemSelected: ((ShareItem) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's context rather than the passed inflater. attachToRoot is
        // false because the fragment adds the returned view itself.
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_share, container, false)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(v, id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // The root must be a LinearLayout, or the cast throws. The arguments follow the binding
        // constructor's order, so a view added to the layout must be inserted here at the matching
        // position.
        binding = DialogShareBinding(v as LinearLayout,
            findRequiredView(R.id.action_close),
            findRequiredView(R.id.card_stories),
            findRequiredView(R.id.item_copy_link),
            findRequiredView(R.id.item_email),
            findRequiredView(R.id.item_facebook),
            findRequiredView(R.id.item_facebook_groups),
            findRequiredView(R.id.item_facebook_messenger),
            findRequiredView(R.id.item_instagram),
            findRequiredView(R.id.item_last_share),
            findRequiredView(R.id.item_line),
            findRequiredView(R.id.item_more),
            findRequiredView(R.id.item_next_door),
            findRequiredView(R.id.item_reddit),
            findRequiredView(R.id.item_share_image),
            findRequiredView(R.id.item_stories),
            findRequiredView(R.id.item_telegram),
            findRequiredView(R.id.item_text_message),
            findRequiredView(R.id.item_twitter),
            findRequiredView(R.id.item_whatsapp),
            findRequiredView(R.id.iv_news_cover),
            findRequiredView(R.id.iv_news_source),
            findRequiredView(R.id.tv_news_source),
            findRequiredView(R.id.tv_news_title),
            )

        return v
    }

    /**
     * onDismissed fires after the base class handling on every dismissal, including the close
     * button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding ?: return

        // Each object type takes its cover fallback and its author and text from a different
        // source.
        news?.let {
            val imageUrl = it.firstImg
            var author = ""
            var content = ""
            // For a Post, the error image is a rounded placeholder built from
            // small_news_user_content with white and c5 colours. Author and text come from
            // realPostContent and are empty when it is null.
            if (it.objType == ObjTypeEnum.Post.type) {
                Glide.with(views.ivNewsCover)
                    .load(imageUrl)
                    .placeholder(CornerTransform(views.ivNewsCover.context))
                    .error(
                        CornerTransform(
                            views.ivNewsCover.context,
                            R.drawable.small_news_user_content,
                            AdsR.color.white,
                            R.color.c5,
                            2f.toInt()
                        )
                    )
                    .into(views.ivNewsCover)

                author = it.realPostContent?.author ?: ""
                content = it.realPostContent?.content ?: ""
            } else if (it.objType == ObjTypeEnum.Discuss.type) {
                // For a Discuss item, the error drawable depends on the stored auth model. A
                // missing key, bad JSON or missing flag yields null, so big_news_loading is used
                // unless electionFlag is exactly "US".
                Glide.with(views.ivNewsCover)
                    .load(imageUrl)
                    .placeholder(CornerTransform(views.ivNewsCover.context))
                    .error(if ((try { GsonProvider.getGson().fromJson(try { MMKV.defaultMMKV().decodeString("key_auth_model") ?: "" } catch (e: Exception) { e.toString(); "" }, AuthModel::class.java) } catch (e: Exception) { e.toString(); null })?.electionFlag == "US")
                        R.drawable.small_election_share else R.drawable.big_news_loading)
                    .into(views.ivNewsCover)

                author = it.realElectionContent?.author ?: ""
                content = it.realElectionContent?.content ?: ""

            } else {
                // Any other type uses the plain rounded placeholder for both loading and error,
                // and takes mediaName and title for the texts.
                Glide.with(views.ivNewsCover)
                    .load(imageUrl)
                    .placeholder(CornerTransform(views.ivNewsCover.context))
                    .error(CornerTransform(views.ivNewsCover.context))
                    .into(views.ivNewsCover)

                author = it.mediaName
                content = it.title
            }

            // The source icon gets the whole item, while the two texts get the strings chosen
            // above.
            views.ivNewsSource.setData(it)
            views.tvNewsSource.text = author
            views.tvNewsTitle.text = content
        }

        // These flags are applied before the last-share block. A promoted target that is switched
        // off is therefore already hidden, and that block only has to hide the promoted row.
        views.itemLine.visibility = if (showLine) View.VISIBLE else View.GONE
        views.itemReddit.visibility = if (showReddit) View.VISIBLE else View.GONE
        views.itemWhatsapp.visibility = if (showWhatsapp) View.VISIBLE else View.GONE
        views.itemTelegram.visibility = if (showTelegram) View.VISIBLE else View.GONE
        views.itemNextDoor.visibility = if (showNextDoor) View.VISIBLE else View.GONE

        // The stored name is turned back into a ShareItem. An empty or unknown name makes valueOf
        // throw, runCatching turns that into null, and the row is hidden.
        val lastShareItem = runCatching { ShareItem.valueOf(try { MMKV.defaultMMKV().decodeString("last_share_item_name") ?: "" } catch (e: Exception) { e.toString(); "" }) }.getOrNull()
        if (lastShareItem == null) {
            views.itemLastShare.visibility = View.GONE
        } else {
            views.itemLastShare.visibility = View.VISIBLE
            // The last used target is shown up front and its regular entry is hidden
            views.itemLastShare.run {
                // Each branch passes the regular entry to setInfo and hides it, so a target
                // appears only once. For example, with ITEM_TWITTER stored, itemTwitter is hidden
                // and itemLastShare is set from it.
                when (lastShareItem) {
                    ShareItem.ITEM_FACEBOOK -> {
                        setInfo(views.itemFacebook)
                        views.itemFacebook.visibility = View.GONE
                    }

                    ShareItem.ITEM_FACEBOOK_GROUPS -> {
                        setInfo(views.itemFacebookGroups)
                        views.itemFacebookGroups.visibility = View.GONE
                    }

                    // Besides hiding its own entry, this case turns off the line of
                    // itemTextMessage; the ITEM_INSTAGRAM case does the same for
                    // itemFacebookGroups.
                    ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                        setInfo(views.itemFacebookMessenger)
                        views.itemFacebookMessenger.visibility = View.GONE

                        views.itemTextMessage.updateLineVisible(false)
                    }

                    ShareItem.ITEM_INSTAGRAM -> {
                        setInfo(views.itemInstagram)
                        views.itemInstagram.visibility = View.GONE

                        views.itemFacebookGroups.updateLineVisible(false)
                    }

                    // Optional targets are promoted only when their flag is on; otherwise the row
                    // itself is hidden. For example, ITEM_LINE stored with showLine false hides
                    // itemLastShare and leaves no Line entry at all.
                    ShareItem.ITEM_LINE -> {
                        if (showLine) {
                            setInfo(views.itemLine)
                            views.itemLine.visibility = View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }

                    ShareItem.ITEM_NEXT_DOOR -> {
                        if (showNextDoor) {
                            setInfo(views.itemNextDoor)
                            views.itemNextDoor.visibility = View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }

                    ShareItem.ITEM_REDDIT -> {
                        if (showReddit) {
                            setInfo(views.itemReddit)
                            views.itemReddit.visibility = View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }

                    // Stories is promoted from itemStories, but the whole cardStories container is
                    // hidden rather than the item.
                    ShareItem.ITEM_STORIES -> {
                        setInfo(views.itemStories)
                        views.cardStories.visibility = View.GONE
                    }

                    ShareItem.ITEM_EMAIL -> {
                        setInfo(views.itemEmail)
                        views.itemEmail.visibility = View.GONE
                    }

                    ShareItem.ITEM_TELEGRAM -> {
                        if (showTelegram) {
                            setInfo(views.itemTelegram)
                            views.itemTelegram.visibility = View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }

                    ShareItem.ITEM_TEXT_MESSAGE -> {
                        setInfo(views.itemTextMessage)
                        views.itemTextMessage.visibility = View.GONE
                    }

                    ShareItem.ITEM_TWITTER -> {
                        setInfo(views.itemTwitter)
                        views.itemTwitter.visibility = View.GONE
                    }

                    ShareItem.ITEM_WHATSAPP -> {
                        if (showWhatsapp) {
                            setInfo(views.itemWhatsapp)
                            views.itemWhatsapp.visibility = View.GONE
                        } else {
                            visibility = View.GONE
                        }
                    }

                    else -> {
                        visibility = View.GONE
                    }
                }
                // Runs after every branch, including those that hid the row.
                updateLineVisible(true)
            }
            // Reports the stored target, so clicking it saves the same name again.
            views.itemLastShare.setThrottledClickListener {
                onItemClicked(lastShareItem)
            }
        }

        // Listeners are attached to hidden entries too, but a GONE view receives no clicks.
        views.actionClose.setThrottledClickListener {
            dismiss()
        }
        // Copy link, share image and more are not in shareItems, so choosing them leaves the
        // stored last share unchanged.
        views.itemCopyLink.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_COPY_LINK)
        }
        views.itemLine.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_LINE)
        }
        views.itemFacebook.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_FACEBOOK)
        }
        views.itemTwitter.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_TWITTER)
        }
        views.itemFacebookGroups.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_FACEBOOK_GROUPS)
        }
        views.itemNextDoor.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_NEXT_DOOR)
        }
        views.itemReddit.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_REDDIT)
        }
        views.itemStories.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_STORIES)
        }
        views.itemEmail.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_EMAIL)
        }
        views.itemTextMessage.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_TEXT_MESSAGE)
        }
        views.itemWhatsapp.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_WHATSAPP)
        }
        views.itemTelegram.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_TELEGRAM)
        }
        views.itemFacebookMessenger.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_FACEBOOK_MESSENGER)
        }
        views.itemInstagram.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_INSTAGRAM)
        }
        views.itemShareImage.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_SHARE_IMAGE)
        }
        views.itemMore.setThrottledClickListener {
            onItemClicked(ShareItem.ITEM_MORE)
        }
    }

    /**
     * Saves before notifying, so anything the callback opens already sees the new choice. A failed
     * MMKV write is caught and the callback still runs.
     */
    private fun onItemClicked(item: ShareItem) {
        // Only targets that can be promoted as "last share" are remembered
        if (shareItems.contains(item)) {
            try {
                MMKV.defaultMMKV().encode("last_share_item_name", item.name)
            } catch (e: Exception) {
                e.toString()
            }
        }
        onShareItemSelected?.invoke(item)
    }

    /**
     * Targets that may be remembered; only membership matters, not order. This is a property set
     * at construction, so it is ready before any click arrives.
     */
    val shareItems = listOf(
        ShareItem.ITEM_FACEBOOK,
        ShareItem.ITEM_TWITTER,
        ShareItem.ITEM_FACEBOOK_GROUPS,
        ShareItem.ITEM_NEXT_DOOR,
        ShareItem.ITEM_REDDIT,
        ShareItem.ITEM_STORIES,
        ShareItem.ITEM_EMAIL,
        ShareItem.ITEM_TEXT_MESSAGE,
        ShareItem.ITEM_WHATSAPP,
        ShareItem.ITEM_TELEGRAM,
        ShareItem.ITEM_FACEBOOK_MESSENGER,
        ShareItem.ITEM_INSTAGRAM,
        ShareItem.ITEM_LINE,
    )
}
