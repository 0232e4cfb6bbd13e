package ki

/** The search screen's holder of pending requests; SearchViewModel keeps one and calls nothing on it yet. */
class PendingRequests
