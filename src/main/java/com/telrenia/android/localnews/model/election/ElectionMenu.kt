/*
 * Declares an empty class with no fields or behaviour.
 */
package com.telrenia.android.localnews.model.election

class ElectionMenu
