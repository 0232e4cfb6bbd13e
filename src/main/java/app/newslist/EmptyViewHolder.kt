/*
 * Declares a RecyclerView.ViewHolder subclass built only through its protected no-argument
 * constructor.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder protected constructor() : RecyclerView.ViewHolder(null as View? as View)
