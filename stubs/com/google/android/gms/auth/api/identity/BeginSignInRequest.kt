// Stand-in for Google Identity's one-tap request (play-services-auth is not served on Maven Central): the called builder
// members only; the local picker asks for nothing, so the options are only kept.
package com.google.android.gms.auth.api.identity

class BeginSignInRequest private constructor(val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions?) {
    class Builder {
        private var options: GoogleIdTokenRequestOptions? = null
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions) = apply { this.options = options }
        fun build() = BeginSignInRequest(options)
    }

    class GoogleIdTokenRequestOptions private constructor(
        val isSupported: Boolean, val serverClientId: String?, val filterByAuthorizedAccounts: Boolean
    ) {
        class Builder {
            private var supported = false
            private var serverClientId: String? = null
            private var filter = true
            fun setSupported(supported: Boolean) = apply { this.supported = supported }
            fun setServerClientId(serverClientId: String) = apply { this.serverClientId = serverClientId }
            fun setFilterByAuthorizedAccounts(filter: Boolean) = apply { this.filter = filter }
            fun build() = GoogleIdTokenRequestOptions(supported, serverClientId, filter)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
