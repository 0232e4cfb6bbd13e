package app.news.viewholder

import app.video.VideoTemplate as HtmlTemplateLoader

suspend fun templateLoadCoroutine() {
    HtmlTemplateLoader.load()
}

/** The HTML template's load under the name this coroutine calls. */
private fun HtmlTemplateLoader.load() = loadTemplate()
