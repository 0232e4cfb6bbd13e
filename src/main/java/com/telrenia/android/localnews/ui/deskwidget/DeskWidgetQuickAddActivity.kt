/*
 * Builds a scrolling column of buttons in code, one for each label/class pair. The source read
 * from the intent is captured by each button's click handler, so pin passes it on with the chosen
 * widget class and then closes the screen.
 */
package com.telrenia.android.localnews.ui.deskwidget

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import app.widget.AppState
import app.widget.BaseWidgetProvider
import com.telrenia.android.localnews.deskwidget.BigNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.BigWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.MinNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import com.telrenia.android.localnews.jp.R

/**
 * Lists the six desk widgets; a tap asks the launcher to pin that one (AppState.requestPinWidget).
 * Started with the extra EX_KEY_FROM, the name of an AppState.WidgetFromSource.
 */
class DeskWidgetQuickAddActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is matched against each enum name. A missing or unknown name falls back to Me,
        // so the screen still works when it is started without the extra.
        val from = AppState.WidgetFromSource.entries.firstOrNull {
            it.name == intent.getStringExtra("EX_KEY_FROM")
        } ?: AppState.WidgetFromSource.Me
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        listOf(
            R.string.App_DeskWidget_MinNews to MinNewsDeskWidget::class.java,
            R.string.App_DeskWidget_LongNews to LongNewsDeskWidget::class.java,
            R.string.App_DeskWidget_BigNews to BigNewsDeskWidget::class.java,
            R.string.App_DeskWidget_MinWeather to MinWeatherDeskWidget::class.java,
            R.string.App_DeskWidget_LongWeather to LongWeatherDeskWidget::class.java,
            R.string.App_DeskWidget_BigWeather to BigWeatherDeskWidget::class.java,
        ).forEach { (label, widgetClass) ->
            list.addView(Button(this).apply {
                setText(label)
                setOnClickListener { pin(widgetClass, from) }
            })
        }
        // The column is wrapped in a ScrollView so all six buttons can be reached when the screen
        // is too short to show them at once.
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun <T : BaseWidgetProvider> pin(widgetClass: Class<T>, from: AppState.WidgetFromSource) {
        AppState.requestPinWidget(this, widgetClass, from)
        // The screen closes right after the request is handed to AppState, without waiting for an
        // answer.
        finish()
    }
}
