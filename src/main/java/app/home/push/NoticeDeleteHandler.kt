/*
 * Deletes the reminder for the notice given at construction, ignoring the invoke argument. It
 * launches deleteRemind with that notice's id on the view model's scope.
 */
package app.home.push

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import app.home.jobs.deleteRemind
import kotlinx.coroutines.launch

class NoticeDeleteHandler(private val fragment: CommentNoticeFragment, private val notice: Notice) :
    (Notice) -> Unit {
    override fun invoke(it: Notice) {
        val viewModel = fragment.viewModel
        val id = notice.id
        viewModel.viewModelScope.launch { deleteRemind(viewModel, id) }
    }
}
