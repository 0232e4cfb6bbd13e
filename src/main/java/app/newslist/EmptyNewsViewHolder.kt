/*
 * A view holder that only wraps its item view and binds no data.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyNewsViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
