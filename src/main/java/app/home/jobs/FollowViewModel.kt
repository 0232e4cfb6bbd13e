/*
 * Sends a follow or unfollow request for one media source and, on each response, updates local
 * state: the stored user's follow count, the media row's follow flag, and followResult. It then
 * refreshes followed media and, once that finishes, posts a FollowEvent with the list position
 * and, for follows only, reports the media name.
 */
package app.home.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.news.task.MediaFollowRefreshTask
import app.util.AppDispatchers
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 关注 ViewModel：提交关注数据到后端/本地 DB，并将结果广播给 UI（FollowEvent）。
 */
open class FollowViewModel : ViewModel() {

  val newsDb = NewsDb.getInstance(NewsApplication.INSTANCE)
  val repository = NewsRepository.instance

  // 订阅结果
  val followResult = MutableLiveData<Boolean>()

  /**
   * 提交关注/取消关注请求
   * @param mediaId 媒体ID
   * @param type 0=关注, 1=取消关注
   * @param position 当前列表位置
   */
  fun markMediaFollow(mediaId: Int, type: Int, position: Int) {
    // A fresh scope is not cancelled when the ViewModel is cleared, so the request outlives it;
    // any type other than 0 takes the unfollow branch.
    CoroutineScope(Dispatchers.IO + AppDispatchers.io).launch {
      if (type == 0) {
          UserServiceProvider.collect(UserServiceProvider.requestFlow { followMedia(FollowMediaReq(mediaId)) }) {
            // Type 0 becomes followFlag 1, the value that the media row, the event and the report
            // all read.
            applyFollowResult(it, mediaId = mediaId, followFlag = 1, position = position)
          }
      } else {
          UserServiceProvider.collect(UserServiceProvider.requestFlow { unfollowMedia(FollowMediaReq(mediaId)) }) {
            applyFollowResult(it, mediaId = mediaId, followFlag = 0, position = position)
          }
      }
    }
  }

  private suspend fun applyFollowResult(
    followMediaResp: FollowMediaResp,
    mediaId: Int,
    followFlag: Int,
    position: Int
  ) {
    // 更新本地用户关注数量，并持久化到 UserCenter
    UserCenter.getUser()?.let { user ->
      user.followCount = followMediaResp.followCount
      // With no stored user, the response's follow count is dropped and the remaining steps still
      // run.
      UserCenter.updateUser(user)
    }
    // 在事务中更新本地媒体关注状态
    repository.updateMediaFollow(mediaId, followFlag)
    // 标记订阅结果为成功
    followResult.postValue(true)
    // 按后端关注列表刷新本地媒体行（未存的媒体由此得到一行），刷新结束后再发送事件
    MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.MediaFollowCallback {
      // onFinished is not a suspend function, so the report is launched in a new scope instead of
      // being called directly.
      override fun onFinished() {
        // 发送总线事件（携带 position）
        (AppViewModelHolder.getEventViewModel() as EventViewModel?)
          ?.post(false, FollowEvent::class.java.name, FollowEvent(mediaId, followFlag == 1, position))
        // 关注时上报 MediaSourceEvent
        CoroutineScope(Dispatchers.IO + AppDispatchers.io).launch { onEventFollowEvent(followFlag, mediaId) }
      }
    })
  }

  /**
   * 处理 FollowEvent：当用户是“关注”时上报 MediaSourceEvent
   */
  private suspend fun onEventFollowEvent(followType: Int, mediaId: Int) {
    // Example: an unfollow passes followType 0, so nothing is reported; a follow whose media row
    // is missing locally is skipped too.
    if (followType == 1) {
      // type==1 表示“关注”（0 表示取消关注）
      val m = repository.getMedia(mediaId)
      if (m != null) {
        MediaSourceEvent.onMediaSourceEvent(listOf(m.mediaName))
      }
    }
  }
}
