package app.util

import android.util.Log

/** Debug, info and error log lines whose message is built only when the line is written. */
inline fun debugD(tag: String, message: () -> Any?) {
    Log.d(tag, message().toString())
}

inline fun debugI(tag: String, message: () -> Any?) {
    Log.i(tag, message().toString())
}

inline fun debugE(tag: String, message: () -> Any?) {
    Log.e(tag, message().toString())
}
