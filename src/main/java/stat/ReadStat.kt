package stat

/**
 * Counts the news-detail pages shown in this process (one per "Sum_NewsDetail_Show" report).
 */
object ReadStat {
    @Volatile
    var detailShowCount: Int = 0
        private set

    fun onDetailShow() {
        detailShowCount++
    }
}
