/*
 * Sets five views of the top-news binding to one fixed height, then passes that height to the
 * fragment's onPageChanged callback if one is set.
 */
package app.topnews.ui

import android.view.View
import app.ui.binding.FragmentTopNewsBinding as TopNewsBinding

/**
 * 统一设置各布局高度并通知回调
 */
class HeightUpdateRunnable(
    val view: View,
    val binding: TopNewsBinding,
    val height: Int,
    val fragment: TopNewsFragment
) : Runnable {

    override fun run() {
        binding.apply {
            topLayout.layoutParams.height = height
            middleLayout.layoutParams.height = height
            swipeRefresh.layoutParams.height = height
            bottomLayout.layoutParams.height = height
            emptyView.layoutParams.height = height
            // Setting layoutParams alone does not measure a view again, so each view has
            // requestLayout called before the new height takes effect.
            listOf<View>(topLayout, middleLayout, swipeRefresh, bottomLayout, emptyView).forEach { it.requestLayout() }
        }
        fragment.onPageChanged?.invoke(height)
    }
}
