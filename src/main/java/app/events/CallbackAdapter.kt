package app.events

import app.popup.BasePopup
import android.app.Application
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.PreloadManager
import app.callbacks2.MultiCallback
import app.collect.PriceConverter
import app.config.RemoteConfig
import app.config.cache.ConfigContainer
import app.crash.ExceptionGuard
import app.data.store.TrackGroup
import app.decoder.OutputBuffer
import app.download.DownloadTask
import app.eventlog.DroppedEvent
import app.identity.IdResultCallback
import app.logging.LogDatabaseHelper
import app.model.Model
import app.model.ModelManager
import app.model.ModelUtils
import app.model.Tensor
import app.text.CaptionDecoder
import app.util.Analytics
import app.util.AppUpdateChecker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.jalvator.ads.optAdApi.helper.IdCallback
import com.jalvator.ads.optAdApi.helper.OnIdGotCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

/**
 * As in ErrorEvent, owner is cast to a different type in each interface method.
 */
class CallbackAdapter(@JvmField val owner: Any?) :
  BasePopup.TrackInfo.ImageEvent,
  OutputBuffer.Owner,
  com.applovin.exoplayer2.h.s_2.a_2,
  DownloadTask.Callback,
  LogDatabaseHelper.Function<Cursor, Any?>,
  SwipeRefreshLayout.OnRefreshListener,
  FragmentResultListener,
  Continuation<Any?, Any?>,
  IdCallback {

  override fun onFragmentResult(requestKey: String, result: Bundle) {
    val checker = owner as AppUpdateChecker
    // Results under any other key are ignored.
    if (requestKey == "install_dialog_request_key") {
      Analytics.logEvent("Sum_UpdateInstallPush_Click")
      val appManager = checker.appManager
      appManager?.install()
      val fragment = checker.hostFragment
      if (fragment != null) {
        // Clears the stored result for this key so it is not delivered again.
        fragment.parentFragmentManager.clearFragmentResult("install_dialog_request_key")
      }
    }
  }

  override fun apply(cursor: Cursor): Any? {
    val helper = owner as LogDatabaseHelper
    while (cursor.moveToNext()) {
      val count = cursor.getInt(0)
      val logSource = cursor.getString(1)
      // Every row is recorded as dropped for being too old; the cursor is read to its end and the
      // function returns null.
      helper.recordDroppedEvent(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource)
    }
    return null
  }

  override fun onComplete(file: File) {
    val slaves = owner as List<*>

    // The file starts with a little-endian JSON length, followed by the JSON that maps each
    // tensor name to its shape, followed by the float data of the tensors in sorted name order.
    var tensors: HashMap<String, Tensor>? = null
    // While the guard reports ModelUtils as crashing, the file is not read and no model is built.
    if (!ExceptionGuard.isCrashing(ModelUtils::class.java)) {
      try {
        // Parse failures are swallowed and leave tensors null; only throwables that are not
        // exceptions reach the guard.
        try {
          val stream: InputStream = FileInputStream(file)
          val available = stream.available()
          val dataStream = DataInputStream(stream)
          val bytes = ByteArray(available)
          dataStream.readFully(bytes)
          dataStream.close()
          if (available >= 4) {
            val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
            headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
            val jsonLength = headerBuffer.getInt()
            var offset = jsonLength + 4
            // For example, a jsonLength of 20 puts the first tensor's data at offset 24.
            if (available >= offset) {
              val json = String(bytes, 4, jsonLength, Charsets.UTF_8)
              val info = JSONObject(json)
              val names = info.names()
              val length = names.length()
              val keys = arrayOfNulls<String>(length)
              for (k in 0 until length) {
                keys[k] = names.getString(k)
              }
              // Sorting puts the names in the order the float data is stored, which the offsets
              // below rely on.
              if (length > 1) {
                Arrays.sort(keys)
              }
              val parsed = HashMap<String, Tensor>()
              var complete = true
              for (key in keys) {
                if (key == null) {
                  continue
                }
                val shapeArray = info.getJSONArray(key)
                val shapeLength = shapeArray.length()
                val shape = IntArray(shapeLength)
                var count = 1
                for (k in 0 until shapeLength) {
                  shape[k] = shapeArray.getInt(k)
                  count *= shape[k]
                }
                // Four bytes per float: shape [2, 3] gives 6 values, so 24 bytes starting at
                // offset.
                val byteCount = count * 4
                val end = offset + byteCount
                // A tensor running past the end discards all of them, so no model is built.
                if (end > available) {
                  complete = false
                  break
                }
                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val tensor = Tensor(shape)
                dataBuffer.asFloatBuffer().get(tensor.data, 0, count)
                parsed[key] = tensor
                offset = end
              }
              if (complete) {
                tensors = parsed
              }
            }
          }
        } catch (e: Exception) {
        }
      } catch (e: Throwable) {
        ExceptionGuard.handle(e, ModelUtils::class.java)
      }
    }

    // Renames the tensors by the model's key mapping; a key mapped to null drops them all.
    var renamedTensors: HashMap<String, Tensor>? = null
    if (tensors != null) {
      val result = HashMap<String, Tensor>()
      var keyMapping: Map<String, String>? = null
      if (!ExceptionGuard.isCrashing(Model::class.java)) {
        try {
          keyMapping = Model.keyMapping
        } catch (e: Throwable) {
          ExceptionGuard.handle(e, Model::class.java)
          keyMapping = null
        }
      }
      var complete = true
      for ((name, tensor) in tensors) {
        var key = name
        if (keyMapping!!.containsKey(name)) {
          val mapped = keyMapping[name]
          if (mapped == null) {
            complete = false
            break
          }
          key = mapped
        }
        // Names absent from the mapping keep their own name; if two names land on one key, the
        // later one in map order wins.
        result[key] = tensor
      }
      if (complete) {
        renamedTensors = result
      }
    }

    var model: Model? = null
    if (renamedTensors != null) {
      try {
        model = Model(renamedTensors)
      } catch (e: Exception) {
      }
    }

    if (model != null) {
      for (element in slaves) {
        val task = element as ModelManager.TaskHandler
        val fileName =
          androidx.recyclerview.widget.f_2.b(
            StringBuilder().append(task.useCase).append('_'),
            task.versionId,
            "_rule"
          )
        val ruleUri = task.ruleUri
        val callback = MultiCallback(task, model, 2)
        val ruleFile = File(ModelUtils.getModelDir(), fileName)
        // A rule file is downloaded only when a URI exists and no local copy does; otherwise the
        // callback gets the local path even if nothing is there.
        if (ruleUri != null && !ruleFile.exists()) {
          DownloadTask(ruleUri, ruleFile, callback).execute()
          continue
        }
        callback.onComplete(ruleFile)
      }
    }
  }

  override fun onRefresh() {
    val fragment = owner as CommentListFragment
    fragment.refreshComments(true)
  }

  override fun createAdaptiveTracks(
    groupIndex: Int,
    group: TrackGroup,
    tracksCount: IntArray,
  ): List<*> {
    val parameters = owner as BasePopup.Parameters
    PriceConverter.checkNonnegative(4, "initialCapacity")
    var elements = arrayOfNulls<Any>(4)
    var count = 0
    for (i in 0 until group.length) {
      val info = BasePopup.OtherTrackInfo(groupIndex, group, i, parameters, tracksCount[i])
      val next = count + 1
      if (elements.size < next) {
        elements = Arrays.copyOf(elements, com.google.common.collect.t_2.b_2.b(elements.size, next))
      }
      elements[count] = info
      count = next
    }
    return com.google.common.collect.v_2.q(elements, count)
  }

  override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
    val decoder = owner as CaptionDecoder
    val buffer = outputBuffer as CaptionDecoder.CaptionOutputBuffer
    // Reset before pooling so a reused buffer carries no earlier subtitle or timestamp.
    buffer.flags = 0
    buffer.timeUs = 0L
    buffer.subtitle = null
    decoder.availableOutputBuffers.add(buffer)
  }

  override fun getId(callback: OnIdGotCallback) {
    val application = owner as Application
    PreloadManager.fetchId(application, IdResultCallback(callback))
  }

  override fun then(task: Task<Any?>): Any? {
    val config = owner as RemoteConfig
    val activated: Boolean
    if (task.isSuccessful) {
      val cache = config.activatedConfigsCache
      // Clears the activated cache in memory and on disk, each under its own lock.
      synchronized(cache) {
        cache.cachedContainerTask = Tasks.forResult(null)
      }
      val storage = cache.storageClient
      synchronized(storage) {
        storage.context.deleteFile(storage.fileName)
      }
      if (task.result != null) {
        val abtExperiments = (task.result as ConfigContainer).abtExperiments
        if (config.experimentReporter != null) {
          // A parse error is only logged and an AbtException is ignored; neither changes the
          // returned value.
          try {
            val experiments: List<Map<String, String>> =
              RemoteConfig.toExperimentInfoMaps(abtExperiments)
            config.experimentReporter.replaceAllExperiments(experiments)
          } catch (e: JSONException) {
            Log.e(
              "FirebaseRemoteConfig",
              "Could not parse ABT experiments from the JSON response.",
              e
            )
          } catch (e: AbtException) {
          }
        }
      } else {
        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
      }
      activated = true
    } else {
      activated = false
    }
    // True whenever the task succeeded, even if the result was null or experiment reporting
    // failed.
    return activated
  }

  override fun createProgressiveMediaExtractor(): com.applovin.exoplayer2.h.s_2 {
    return com.applovin.exoplayer2.h.u_2.a_2.b(owner as com.applovin.exoplayer2.e.l_2)
  }
}
