/*
 * Forwards a click on a city's follow control to the adapter's listener as a follow request for
 * that city, ignoring taps that isRapidTap reports.
 */
package app.city

import android.view.View
import app.util.isRapidTap
import com.telrenia.android.localnews.model.City

class CityFollowClickListener(
    private val owner: CityAdapter,
    private val city: City
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (isRapidTap()) {
            return
        }
        owner.listener.onFollowClick(true, city)
    }

}
