package com.telrenia.android.localnews.ui.push

import com.telrenia.android.localnews.NewsApplication

/** This app is the local edition, so its push screens report under the *_Local event names. */
fun NewsApplication.Companion.isLocalEdition(): Boolean = true

fun NewsApplication.Companion.isLocal(): Boolean = isLocalEdition()
