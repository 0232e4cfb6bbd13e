package app.home.jobs

import app.ui.binding.FragmentHomeBinding
import app.ui.binding.ToolbarBinding
import app.util.DateUtils
import app.util.Logger

// HomeFragment names the views of its top bar (layout toolbar) by what they show.
val ToolbarBinding.dateText get() = tvStartTip
val ToolbarBinding.cardTop get() = clStart
val ToolbarBinding.tipHistory get() = ivStartTip
val ToolbarBinding.tipDismiss get() = vRedDot
val ToolbarBinding.listenNewsEntry get() = listenNewsRedDot
val ToolbarBinding.playIcon get() = ivListenNews

// The top bar's date: month name, day of month and weekday, as DateUtils holds them.
fun DateUtils.monthNameRes(timestamp: Long) = getMonthRes(timestamp)
fun DateUtils.dayOfMonth(timestamp: Long) = formatDayOfMonth(timestamp)
val DateUtils.weekDayNames get() = weekSimpleDays

// HomeFragment logs a failed page update through Logger.error.
fun Logger.error(tag: String, throwable: Throwable) = logThrowable(tag, throwable)

// The today-in-history entry is the top bar; its tip is the start tip icon.
val FragmentHomeBinding.todayInHistory get() = layoutTop
val ToolbarBinding.dateTip get() = ivStartTip
