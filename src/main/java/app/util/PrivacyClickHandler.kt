/*
 * View click callback that opens PrivacyTermsActivity on the privacy document and then logs one
 * analytics event. fromAbout picks the event: Me_About_Privacy_Click when true, otherwise the
 * NewUserGuide news-preference event.
 */
package app.util

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import kotlin.jvm.internal.Lambda
import legal.LegalDocument

 class PrivacyClickHandler(
    private val context: Context,
    private val fromAbout: Boolean
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        PrivacyTermsActivity.start(context, LegalDocument.PRIVACY)
        if (fromAbout) {
            Analytics.logEvent("Me_About_Privacy_Click")
        } else {
            Analytics.logEvent("NewUserGuide_NewsPreference_Privacy_Click")
        }
    }
}
