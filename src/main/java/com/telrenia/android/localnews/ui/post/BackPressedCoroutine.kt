/*
 * Suspends in awaitBackPressed, then calls completeBackPressed after it returns.
 */
package com.telrenia.android.localnews.ui.post

suspend fun PostActivity.backPressedCoroutine(){
    awaitBackPressed()
    completeBackPressed()
}
