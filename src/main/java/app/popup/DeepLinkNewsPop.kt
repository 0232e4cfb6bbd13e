/*
 * Shows a single news item from a deep link as a bottom popup. Callers first pass a News to
 * loadNews, which stores it, starts preloading its cover and reports whether a cover exists. A
 * later showAsDropDown binds that news and shows it, but only while the "deep_link_dialog_show"
 * preference is absent and a news item is loaded. That call writes the flag and clears the stored
 * deep-link values. The first showAsDropDown call also installs a dismiss listener built from the
 * status bar colour at that moment. The close button dismisses at once, and tapping the content
 * opens the detail screen and dismisses shortly after.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.newsdetail.NewsDetailLauncher
import app.ui.binding.DeepLinkDialogBinding
import app.util.Analytics
import app.util.AppDispatchers
import app.storage.PrefStore
import app.util.Logger
import app.util.loadNewsImage
import app.util.preloadImage
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeepLinkNewsPop(val activity10: FragmentActivity) : BasePopup(activity10) {
    companion object {
        @JvmField
        val sequence: Int = 0
    }

    /**
     * This stays null until loadNews gets a non-null item, and showAsDropDown shows nothing while
     * it is null.
     */
    private var news: News? = null
    private var binding: DeepLinkDialogBinding? = null
    /**
     * This flags the one-time dismiss-listener setup, which is done whether or not the popup is
     * then shown.
     */
    private var shown: Boolean = false

    init {
        binding = DeepLinkDialogBinding.inflate(LayoutInflater.from(activity10)).also {
            it.actionClose.setThrottledClickListener {
                Analytics.logEvent("DeepLink_Dialog_Close")
                MainScope().launch {
                    dismiss()
                }
            }
        }
        contentView = binding!!.root
        animationStyle = R.style.popwin_anim_style
        // 设置背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置外部是否可点击
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Since the popup is neither focusable nor outside-touchable, the screen beneath keeps
        // receiving input, and only the close button or a content tap dismisses it.
        isFocusable = false
        isOutsideTouchable = false
        contentReady = true
    }

    /**
     * This is called only from showAsDropDown just before showing, so the views always reflect the
     * most recently loaded news.
     */
    private fun bindNews() {
        binding?.let { binding ->
            news?.let {
                binding.title.text = it.title
                binding.publishTime.text = it.getPublish(activity10)
                binding.mediaName.text = it.mediaName
                binding.image1.loadNewsImage(binding.image2, binding.image3, it) { view, any, type ->
                }

                binding.newsContent.setThrottledClickListener { _ ->
                    NewsDetailLauncher.startDetail(activity10, it.id, it.newsId, 100016, null, "DeepLinkDialog", alg = "foryou")
                    // The detail screen starts first. About 400 ms later the popup is dismissed on
                    // the main dispatcher, so it stays up while the new screen opens.
                    AppDispatchers.appScope.launch {
                        delay(400)
                        MainScope().launch {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity10
    }

    /**
     * A null item is ignored without any callback, and so is an item whose id matches the current
     * one. Loading news with id 5 twice therefore calls back only the first time. Otherwise the
     * callback gets false for an empty cover, or true after the preload has started.
     */
    fun loadNews(newsNew: News?, onLoadCallBack: ((Boolean) -> Unit)) {
        if (newsNew != null) {
            if (this.news != null && newsNew.id == this.news!!.id ){
                return
            }
            this.news = newsNew
            if (TextUtils.isEmpty(newsNew.getCover())) {
                onLoadCallBack.invoke(false)
            } else {
                preloadImage(newsNew.getCover())
                onLoadCallBack.invoke(true)
            }
            newsNew.toString()
        }
    }

    override fun showAsDropDown(anchor: View?) {
        if (!shown) {
            shown = true
            // The current status bar colour is captured in a mutable IntRef. If it equals
            // translucent20 it is replaced with c1, and that value goes to the dismiss listener.
            activity10.lifecycleScope.launch {
                val orgColor = IntRef()
                orgColor.element = activity10.window.statusBarColor
                if (orgColor.element == activity10.getColor(R.color.translucent20)) {
                    orgColor.element = activity10.getColor(R.color.c1)
                }
                val listener = PopupDismissListener2(this@DeepLinkNewsPop, orgColor)
                setOnDismissListener(listener)
            }
        }
        if (isShowing || anchor == null) return
        try {
            // The flag is written before showing, so later calls skip the popup for as long as
            // PrefStore keeps the key. The other deep-link values are cleared on the same path.
            if (!PrefStore.contains("deep_link_dialog_show") && news != null) {
                Analytics.logEvent("DeepLink_Dialog_Show")
                PrefStore.putBoolean("deep_link_dialog_show", true)
                PrefStore.put("deep_link_news", null)
                PrefStore.remove("deeplink_event_key")
                Analytics.lastSource = null
                bindNews()
                Logger.info("DeepLinkNewsPop showAtLocation")
                // With showAtLocation the anchor supplies only its window, and the popup sits at
                // the bottom of that window rather than below the anchor.
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
