// Stand-in for the Facebook SDK's share result (see com/facebook/AccessToken.kt).
package com.facebook.share

interface Sharer {
    class Result(val postId: String?)
}
