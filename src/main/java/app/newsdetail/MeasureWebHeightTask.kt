package app.newsdetail

internal class MeasureWebHeightTask(private val fragment: NewsContentWebFragment) {
    fun run() {
        fragment.binding?.let {
            it.j.measure(0, 0)
            val height = it.j.measuredHeight
            it.j.setMeasureWebViewContentHeight(height)
        }
    }
}
