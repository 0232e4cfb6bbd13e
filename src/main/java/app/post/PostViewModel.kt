/*
 * Keeps the post screen's state and starts its network work on viewModelScope with the IO
 * dispatcher, so results reach observers through postValue. Three LiveData channels carry the
 * results: the subject list, the UGC post result and election details. cacheInfos holds one record
 * for each picked uri and source type. postUgc runs one thumbnail job for each uri, and all of
 * them share a single-permit semaphore and an infos list. It then takes the cached files, uploads
 * them, measures each uploaded image and sends the post request. After a successful post it saves
 * any returned news and routes it through postUserContent.
 */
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
import java.util.UUID
import android.graphics.BitmapFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.req.UgcPostContentReq
import election.ElectionFaction
import gcs.upload.upLoadFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class PostViewModel : ViewModel() {

    val POST_MSG_TAG = "POST_MSG"
    /**
     * The byte limits are KiB and MiB products, for example 5*1024*1024 = 5,242,880 and 300*1024 =
     * 307,200.
     */
    val maxFileSizeBytes = 5 * 1024 * 1024
    val maxImageSizeBytes = 300 * 1024
    val maxVideoDurationSeconds = 600
    val maxCoverSizeBytes = 50 * 1024
    val maxContentLength = 4000
    val maxTitleLength = 2000

    /**
     * A record for one picked file, keyed by uri together with sourceType; isFileReady is true
     * only when cachedFile is set and also exists on disk.
     */
    class CacheInfo(val selectFile: Uri, val sourceType: Int) {
        var description: String = ""
        var cachedFile: File? = null
        val isFileReady: Boolean
            get() = cachedFile?.exists() == true
        val hasText: Boolean
            get() = description.isNotEmpty()
    }

    /**
     * The first value is true when the requested page differs from the server's nextPage, or when
     * no data came back; the second is the subjects; the third is the requested page number.
     */
    val subjectListLiveData = MutableLiveData<Triple<Boolean, List<SubjectResp>, Int>>()
    /**
     * postUgc posts false with null on every failed path and true with the response on success.
     */
    val ugcDetailLiveData = MutableLiveData<Pair<Boolean, UgcDetailInfoRsp?>>()
    val electionDetailLiveData = MutableLiveData<Pair<Boolean, ElectionDetailInfoRsp?>>()
    
    /**
     * Shared list that getCacheInfo reads and extends only inside synchronized(cacheInfos).
     */
    val cacheInfos = ArrayList<CacheInfo>()
    val repository by lazy { NewsRepository.instance }

    var knownIds = HashSet<Long>()
    val pendingUploads = ArrayList<Any?>()

    /**
     * A repeat call with the same uri and sourceType returns the same registered instance; a new
     * pair creates a record and appends it.
     */
    fun getCacheInfo(fileUri: Uri, sourceType: Int): CacheInfo {
        return try {
            synchronized(cacheInfos) {
                cacheInfos.firstOrNull { it.selectFile == fileUri && it.sourceType == sourceType }
                    ?: CacheInfo(fileUri, sourceType).also { cacheInfos.add(it) }
            }
        } catch (t: Throwable) {
            // If the lookup throws, the error goes to Crashlytics and the caller gets a fresh
            // record that is not added to cacheInfos.
            try {
                Logger.getInstance().setCustomKey("getCacheInfo", ThrowableLogHelper.exception(t))
                Logger.getInstance().recordException(t)
            } catch (e: Exception) {
                e.toString()
            }
            CacheInfo(fileUri, sourceType)
        }
    }

    /**
     * Returns null when the resolver reports no MIME type or when MimeTypeMap knows no extension
     * for that type.
     */
    fun getFileExtension(context: Context, uri: Uri): String? {
        val contentType = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
    }

    /**
     * Deletes the whole temp_post_cache directory built by PostFileUtils, together with its
     * contents.
     */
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
        // The post's cityId serves as the district; it is empty when the news has no userContent.
        val userDistrict = news.userContent?.cityId ?: ""
        val userProvince = news.userContent?.area3 ?: ""
        val postedCityId = userDistrict
        
        // An empty cityId never counts as the own city, so that case falls through to the
        // followed-city check.
        if (postedCityId.isNotEmpty() && postedCityId == CityLocator.getServiceCityId2()) {
            // Post was made to the user's own city
            AppViewModelHolder.getEventViewModel()?.post(
                false, PostUserContentEvent::class.java.name,
                PostUserContentEvent(PostUserContentEvent.TAG_LOCAL, news)
            )
        } else {
            // Check if post was made to a followed (subscribed) city
            val followCities = CityRepository.getFollowList()
            // A followed city matches by isSameCity on both district and province; if none
            // matches, the event is tagged TAG_FOR_YOU.
            if (followCities.any { it.isSameCity(userDistrict, userProvince) }) {
                AppViewModelHolder.getEventViewModel()?.post(
                    false, PostUserContentEvent::class.java.name,
                    PostUserContentEvent(PostUserContentEvent.TAG_FOLLOW_CITY, news)
                )
            } else {
                // Post was made to another city
                AppViewModelHolder.getEventViewModel()?.post(
                    false, PostUserContentEvent::class.java.name,
                    PostUserContentEvent(PostUserContentEvent.TAG_FOR_YOU, news)
                )
            }
        }
    }

    fun querySubjectList() {
        // Always asks for page 1.
        viewModelScope.launch(Dispatchers.IO) { SubjectListFetcher(1, this@PostViewModel).fetch() }
    }

    fun postElection(content: String, city: City, faction: ElectionFaction) {
        viewModelScope.launch(Dispatchers.IO) { ElectionPostJob(content, city, faction, this@PostViewModel)(this) }
    }

    /** Compresses and uploads the pictures, then posts the text with their addresses. */
    fun postUgc(content: String, uris: List<Uri>, subjects: List<SubjectResp>, city: City) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = NewsApplication.appContext()
            // Every thumbnail job receives this one-permit semaphore, so any section they guard
            // with it runs for one uri at a time.
            val permits = Semaphore(1)
            val infos = ArrayList<CacheInfo>()
            // awaitAll holds the upload back until every thumbnail job has finished.
            uris.mapIndexed { index, uri ->
                async { StartPostThumbnailJob(permits, this@PostViewModel, uri, infos, index)(this) }
            }.awaitAll()
            // Files are matched by uri alone, not by sourceType, and kept in uri order; a uri with
            // no record, no cachedFile or a missing file is dropped.
            val files = uris.mapNotNull { uri -> infos.firstOrNull { it.selectFile == uri }?.cachedFile?.takeIf { it.exists() } }
            // remote maps each file's absolute path to its uploaded URL; with no files the upload
            // is skipped.
            val remote = if (files.isEmpty()) HashMap() else upLoadFile(files, context, ProcessLifecycleOwner.get())
            val images = files.mapNotNull { file ->
                val url = remote[file.absolutePath]
                if (url.isNullOrEmpty()) return@mapNotNull null
                // inJustDecodeBounds reads only the image dimensions and allocates no pixels; a
                // failed decode leaves outWidth and outHeight at -1.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, bounds)
                PostContentImage(url, url, url, bounds.outWidth, bounds.outHeight)
            }
            // Each picked uri needs an uploaded image: with 3 uris and 2 URLs, 2 < 3 posts failure
            // and sends no request. An empty uris list passes this check as 0 < 0 and posts text
            // only.
            if (images.size < uris.size) {
                ugcDetailLiveData.postValue(Pair(false, null))
                return@launch
            }
            // A new random UUID is generated on each call, so a retried post carries a different
            // id.
            val req = UgcPostContentReq(content, city.stateName, city.cityName, city.serviceCityId,
                city.lat.toString(), city.lng.toString(), UUID.randomUUID().toString(), subjects, images)
            val response = ApiCallHelper.call(UserServiceProvider) { it.postUgcContent(req) }.value
            val rsp = response?.data
            val news = rsp?.news
            // Failure is posted when there is no response, when the code is not ok, or when there
            // is no data.
            if (response == null || !response.isCodeOk() || rsp == null) {
                ugcDetailLiveData.postValue(Pair(false, null))
                return@launch
            }
            // When the response carries no news, success is still posted, but nothing is saved and
            // no event is sent.
            if (news != null) {
                repository.saveNews(news, false, false)
                postUserContent(news)
            }
            ugcDetailLiveData.postValue(Pair(true, rsp))
        }
    }
}
