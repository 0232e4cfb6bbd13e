package recycler

/** The replies screen's adapter is the tree's replies adapter. */
typealias CommentAdapter = app.city.RepliesAdapter
