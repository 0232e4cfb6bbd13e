// Stand-in for the Facebook SDK's exception (see AccessToken.kt).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
