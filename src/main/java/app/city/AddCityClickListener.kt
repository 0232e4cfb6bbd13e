package app.city

import android.view.View
import app.util.isRapidTap

class AddCityClickListener(
    val viewHolder : CityAdapter.LocationViewHolder,
    val owner : CityAdapter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped. Disabling btnLocation also blocks further taps until
        // something makes it clickable again.
        if (isRapidTap()) return
        viewHolder.binding.apply {
            btnLocation.isClickable = false
            tvCurrentCity.text = null
            pbLocation.visibility = View.VISIBLE
        }

        // A null city together with isManual = true marks a request to add a city.
        owner.onSelectListener.onCityClick(true, null)
    }
}
