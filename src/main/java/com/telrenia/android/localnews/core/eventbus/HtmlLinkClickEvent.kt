/*
 * Holds a clicked link's url, the id of the news it belongs to, and the link kind, and makes them
 * Parcelable by writing a long, a string, then an int and reading them back in that order.
 */
package com.telrenia.android.localnews.core.eventbus

import android.os.Parcel
import android.os.Parcelable

/**
 * html内容中的链接被点击的事件
 */
class HtmlLinkClickEvent(

    /**
     * 被点击的链接
     */
    val url: String,

    /**
     * 发生html内容中的链接被点击的事件的新闻Id
     */
    val newsId: Long,

    val linkType: HtmlLinkEnum,
) : Parcelable {

    /**
     * A null string from the parcel becomes empty, and the raw ordinal is turned back into a link
     * kind by the private constructor.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString() ?: "", parcel.readInt())

    // newsId 在 url 之前写入 Parcel, 需按相同顺序读取
    private constructor(newsId: Long, url: String, linkTypeOrdinal: Int) : this(
        url,
        newsId,
        when (linkTypeOrdinal) {
            // Any ordinal that matches neither case, such as -1, falls back to Browser.
            HtmlLinkEnum.Youtube.ordinal -> HtmlLinkEnum.Youtube
            HtmlLinkEnum.HtmlLink.ordinal -> HtmlLinkEnum.HtmlLink
            else -> HtmlLinkEnum.Browser
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(newsId)
        parcel.writeString(url)
        // Only the enum's position is stored, so reordering HtmlLinkEnum changes how written
        // values decode.
        parcel.writeInt(linkType.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HtmlLinkClickEvent> {
        override fun createFromParcel(parcel: Parcel): HtmlLinkClickEvent {
            return HtmlLinkClickEvent(parcel)
        }

        override fun newArray(size: Int): Array<HtmlLinkClickEvent?> {
            return arrayOfNulls(size)
        }
    }
}
