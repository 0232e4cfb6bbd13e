package util

/**
 * The recommended news shown on the detail page, by the location (city or local area id) they
 * were shown for.
 */
object ShownNewsRecorder {
    private val shown = HashMap<String, LinkedHashSet<Long>>()

    @Synchronized
    fun record(locationId: String, newsId: Long) {
        shown.getOrPut(locationId) { LinkedHashSet() }.add(newsId)
    }

    @Synchronized
    fun shownIds(locationId: String): List<Long> = shown[locationId]?.toList().orEmpty()
}
