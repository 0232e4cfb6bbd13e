/*
 * When invoked with a head-to-head candidate response, stores a model built from its title, empty
 * when null, and a copy of its list into the shared reference. A null list leaves the reference
 * unchanged.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlin.jvm.internal.Ref

internal class ElectionH2hLoader(
    private val result: Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel?>
) {

    operator fun invoke(payload: CandidateH2hResp) {
        val list = payload.list
        if (list != null) {
            result.element = ParagraphModel.ElectionCandidateH2hModel(
                payload.title ?: "",
                ArrayList(list)
            )
        }
    }
}
