/*
 * Shows a progress dialog from the lazily created factory, sends the delete request for objectId
 * on the IO dispatcher, then closes the progress dialog before reading the result. Post-type
 * objects go to the UGC delete call and every other type goes to the election delete call. A
 * response counts as a success only when it has no exception, non-null data, code 0 and non-null
 * inner data. On success it shows a message, posts the event and closes this dialog. Any other
 * result shows the failure message and leaves the dialog open.
 */
package app.ui.dialog

import app.bus.AppViewModelHolder
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.util.showLoadingView
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the content on the server and broadcasts DelUserContentEvent on success.
internal suspend fun ContentActionDialogFragment.delUserContent() {
    val viewModel = factoryLazy.value
    viewModel.show(parentFragmentManager)
    val response = withContext(Dispatchers.IO) {
        UserServiceProvider.request {
            val param = hashMapOf<String, String>()
            param["news_id"] = (objectId).toString()
            if (objectType == ObjTypeEnum.Post.type) {
                deleteUgcContent(param)
            } else {
                deleteElectionContent(param)
            }
        }
    }
    // The progress dialog closes before the response is checked, so it goes away for both success
    // and failure results.
    viewModel.dismiss()
    if (response.exception == null && response.data != null) {
        if (response.data?.code == 0 && response.data?.data != null) {
            showLoadingView(R.string.App_Common_Action_Success)
            val delUserContentEvent = DelUserContentEvent(objectId, objectType)
            AppViewModelHolder.getEventViewModel()?.post(
                false, DelUserContentEvent::class.java.name, delUserContentEvent
            )
            dismiss()
        } else {
            showLoadingView(R.string.App_Common_Action_Fail)
        }
    } else {
        showLoadingView(R.string.App_Common_Action_Fail)
    }
}
