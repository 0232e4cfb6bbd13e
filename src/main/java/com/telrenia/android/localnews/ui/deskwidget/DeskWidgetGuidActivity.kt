/*
 * Starts and draws a plain guide screen. Launcher builds the intent, carrying the source's enum
 * name as an extra, and onCreate shows a single centred TextView with the guide text.
 */
package com.telrenia.android.localnews.ui.deskwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.widget.AppState
import com.telrenia.android.localnews.jp.R

/**
 * Shown where the launcher cannot pin a widget for the app: tells the user to add the widget from
 * the home screen's widget list.
 */
class DeskWidgetGuidActivity : AppCompatActivity() {

    class Launcher {
        fun launch(context: Context, from: AppState.WidgetFromSource) {
            val intent = Intent(context, DeskWidgetGuidActivity::class.java)
            intent.putExtra("EX_KEY_FROM", from.name)
            // Starting an activity from a context that is not an Activity, such as an application
            // or widget context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 24 dp to pixels; at density 2.0 this gives 48 px of padding on every side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setText(R.string.App_DeskWidget_Guide)
        })
    }
}
