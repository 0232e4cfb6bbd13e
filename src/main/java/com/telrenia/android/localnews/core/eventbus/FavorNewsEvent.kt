/*
 * Event carrying one integer, from, set once at construction.
 */
package com.telrenia.android.localnews.core.eventbus

class FavorNewsEvent(
    val from : Int
){
}
