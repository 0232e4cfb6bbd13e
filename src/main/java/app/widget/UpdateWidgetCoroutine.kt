/*
 * Pushes prepared RemoteViews to the one widget instance identified by appWidgetId.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

/**
 * 更新长形天气Widget
 */

internal fun updateLongWeatherDeskWidgetLayout(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    views: RemoteViews
) {
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
