/*
 * View click callback that opens PrivacyTermsActivity on the terms document and then logs one
 * analytics event. fromAbout picks the event: Me_About_Service_Click when true, otherwise the
 * NewUserGuide news-preference event.
 */
package app.util

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import kotlin.jvm.internal.Lambda
import legal.LegalDocument

 class TermsClickHandler(
    private val context: Context,
    private val fromAbout: Boolean
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        PrivacyTermsActivity.start(context, LegalDocument.TERMS)
        if (fromAbout) {
            Analytics.logEvent("Me_About_Service_Click")
        } else {
            Analytics.logEvent("NewUserGuide_NewsPreference_Service_Click")
        }
    }
}
