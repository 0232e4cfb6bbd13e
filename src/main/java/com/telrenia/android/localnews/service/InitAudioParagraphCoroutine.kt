/*
 * Synthesizes paragraph 0 of the current news item under utterance id "0", which starts the chain
 * that `AudioUtteranceListener` continues. When synthesis returns a path, it becomes the current
 * file.
 */
package com.telrenia.android.localnews.service

import app.util.TtsManager

suspend fun initAudioParagraphCoroutine() {
    AudioService.currentNews?.let {
        // Synthesize the first paragraph so playback can start right away
        val paragraphAudioFilePath = TtsManager.synthesizeToFile(
            AudioService.paragraphs.first(),
            AudioService.audioFolder,
            "${it.newsId}-0",
            "0"
        )
        // A null result leaves any previous file path in place.
        if (paragraphAudioFilePath != null) {
            AudioService.currentFilePath = paragraphAudioFilePath
        }
        AudioService.currentFilePath
    }
}
