/*
 * Maps a numeric index onto one of 18 header background drawables or 18 header colors, using the
 * index modulo 18. The same index therefore always picks the same entry, and larger indexes wrap
 * around the cycle. The avatar background shares the drawable mapping unchanged.
 */
package app.util

import com.telrenia.android.localnews.jp.R

object HeaderResources {
    // the avatar background of a user (the replies adapter's name)
    fun getAvatarBackground(index: Long): Int = headerBackgroundFor(index)

    fun headerBackgroundFor(index: Long): Int {
        // Example: index 20 gives 20 % 18 = 2, which selects bg_header_3. Kotlin's % keeps the
        // dividend's sign, so a negative index such as -5 gives -5, matches no branch and falls to
        // bg_header_1.
        return when (index % 18) {
            0L -> R.drawable.bg_header_1
            1L -> R.drawable.bg_header_2
            2L -> R.drawable.bg_header_3
            3L -> R.drawable.bg_header_4
            4L -> R.drawable.bg_header_5
            5L -> R.drawable.bg_header_6
            6L -> R.drawable.bg_header_7
            7L -> R.drawable.bg_header_8
            8L -> R.drawable.bg_header_9
            9L -> R.drawable.bg_header_10
            10L -> R.drawable.bg_header_11
            11L -> R.drawable.bg_header_12
            12L -> R.drawable.bg_header_13
            13L -> R.drawable.bg_header_14
            14L -> R.drawable.bg_header_15
            15L -> R.drawable.bg_header_16
            16L -> R.drawable.bg_header_17
            17L -> R.drawable.bg_header_18
            else -> R.drawable.bg_header_1
        }
    }

    /**
     * Uses the same modulo-18 cycle as headerBackgroundFor, so the two results for one index line
     * up by position: index 5 gives bg_header_6 and header_6.
     */
    fun headerColorFor(index: Long): Int {
        return when (index % 18) {
            0L -> R.color.header_1
            1L -> R.color.header_2
            2L -> R.color.header_3
            3L -> R.color.header_4
            4L -> R.color.header_5
            5L -> R.color.header_6
            6L -> R.color.header_7
            7L -> R.color.header_8
            8L -> R.color.header_9
            9L -> R.color.header_10
            10L -> R.color.header_11
            11L -> R.color.header_12
            12L -> R.color.header_13
            13L -> R.color.header_14
            14L -> R.color.header_15
            15L -> R.color.header_16
            16L -> R.color.header_17
            17L -> R.color.header_18
            else -> R.color.header_1
        }
    }
}
