/*
 * Pushes a prepared RemoteViews layout to one app widget id through AppWidgetManager when invoked,
 * replacing that widget's views.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

class WidgetUpdateTask(
    private val manager: AppWidgetManager,
    private val appWidgetId: Int,
    private val remoteViews: RemoteViews
): suspend () -> Unit {
    override suspend fun invoke() {
        this.manager.updateAppWidget(this.appWidgetId, this.remoteViews)
    }
}
