package app.localnews

import app.ui.binding.CityListBinding
import app.ui.binding.TwoCardRefreshBinding

// The local news page names its two floating cards by their actions: back to top, open the map.
val CityListBinding.actionTop get() = topCard
val CityListBinding.actionMap get() = bottomCard

// The category page's map card is the second of its two cards.
val TwoCardRefreshBinding.actionMap get() = cardSecond
