/*
 * Keeps a RuntimeException thrown inside an AsyncQueryHandler worker from ending the worker
 * thread. SafeWorkerHandler catches the exception, stores it as the WorkerArgs result and posts
 * the usual reply to the calling handler. On that side, handleMessage spots the exception, logs it
 * with the resolved launcher activity name and drops the message. As a result, no completion
 * callback runs for that operation.
 */
package app.util

import android.content.AsyncQueryHandler
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.Logger
import com.telrenia.android.localnews.NewsApplication

class SafeQueryHandler(resolver: ContentResolver) : AsyncQueryHandler(resolver) {

    override fun createHandler(looper: Looper): Handler {
        return SafeWorkerHandler(looper)
    }

    override fun handleMessage(msg: Message) {
        val args = msg.obj
        if (args is WorkerArgs) {
            val result = args.result
            if (result is RuntimeException) {
                // The rethrow lands in the surrounding catch, where it is printed, and the return
                // skips super.handleMessage.
                try {
                    val context = NewsApplication.appContext()
                    val pm = context.packageManager
                    val launchIntent = Intent(Intent.ACTION_MAIN)
                    launchIntent.setPackage(context.packageName)
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    var resolveInfo: ResolveInfo? = null
                    try {
                        resolveInfo =
                            pm.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (resolveInfo == null) {
                            // Falls back to flags 0 when no default-category match is found; a
                            // failure here only leaves className null.
                            resolveInfo = pm.resolveActivity(launchIntent, 0)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    val className = resolveInfo?.activityInfo?.name
                    Logger.d("Sony badge Error launch:$className", result)
                    throw result
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return
                }
            }
        }
        super.handleMessage(msg)
    }

    protected inner class SafeWorkerHandler(looper: Looper) : WorkerHandler(looper) {

        override fun handleMessage(msg: Message) {
            try {
                super.handleMessage(msg)
            } catch (exception: java.lang.RuntimeException) {
                val args = msg.obj as WorkerArgs
                // Builds the reply the base worker would have sent, keeping the same what and
                // arg1, so the failure reaches the caller's handler.
                val reply = args.handler.obtainMessage(msg.what)
                args.result = exception
                reply.obj = args
                reply.arg1 = msg.arg1
                reply.sendToTarget()
            }
        }

    }

}
