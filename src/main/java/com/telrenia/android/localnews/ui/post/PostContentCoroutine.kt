/*
 * When the shared flag is set, calls onPostStart, takes a snapshot of the activity's input and
 * launches a job on the view model's scope with the IO dispatcher. The activity's source decides
 * between an election post, which sends content, city and camp, and a user post, which also sends
 * pictures, subjects and the anonymity setting.
 */
package com.telrenia.android.localnews.ui.post

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.post.ElectionPostJob
import post.PostUserContentJob

internal fun postContent(shouldPost: Ref.BooleanRef, activity: PostActivity) {
    // The flag is read once; when it is false nothing runs, not even onPostStart.
    if (shouldPost.element) {
        activity.onPostStart()
        // Values are read on the calling thread before the upload is launched.
        if (!PostActivity.isElectionPost(activity.fromSource)) {
            val viewModel = activity.viewModel
            // Null input text becomes an empty string, so the job never gets null content.
            val content = activity.binding.searchInput.text?.toString() ?: ""
            val city = activity.city
            // Current LiveData values; they are null if nothing has been set.
            val subjects = activity.getSubjectLiveData().value
            val pics = activity.getPicLiveData().value
            val isAnonymous = activity.isAnonymous
            // The work belongs to viewModelScope, so it is cancelled when the view model is
            // cleared, not when the activity is destroyed.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                PostUserContentJob(
                    pics,
                    viewModel,
                    activity,
                    content,
                    city,
                    subjects,
                    isAnonymous
                )
            }
        } else {
            val viewModel = activity.viewModel
            val content = activity.binding.searchInput.text?.toString() ?: ""
            val city = activity.city
            val electionCamp = activity.electionCamp
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ElectionPostJob(
                    content,
                    city,
                    electionCamp,
                    viewModel
                )
            }
        }
    }
}
