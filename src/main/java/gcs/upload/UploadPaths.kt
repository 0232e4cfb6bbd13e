/*
 * Holds the upload bearer token and joins two path segments, adding a slash only when neither side
 * has one at the join.
 */
package gcs.upload

object UploadPaths {
    @JvmField
    var token: String? = null

    @JvmStatic
    fun join(a: String, b: String): String {
        // An empty side yields the other, e.g. join("", "x") is "x".
        if (a.isEmpty() || b.isEmpty()) {
            return if (a.isEmpty()) b else a
        }
        // join("a", "b") gives "a/b", and join("a/", "/b") gives "a//b".
        return if (a[a.lastIndex] != '/' && b[0] != '/') {
            "$a/$b"
        } else {
            "$a$b"
        }
    }
}
