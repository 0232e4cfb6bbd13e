package app.ui.dialog

import android.animation.AnimatorSet
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RateDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Represents the Rate dialog fragment.
 */
class RateDialogFragment : BaseBindingDialogFragment<RateDialogBinding>() {

    /**
     * Starts the hand animator and enables the submit text; failures are ignored.
     */
    class PostAnimationRunnable(
        private val dialog: RateDialogFragment,
        private val binding: RateDialogBinding
    ) : Runnable {
        override fun run() {
            dialog.lifecycleScope.launch {
                try {
                    dialog.getHandAnimator().start()

                    binding.submitText?.isEnabled = true
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Enables the submit button only while the trimmed feedback is not empty.
     */
    class NonEmptyTextWatcher(private val binding: RateDialogBinding) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            val trimmedFeedback =
                binding.feedbackInput.text.toString().trim()
            binding.submitButton.isEnabled = !TextUtils.isEmpty(trimmedFeedback)
        }
    }

    /**
     * Plays the five-star sequence and then runs [PostAnimationRunnable].
     */
    class ShowDialogRunnable(
        private val view: View,
        private val dialog: RateDialogFragment,
        private val binding: RateDialogBinding
    ) : Runnable {
        override fun run() {
            val animationRunnable = PostAnimationRunnable(dialog, binding)
            dialog.playStarSequence(5, animationRunnable)
        }
    }

    /**
     * Coroutine body that starts the given animator set.
     */
    class StartAnimatorCoroutine(
        private val animatorSet: AnimatorSet
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            animatorSet.start()
        }
    }

    /**
     * Coroutine body that runs the given callback.
     */
    class RunCallbackCoroutine(
        private val runnable: Runnable
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            runnable.run()
        }
    }
}
