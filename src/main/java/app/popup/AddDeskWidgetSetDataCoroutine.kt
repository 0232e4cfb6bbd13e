/*
 * Fills the add-widget popup's news preview. It reads the feed from the news database on the IO
 * dispatcher and falls back to cached rows. It then shows either a default image or the city, the
 * current weather and the first two headlines.
 */
package app.popup

import android.view.View
import app.util.loadDetailImage
import app.widget.AppState
import city.location.CityLocator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.news.repository.WeatherRepository

class AddDeskWidgetSetDataCoroutine(
    private val pop: AddDeskWidgetTipPop
) {

    suspend fun run() {
        // The flag is set before any loading, so it is true even when both lists are empty and the
        // method returns early.
        AppState.dataReady = true
        val list = mutableListOf<News>()
        val data = withContext(Dispatchers.IO) { pop.newsRepository.value.dao.newsDao().loadFeed() }
        list.addAll(data)
        // Fall back to the cached news when the feed is empty
        if (list.isEmpty()) {
            list.addAll(pop.newsRepository.value.dao.newsDao().loadCached())
        }
        // When both the feed and the cache are empty, only the default image is shown and nothing
        // else is bound.
        if (list.isEmpty()) {
            pop.binding.layoutNews.root.visibility = View.GONE
            pop.binding.clDefImg.visibility = View.VISIBLE
            return
        }
        pop.binding.layoutNews.root.visibility = View.VISIBLE
        pop.binding.clDefImg.visibility = View.GONE
        // getOrNull keeps a one-item list working: news2 is then null, so the second title becomes
        // null and loadDetailImage receives null.
        val news = list.getOrNull(0)
        val news2 = list.getOrNull(1)

        val box = pop.binding.layoutNews

        box.locationText.text = CityLocator.getDisplayCityName2()
        val location = CityLocator.getCurrentCity()
        // With no current weather for the city, the weather views keep their previous content. The
        // temperature and unit are set only when weather.main is present.
        WeatherRepository.getCurrentWeather(location)?.let { weather ->
            box.weatherImage.setImageResource(weather.resId)
            weather.main?.let {
                box.temperatureValueText.text = it.tempDes
                box.temperatureUnitText.text = WeatherConst.unit
            }
        }

        box.coverImageOne.loadDetailImage(box.flagImageOne, news, null)
        box.titleOneText.text = news?.title
        box.coverImageTwo.loadDetailImage(box.flagImageTwo, news2, null)
        box.titleTwoText.text = news2?.title
    }
}

/** The repository's database, under the name this popup reads it by. */
private val dbnews.coroutines.NewsRepository.dao get() = db
