/*
 * Finishes the given push activity through finishActivity once the animation ends, so any subclass
 * override is used; start and repeat are ignored.
 */
package app.push

import android.view.animation.Animation

class AnimationEndListener(@JvmField val activity: PushBaseActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        activity.finishActivity()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
