package app.post

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hotkey.CityRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import dbnews.coroutines.NewsRepository
import app.bus.AppViewModelHolder
import com.blankj.utilcode.util.FileUtils
import city.location.CityLocator
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import java.io.File

class PostViewModel : ViewModel() {

    val POST_MSG_TAG = "POST_MSG"
    val maxFileSizeBytes = 5 * 1024 * 1024
    val maxImageSizeBytes = 300 * 1024
    val maxVideoDurationSeconds = 600
    val maxCoverSizeBytes = 50 * 1024
    val maxContentLength = 4000
    val maxTitleLength = 2000

    class CacheInfo(val selectFile: Uri, val sourceType: Int) {
        var description: String = ""
        var cachedFile: File? = null
        val isFileReady: Boolean
            get() = cachedFile?.exists() == true
        val hasText: Boolean
            get() = description.isNotEmpty()
    }

    val subjectListLiveData = MutableLiveData<Triple<Boolean, List<SubjectResp>, Int>>()
    val ugcDetailLiveData = MutableLiveData<Pair<Boolean, UgcDetailInfoRsp?>>()
    val electionDetailLiveData = MutableLiveData<Pair<Boolean, ElectionDetailInfoRsp?>>()
    
    val cacheInfos = ArrayList<CacheInfo>()
    val repository by lazy { NewsRepository.instance }

    var knownIds = HashSet<Long>()
    val pendingUploads = ArrayList<Any?>()

    fun getCacheInfo(fileUri: Uri, sourceType: Int): CacheInfo {
        return try {
            synchronized(cacheInfos) {
                cacheInfos.firstOrNull { it.selectFile == fileUri && it.sourceType == sourceType }
                    ?: CacheInfo(fileUri, sourceType).also { cacheInfos.add(it) }
            }
        } catch (t: Throwable) {
            try {
                Logger.getInstance().setCustomKey("getCacheInfo", ThrowableLogHelper.exception(t))
                Logger.getInstance().recordException(t)
            } catch (e: Exception) {
                e.toString()
            }
            CacheInfo(fileUri, sourceType)
        }
    }

    fun getFileExtension(context: Context, uri: Uri): String? {
        val contentType = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
    }

    fun clearTempPostCache() {
        val context = NewsApplication.appContext()
        val tempCacheDir = PostFileUtils.getTempPostCacheDir(context)
        FileUtils.delete(tempCacheDir)
    }

    /**
     * Dispatches a PostUserContentEvent: type 1 when the post was made to the
     * user's own city, 2 for a followed city, 0 otherwise.
     */
    suspend fun postUserContent(news: News) {
        val userDistrict = news.userContent?.cityId ?: ""
        val userProvince = news.userContent?.area3 ?: ""
        val postedCityId = userDistrict
        
        if (postedCityId.isNotEmpty() && postedCityId == CityLocator.getServiceCityId2()) {
            // Post was made to the user's own city
            AppViewModelHolder.getEventViewModel()?.post(
                false, PostUserContentEvent::class.java.name,
                PostUserContentEvent(1, news)
            )
        } else {
            // Check if post was made to a followed (subscribed) city
            val followCities = CityRepository.getFollowCities()
            if (followCities.any { it.isSameCity(userDistrict, userProvince) }) {
                AppViewModelHolder.getEventViewModel()?.post(
                    false, PostUserContentEvent::class.java.name,
                    PostUserContentEvent(2, news)
                )
            } else {
                // Post was made to another city
                AppViewModelHolder.getEventViewModel()?.post(
                    false, PostUserContentEvent::class.java.name,
                    PostUserContentEvent(0, news)
                )
            }
        }
    }
}
