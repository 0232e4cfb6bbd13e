/*
 * Holds one pushed news item as a plain class, so two records compare by identity rather than by
 * content. mediaName through electionContentJson have no default and must always be passed.
 * newsId, pushShowTime, badgeShown and objType are fixed once built, while the other fields can be
 * reassigned.
 */
package com.telrenia.android.localnews.model

class PushNewsRecord(
    newsId: Long = 0L,
    title: String = "",
    content: String = "",
    imgUrl: String = "",
    commentCount: Int = 0,
    newsType: String = "",
    type: String = "",
    pushShowTime: Long = 0L,
    badgeShown: Int = 0,
    objType: Int = 0,
    mediaName: String,
    likeCount: String,
    readCount: String,
    userContentJson: String,
    electionContentJson: String,
) {
    /**
     * Not a constructor parameter, so it starts at 0 and is assigned after creation.
     */
    var id: Long = 0

    val newsId: Long = newsId

    var title: String = title

    var content: String = content

    var imgUrl: String = imgUrl

    var commentCount: Int = commentCount

    var newsType: String = newsType

    var type: String = type

    val pushShowTime: Long = pushShowTime

    val badgeShown: Int = badgeShown

    val objType: Int = objType

    var mediaName: String = mediaName

    var likeCount: String = likeCount

    var readCount: String = readCount

    var userContentJson: String = userContentJson

    var electionContentJson: String = electionContentJson
}
