package clicks

import android.app.Activity
import android.view.View
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/** "More cities" opens the city search, telling it where it was opened from. */
class MoreCityClickListener(private val activity: Activity, private val sourceFrom: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(CitySearchActivity.createIntent(activity, sourceFrom))
    }
}
