/*
 * Opens the privacy terms screen on the AI privacy document when clicked, started from the
 * holder's activity; the clicked view itself is ignored.
 */
package app.news.viewholder

import android.view.View
import app.runtime.Lambda
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import legal.LegalDocument

class AiPrivacyClickAction(
    val holder: NewsLastComplianceViewHolder,
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.launcher.start(
            holder.context,
            LegalDocument.AI_PRIVACY,
        )
    }
}
