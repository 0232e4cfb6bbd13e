/*
 * Lists news categories as selectable items, each colored by its position through
 * ColorUtils.getCurrentColor. onBindViewHolder gives a checked category a filled, tinted
 * background with white text and a determine icon. An unchecked category gets a 1 dp outline in
 * the position color, grey t2 text and a tinted add icon. Each item's click goes to a
 * CategoryClickAction built from its category and this adapter.
 */
package app.city

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPreferenceBinding
import app.util.ColorUtils
import app.util.dpToPx
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.NewsCategory

class PreferenceAdapter(
    val preferences: List<NewsCategory>, val context: Context,
    val unSelectListener: (category: NewsCategory) -> Unit
) : RecyclerView.Adapter<PreferenceAdapter.PreferenceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        return PreferenceViewHolder(
            ItemPreferenceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = preferences.size

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        val category = preferences[position]
        holder.binding.run {
            categoryName.text = category.name
            // The operate icon is hidden only for the category whose id is 0.
            iconOperate.isVisible = category.id != 0
            if (category.isCheck) {
                contentLayout.setBackgroundResource(R.drawable.bg_radius22_c5)
                // mutate() gives this view its own drawable state, so tinting does not change
                // other views that use the same background resource. A null color leaves the
                // drawable untinted.
                contentLayout.background?.mutate()?.let {
                    ColorUtils.getCurrentColor(position)?.let { color ->
                        ColorUtils.tintDrawable(color, it)
                    }
                }
                categoryName.setTextColor(ContextCompat.getColor(context, R.color.white))
                iconOperate.setImageResource(R.drawable.icon_line_determine)
                iconOperate.setColorFilter(ContextCompat.getColor(context, R.color.white))
            } else {
                contentLayout.setBackgroundResource(R.drawable.bg_radius25_c5_stroke)
                contentLayout.background?.mutate()?.let {
                    ColorUtils.getCurrentColor(position)?.let { color ->
                        val bgColor = ColorStateList.valueOf(color)
                        // The stroke color is applied only when the background is a
                        // GradientDrawable; any other drawable keeps the stroke from its resource.
                        if (it is GradientDrawable) {
                            it.setStroke(1.dpToPx().toInt(), bgColor)
                        }
                    }
                }
                iconOperate?.let {
                    ColorUtils.getCurrentColor(position)?.let { color ->
                        it.setColorFilter(color)
                    }
                }
                categoryName.setTextColor(ContextCompat.getColor(context, R.color.t2))
                iconOperate.setImageResource(R.drawable.icon_line_add)
            }
            // The listener is rebuilt on every bind, so a recycled holder acts on the category it
            // currently shows.
            root.setThrottledClickListener(
                CategoryClickAction(
                    category,
                    this@PreferenceAdapter
                )
            )
        }
    }

    inner class PreferenceViewHolder(val binding: ItemPreferenceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
