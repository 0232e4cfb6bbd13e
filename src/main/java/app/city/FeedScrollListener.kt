package app.city

// The follow feed's load-more and exposure listener is NewsExposureListener.
typealias FeedScrollListener = NewsExposureListener
