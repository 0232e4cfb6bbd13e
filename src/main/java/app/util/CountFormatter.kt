/*
 * Turns raw counts into short labels that depend on the current language, and turns timestamps
 * into relative or dated text. formatCount switches on LanguageManager.defaultLanguage and falls
 * back to formatCountEn. The format overloads and the top-level functions widen their input to
 * Long, then forward to formatCount, formatTimeAgo or applyBoldSpans. Nothing is cached, so each
 * call reads the current language and clock.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import app.language.LanguageManager
import com.telrenia.android.localnews.jp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object CountFormatter {
    /**
     * Divisions are on Long and truncate, so 1_999 gives 1k in pt_br and 1mil in es. hi steps at
     * 100_000 and 10_000_000, so 2_500_000 gives 25Lac. Negative counts fail every threshold and
     * print unchanged.
     */
    fun formatCount(count: Long): String {
        return when (LanguageManager.defaultLanguage) {
            "pt_br" -> when {
                count >= 1_000_000_000 -> "${count / 1_000_000_000}b"
                count >= 1_000_000 -> "${count / 1_000_000}m"
                count >= 1_000 -> "${count / 1_000}k"
                else -> count.toString()
            }
            "es" -> when {
                count >= 1_000_000_000 -> "${count / 1_000_000_000}B"
                count >= 1_000_000 -> "${count / 1_000_000}M"
                count >= 1_000 -> "${count / 1_000}mil"
                else -> count.toString()
            }
            "hi" -> when {
                count >= 10_000_000 -> "${count / 10_000_000}Cr"
                count >=100_000 -> "${count / 100_000}Lac"
                count >= 1_000 -> "${count / 1_000}K"
                else -> count.toString()
            }
            "kr" -> when {
                count >= 100_000_000 -> "${count / 100_000_000}억"
                // kr and jp step by 10_000 and 100_000_000 with no thousands unit, so 9_999 prints
                // in full and 125_000 becomes 12 followed by the 10_000 sign.
                count >= 10_000 -> "${count / 10_000}만"
                else -> count.toString()
            }
            "jp" -> when {
                count >= 100_000_000 -> "${count / 100_000_000}億"
                count >= 10_000 -> "${count / 10_000}万"
                else -> count.toString()
            }
            else -> formatCountEn(count)
        }
    }

    fun formatCountEn(count: Long): String {
        return when {
            count >= 1_000_000_000 -> "${count / 1_000_000_000}B"
            count >= 1_000_000 -> "${count / 1_000_000}M"
            count >= 1_000 -> "${count / 1_000}K"
            else -> count.toString()
        }
    }

    fun formatTime(context: Context, time: Long): String = formatTimeAgo(context, time)

    /** formatCount and formatTimeAgo, under the one name the like and share bar calls. */
    fun format(count: Number): String = formatCount(count.toLong())

    fun format(context: Context, time: Long): String = formatTimeAgo(context, time)

    /** The text with each given part set in bold (applyBoldSpans), as the crime push shows counts. */
    fun format(text: String, vararg parts: String): CharSequence = applyBoldSpans(text, *parts)

    fun formatTimeAgo(context: Context, time: Long): String {
        // Whole hours elapsed, truncated, so 90 minutes gives 1. A time in the future gives a
        // negative value and so the right-now text.
        val diff = (System.currentTimeMillis() - time) / (1000 * 60 * 60)
        return when {
            diff < 1 -> context.getString(R.string.App_News_RightNow)
            diff < 24 -> when (diff) {
                1L -> context.getString(R.string.App_News_Hours)
                2L -> context.getString(R.string.App_News_HoursTwo)
                else -> context.getString(R.string.App_News_HoursOther, diff.toString())
            }

            else -> {
                // Past a day, the year is dropped only when the clock year matches the year of
                // time, both read in the default time zone. This gives MM/dd for this year and
                // yyyy/MM/dd otherwise.
                val year = Calendar.getInstance().get(Calendar.YEAR)
                val yearString = SimpleDateFormat("yyyy").format(Date(time))
                if (year.toString() == yearString)
                    SimpleDateFormat("MM/dd").format(Date(time))
                else
                    SimpleDateFormat("yyyy/MM/dd").format(Date(time))
            }
        }
    }

    fun applyBoldSpans(text: String, vararg boldTexts: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        for (boldText in boldTexts) {
            // Only the first match of each part is styled. Parts not found are skipped, and
            // overlapping parts each get their own spans.
            val start = spannable.indexOf(boldText)
            if (start != -1) {
                val end = start + boldText.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Size is 22 dip, since the second argument marks the value as
                // density-independent.
                spannable.setSpan(
                    AbsoluteSizeSpan(22, true),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

}

// The views call formatCount on their Int and Long counts as a top-level function.
fun formatCount(count: Number): String = CountFormatter.formatCount(count.toLong())

/**
 * The extension compiles to the same JVM signature as the top-level formatCount(Number), so it
 * needs its own JVM name.
 */
@JvmName("formatCountOf")
fun Number.formatCount(): String = CountFormatter.formatCount(toLong())

fun formatTime(context: Context, time: Long): String = CountFormatter.formatTimeAgo(context, time)
