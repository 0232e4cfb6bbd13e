/*
 * Base comment row that inflates layout_comment_view and wires its like, comment and menu buttons,
 * leaving like state to subclasses. Tapping like on an unliked item lazily creates a Lottie view,
 * places it in the grandparent ConstraintLayout above the like button, plays it and disables the
 * button until LikeAnimationListener2 re-enables it. Every like tap then calls onLikeChanged and
 * refreshViews, which redraws the icon and count from the subclass state. A touch-down highlights
 * the menu or comment button under the finger.
 */
package app.comment2

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ExpandableTextBinding

import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.jp.R

import app.util.dpToPx
import app.util.formatCount
import app.util.setThrottledClickListener

abstract class LikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Side of the Lottie view in pixels, used both for its size and to centre it over the like
     * button.
     */
    private val LOTTIE_WIDTH: Int = dpToPx(66).toInt()
    var binding: ExpandableTextBinding? = null
    /**
     * Created on the first like tap and reused afterwards; LikeAnimationListener2 hides it when a
     * play ends.
     */
    var likeAnimation: LottieAnimationView? = null
    /**
     * Set by the owner; the comment and menu buttons invoke these with the clicked view.
     */
    var onActionComment: ((View) -> Unit)? = null
    var onActionMenu: ((View) -> Unit)? = null
    /**
     * Subclass hooks: refreshViews reads the liked state and count, and onLikeChanged runs on
     * every like tap before the redraw.
     */
    abstract fun isLiked(): Boolean
    abstract fun getLikeCount(): Int
    abstract fun onLikeChanged()

        init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_comment_view, this, false)

            // Added explicitly after inflating with attachToRoot false, so the bound root's parent
            // is this LikeView, which the placement check below relies on.
            addView(view)

        val binding = ExpandableTextBinding.bind(view)
        this.binding = binding

            binding.actionLike.setThrottledClickListener {
                // The animation plays only when going from unliked to liked; unliking just calls
                // onLikeChanged and refreshViews.
                if (!isLiked()) {
                    try {
                        if (likeAnimation == null) {
                            likeAnimation = LottieAnimationView(context)
                            likeAnimation?.let {
                                val iconSize = LOTTIE_WIDTH
                                it.layoutParams =
                                    ConstraintLayout.LayoutParams(iconSize, iconSize)
                                it.setAnimation(R.raw.json_dianzan)
                                it.repeatCount = 0
                                it.addAnimatorListener(LikeAnimationListener2(this))
                            }
                        }
                        likeAnimation?.let { animationView ->
                            this.binding?.let {
                                try {
                                    // Placement needs this view's parent to be a ConstraintLayout,
                                    // because the Lottie constraints reference this view's id.
                                    val parent = it.root.parent
                                    if (parent is LikeView) {
                                        val grandParent = parent.parent
                                        if (grandParent is ConstraintLayout) {
                                            val grandLayout = grandParent
                                            // 没有添加动画
                                            if (grandLayout.indexOfChild(animationView) == -1) {
                                                likeAnimation?.let { lottie ->
                                                    val params = lottie.layoutParams as ConstraintLayout.LayoutParams
                                                    // Button centre minus half the Lottie width; a
                                                    // button spanning 100 to 160 with a 198px Lottie
                                                    // gives 130 - 99 = 31 as the left margin.
                                                    val tx =
                                                        (it.actionLike.left + it.actionLike.right).toFloat() / 2f - (LOTTIE_WIDTH.toFloat() / 2)
                                                    params.leftToLeft = parent.id
                                                    params.bottomToBottom = parent.id
                                                    params.leftMargin = tx.toInt()
                                                    // Lifts the animation's bottom 10dp plus the button
                                                    // height above this view's bottom edge.
                                                    params.bottomMargin = dpToPx(10).toInt() + it.actionLike.height

                                                    grandLayout.addView(lottie)
                                                }
                                            } else {
                                                likeAnimation?.visibility = VISIBLE
                                            }
                                        }
                                    }
                                    likeAnimation?.playAnimation()
                                    // Stays disabled until the animation ends, blocking repeat
                                    // likes during playback.
                                    it.actionLike.isEnabled = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                onLikeChanged()
                refreshViews()
            }

            binding.actionComment.setThrottledClickListener {
            onActionComment?.invoke(it)
            }

            binding.actionMenu.setThrottledClickListener {
            onActionMenu?.invoke(it)
            }
    }

    /**
     * On touch-down, each of the menu and comment buttons gets the item background if the touch
     * point lies inside its left, top, right and bottom bounds, and transparent otherwise. The
     * event is then passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            binding?.let { viewBinding ->
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    if (Rect(
                            viewBinding.actionMenu.left,
                            viewBinding.actionMenu.top,
                            viewBinding.actionMenu.right,
                            viewBinding.actionMenu.bottom
                        ).contains(it.x.toInt(), it.y.toInt())
                    ) {
                        viewBinding.actionMenu.setBackgroundResource(R.drawable.bg_comment_item)
                    } else {
                        viewBinding.actionMenu.setBackgroundColor(Color.TRANSPARENT)
                    }
                    if(Rect(
                            viewBinding.actionComment.left,
                            viewBinding.actionComment.top,
                            viewBinding.actionComment.right,
                            viewBinding.actionComment.bottom
                        ).contains(it.x.toInt(), it.y.toInt())){
                        viewBinding.actionComment.setBackgroundResource(R.drawable.bg_comment_item)
                    }else{
                        viewBinding.actionComment.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Redraws the like state before handing the text to the expandable text view.
     */
    fun setContentData(content: SpannableString) {
        binding?.apply {
            var showLikeMsg = content

            refreshViews()
            expandableTextView.setOriginalText(showLikeMsg)
        }
    }

    /**
     * Clears the touch highlights; Color.TRANSPARENT is 0, and setBackgroundResource(0) removes
     * the comment button's background.
     */
    fun resetBackgrounds() {
        binding?.let {
            it.actionMenu?.setBackgroundColor(Color.TRANSPARENT)
            it.actionComment?.setBackgroundResource(Color.TRANSPARENT)
        }
    }

    fun refreshViews() {
        binding?.also { fb ->
            
            fb.apply {
                // Selector icon when liked, normal icon otherwise.
                if (isLiked()) {
                    iconView
                        .setImageResource(R.drawable.ic_fabulous_selector)
                } else {
                    iconView
                        .setImageResource(R.drawable.ic_fabulous_normal)
                }

                val hasLiked = getLikeCount()
                // A zero count shows an empty label rather than 0; other counts go through
                // formatCount.
                if (hasLiked == 0) {
                    labelText
                        .text = ""
                } else {
                    labelText
                        .text = hasLiked.formatCount()
                }
            }
        }
    }
}
