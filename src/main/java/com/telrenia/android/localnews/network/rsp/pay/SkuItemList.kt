/*
 * Gson wrapper holding the list of SkuItem products.
 */
package com.telrenia.android.localnews.network.rsp.pay

data class SkuItemList(val list: List<SkuItem>)
