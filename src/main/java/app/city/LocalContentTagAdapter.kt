/*
 * Shows each LocalContentTag as a tinted button in a RecyclerView, and tapping a button opens the
 * tag's news screen with a source label chosen by the forYou flag. Rows are inflated from
 * item_local_content_tag and bound through ButtonPairBinding. The list is fixed at construction,
 * and the item count equals its size.
 */
package app.city

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonPairBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.ui.localization.LocalizationContentTagNewsActivity

class LocalContentTagAdapter(private val items: List<LocalContentTag>, private val forYou: Boolean = true) :
    RecyclerView.Adapter<LocalContentTagAdapter.TagViewHolder>() {
        
    inner class TagViewHolder(val binding: ButtonPairBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            ButtonPairBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_local_content_tag, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = items[position]
        // The label goes to LocalizationContentTagNewsActivity.start as its third argument when
        // the button is tapped.
        val type = if (forYou) {
            "Foryou"
        } else {
            "Search"
        }
        holder.binding.apply {
            mbTag.setText(tag.name)
            // Color.parseColor throws IllegalArgumentException on an unrecognized color string, so
            // a malformed non-empty tag color fails the bind.
            if (!TextUtils.isEmpty(tag.color)) {
                mbTag.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
            }
            mbTag.setThrottledClickListener {
                LocalizationContentTagNewsActivity.start(tag, root.context, type)
            }
        }
    }

    /**
     * A call with only items resolves to this constructor, because Kotlin prefers an overload that
     * needs no default values. Such callers therefore get forYou false and the "Search" label, not
     * the primary constructor's default of true.
     */
    constructor(items: List<LocalContentTag>) : this(items, false)
    
    override fun getItemCount(): Int = items.size
}

// the tag button: the row's root, which the binding also holds as button1
private val ButtonPairBinding.mbTag get() = button1
