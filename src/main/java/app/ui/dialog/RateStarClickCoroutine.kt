/*
 * Handles a star tap in the rate dialog after a 400 ms pause: it stops the hand animation, logs
 * the tap and sends the review event. It then switches the dialog between a rate-action view and a
 * feedback view. The switch compares the tapped count with a per-country threshold read from
 * remote config JSON. selectedStars remembers which view was last shown, so each show event is
 * logged only when the view changes.
 */
package app.ui.dialog

import android.view.View
import app.ui.binding.RateDialogBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.ReviewRateEvent
import app.session.RemoteConfigs
import java.util.Locale
import kotlinx.coroutines.delay
import city.location.LocationConst
import org.json.JSONObject
import app.util.Analytics

class RateStarClickCoroutine(
    private val owner: RateDialogFragment,
    private val starNumber: Int
) {
    suspend fun invoke() {
        delay(400)
        if (owner.handAnimator.isRunning)
            owner.handAnimator.cancel()
        Analytics.logEventWithParam("ScoreDialog_Star_Click", "From", owner.source)
        ReviewRateEvent.onReviewRateEvent(starNumber)
        val binding: RateDialogBinding =
            owner.binding as RateDialogBinding? ?: return
        val backCountry = LocationConst.getCountryCode()
        // Star threshold per country from remote config, 4 when not configured
        val configNumber: Int = try {
            val strStarNumber =
                RemoteConfigs.getConfig("Rate_StarNumber")
                    ?.lowercase(Locale.ENGLISH) ?: ""
            if (strStarNumber.isEmpty()) 4 else {
                val countryCodeStarNumber =
                    JSONObject(strStarNumber)
                        .optJSONObject("config")
                // The whole string is lowercased first, so keys compare in lower case. Example:
                // {"config":{"jp":3}} with country JP gives 3; a missing country or config object
                // gives 4, and text that is not JSON throws and falls to 4.
                countryCodeStarNumber?.optInt(backCountry.lowercase(Locale.ENGLISH), 4) ?: 4
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            4
        }
        // At or above the threshold (4 stars against 4, say) the rate view is shown; below it, the
        // feedback input.
        if (starNumber >= configNumber) {
            // 0 marks the rate view as current.
            if (owner.selectedStars != 0) {
                owner.selectedStars = 0
                Analytics.logEventWithParam("ScoreDialog_FiveStar_Show", "From", owner.source)
            }
            binding.title.text =
                owner.getString(R.string.App_Rate4)
            binding.desc.visibility = View.VISIBLE
            binding.desc.text =
                owner.getString(R.string.App_Rate5)
            binding.tip.visibility = View.GONE
            binding.rateContent.visibility = View.GONE
            binding.actionRateGp.visibility = View.VISIBLE
            return
        }
        // feedbackStarLevel marks the feedback view; if it equalled 0, switching between views
        // would stop logging.
        if (owner.selectedStars != owner.feedbackStarLevel) {
            owner.selectedStars = owner.feedbackStarLevel
            Analytics.logEventWithParam("ScoreDialog_FeedBack_Show", "From", owner.source)
        }
        val sb = StringBuilder()
        sb.append(owner.getString(R.string.App_Rate8))
        sb.append(owner.getString(R.string.App_Rate9, owner.getString(R.string.App_Name)))
        binding.title.text = sb.toString()
        binding.desc.visibility = View.GONE
        binding.tip.visibility = View.GONE
        binding.rateContent.visibility = View.VISIBLE
        binding.actionRateGp.visibility = View.GONE
    }
}
