/*
 * Tracks text-to-speech progress for one news reading, using the shared TtsPushReceiver companion
 * fields. The title is spoken first under the id "title". When it finishes, every paragraph is
 * queued with its paragraph index as the utterance id. Range and stop callbacks record a cursor
 * and character offset so an interrupted paragraph can resume mid-text. Finishing the last
 * paragraph refreshes the notification and runs the receiver's completion coroutine. Errors, and
 * the end of a resumed paragraph, clear the resume state.
 */
package app.tts

import android.speech.tts.TextToSpeech
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import app.util.showLoadingMessage as showToast
import app.util.TtsManager
import app.util.AppDispatchers.ioScope as applicationScope
import kotlinx.coroutines.launch
import app.tts.TtsPushReceiver.Companion.charOffset
import app.tts.TtsPushReceiver.Companion.currentIndexTag
import app.tts.TtsPushReceiver.Companion.currentNews
import app.tts.TtsPushReceiver.Companion.isFromNewsDetail
import app.tts.TtsPushReceiver.Companion.isReading
import app.tts.TtsPushReceiver.Companion.paragraphCursor
import app.tts.TtsPushReceiver.Companion.paragraphIndexes
import app.tts.TtsPushReceiver.Companion.paragraphTexts
import app.tts.TtsPushReceiver.Companion.pendingNews
import app.tts.TtsPushReceiver.Companion.pendingTag

class TtsUtteranceListener(private val receiver: TtsPushReceiver) :
    TtsManager.SpeechListener {
    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {
        currentIndexTag = utteranceId
        if (utteranceId != "title") {
            // paragraph utterance ids are numeric
            utteranceId.toInt()
        }
        // start is relative to the text actually spoken, which for a resumed paragraph begins
        // charOffset characters in.
        paragraphCursor = start
        if (currentIndexTag == "title") {
            val currentTags = currentNews?.title?.substring(start, end)

        } else {
            val indexOf = paragraphIndexes.indexOf(currentIndexTag.toInt())
            val leftPara = charOffset

            // Shifts the range back into the full paragraph. For example, with charOffset 40,
            // range 3..8 maps to characters 43..48.
            val currentTags =
                paragraphTexts[indexOf].substring(
                    start + leftPara,
                    leftPara + end
                )
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        // The branch is chosen by the last started tag, not by the stopped utterance id.
        if(currentIndexTag == "title"){
            isReading = interrupted
        }else{
            val indexOf = paragraphIndexes.indexOf(utteranceId.toInt())

            if (interrupted) {
                isReading = interrupted
                // a different paragraph was pending, so the offsets start over
                if (!pendingTag.isNullOrEmpty()) {
                    if (pendingTag != currentIndexTag) {
                        paragraphCursor = 0
                        charOffset = 0
                    }
                }

                pendingTag = utteranceId
                isFromNewsDetail = true
                // The offset accumulates across interruptions. For example, a stop at cursor 25
                // with offset 40 gives 65. After the reset above, the cursor is 0, so the offset
                // becomes 0.
                charOffset += paragraphCursor
            }
        }

    }

    override fun onError(utteranceId: String) {
        // Clears all resume state, so the next reading starts from the beginning of its text.
        pendingTag = ""
        isFromNewsDetail = false
        isReading = false
        paragraphCursor = 0
        charOffset = 0
        showToast(NewsApplication.INSTANCE.getString(R.string.App_ListenNews_Failed))
    }

    override fun onStart(utteranceId: String) {
        currentIndexTag = utteranceId
    }

    override fun onDone(utteranceId: String) {
        pendingTag = ""
        if (utteranceId == "title") {
            // after the title, queue every paragraph
            for (i in paragraphTexts.indices) {
                // Queued in list order. The ids are index strings, which later callbacks parse
                // back into integers.
                TtsManager.tts?.speak(
                    paragraphTexts[i],
                    TextToSpeech.QUEUE_ADD,
                    null,
                    paragraphIndexes[i].toString()
                )
            }
        } else {
            val utteranceIndex = utteranceId.toInt()
            if (utteranceIndex == paragraphIndexes.last()) {
                pendingNews = null
                receiver.showNotification(
                    NewsApplication.INSTANCE.applicationContext,
                    false
                )
                // The completion work runs in the application IO scope rather than inside this
                // callback.
                applicationScope.launch {
                    receiver.speakCompletionCoroutine()
                }

            } else if (isFromNewsDetail && currentIndexTag == utteranceId) {
                // A resumed paragraph has finished, so the offsets reset and the following
                // paragraphs are read from their start.
                pendingTag = ""
                isFromNewsDetail = false
                isReading = false
                paragraphCursor = 0
                charOffset = 0

            }
        }

    }
}
