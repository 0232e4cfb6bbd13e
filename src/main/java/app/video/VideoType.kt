/*
 * Lists the two values a VideoItem can carry as its videoType.
 */
package app.video

enum class VideoType {
    EXOPLAYER, WEBVIEW
}
