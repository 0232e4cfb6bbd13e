/*
 * Event pairing an integer id with a subscription flag.
 */
package com.telrenia.android.localnews.core.eventbus

class ElectionSubscriptionEvent(val id:Int, val isSubscription: Boolean){
}
