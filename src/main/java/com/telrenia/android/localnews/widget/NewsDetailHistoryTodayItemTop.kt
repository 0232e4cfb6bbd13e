/*
 * Shows the date heading of a news detail item: setNewsInfo formats the news's dayTime with its
 * weekday through DateUtils and puts it in the day-time label. The binding is public, so callers
 * can reach the inflated views directly.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ItemTopNewsDetailHistoryTodayBinding

import com.telrenia.android.localnews.model.News

import app.util.DateUtils

class NewsDetailHistoryTodayItemTop(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    val binding = ItemTopNewsDetailHistoryTodayBinding
        .inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    fun setNewsInfo(news: News) {
        binding.tvDayTime.text =
            DateUtils.formatDateWithWeekday(context, news.dayTime)
    }
}
