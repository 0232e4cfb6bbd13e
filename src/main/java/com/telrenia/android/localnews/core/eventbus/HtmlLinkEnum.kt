/*
 * Three link kinds; HtmlLinkClickEvent parcels them by ordinal, so their order matters.
 */
package com.telrenia.android.localnews.core.eventbus

enum class HtmlLinkEnum {
    Youtube,
    HtmlLink,
    Browser
}
