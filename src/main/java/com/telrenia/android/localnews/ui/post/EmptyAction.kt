/*
 * No-op callback for places that need a no-argument action.
 */
package com.telrenia.android.localnews.ui.post

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
