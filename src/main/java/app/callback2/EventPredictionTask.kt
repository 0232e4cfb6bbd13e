/*
 * Runs one of two jobs, picked by kind. Kind 0 forwards a media load event to the owning list's
 * event listener, unpacking the index and media period id from a Pair. Every other kind predicts
 * an app event name for a view. Dense features from the view JSON and text features from the
 * button text are fed to the model, and the prediction is recorded under the path id. Any name
 * other than "other" is passed on for processing.
 */
package app.callback2

import android.util.Pair
import app.crash.ExceptionGuard
import ml.ModelManager
import org.json.JSONObject
import prediction.EventLogger
import prediction.FeatureExtractor
import prediction.PredictionHistory
import sdk.SdkStarter
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaSource
import java.util.Locale

class EventPredictionTask(
    private val viewData: Any,
    private val buttonText: Any,
    private val predictor: Any,
    private val pathId: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 0) {
            val owner = viewData as MediaSourceList.ForwardingEventListener
            val pair = buttonText as Pair<*, *>
            val evt = predictor as LoadEventInfo
            val item = pathId as MediaLoadData
            owner.`this$0`.eventListener.onLoadEvent(
                pair.first as Int,
                pair.second as MediaSource.MediaPeriodId,
                evt,
                item
            )
        } else {
            val view = viewData as JSONObject
            val text = buttonText as String
            val predictorObj = predictor as EventLogger
            val pathId = pathId as String
            val logger = EventLogger.Companion

            // The whole prediction is skipped while ExceptionGuard reports EventLogger as tracked.
            if (!ExceptionGuard.isTracked(EventLogger::class.java)) {
                try {
                    // The inner catch swallows every Exception, so only Errors and other
                    // non-Exception throwables reach the outer report.
                    try {
                        val appContext = SdkStarter.getAppContext()
                        // The returned language string is lowercased with the default locale
                        // before both feature extractors use it.
                        val lang = com.facebook.internal.o0_2.m(appContext).lowercase(Locale.getDefault())
                        val formatted = FeatureExtractor.getDenseFeatures(view, lang)
                        val features = FeatureExtractor.getTextFeature(text, predictorObj.weights, lang)

                        // Without dense features nothing is predicted or recorded, even though the
                        // text features have already been computed.
                        if (formatted != null) {
                            val result = ModelManager.predict(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(formatted),
                                arrayOf(features)
                            )
                            if (result != null) {
                                // Only the first entry of the model output is used, as the single
                                // predicted event name, and it is recorded even when it is
                                // "other".
                                val eventName = result[0]
                                PredictionHistory.addPrediction(pathId, eventName)
                                // Only predictions other than "other" are processed further
                                if (eventName != "other") {
                                    EventLogger.Companion.processPrediction(eventName, text, formatted)
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                } catch (t: Throwable) {
                    ExceptionGuard.report(t, EventLogger::class.java)
                }
            }
        }
    }
}
