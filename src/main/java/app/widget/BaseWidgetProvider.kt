/*
 * Base for home-screen widget providers that routes every update request to the subclass's suspend
 * updateWidget, once per widget id. The update runs in a coroutine on the shared application
 * scope. When the broadcast carries no ids, the ids of all widgets registered for the concrete
 * subclass are used instead.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context

import app.util.AppDispatchers

import kotlinx.coroutines.launch

abstract class BaseWidgetProvider : AppWidgetProvider() {

    companion object {}

    abstract suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    )

    /**
     * Final, so subclasses supply only updateWidget and cannot skip the null checks or the id
     * fallback.
     */
    final override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context == null || appWidgetManager == null) return
        // launch returns at once, so onUpdate finishes before any widget is redrawn.
        AppDispatchers.scope.launch {
            (appWidgetIds ?: appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    this@BaseWidgetProvider::class.java
                )
            ))?.forEach {
                // Ids are updated one after another in one coroutine, so an exception thrown here
                // stops the remaining ids.
                updateWidget(context, appWidgetManager, it)
            }
        }
    }

}
