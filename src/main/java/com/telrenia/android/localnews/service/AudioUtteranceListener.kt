/*
 * Chains paragraph synthesis for the current news item so that each finished utterance queues the
 * next one. Utterance ids are paragraph indexes written as strings. When utterance 0 finishes, the
 * player is loaded with `AudioService.currentFilePath`. Each finished utterance n then synthesizes
 * `paragraphs[n+1]` under id n+1 and records its file in `generatedFiles`. All state is read from
 * the `AudioService` companion, and only `onDone` has a body.
 */
package com.telrenia.android.localnews.service

import app.util.TtsManager

class AudioUtteranceListener(private val audioService: AudioService) : TtsManager.SpeechListener {
    override fun onStart(utteranceId: String) {
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
    }

    override fun onDone(utteranceId: String) {
        // A non-numeric utterance id makes `toInt()` throw `NumberFormatException` out of this
        // callback.
        val utteranceIdInt = utteranceId.toInt()
        if (utteranceIdInt == 0) {
            // Finishing paragraph 0 resets the playback position and hands the first file to the
            // player.
            AudioService.index = 0
            AudioService.currentFilePath?.let { path ->
                if (path.isNotEmpty()) {
                    try {
                        AudioService.mediaPlayer?.run {
                            // `reset()` returns the player to the idle state, which
                            // `setDataSource` requires when a previous source was loaded.
                            // `prepareAsync` only starts preparation, and nothing here begins
                            // playback.
                            reset()
                            setDataSource(path)
                            prepareAsync()
                        }
                    } catch (t: Throwable) {
                        // A failure to load or prepare the file is only printed, so synthesis of
                        // paragraph 1 below still runs.
                        t.printStackTrace()
                    }
                }
            }
            // Prepare the audio file of the next paragraph
            AudioService.currentNews?.let { news ->
                if (AudioService.paragraphs.isNotEmpty()) {
                    // Finishing utterance n synthesizes paragraphs[n+1] under id n+1. For example,
                    // done "2" writes "<newsId>-3" as utterance "3". Past the last one nothing is.
                    AudioService.paragraphs.getOrNull(utteranceIdInt + 1)?.let { nextText ->
                        val index = utteranceIdInt + 1
                        TtsManager.synthesizeToFile(
                            nextText,
                            AudioService.audioFolder,
                            "${news.newsId}-$index",
                            index.toString()
                        )?.let { filePath ->
                            AudioService.generatedFiles.add(filePath)
                        }
                    }
                }
            }
        } else {
            AudioService.currentNews?.let { news ->
                if (utteranceIdInt < AudioService.paragraphs.size) {
                    AudioService.paragraphs.getOrNull(utteranceIdInt + 1)?.let { nextText ->
                        val index = utteranceIdInt + 1
                        TtsManager.synthesizeToFile(
                            nextText,
                            AudioService.audioFolder,
                            "${news.newsId}-$index",
                            index.toString()
                        )?.let { filePath ->
                            AudioService.generatedFiles.add(filePath)
                        }
                    }
                }
            }
        }
    }

    override fun onError(utteranceId: String) {
    }
}
