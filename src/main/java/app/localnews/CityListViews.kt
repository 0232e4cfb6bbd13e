package app.localnews

import app.ui.binding.CityListBinding

// The local news page names its two floating cards by their actions: back to top, open the map.
val CityListBinding.actionTop get() = topCard
val CityListBinding.actionMap get() = bottomCard
