/*
 * Plain holder of four values, one per combined source.
 */
package com.telrenia.android.localnews.model.ext

class SplashCondition<F : Any?, S : Any?, T : Any?, B : Any?>(
    val one: F,
    val two: S,
    val three: T,
    val four: B
)
