package app.mycontent.fullnews

/** Loads the next page of the reaction or post list when the list nears its end. */
internal typealias PagingCallback = AutoRefreshTask
