package app.news.viewholder

import lk.HtmlTemplateLoader

suspend fun templateLoadCoroutine() {
    HtmlTemplateLoader.load()
}
