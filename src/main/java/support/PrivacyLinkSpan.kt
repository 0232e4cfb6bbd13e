package support

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import legal.LegalDocument

/** Opens the privacy document from the AI summary's privacy link. */
class PrivacyLinkSpan(private val context: Context) : (View) -> Unit {
    override fun invoke(v: View) {
        PrivacyTermsActivity.launcher.start(context, LegalDocument.PRIVACY)
    }
}
