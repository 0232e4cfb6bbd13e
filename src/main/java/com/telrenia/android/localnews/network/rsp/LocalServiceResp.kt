/*
 * Holds LocalService entries and a max_seq whose constructor default is 0.
 */
package com.telrenia.android.localnews.network.rsp

class LocalServiceResp(
    var list: List<LocalService>,
    var max_seq: Long = 0
)
