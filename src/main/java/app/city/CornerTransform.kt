package app.city

import android.content.Context
import app.util.RoundedTransform
import app.util.dpToPx

/**
 * The Glide transformation the candidate avatars and local-service icons load with: the image
 * centre-cropped with all four corners rounded by 8dp.
 */
fun CornerTransform(context: Context): RoundedTransform =
    RoundedTransform(context, 8.dpToPx()).apply {
        roundTopLeft = true
        roundTopRight = true
        roundBottomLeft = true
        roundBottomRight = true
    }

/** The local-service row runs its weather icon loader as a call: WeatherIconLoader(data, icon)(). */
suspend operator fun app.newslist.WeatherIconLoader.invoke() = load()
