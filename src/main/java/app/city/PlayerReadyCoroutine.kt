/*
 * Runs when a holder's player is ready. It marks the holder loaded, then starts playback through
 * JavaScript unless the holder is stale, autoplay is on or the web player is paused.
 */
package app.city

import app.city.VideoFeedAdapter.WebViewHolder

fun playerReadyCoroutine(holder: WebViewHolder, adapter: VideoFeedAdapter) {
    val newId = holder.news?.onlyIdTitle()
    val lastId = adapter.lastChangeTime
    holder.loaded = true

    // lastChangeTime holds a news id here; a value of 0 skips this stale-holder check.
    if ((holder.news == null || lastId != holder.news?.newsId) && adapter.lastChangeTime != 0L) {
        val idTitle =holder.news?.onlyIdTitle()
        return
    }

    if (!adapter.autoPlay) {
        val idTitle =holder.news?.onlyIdTitle()
        if (adapter.webPaused) return
        holder.binding.webView.evaluateJavascript("javascript:play()", NewsTitleReceiver(holder))
    } else {
        val idTitle =holder.news?.onlyIdTitle()
    }
}
