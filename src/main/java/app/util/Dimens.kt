package app.util

// dp spellings of dpToPx used by the views.
fun dp(value: Number): Float = value.dpToPx()

fun px(value: Number): Float = value.dpToPx()

fun dpToPx(value: Number): Float = value.dpToPx()

fun Number.toPx(): Float = dpToPx()

val Int.dp: Int
    get() = dpToPx().toInt()

val Float.dp: Float
    get() = dpToPx()
