package app.newslist

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder type with no view setup, state or behaviour of its own.
 */
class EmptyNewsViewHolder protected constructor() : RecyclerView.ViewHolder(null) {

}
