/*
 * Background service that redraws one desk widget on request. A REFRESH_WIDGET intent carries a
 * widget id and a type code from 1 to 6, and a coroutine calls the matching AppState layout setter
 * for one of the three news or three weather sizes. Each start request stops itself once its
 * coroutine ends.
 */
package com.telrenia.android.localnews.deskwidget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder
import app.util.AppDispatchers
import kotlinx.coroutines.launch
import app.widget.AppState

class DeskWidgetService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            // onStartCommand returns at once while the redraw runs in this coroutine; a null
            // intent launches nothing.
            AppDispatchers.scope.launch {
                if (action == "REFRESH_WIDGET") {
                    val appWidgetId =
                        getIntExtra("EXTRA_KEY_APP_WIDGET_ID", -1)
                    // A missing id falls back to -1, so such an intent redraws nothing but still
                    // reaches stopSelf.
                    if (appWidgetId != -1) {
                        val appWidgetManager = AppWidgetManager.getInstance(this@DeskWidgetService)
                        // Codes 1 to 3 are the min, long and big news layouts, and 4 to 6 are the
                        // same sizes for weather. For example, type 5 with id 42 redraws widget 42
                        // with the long weather layout; any other code is ignored.
                        when (getIntExtra("EXTRA_KEY_WIDGET_TYPE", -1)) {
                            1 -> {
                                AppState.setMinNewsDeskWidgetLayout(this@DeskWidgetService, appWidgetManager, appWidgetId)
                            }
                            2 -> {
                                AppState.setLongNewsDeskWidgetLayout(this@DeskWidgetService, appWidgetManager, appWidgetId)
                            }
                            3 -> {
                                AppState.setBigNewsDeskWidgetLayout(this@DeskWidgetService, appWidgetManager, appWidgetId)
                            }
                            4 -> {
                                AppState.setMinWeatherDeskWidgetLayout(this@DeskWidgetService, appWidgetManager, appWidgetId)
                            }
                            5 -> {
                                AppState.setLongWeatherDeskWidgetLayout(this@DeskWidgetService, appWidgetManager, appWidgetId)
                            }
                            6->{
                                AppState.setBigWeatherDeskWidgetLayout(this@DeskWidgetService,appWidgetManager, appWidgetId)
                            }
                        }
                    }
                }
                // stopSelf(startId) stops the service only if no later start request has arrived,
                // so overlapping refreshes are not cut short.
                this@DeskWidgetService.stopSelf(startId)
            }
        }
        // If the process is killed, the system does not restart the service for this request.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
