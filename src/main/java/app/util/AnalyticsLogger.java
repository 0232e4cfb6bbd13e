/*
 * Sends a named event with its parameters to Firebase Analytics, using NewsApplication's
 * application context.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telrenia.android.localnews.NewsApplication;

public final class AnalyticsLogger {
    @SuppressLint("MissingPermission")
    public static void logEvent(String eventName, Bundle params) {
    
        // Every Throwable, including a null application, is printed and swallowed, so a logging
        // failure never reaches the caller.
        try {
            if (NewsApplication.Companion.getApplication().getApplicationContext() == null)
                return;
            FirebaseAnalytics.getInstance(NewsApplication.Companion.getApplication().getApplicationContext())
                    .logEvent(eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
