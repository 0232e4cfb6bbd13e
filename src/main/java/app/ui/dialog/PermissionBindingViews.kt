package app.ui.dialog

import app.ui.binding.LottieItemBinding
import app.ui.binding.TwoTextBinding
import app.ui.binding.ReadMediaImagesPermissionBinding
import app.ui.binding.VideoItemBinding

// The permission dialogs read their bindings' views under the ids' names: action_close,
// action_open, lottie and tv_notification_allow, in the order each binding is built from them.
internal val LottieItemBinding.actionClose get() = actionText
internal val LottieItemBinding.actionOpen get() = subtitleText
internal val LottieItemBinding.lottie get() = animationView
internal val LottieItemBinding.tvNotificationAllow get() = titleText

internal val ReadMediaImagesPermissionBinding.actionClose get() = coverImage
internal val ReadMediaImagesPermissionBinding.actionOpen get() = durationText
internal val ReadMediaImagesPermissionBinding.lottie get() = playAnimation
internal val ReadMediaImagesPermissionBinding.tvNotificationAllow get() = titleText

internal val VideoItemBinding.actionClose get() = cover
internal val VideoItemBinding.actionOpen get() = title
internal val VideoItemBinding.lottie get() = animation
internal val VideoItemBinding.tvNotificationAllow get() = subtitle

// The ad-reward retain dialog's two texts: continue to the reward ad, and close.
internal val TwoTextBinding.actionOpen get() = tvContent
internal val TwoTextBinding.actionClose get() = tvTitle
