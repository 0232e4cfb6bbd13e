/*
 * Holds the state of a suspended getElection call. invokeSuspend stores the resumed value, flags
 * the label and calls getElection again to continue it.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.ParagraphModel
import kotlin.jvm.internal.Ref.ObjectRef

class ElectionContinuation(private val viewModel: NewsDetailViewModel) {
    var holder: ObjectRef<ParagraphModel.ElectionCandidateH2hModel>? = null
    var result: Any? = null
    var label: Int = 0
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // mark the call as a resumption of the suspended getElection
        this.label = this.label or Int.MIN_VALUE
        return viewModel.getElection(0)
    }
}
