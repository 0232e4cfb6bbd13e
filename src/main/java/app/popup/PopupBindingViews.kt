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

// The news-widget tip popup: its content area and the widget preview (header) under the names
// OutsideTouchListener and AddDeskWidgetSetDataCoroutine read.
internal val app.ui.binding.CardItemBinding3.container get() = content
internal val app.ui.binding.CardItemBinding3.layoutNews get() = header
internal val app.ui.binding.WeatherNewsBinding.locationText get() = tvLocation
internal val app.ui.binding.WeatherNewsBinding.weatherImage get() = ivWeather
internal val app.ui.binding.WeatherNewsBinding.temperatureValueText get() = tvTemValue
internal val app.ui.binding.WeatherNewsBinding.temperatureUnitText get() = tvTemUnit
internal val app.ui.binding.WeatherNewsBinding.titleOneText get() = tvNewsTitle1
internal val app.ui.binding.WeatherNewsBinding.titleTwoText get() = tvNewsTitle2
internal val app.ui.binding.WeatherNewsBinding.coverImageOne get() = ivNewsCover1
internal val app.ui.binding.WeatherNewsBinding.coverImageTwo get() = ivNewsCover2
internal val app.ui.binding.WeatherNewsBinding.flagImageOne get() = ivFlg1
internal val app.ui.binding.WeatherNewsBinding.flagImageTwo get() = ivFlg2
