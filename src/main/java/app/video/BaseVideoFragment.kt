package app.video

/** The video pages' helpers name the base fragment by this name. */
typealias BaseVideoFragment = BaseNewsFragment
