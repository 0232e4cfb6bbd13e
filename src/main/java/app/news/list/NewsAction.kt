package app.news.list

/** The kinds of click a media row reports to its screen (FollowedMediaAdapter's callback). */
object NewsAction {
    /** The follow button: follow or unfollow the media. */
    const val ACTION_FOLLOW_MEDIA = 1

    /** The row itself: open the media's home page. */
    const val ACTION_MEDIA_HOME = 2
}
