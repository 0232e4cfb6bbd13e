package app.newslist

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LocalHintMoreCityBinding
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/** Hint row at the top of the local feed; a tap opens the city search to add more cities. */
class LocalHintMoreCityHolder(val binding: LocalHintMoreCityBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.root.setOnClickListener { v ->
            val activity = v.context as? Activity ?: return@setOnClickListener
            activity.startActivity(CitySearchActivity.createIntent(activity))
        }
    }
}
