/*
 * Holds one shared instance and one Facebook CallbackManager, each created once.
 */
package app.share

class ShareSingletons {
    companion object {
        val instance = ShareSingletons()
        val shareHelper = com.facebook.CallbackManager.Factory.create()
    }
}
