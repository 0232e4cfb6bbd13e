package app.transport

import android.app.NotificationManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.city.getSystemService
import app.notice.PushNotifier
import app.ui.dialog.NotificationPermissionDialog
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.FCMService
import logging.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import scheduler.RetryResponse
import scheduler.RetryWaitResponse
import app.util.Analytics as AnalyticsObject

/**
 * Each interface method casts target to the single type it needs, so an instance only works for
 * the callback that matches what it was built with; any other call throws ClassCastException.
 */
class ResultCallback(
  val target: Any
) : ListenerSet.Event<Any>,
  ProgressiveMediaExtractor.Factory,
  OnCompleteListener<Any>,
  ActivityResultCallback<Any> {

  /**
   * Failures while writing the request come back as responses rather than exceptions: 500 if the
   * host cannot be reached, 400 for encoding or other write errors. Failures after the body is
   * sent still throw.
   */
  @Throws(IOException::class)
  fun upload(any: Any): Any {
    val target = target as TransportBackend
    val request = any as TransportBackend.Request
    Logger.info("Making request to: %s", request.url)
    val connection = request.url.openConnection() as HttpURLConnection
    connection.connectTimeout = 30000
    connection.readTimeout = target.readTimeout
    connection.doOutput = true
    // Redirects are not followed here; the caller gets the status and the Location URL and decides
    // whether to resend.
    connection.instanceFollowRedirects = false
    connection.requestMethod = "POST"
    connection
      .setRequestProperty(
        "User-Agent",
        String.format("datatransport/%s android/", "3.1.8")
      )
    connection.setRequestProperty("Content-Encoding", "gzip")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept-Encoding", "gzip")

    val apiKey = request.apiKey
    if (apiKey != null) {
      connection.setRequestProperty("X-Goog-Api-Key", apiKey)
    }

    // The body is gzip-compressed JSON, matching the Content-Encoding header set above; closing
    // the gzip stream finishes it before the response is read.
    try {
      connection.outputStream.use { os ->
        GZIPOutputStream(os).use { gzos ->
          target.encoder.encode(request.payload, BufferedWriter(OutputStreamWriter(gzos)))
        }
      }
    } catch (e: ConnectException) {
      Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return TransportBackend.Response(500, null, 0L)
    } catch (e: UnknownHostException) {
      Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
      return TransportBackend.Response(500, null, 0L)
    } catch (e: EncodingException) {
      Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return TransportBackend.Response(400, null, 0L)
    } catch (e: IOException) {
      Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
      return TransportBackend.Response(400, null, 0L)
    }

    val responseCode = connection.responseCode
    Logger.info("Status Code: %d", responseCode)
    Logger.debug(
      "CctTransportBackend",
      "Content-Type: %s",
      connection.getHeaderField("Content-Type")
    )
    Logger.debug(
      "CctTransportBackend",
      "Content-Encoding: %s",
      connection.getHeaderField("Content-Encoding")
    )

    return when (responseCode) {
      // Only a 200 has a body to parse; its wait time is passed on so the caller can delay its
      // next request.
      HttpURLConnection.HTTP_OK -> connection.inputStream.use { input ->
        val inputToUse = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
          GZIPInputStream(input)
        } else {
          input
        }
        inputToUse.use {
          val response = RetryResponse.parse(
            BufferedReader(InputStreamReader(inputToUse))
          )
          TransportBackend.Response(
            responseCode,
            null,
            ((response) as RetryWaitResponse).nextRequestWaitMillis
          )
        }
      }

      HttpURLConnection.HTTP_MOVED_PERM,
      HttpURLConnection.HTTP_MOVED_TEMP,
      307 -> {
        val location = connection.getHeaderField("Location")
        TransportBackend.Response(responseCode, URL(location), 0L)
      }

      else -> TransportBackend.Response(responseCode, null, 0L)
    }

  }

  override fun invoke(t: Any) {
    AnalyticsCollector.W(
      target as AnalyticsListener.EventTime,
      t as AnalyticsListener
    )
  }

  override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
    return ProgressiveMediaSource.Factory.b(
      target as ExtractorsFactory
    )
  }

  /**
   * false lets a run already in progress finish and only stops a pending one.
   */
  override fun onComplete(task: Task<Any>) {
    (target as ScheduledFuture<Any>).cancel(false)
  }

  /**
   * Notifications are checked again after the user returns. Push registration, channels and the
   * opt-in events happen only if they are now enabled.
   */
  override fun onActivityResult(any: Any) {
    val target = this.target as NotificationPermissionDialog
    val any = any as ActivityResult
    val context = NewsApplication.INSTANCE
    if ((getSystemService(
        context,
        "context",
        "notification",
        "null cannot be cast to non-null type android.app.NotificationManager"
      ) as NotificationManager).areNotificationsEnabled()
    ) {
      FCMService.register()
      PushNotifier.createChannels(context.application)
      AnalyticsObject.logSubEvent(
        "AllowNotice_Permission_Opened",
        "location",
        target.locationName
      )
      AnalyticsObject.reportNotificationUpEvents()
    }
    // With an onResult callback, mark that settings were opened and run it. Without one, open
    // settings instead.
    target.onResult?.apply {
      target.settingsOpened = true
      invoke()
    } ?: target.openSettings()
  }
}
