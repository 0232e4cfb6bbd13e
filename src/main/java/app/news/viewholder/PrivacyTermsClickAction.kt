/*
 * On click, starts PrivacyTermsActivity through its launcher from the host holder's context,
 * opening the AI_PRIVACY legal document.
 */
package app.news.viewholder

import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import legal.LegalDocument

class PrivacyTermsClickAction(private val host: NewsDetailViewHolder) :
    (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        PrivacyTermsActivity.launcher.start(
            host.context,
            LegalDocument.AI_PRIVACY
        )
    }
}
