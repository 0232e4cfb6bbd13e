/*
 * Empty class with no state; as a plain class, any two instances differ under equals.
 */
package com.telrenia.android.localnews.model

class CommonMoreModel
