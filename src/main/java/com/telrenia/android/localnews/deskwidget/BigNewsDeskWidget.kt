package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget.BaseWidgetProvider
import app.widget.AppState as DeskWidgetUpdater

class BigNewsDeskWidget : BaseWidgetProvider(){
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        DeskWidgetUpdater.setBigNewsDeskWidgetLayout(context, appWidgetManager, appWidgetId)
    }

}
