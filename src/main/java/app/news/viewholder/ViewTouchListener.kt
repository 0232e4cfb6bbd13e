package app.news.viewholder

import app.newslist.TouchDispatcher

/**
 * The detail rows' name for [TouchDispatcher]: kind 1 (a post/discuss content row) clears the detail's
 * comment input focus on a touch.
 */
typealias ViewTouchListener = TouchDispatcher
