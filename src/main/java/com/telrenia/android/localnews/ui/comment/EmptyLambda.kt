/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.telrenia.android.localnews.ui.comment

object EmptyLambda : Function0<Unit> {
    override fun invoke() { /* no-op */ }
}
