package app.home.jobs


// Re-schedules the pending search for a short (1-2 char) query, replacing any earlier one.
internal suspend fun recoverSearch(owner: CitySearchFragment) {
    val extract = owner.binding?.commentInput?.text?.toString()?.trim() ?: ""
    if (extract.isEmpty() || extract.length > 2) return

    owner.pendingSearch?.let {
        owner.binding?.commentInput?.removeCallbacks(it)
    }

    val searchRunner = Runnable { owner.startSearchCity(extract) }
    owner.pendingSearch = searchRunner

    owner.binding?.commentInput?.postDelayed(searchRunner, 1000)
}
