/*
 * Tells a RecyclerView list differ how to match LocalActivityModel rows: detail items match by
 * detailInfo id and event items by info id, while contents compare by equality of the wrapped
 * object. A pair with changed contents gets a string payload so the adapter can do a partial
 * rebind.
 */
package app.city

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.LocalActivityModel

class LocalActivityDiffCallback : DiffUtil.ItemCallback<LocalActivityModel>() {
    override fun areItemsTheSame(
        oldItem: LocalActivityModel,
        newItem: LocalActivityModel
    ): Boolean {
        // Items of differing subtypes, or of any subtype other than these two, never match, so the
        // differ treats them as a removal plus an insertion.
        return when {
            oldItem is LocalActivityModel.LocalEventDetailItem && newItem is LocalActivityModel.LocalEventDetailItem -> {
                oldItem.detailInfo.id == newItem.detailInfo.id
            }

            oldItem is LocalActivityModel.LocalEventItem && newItem is LocalActivityModel.LocalEventItem -> {
                oldItem.info.id == newItem.info.id
            }

            else -> false
        }

    }

    override fun areContentsTheSame(
        oldItem: LocalActivityModel,
        newItem: LocalActivityModel
    ): Boolean {
        return when {
            oldItem is LocalActivityModel.LocalEventDetailItem && newItem is LocalActivityModel.LocalEventDetailItem -> {
                oldItem.detailInfo == newItem.detailInfo
            }

            oldItem is LocalActivityModel.LocalEventItem && newItem is LocalActivityModel.LocalEventItem -> {
                oldItem.info == newItem.info
            }

            else -> false
        }
    }

    override fun getChangePayload(
        oldItem: LocalActivityModel,
        newItem: LocalActivityModel
    ): Any? {
        // Example: two event items with the same id but a changed info yield "changeItem", and an
        // unchanged pair yields null.
        return if (!areContentsTheSame(oldItem, newItem)) {
            "changeItem"
        } else {
            null
        }
    }
}
