// Stand-in for the Facebook SDK's login result (see com/facebook/AccessToken.kt).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)
