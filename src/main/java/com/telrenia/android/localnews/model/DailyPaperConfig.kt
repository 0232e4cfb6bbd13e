/*
 * Holds integer settings for a daily paper, each defaulting to zero.
 */
package com.telrenia.android.localnews.model

class DailyPaperConfig(
    val screenStatus: Int = 0,
    val lightScreen: Int = 0,
    val needSound: Int = 0,
    val needVivrate: Int = 0,
    val maskReturnKey: Int = 0,
    val closePopWindow: Int = 0,
    val useAc: Int = 0
) {
    /**
     * Prints all seven fields, so log output shows the whole configuration.
     */
    override fun toString(): String {
        return "DailyPaperConfig(screenStatus:$screenStatus, lightScreen=$lightScreen, needSound=$needSound, needVivrate=$needVivrate, maskReturnKey=$maskReturnKey, closePopWindow=$closePopWindow,useAc=$useAc)"
    }
}
