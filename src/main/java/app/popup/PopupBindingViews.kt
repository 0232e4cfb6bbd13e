package app.popup

import app.ui.binding.DeepLinkDialogBinding

// The recommend-news popup reads the shared DeepLinkDialogBinding views under these names.
internal val DeepLinkDialogBinding.titleText get() = newsTitle
internal val DeepLinkDialogBinding.publishText get() = timeText
internal val DeepLinkDialogBinding.mediaNameText get() = mediaName
internal val DeepLinkDialogBinding.newsImage2 get() = newsImageTop
internal val DeepLinkDialogBinding.newsImage3 get() = videoFlag
internal val DeepLinkDialogBinding.viewButton get() = closeBigContainer
internal val DeepLinkDialogBinding.popupCard get() = card
internal val DeepLinkDialogBinding.titleArea get() = title
internal val DeepLinkDialogBinding.actionClose get() = closeButton

// The touch listeners hit-test the popup's content card.
internal val app.ui.binding.ImageCardBinding.content get() = card
internal val app.ui.binding.AddWeatherDeskWidgetTipBinding.content get() = layoutWidgetTip.root
