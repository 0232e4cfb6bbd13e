/*
 * Link kinds, each with the string setDeepLinkType matches; their ordinals are written to parcels.
 */
package com.telrenia.android.localnews.model.deeplink

enum class DeepLinkEnum(val type: String) {
    Top("top"),
    Topic("topic"),
    Weather("weather"),
    Category("category"),
    Local("local")
}
