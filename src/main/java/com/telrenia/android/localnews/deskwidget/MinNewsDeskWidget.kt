package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget.BaseWidgetProvider
import app.widget.AppState as DeskWidgetUpdater

class MinNewsDeskWidget : BaseWidgetProvider(){
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        DeskWidgetUpdater.setMinNewsDeskWidgetLayout(context, appWidgetManager, appWidgetId)
    }
}
