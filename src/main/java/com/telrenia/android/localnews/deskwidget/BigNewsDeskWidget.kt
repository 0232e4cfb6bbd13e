package com.telrenia.android.localnews.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget.BaseWidgetProvider
import widget.DeskWidgetUpdater

class BigNewsDeskWidget : BaseWidgetProvider(){
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        DeskWidgetUpdater.updateBigNewsWidget(context, appWidgetManager, appWidgetId)
    }

}
