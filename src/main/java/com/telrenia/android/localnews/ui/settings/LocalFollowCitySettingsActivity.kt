/*
 * Settings screen where the user manages followed cities in two lists: followed cities, and
 * history cities followed by recommended ones. Tapping an entry in either list moves it into the
 * other, then rebuilds the recommended tail of the history list. The view model fills both lists
 * at start. On pause, the followed list is diffed against its baseline and the changes go back to
 * the view model. A successful save, a tap that opens a city tab, or any return from search closes
 * the screen.
 */
package com.telrenia.android.localnews.ui.settings

import app.city.CityListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.decoration.DividerDecoration
import app.ui.binding.ActivityLocalFollowCitySettingsBinding
import app.bus.AppViewModelHolder
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import city.location.CityLocator
import app.util.Analytics
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import app.settings.LocalFollowCityViewModel

class LocalFollowCitySettingsActivity : BaseNotifyActivity<ActivityLocalFollowCitySettingsBinding>() {

	companion object Launcher {
		fun start(context: Context, from: Int?) {
			val intent = Intent(context, LocalFollowCitySettingsActivity::class.java)

			// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
			// an Activity, such as an application or service context.
			if (context !is Activity) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}

			from?.let {
				// The extra is written only when a value is given, so a null caller leaves the
				// intent without the key.
				intent.putExtra("INTENT_KEY_FROM", it)
			}

			context.startActivity(intent)
		}
	}

	/**
	 * Both adapters are created in init and their click callbacks refer to each other through
	 * these fields, which is why every use goes through a null-safe let.
	 */
	private var followAdapter: CityListAdapter? = null
	private var historyAdapter: CityListAdapter? = null

	private val viewModel: LocalFollowCityViewModel by viewModels()

	// Fixed list of recommended cities shown below the history list
	private val recommendCities = arrayListOf<FollowCityListItem>()

	override fun createBinding(root: ViewGroup?): ActivityLocalFollowCitySettingsBinding {
		return ActivityLocalFollowCitySettingsBinding.inflate(layoutInflater, root, false)
	}

	/**
	 * The adapters and observers are set up before fetchCityList runs at the end, so the fetched
	 * lists have a target to land in.
	 */
	override fun init() {
		setToolbarTitle(getString(R.string.App_Manage_City))
		mToolbarBinding.actionRightMainMenu.isVisible = false

		// The label is set here and refreshed in initData whenever a LocationEvent arrives with
		// code 0.
		binding.tvCurCityName.text = CityLocator.getCityName2()

		val cities = listOf(
				City("", "JP", 0.0, 0.0, "", "", null, null, null, null, ""),
				City(
					"",
					"JP",
					35.6839,
					139.7744,
					"東京都",
					"東京都",
					"Tokyo",
					"Tokyo",
					"",
					"103-0027",
					"1392685764"
				),
				City(
					"",
					"JP",
					34.6653,
					135.5062,
					"大阪市",
					"大阪府",
					"Osaka",
					"Osaka",
					"",
					"542-0073",
					"1392023999"
				),
				City(
					"",
					"JP",
					35.1167,
					136.9333,
					"名古屋市",
					"愛知県",
					"Nagoya",
					"Aichi",
					"",
					"467-0843",
					"1392407472"
				),
				City(
					"",
					"JP",
					35.4333,
					139.6333,
					"横浜市",
					"神奈川県",
					"Yokohama",
					"Kanagawa",
					"",
					"232-0033",
					"1392118339"
				),
				City(
					"",
					"JP",
					33.6,
					130.4167,
					"福岡市",
					"福岡県",
					"Fukuoka",
					"Fukuoka",
					"",
					"812-0044",
					"1392576294"
				),
				City(
					"",
					"JP",
					43.0621,
					141.3544,
					"札幌市",
					"北海道",
					"Sapporo",
					"Hokkaido",
					"",
					"060-0001",
					"1392000195"
				),
				City(
					"",
					"JP",
					35.5167,
					139.7,
					"川崎市",
					"神奈川県",
					"Kawasaki",
					"Kanagawa",
					"",
					"210-0846",
					"1392003356"
				),
				City(
					"",
					"JP",
					34.6913,
					135.183,
					"神戸市",
					"兵庫県",
					"Kobe",
					"Hyogo",
					"",
					"650-0011",
					"1392978082"
				),
				City(
					"",
					"JP",
					35.0117,
					135.7683,
					"京都市",
					"京都府",
					"Kyoto",
					"Kyoto",
					"",
					"604-0925",
					"1392622735"
				),
				City(
					"",
					"JP",
					35.8617,
					139.6453,
					"さいたま市",
					"埼玉県",
					"Saitama",
					"Saitama",
					"",
					"330-0061",
					"1392017719"
				),
				City(
					"",
					"JP",
					34.4,
					132.45,
					"広島市",
					"広島県",
					"Hiroshima",
					"Hiroshima",
					"",
					"730-0805",
					"1392373695"
				),
				City(
					"",
					"JP",
					38.2683,
					140.8694,
					"仙台市",
					"宮城県",
					"Sendai",
					"Miyagi",
					"",
					"980-0803",
					"1392457903"
				),
				City(
					"",
					"JP",
					35.6073,
					140.1064,
					"千葉市",
					"千葉県",
					"Chiba",
					"Chiba",
					"",
					"260-0026",
					"1392107144"
				),
				City(
					"",
					"JP",
					35.6464,
					139.6533,
					"世田谷区",
					"東京都",
					"Setagaya",
					"Tokyo",
					"",
					"154-0017",
					"1392792380"
				),
				City(
					"",
					"JP",
					33.8833,
					130.8833,
					"北九州市",
					"福岡県",
					"Kitakyushu",
					"Fukuoka",
					"",
					"802-0004",
					"1392003140"
				),
				City(
					"",
					"JP",
					34.5667,
					135.4833,
					"堺市",
					"大阪府",
					"Sakai",
					"Osaka",
					"",
					"590-0036",
					"1392003291"
				),
				City(
					"",
					"JP",
					37.9161,
					139.0364,
					"新潟市",
					"新潟県",
					"Niigata",
					"Niigata",
					"",
					"951-8126",
					"1392913753"
				),
				City(
					"",
					"JP",
					34.7167,
					137.7333,
					"浜松市",
					"静岡県",
					"Hamamatsu",
					"Shizuoka",
					"",
					"430-0942",
					"1392174500"
				),
				City(
					"",
					"JP",
					35.75,
					139.6167,
					"練馬区",
					"東京都",
					"Nerima",
					"Tokyo",
					"",
					"177-0032",
					"1392093402"
				),
				City(
					"",
					"JP",
					32.8031,
					130.7078,
					"熊本市",
					"熊本県",
					"Kumamoto",
					"Kumamoto",
					"",
					"860-0808",
					"1392106283"
				)
			)

		// Entries whose cityName is empty are skipped. Each kept entry is flagged isRecommend,
		// which onPause uses to keep recommended entries out of the delete list.
		cities.forEach {
			if (!TextUtils.isEmpty(it.cityName)) {
				recommendCities.add(
					FollowCityListItem(
						it.serviceCityId,
						it.cityName,
						hashMapOf(),
						0
					).apply {
						postalCode = it.postalCode
						adminCode = it.adminCode
						isRecommend = true
					}
				)
			}
		}

		// In the followed list, a tap reported with isHistory true unfollows the city into
		// history. Any other tap opens that city's tab and closes the screen.
		followAdapter = CityListAdapter(this, false) { city, isHistory ->
			if (isHistory) {
				binding.history.isVisible = true
				binding.followedHistoryCity.isVisible = true

				historyAdapter?.let {
					// The city is stamped with the current time before it is added to the history
					// adapter.
					city.followTime = System.currentTimeMillis()
					it.addCity(city, false)

					followAdapter?.let { followAdapter ->
						if (followAdapter.auxList.isEmpty()) {
							binding.followCity.isVisible = false
							binding.followTitle.isVisible = false
						}

						// The history list is rebuilt from its non-recommended entries plus a
						// fresh set of recommendations, so a city that was just unfollowed is not
						// also offered as a recommendation.
						updateRecommendList(followAdapter.auxList, it.nonRecommendCities())
					}

				}
			} else {

				AppViewModelHolder.eventViewModel?.post(
					false,
					ManageCityTabSwitchEvent::class.java.name,
					ManageCityTabSwitchEvent(city.id)
				)
				finish()
			}
		}


		binding.followCity.layoutManager = LinearLayoutManager(this)
		binding.followCity.addItemDecoration(
			DividerDecoration(
				this,
				dpToPx(1).toInt(),
				ContextCompat.getColor(this, R.color.c3)
			)
				.apply {
					dividerInsetStart = dpToPx(16f).toInt()
					dividerInsetEnd = dpToPx(16f).toInt()
				}
		)
		binding.followCity.adapter = followAdapter

		// Every tap here follows the city, whether it was a history or a recommended entry; the
		// isHistory argument is ignored.
		historyAdapter = CityListAdapter(this, true) { city, isHistory ->
			binding.followCity.isVisible = true
			binding.followTitle.isVisible = true

			followAdapter?.let { followAdapter ->
				city.followTime = System.currentTimeMillis()
				followAdapter.addCity(city, true)

				historyAdapter?.let {
					// The history section is hidden only when, after rebuilding, it holds neither
					// history cities nor any remaining recommendations.
					updateRecommendList(followAdapter.auxList, it.nonRecommendCities())

					if (it.auxList.isEmpty()) {
						binding.history.isVisible = false
						binding.followedHistoryCity.isVisible = false
					}
				}
			}
		}

		binding.followedHistoryCity.layoutManager = LinearLayoutManager(this)
		binding.followedHistoryCity.adapter = historyAdapter
		binding.followedHistoryCity.addItemDecoration(
			DividerDecoration(
				this,
				dpToPx(1).toInt(),
				ContextCompat.getColor(this, R.color.c3)
			)
				.apply {
					dividerInsetStart = dpToPx(16f).toInt()
					dividerInsetEnd = dpToPx(16f).toInt()
				}
		)

		// The pair holds the followed cities in first and the history cities in second. Section
		// visibility follows whether each adapter ended up empty.
		viewModel.cityListsLiveData.observe(this) {
			followAdapter?.setCities(it.first)
			if (followAdapter?.auxList?.isEmpty() == true) {
				binding.followCity.isVisible = false
				binding.followTitle.isVisible = false
			}

			updateRecommendList(it.first, it.second)

			historyAdapter?.let { adapter ->
				if (adapter.auxList.isEmpty()) {
					binding.history.isVisible = false
					binding.followedHistoryCity.isVisible = false
				} else {
					binding.history.isVisible = true
					binding.followedHistoryCity.isVisible = true
				}
			}

		}

		viewModel.followChangedLiveData.observe(this) {
			// A null value is ignored. True means the update from onPause succeeded, and false
			// shows a failure message while the screen stays open.
			it ?: return@observe

			if (it) {
				finish()
			} else {
				showLoadingMessage(getString(R.string.App_Preference_Failed_Content))
			}
		}

		binding.actionSearch.setThrottledClickListener {
			Analytics.logEvent("ManageCities_Search")
			searchLauncher.launch(CitySearchActivity.createIntent(this, CitySearchActivity.SOURCE_MANAGE_CITIES))
		}

		viewModel.fetchCityList()
	}

	override fun initData() {
		binding.llLocation.setThrottledClickListener {
			LocationActivity.start(this@LocalFollowCitySettingsActivity, 7)
		}

		// Only a LocationEvent with code 0 updates the current-city label.
		AppViewModelHolder.eventViewModel?.observe(
			this,
			LocationEvent::class.java.name,
			Lifecycle.State.CREATED,
			Dispatchers.Main.immediate,
			false
		) { event: LocationEvent ->
			if (event.code == 0) {
				binding.tvCurCityName.text = CityLocator.getCityName2()
			}
		}
	}

	// History list shows the history cities followed by up to 10 recommended cities not yet listed
	private fun updateRecommendList(
		followCities: List<FollowCityListItem>,
		historyCities: List<FollowCityListItem>,
	) {
		// Example: if 4 of the recommended cities are already followed or in history and 16
		// remain, only the first 10 are added, after the history cities. The contains checks rely
		// on FollowCityListItem equality.
		var tempRecommend = ArrayList<FollowCityListItem>()

		val set = recommendCities.filter {
			!followCities.contains(it) && !historyCities.contains(it)
		}
		if (set.isNotEmpty()) {
			// min caps the slice at 10 and also handles a remainder shorter than 10. addAll copies
			// the sublist view into tempRecommend.
			tempRecommend.addAll(set.subList(0, min(set.size, 10)))
		}

		var temp = ArrayList<FollowCityListItem>()
		temp.addAll(historyCities)
		temp.addAll(tempRecommend)
		historyAdapter?.setCities(temp)
	}

	override fun onPause() {
		super.onPause()
		// Nothing is sent unless at least one adapter reports a change.
		if (followAdapter?.changed != true && historyAdapter?.changed != true) {
			return
		}

		// auxList holds the current followed list and auxList2 the baseline it is compared with.
		// Matching uses isSameCity on id and name, so order does not matter. Example: baseline [A,
		// B] and current [B, C] give new [C] and delete [A].
		followAdapter?.run {
			// 向后台传递已经选中要关注的城市
			val newCities = auxList.filter { city ->
				auxList2.none { city.isSameCity(it.id, it.name) }
			}
			val deleteCities = auxList2.filter { city ->
				auxList.none { it.isSameCity(city.id, city.name) }
			}.filterNot {
				// 推荐城市不进行删除操作
				it.isRecommend
			}

			// A city that was moved out and back again produces no difference, so no update call
			// is made.
			if (newCities.isNotEmpty() || deleteCities.isNotEmpty()) {
				viewModel.updateFollowCities(newCities, deleteCities)
			}
		}
	}

	/**
	 * Registering in a property initializer runs during construction, before the activity is
	 * started, which is when registerForActivityResult must be called. Any result, whatever its
	 * code, closes this screen.
	 */
	private val searchLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			finish()
		}


}
