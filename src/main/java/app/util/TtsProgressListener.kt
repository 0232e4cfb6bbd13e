/*
 * Forwards each speech-engine progress callback to one of the TtsManager listeners, chosen by
 * TtsManager.activeSlot when the callback arrives. Slot 1 selects primaryListener, and any other
 * value selects secondaryListener, including 0 from prepare and the initial -1. A null listener
 * drops the event.
 */
package app.util

import android.speech.tts.UtteranceProgressListener

class TtsProgressListener : UtteranceProgressListener() {

    override fun onStart(utteranceId: String) {
        // The slot is read on each callback, so changing activeSlot mid-utterance sends later
        // events of that utterance to the other listener.
        if (TtsManager.activeSlot == 1) {
            TtsManager.primaryListener?.onStart(utteranceId)
        } else {
            TtsManager.secondaryListener?.onStart(utteranceId)
        }
    }

    override fun onDone(utteranceId: String) {
        if (TtsManager.activeSlot == 1) {
            TtsManager.primaryListener?.onDone(utteranceId)
        } else {
            TtsManager.secondaryListener?.onDone(utteranceId)
        }
    }

    override fun onError(utteranceId: String) {
        if (TtsManager.activeSlot == 1) {
            TtsManager.primaryListener?.onError(utteranceId)
        } else {
            TtsManager.secondaryListener?.onError(utteranceId)
        }
    }

    /**
     * frame is dropped, since SpeechListener.onRangeStart takes only the range.
     */
    override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
        if (TtsManager.activeSlot == 1) {
            TtsManager.primaryListener?.onRangeStart(utteranceId, start, end)
        } else {
            TtsManager.secondaryListener?.onRangeStart(utteranceId, start, end)
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        if (TtsManager.activeSlot == 1) {
            TtsManager.primaryListener?.onStop(utteranceId, interrupted)
        } else {
            TtsManager.secondaryListener?.onStop(utteranceId, interrupted)
        }
    }


}
