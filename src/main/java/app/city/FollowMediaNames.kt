package app.city

import home2.DiscoverMediaViewHolder
import home2.LastMediaViewHolder

// The width FollowMediaAdapter shares among five items of the followed-media row: the screen's.

val LastMediaViewHolder.containerWidth: Int
    get() = screenWidth

val DiscoverMediaViewHolder.containerWidth: Int
    get() = screenWidth
