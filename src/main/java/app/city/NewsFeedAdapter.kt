/*
 * Feeds a RecyclerView from a list of NewsModel rows, with NewsModelDiffCallback deciding which
 * rows changed. getItemViewType turns each row into a layout resource id. onCreateViewHolder reads
 * that same id to inflate the matching binding and build its holder, passing the adapter's click
 * and image-failure callbacks in. The two onBindViewHolder overloads branch on the item's class
 * and then on the holder's class: the payload form does partial refreshes and the plain form does
 * full binds. Ad holders register release actions that release() later runs, and keyword and
 * searchFrom are read at bind time. The private extension functions at the end supply the bind
 * methods for several holders.
 */
package app.city

import androidx.paging.LoadState
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.newslist.AdHolder
import app.newslist.AdSmallHolder
import app.newslist.BottomHolder
import app.newslist.BottomMoreHolder
import app.newslist.CommonSmallNewsHolder
import app.newslist.ForyouElectionBannerHolder
import app.newslist.ForyouHeader2Holder
import app.newslist.ForyouHeaderHolder
import app.newslist.ForyouLocationHolder
import app.newslist.ForyouTopHolder
import app.newslist.ForyouTrendsHolder
import app.newslist.HotCommentHolder
import app.newslist.NewsHotKeyHolder as HotSearchTermHolder
import app.newslist.LableHolder
import app.newslist.LocalActivityHolder
import app.newslist.LocalContentTagHolder
import app.newslist.LocalContentTagInfoHolder
import app.newslist.LocalTopHeaderHolder
import app.newslist.NewsCompactHolder
import app.newslist.NewsDefaultHolder
import app.newslist.NewsHintHeaderViewHolder
import app.newslist.NewsStyleSmallHolder
import app.newslist.NewsCardViewHolder as NorPostDefaultHolder
import app.newslist.SectionHeaderHolder
import app.newslist.ShortsVideoHolder
import app.ui.binding.HorizontalPagerBinding as ItemActivityNewsBinding
import app.ui.binding.AdNormalBinding as ItemAdStyleNormalBinding
import app.ui.binding.ItemAdStyleSmallBinding
import app.ui.binding.BottomCommonBinding as ItemBottomCommonBinding
import app.ui.binding.ItemBottomElectionScheduleBinding
import app.ui.binding.LinearContainerBinding2 as ItemBottomMoreBinding
import app.ui.binding.ItemElectionBannerBinding
import app.ui.binding.ItemElectionCandidateDetailBinding
import app.ui.binding.CandidateH2hItemBinding as ItemElectionCandidateH2hBinding
import app.ui.binding.CandidateSummaryBinding as ItemElectionCandidateSummaryBinding
import app.ui.binding.AdCardBinding as ItemElectionDiscussBinding
import app.ui.binding.ItemElectionScheduleBinding
import app.ui.binding.ItemElectionScheduleTodayBinding
import app.ui.binding.ItemElectionVoteResultBinding
import app.ui.binding.FollowMediasHeaderBinding as ItemFollowMediasHeaderBinding
import app.ui.binding.ItemForyouLableBinding
import app.ui.binding.ItemForyouLocationBinding
import app.ui.binding.ItemHintBinding
import app.ui.binding.NewsDetailHeaderBinding as ItemHotCommentNewsBinding
import app.ui.binding.ItemLocalContentListBinding
import app.ui.binding.ItemLocalContentTagInfoBinding
import app.ui.binding.ItemLocalTopNewsBinding
import app.ui.binding.ItemNewsDetailStyleBinding
import app.ui.binding.ItemNewsDetailStyleCompactBinding
import app.ui.binding.ItemNewsDetailSmallBinding as ItemNewsDetailStyleSmallBinding
import app.ui.binding.ItemNewsHotKeyHolderBinding
import app.ui.binding.ForecastBinding as ItemNewsNoticeBinding
import app.ui.binding.ItemNewsStyleCompactBinding
import app.ui.binding.NewsItemBinding as ItemNewsStyleDefaultBinding
import app.ui.binding.SmallNewsBinding as ItemNewsStyleSmallBinding
import app.ui.binding.NewsItemBinding2 as ItemNewsStylelNormalBinding
import app.ui.binding.ItemNorPostDefaultBinding
import app.ui.binding.ItemSectionHeaderBinding
import app.ui.binding.ItemShortsVideoBinding
import app.ui.binding.LocalHeaderBinding
import app.ui.binding.LocalHintMoreCityBinding
import app.ui.binding.NewsForyouTrendsBinding as NewsForyouDailyTrendsBinding
import app.ui.binding.NewsForyouTopBinding
import app.ui.binding.ForYouHeaderBinding as NewsHeaderForyou2Binding
import app.ui.binding.TopNewsHeaderBinding as NewsHeaderForyouBinding
import app.ui.binding.NewsHeaderWeatherBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.news.viewholder.CompactNewsViewHolder as DetailCompactHolder
import app.news.viewholder.DetailSmallHolder
import app.news.viewholder.HistoryTodayHolder as NewsDetailHolder
import app.news.viewholder.NewsNoticeViewHolder
import app.election.candidate.CandidateDetailHolder
import app.election.candidate.ElectionCandidateGroupHolder
import app.election.candidate.ElectionCandidateH2hHolder
import app.election.candidate.ElectionNewsHolder
import app.election.candidate.ElectionScheduleBottomHolder
import app.election.candidate.ElectionScheduleHolder
import app.election.candidate.ElectionVoteResultHolder
import app.election.candidate.ForyouElectionHolder
import home2.FollowMediaHolder
import local.LocalExpandHolder
import app.newslist.LocalHeaderHolder
import app.newslist.LocalHintMoreCityHolder
import app.newslist.WeatherHolder
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide

/**
 * The from value goes to the notice, shorts, activity and election-discuss holders. The fragment
 * is dereferenced with !! only when the For-you header-2 row or the trends row is created, so
 * those rows need a non-null fragment.
 */
class NewsFeedAdapter(
    private val context: Context,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val fragment: Fragment? = null,
    private val from: String = "",
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsModelDiffCallback()) {

    // Form of the follow feed: it loads more through its own scroll listener
    constructor(
        context: Context,
        loadListener: () -> Unit,
        loadExtraListener: () -> Unit,
        commonSource: String,
        pageSize: Int,
        onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit = { _, _, _ -> },
        onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit = { _, _, _ -> },
    ) : this(context, onClickLister, onFailLoadImage, null, commonSource) {
        // A secondary constructor's body runs after the primary constructor and all property
        // initializers, including those declared below it. These assignments therefore stick and
        // are not reset to null or 0.
        this.loadListener = loadListener
        this.loadExtraListener = loadExtraListener
        this.pageSize = pageSize
    }

    /**
     * These stay null, and pageSize stays 0, unless the follow-feed constructor or a caller sets
     * them; the binding code in this class does not call them.
     */
    var loadListener: (() -> Unit)? = null
    var loadExtraListener: (() -> Unit)? = null
    var pageSize = 0
    var pageVisible = true

    /**
     * Each ad holder reads this at bind time only, so a change takes effect only on rows that are
     * bound afterwards.
     */
    var showAds = false
    /**
     * Handed to ForyouHeaderHolder.bindNews on every full bind of a For-you header row.
     */
    var foryouLocked = false
    /**
     * When true, every CommonNewsItem uses the small list layout, whatever the browser mode and
     * isDetailMode say; NorPostItem rows ignore it.
     */
    var showCompactNews = false

    // Release actions of the created ad holders
    private var pendingCallbacks = ArrayList<() -> Unit>()

    /**
     * Runs every ad release action registered so far and empties the list, so a second call with
     * no new ad holders does nothing.
     */
    fun release() = runPendingCallbacks()

    /** Shows the list; onCommitted runs once it is laid out (the election lists scroll to the top then). */
    fun setData(list: List<NewsModel>?, onCommitted: Runnable) = submitList(list, onCommitted)

    /**
     * Actions run in the order their holders were created. The list is cleared only after all of
     * them have run, so an action that throws leaves the whole list in place. An AdHolder's
     * destroyAction also runs when the holder is recycled, so here it can run a second time for
     * the same holder.
     */
    fun runPendingCallbacks() {
        for (callback in pendingCallbacks) {
            callback.invoke()
        }
        pendingCallbacks.clear()
    }

    /**
     * The returned layout id doubles as the view type, and onCreateViewHolder switches on the same
     * ids, so a new row kind needs matching branches in both places. Browser mode is read from
     * MMKV each time this is called. An item class that is not listed gets 0, which
     * onCreateViewHolder builds as a NewsDefaultHolder and the full bind leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        // Browser mode 1 uses the small layouts, 2 the compact ones
        val browserMode = try {
            // decodeInt returns MODE_HALF when the key has never been written. The !! throws if
            // defaultMMKV() returns null, and the catch below handles that.
            MMKV.defaultMMKV()!!.decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            // Any failure reading the setting falls back to MODE_HALF, the same layout choice as a
            // missing key.
            BrowserModeActivity.MODE_HALF
        }
        return when (val item = getItem(position)) {
            is NewsModel.CommonNewsItem -> {
                // With this flag set, detail items also get the plain small layout, so they are
                // bound by NewsStyleSmallHolder rather than a detail holder.
                if (showCompactNews) {
                    R.layout.item_news_style_small
                } else {
                    when (browserMode) {
                        // For example, in MODE_HALF a detail-mode item maps to
                        // item_news_detail_style_small and is built as a DetailSmallHolder. A
                        // non-detail item maps to item_news_style_small and is built as a
                        // NewsStyleSmallHolder.
                        BrowserModeActivity.MODE_HALF -> if (item.isDetailMode) R.layout.item_news_detail_style_small else R.layout.item_news_style_small
                        BrowserModeActivity.MODE_NO -> if (item.isDetailMode) R.layout.item_news_detail_style_compact else R.layout.item_news_style_compact
                        else -> {
                            // Any mode other than MODE_HALF or MODE_NO ends up here. For example,
                            // a non-detail item without a cover gets item_news_style_compact and
                            // so a NewsCompactHolder, while one with a cover gets
                            // item_news_style_default, which onCreateViewHolder builds through its
                            // fallback branch.
                            if (item.isDetailMode) R.layout.item_news_detail_style else if (item.news.hasCover()) R.layout.item_news_style_default else R.layout.item_news_style_compact
                        }
                    }
                }
            }

            is NewsModel.HintNoticeItem -> R.layout.item_news_notice
            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            is NewsModel.AdSmallItem -> R.layout.item_ad_style_small
            is NewsModel.WeatherHeaderItem -> R.layout.news_header_weather
            is NewsModel.FollowMediaItem -> R.layout.item_follow_medias_header
            is NewsModel.BottomItem -> R.layout.item_bottom_common
            is NewsModel.LocalHeaderItem -> R.layout.local_header
            is NewsModel.ExpandItem -> R.layout.item_local_expand
            is NewsModel.BottomMoreItem -> R.layout.item_bottom_more
            is NewsModel.ForyouLocationItem -> R.layout.item_foryou_location
            is NewsModel.LableItem -> R.layout.item_foryou_lable
            is NewsModel.HotSearchTermItem -> R.layout.item_news_hot_key_holder
            is NewsModel.ElectionScheduleItem -> R.layout.item_election_schedule
            is NewsModel.ForyouElectionScheduleItem -> R.layout.item_election_schedule_today
            is NewsModel.ShortsVideoItem -> R.layout.item_shorts_video
            is NewsModel.ElectionScheduleBottomItem -> R.layout.item_bottom_election_schedule
            is NewsModel.ElectionCandidateSummary -> R.layout.item_election_candidate_summary
            is NewsModel.ElectionCandidateH2hModel -> R.layout.item_election_candidate_h2h
            is NewsModel.ElectionVoteResultModel -> R.layout.layout_election_cartogram
            is NewsModel.ElectionSingleCandidateItem -> R.layout.item_election_candidate_detail
            is NewsModel.ElectionDiscussItem -> R.layout.item_election_discuss
            is NewsModel.NorPostItem -> {
                // NorPost rows share the small and compact layouts with common news, so
                // NewsStyleSmallHolder and NewsCompactHolder must also accept NorPost news; both
                // bind paths handle that. Only other modes get the NorPost card.
                if (browserMode == BrowserModeActivity.MODE_HALF) {
                    R.layout.item_news_style_small
                } else if (browserMode == BrowserModeActivity.MODE_NO) {
                    R.layout.item_news_style_compact
                } else {
                    R.layout.item_nor_post_default
                }
            }

            is NewsModel.LocalHintMoreCityItem -> R.layout.local_hint_more_city
            is NewsModel.HotCommentNewsItem -> R.layout.item_hot_comment_news
            is NewsModel.ForyouTopHeaderItem -> R.layout.news_foryou_top
            is NewsModel.ForyouHeaderItem -> R.layout.news_header_foryou
            is NewsModel.ForyouHeaderItem2 -> R.layout.news_header_foryou_2
            is NewsModel.ForyouTrendsItem -> R.layout.news_foryou_trends
            is NewsModel.ForyouElectionBannerItem -> R.layout.item_election_banner
            is NewsModel.LocalTopHeaderItem -> R.layout.item_local_top_news
            is NewsModel.CommonSmallItem -> R.layout.item_news_stylel_normal
            is NewsModel.LocalContentTagItem -> R.layout.item_local_content_list
            is NewsModel.LocalContentTagInfoItem -> R.layout.item_local_content_tag_info
            is NewsModel.SectionHeader -> R.layout.item_section_header
            is NewsModel.LocalActivityItem -> R.layout.item_activity_news
            is NewsModel.HintHeadItem -> R.layout.item_hint
            else -> 0
        }
    }

    /**
     * Full bind. The `holder as X` casts depend on getItemViewType and onCreateViewHolder pairing
     * each item class with its holder, and they throw ClassCastException if the pairing breaks.
     * The when branches that test the holder's class instead skip a holder they don't expect.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is NewsModel.CommonNewsItem -> {
                // This when has no else, so a holder type not listed here, such as one left over
                // from a changed mapping, is simply not bound.
                when (holder) {
                    is NewsDetailHolder -> holder.bind(item.news)
                    is DetailSmallHolder -> holder.bind(item.news)
                    is DetailCompactHolder -> holder.bind(item.news)
                    is NewsDefaultHolder -> {
                        // keyword and searchFrom are the same fields that cityNameId and
                        // localCityName write. Setting a non-empty city id therefore switches
                        // these rows to the three-argument bind, which receives the id and the
                        // city name.
                        if (TextUtils.isEmpty(keyword)) {
                            holder.bind(item.news)
                        } else {
                            holder.bind(item.news, keyword, searchFrom)
                        }
                    }

                    is NewsStyleSmallHolder -> holder.bind(item.news)
                    is NewsCompactHolder -> {
                        // Same keyword rule as the default holder, since compact rows can also be
                        // chosen for common news.
                        if (TextUtils.isEmpty(keyword)) {
                            holder.bind(item.news)
                        } else {
                            holder.bind(item.news, keyword, searchFrom)
                        }
                    }
                }
            }

            is NewsModel.HotCommentNewsItem -> {
                (holder as HotCommentHolder).bindNews(item.news)
            }

            is NewsModel.ForyouHeaderItem -> {
                (holder as ForyouHeaderHolder).bindNews(foryouLocked, item.list)
            }

            is NewsModel.ForyouTopHeaderItem -> {
                (holder as ForyouTopHolder).bind(item.list)
            }

            is NewsModel.ForyouHeaderItem2 -> {
                (holder as ForyouHeader2Holder).bind(item.list)
            }

            is NewsModel.ForyouTrendsItem -> {
                (holder as ForyouTrendsHolder).bind(item.list)
            }

            is NewsModel.ForyouElectionBannerItem -> {
                (holder as ForyouElectionBannerHolder).bind(item)
            }

            is NewsModel.HintNoticeItem -> {
                (holder as NewsNoticeViewHolder).bindNoticeButtons()
            }

            is NewsModel.AdItem -> {
                (holder as AdHolder).bind(showAds, item.positionId)
            }

            is NewsModel.AdSmallItem -> {
                (holder as AdSmallHolder).bind(showAds, item.positionId)
            }

            is NewsModel.WeatherHeaderItem -> {
                (holder as WeatherHolder).bind(item.weatherInfo, item.list)
            }

            is NewsModel.FollowMediaItem -> {
                (holder as FollowMediaHolder).bind(item)
            }

            is NewsModel.LocalHeaderItem -> {
                (holder as LocalHeaderHolder).bind(item.list)
            }

            is NewsModel.ExpandItem -> {
                (holder as LocalExpandHolder).bind(LoadState.Error(Exception("NextPage")))
            }

            is NewsModel.BottomMoreItem -> {
                (holder as BottomMoreHolder).bind()
            }

            is NewsModel.ForyouLocationItem -> {
                (holder as ForyouLocationHolder).bind(item)
            }

            is NewsModel.LableItem -> {
                (holder as LableHolder).bind(item)
            }

            is NewsModel.HotSearchTermItem -> {
                (holder as HotSearchTermHolder).bindHotSearchTerms(item)
            }

            is NewsModel.ElectionScheduleItem -> {
                (holder as ElectionScheduleHolder).bind(item)
            }

            is NewsModel.ForyouElectionScheduleItem -> {
                (holder as ForyouElectionHolder).bindSchedules(item)
            }

            is NewsModel.ShortsVideoItem -> {
                (holder as ShortsVideoHolder).bind(item)
            }

            is NewsModel.ElectionCandidateSummary -> {
                (holder as ElectionCandidateGroupHolder).bindCandidates(item.candidates)
            }

            is NewsModel.ElectionCandidateH2hModel -> {
                (holder as ElectionCandidateH2hHolder).bindCandidates(item.title, item.candidates)
            }

            is NewsModel.ElectionVoteResultModel -> {
                (holder as ElectionVoteResultHolder).bind(item.info)
            }

            is NewsModel.ElectionSingleCandidateItem -> {
                (holder as CandidateDetailHolder).bind(item.candidate, item.detail)
            }

            is NewsModel.ElectionDiscussItem -> {
                // This holder's source is set on every bind because holders are reused across
                // rows.
                val discussHolder = holder as ElectionNewsHolder
                // Assigned before bind, so the holder already carries this adapter's from value
                // when its bind runs.
                discussHolder.source = from
                discussHolder.bind(item.news)
            }

            is NewsModel.NorPostItem -> {
                // Only the NorPost card holder receives the adapter position; the small and
                // compact holders bind the news alone, as they do for common news.
                when (holder) {
                    is NorPostDefaultHolder -> holder.bind(position, item.news, true)
                    is NewsStyleSmallHolder -> holder.bind(item.news)
                    is NewsCompactHolder -> holder.bind(item.news)
                    else -> {

                    }
                }
            }

            is NewsModel.LocalHintMoreCityItem -> {
                (holder as LocalHintMoreCityHolder).bind()
            }

            is NewsModel.LocalTopHeaderItem -> {
                (holder as LocalTopHeaderHolder).bindTopNews(item.list)
            }

            is NewsModel.CommonSmallItem -> {
                (holder as CommonSmallNewsHolder).bindNews(item.news)
            }

            is NewsModel.LocalContentTagItem -> {
                // The holder's type is checked rather than cast, so a mismatched holder is left as
                // it is instead of throwing.
                when (holder) {
                    is LocalContentTagHolder -> {
                        holder.bind(item.list)
                    }

                    else -> {

                    }
                }
            }

            is NewsModel.SectionHeader -> {
                // Same guarded form: only a SectionHeaderHolder receives the section name.
                when (holder) {
                    is SectionHeaderHolder -> {
                        holder.bind(item.name)
                    }

                    else -> {

                    }
                }
            }

            is NewsModel.LocalContentTagInfoItem -> {
                // Guarded like the rows above; only a LocalContentTagInfoHolder gets the tag.
                when (holder) {
                    is LocalContentTagInfoHolder -> {
                        holder.bind(item.tag)
                    }

                    else -> {

                    }
                }

            }
            is NewsModel.LocalActivityItem -> {
                // Guarded; a holder other than LocalActivityHolder is left unbound.
                when (holder) {
                    is LocalActivityHolder -> {
                        holder.bind(item.activityInfo)
                    }

                    else -> {}
                }
            }
            is NewsModel.HintHeadItem -> {
                (holder as NewsHintHeaderViewHolder).bind(item.desc)
            }

            else -> {}

        }
    }

    /**
     * Each viewType is a layout id from getItemViewType. Every binding is inflated with
     * attachToRoot false, because RecyclerView attaches the view itself. Some branches inflate
     * with the adapter's context and others with the RecyclerView's parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_news_detail_style -> {
                val binding = ItemNewsDetailStyleBinding.inflate(LayoutInflater.from(context), parent, false)
                // The news holders all receive the same two adapter callbacks, so a click and a
                // failed image load from any row go to the listeners given at construction.
                NewsDetailHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_detail_style_compact -> {
                val binding = ItemNewsDetailStyleCompactBinding.inflate(LayoutInflater.from(context), parent, false)
                DetailCompactHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_detail_style_small -> {
                val binding = ItemNewsDetailStyleSmallBinding.inflate(LayoutInflater.from(context), parent, false)
                DetailSmallHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_style_compact -> {
                val binding = ItemNewsStyleCompactBinding.inflate(LayoutInflater.from(context), parent, false)
                NewsCompactHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_style_small -> {
                val binding =
                    ItemNewsStyleSmallBinding.inflate(LayoutInflater.from(context), parent, false)
                NewsStyleSmallHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_nor_post_default -> {
                val binding = ItemNorPostDefaultBinding.inflate(LayoutInflater.from(context), parent, false)
                NorPostDefaultHolder(context, binding, onClickLister, onFailLoadImage, true)
            }

            R.layout.item_hot_comment_news -> {
                val binding = ItemHotCommentNewsBinding.inflate(LayoutInflater.from(context), parent, false)
                HotCommentHolder(context, binding, onClickLister, onFailLoadImage)
            }

            // The notice row inflates from the parent's context and is given from, with no
            // image-failure callback.
            R.layout.item_news_notice -> {
                val binding = ItemNewsNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsNoticeViewHolder(binding, onClickLister, from)
            }

            R.layout.item_ad_style_normal -> {
                val binding = ItemAdStyleNormalBinding.inflate(LayoutInflater.from(context), parent, false)
                // The release action is registered at creation, so release() reaches every ad
                // holder this adapter built, even one that was never recycled. The list grows by
                // one per ad holder created and is emptied only by runPendingCallbacks.
                val holder = AdHolder(binding)
                pendingCallbacks.add(holder.destroyAction)
                holder
            }

            R.layout.item_ad_style_small -> {
                val binding = ItemAdStyleSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Small ad holders register releaseAction. onViewRecycled has no branch for them,
                // so this action runs only through release().
                val holder = AdSmallHolder(binding)
                pendingCallbacks.add(holder.releaseAction)
                holder
            }

            R.layout.item_follow_medias_header -> {
                val binding = ItemFollowMediasHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FollowMediaHolder(binding, onClickLister)
            }

            R.layout.item_bottom_common -> {
                val binding = ItemBottomCommonBinding.inflate(LayoutInflater.from(context), parent, false)
                BottomHolder(binding, onClickLister)
            }

            R.layout.news_header_weather -> {
                val binding = NewsHeaderWeatherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WeatherHolder(binding, onClickLister)
            }

            R.layout.local_header -> {
                val binding = LocalHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LocalHeaderHolder(binding, onClickLister)
            }

            R.layout.item_local_expand -> {
                // This holder takes the parent ViewGroup instead of a pre-inflated binding.
                LocalExpandHolder(parent, onClickLister)
            }

            R.layout.item_bottom_more -> {
                val binding = ItemBottomMoreBinding.inflate(LayoutInflater.from(context), parent, false)
                BottomMoreHolder(binding, onClickLister)
            }

            R.layout.item_foryou_location -> {
                val binding = ItemForyouLocationBinding.inflate(LayoutInflater.from(context), parent, false)
                ForyouLocationHolder(binding, onClickLister)
            }

            R.layout.item_foryou_lable -> {
                val binding = ItemForyouLableBinding.inflate(LayoutInflater.from(context), parent, false)
                LableHolder(binding, onClickLister)
            }

            R.layout.item_news_hot_key_holder -> {
                val binding = ItemNewsHotKeyHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                HotSearchTermHolder(binding, onClickLister)
            }

            R.layout.item_election_schedule -> {
                val binding = ItemElectionScheduleBinding.inflate(LayoutInflater.from(context), parent, false)
                // The three election schedule holders get no click callback.
                ElectionScheduleHolder(binding)
            }

            R.layout.item_bottom_election_schedule -> {
                val binding = ItemBottomElectionScheduleBinding.inflate(LayoutInflater.from(context), parent, false)
                ElectionScheduleBottomHolder(binding)
            }

            R.layout.item_election_schedule_today -> {
                val binding = ItemElectionScheduleTodayBinding.inflate(LayoutInflater.from(context), parent, false)
                ForyouElectionHolder(binding)
            }

            R.layout.item_shorts_video -> {
                val binding = ItemShortsVideoBinding.inflate(LayoutInflater.from(context), parent, false)
                // This constructor takes the image-failure callback before the click callback, the
                // reverse of the other holders, and also takes from.
                ShortsVideoHolder(context, binding, onFailLoadImage, onClickLister, from)
            }

            R.layout.item_election_candidate_summary -> {
                val binding = ItemElectionCandidateSummaryBinding.inflate(LayoutInflater.from(context), parent, false)
                ElectionCandidateGroupHolder(binding, onClickLister)
            }

            R.layout.item_election_candidate_h2h -> {
                val binding = ItemElectionCandidateH2hBinding.inflate(LayoutInflater.from(context), parent, false)
                ElectionCandidateH2hHolder(binding, onClickLister, false)
            }

            R.layout.layout_election_cartogram -> {
                val binding = ItemElectionVoteResultBinding.inflate(LayoutInflater.from(context), parent, false)
                ElectionVoteResultHolder(binding, onClickLister)
            }

            R.layout.item_election_candidate_detail -> {
                val binding = ItemElectionCandidateDetailBinding.inflate(LayoutInflater.from(context), parent, false)
                CandidateDetailHolder(binding, onClickLister)
            }

            R.layout.item_election_discuss -> {
                val binding = ItemElectionDiscussBinding.inflate(LayoutInflater.from(context), parent, false)
                ElectionNewsHolder(binding, onClickLister, true)
            }

            R.layout.local_hint_more_city -> {
                val binding = LocalHintMoreCityBinding.inflate(LayoutInflater.from(context), parent, false)
                LocalHintMoreCityHolder(binding)
            }

            R.layout.news_header_foryou -> {
                val binding = NewsHeaderForyouBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ForyouHeaderHolder(binding, onClickLister, onFailLoadImage)
            }

            R.layout.news_header_foryou_2 -> {
                val binding = NewsHeaderForyou2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                // fragment!! throws NullPointerException when the adapter has no fragment; the
                // follow-feed constructor always passes null, so its lists must not contain this
                // row.
                ForyouHeader2Holder(fragment!!, binding, onClickLister, false)
            }

            R.layout.news_foryou_top -> {
                val binding = NewsForyouTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ForyouTopHolder(binding, onClickLister, onFailLoadImage)
            }

            R.layout.news_foryou_trends -> {
                val binding = NewsForyouDailyTrendsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Needs a non-null fragment in the same way as the header-2 row.
                ForyouTrendsHolder(fragment!!, binding, onClickLister)
            }

            R.layout.item_election_banner -> {
                val binding = ItemElectionBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ForyouElectionBannerHolder(context, binding, onClickLister)
            }

            R.layout.item_local_top_news -> {
                val binding = ItemLocalTopNewsBinding.inflate(LayoutInflater.from(context), parent, false)
                LocalTopHeaderHolder(binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_stylel_normal -> {
                val binding = ItemNewsStylelNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonSmallNewsHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_local_content_list -> {
                val binding = ItemLocalContentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LocalContentTagHolder(binding)
            }

            R.layout.item_section_header -> {
                val binding = ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SectionHeaderHolder(binding)
            }

            R.layout.item_local_content_tag_info -> {
                val binding = ItemLocalContentTagInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LocalContentTagInfoHolder(binding)
            }

            R.layout.item_activity_news -> {
                val binding = ItemActivityNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LocalActivityHolder(binding, onClickLister, from)
            }
            R.layout.item_hint -> NewsHintHeaderViewHolder(ItemHintBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> {
                // This branch also builds item_news_style_default, which has no branch of its own,
                // and view type 0 from unlisted items.
                val binding = ItemNewsStyleDefaultBinding.inflate(LayoutInflater.from(context), parent, false)
                NewsDefaultHolder(context, binding, onClickLister, onFailLoadImage)
            }
        }
    }

    /**
     * Clears per-holder resources when a view leaves the screen for the recycle pool; holders not
     * listed get nothing beyond the superclass call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsDefaultHolder -> {
                holder.reloadCoverImages()
            }

            is NewsStyleSmallHolder -> {
                holder.releaseImages()
            }

            is HotCommentHolder -> {
                try {
                    // Glide.clear cancels any pending load into the view and releases its image.
                    // Clearing all five avatar slots and their names keeps a recycled row from
                    // showing the previous item's commenters before its next bind.
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.ivHeader1)
                    holder.binding.tvHeader1.text = ""
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.ivHeader2)
                    holder.binding.tvHeader2.text = ""
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.ivHeader3)
                    holder.binding.tvHeader3.text = ""
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.ivHeader4)
                    holder.binding.tvHeader4.text = ""
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.ivHeader5)
                    holder.binding.tvHeader5.text = ""
                } catch (e: Exception) {
                    // An exception from Glide or the binding is printed and swallowed, so
                    // recycling never fails because of this cleanup.
                    e.printStackTrace()
                }
            }

            is AdHolder -> {
                // Runs the ad's destroy action as soon as it is recycled. The same action stays in
                // pendingCallbacks, so release() will invoke it again.
                holder.destroyAction.invoke()
            }

            is LocalTopHeaderHolder -> {
                try {
                    // Clears the big image and the two small images of the local top module. Any
                    // failure is printed, as above.
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.topViewBig.topNewsImage)
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.topViewSmall2.topNewsImage)
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.topViewSmall3.topNewsImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Partial bind. With a non-empty payload list, each row kind does a lighter refresh, such as
     * footer, stats or read state. Payload contents are read only for ExpandItem; every other row
     * does its partial refresh for any payload. Row kinds not listed ignore the payload and are
     * not rebound at all. An empty payload list means a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // Detail holders have no partial form, so they rebind fully. Default, small
                    // and compact holders refresh only their footer, stats or details.
                    when (holder) {
                        is NewsDetailHolder -> holder.bind(item.news)
                        is DetailSmallHolder -> holder.bind(item.news)
                        is DetailCompactHolder -> holder.bind(item.news)
                        is NewsDefaultHolder -> holder.bindFooter(item.news)
                        is NewsStyleSmallHolder -> holder.bindStats(item.news)
                        is NewsCompactHolder -> holder.bindDetails(item.news)
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    (holder as HotCommentHolder).bindNews(item.news)
                }

                is NewsModel.ExpandItem -> {
                    // Only the first payload is examined, so when RecyclerView merges several
                    // payloads the later ones are ignored. A non-String first payload changes
                    // nothing. For example, "local_expand_no_network" binds an error carrying the
                    // no-network text, "local_expand_empty" binds one with "empty", and any other
                    // string binds "NextPage", the same state a full bind gives.
                    if (payloads[0] is String) {
                        if (payloads[0] == "local_expand_no_network") {
                            (holder as LocalExpandHolder).bind(LoadState.Error(Exception(context.getString(R.string.App_No_NetWork))))
                        } else if (payloads[0] == "local_expand_empty") {
                            (holder as LocalExpandHolder).bind(LoadState.Error(Exception("empty")))
                        } else {
                            (holder as LocalExpandHolder).bind(LoadState.Error(Exception("NextPage")))
                        }
                    }
                }

                is NewsModel.HotSearchTermItem -> {
                    (holder as HotSearchTermHolder).bindHotSearchTerms(item)
                }

                is NewsModel.FollowMediaItem -> {
                    (holder as FollowMediaHolder).bind(item)
                }

                is NewsModel.ElectionDiscussItem -> {
                    // A discuss row has no partial form; any payload triggers the whole full bind,
                    // including resetting source.
                    onBindViewHolder(holder, position)
                }

                is NewsModel.NorPostItem -> {
                    // The NorPost card refreshes only its read state; the small and compact
                    // holders use the same partial calls as for common news.
                    when (holder) {
                        is NorPostDefaultHolder -> holder.bindReadState(item.news)
                        is NewsStyleSmallHolder -> holder.bindStats(item.news)
                        is NewsCompactHolder -> holder.bindDetails(item.news)
                        else -> {

                        }
                    }
                }

                is NewsModel.BottomMoreItem -> {
                    (holder as BottomMoreHolder).bind()
                }

                else -> {}
            }
        } else {
            // No payloads: delegate to the full bind.
            onBindViewHolder(holder, position)
        }

    }

    /**
     * These two fields are read only while binding, so a change shows only on rows bound after it;
     * rows already on screen keep their old state until rebound.
     */
    var searchFrom = ""

    var keyword = ""

    // The local page's city: its name is passed to the rows as searchFrom, its id as keyword.
    var localCityName: String
        get() = searchFrom
        set(value) { searchFrom = value }

    /**
     * An alias for keyword. Setting a non-empty id makes default and compact news rows take their
     * keyword-binding path on their next bind.
     */
    var cityNameId: String
        get() = keyword
        set(value) { keyword = value }

    /**
     * Writes the same field as localCityName, so whichever of the two was called last supplies the
     * searchFrom value.
     */
    fun setSubtitle(cityName: String) {
        searchFrom = cityName
    }

    // Whether the page's feed counts as playing (cleared when the page pauses).
    var isPlaying = false

}

// Binds of feed rows whose holders keep only their binding and callbacks:
// the bottom "more" row reports its tap (ActionClickRouter kind 0 is this holder's click)
private fun BottomMoreHolder.bind() = binding.root.setOnClickListener(app.newslist.ActionClickRouter(this, 0))

// the media header pager shows the row's media
private fun ForyouHeader2Holder.bind(list: List<com.telrenia.android.localnews.model.MediaDetailModel>?) = submitItems(list)

// an ad row loads its native ad when ads are shown, else it collapses (as AdSmallHolder.bind)
private fun AdHolder.bind(showAds: Boolean, positionId: String) = if (showAds) loadAd(positionId) else hideAd()

// a section title
private fun SectionHeaderHolder.bind(name: String) {
    // Overwrites the title on every bind, so a reused holder never keeps the previous section's
    // name.
    binding.firstText.text = name
}

// the row of local content tags, side by side
private fun LocalContentTagHolder.bind(list: List<com.telrenia.android.localnews.network.rsp.LocalContentTag>) {
    // A new layout manager and a new LocalContentTagAdapter replace the old ones on every bind, so
    // a reused holder shows only the current row's tags.
    binding.leftCityList.layoutManager =
        androidx.recyclerview.widget.LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    binding.leftCityList.adapter = LocalContentTagAdapter(list)
}

// the tag page's header: the tag as a button in its colour, and its description
private fun LocalContentTagInfoHolder.bind(tag: com.telrenia.android.localnews.network.rsp.LocalContentTag) {
    binding.button.text = tag.name
    // An empty colour leaves the button's existing tint in place. Color.parseColor throws
    // IllegalArgumentException for a non-empty string it cannot parse, and nothing here catches
    // it.
    if (tag.color.isNotEmpty()) {
        binding.button.backgroundTintList =
            android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor(tag.color))
    }
    // The description is set on every bind, even when the colour was skipped.
    binding.text.text = tag.desc
}

// the election banner opens the election screen from the row's place (ElectionBannerClickAction)
private fun ForyouElectionBannerHolder.bind(item: NewsModel.ForyouElectionBannerItem) =
    app.newslist.ElectionBannerClickAction(this, item).let { action -> binding.root.setOnClickListener { action(it) } }

// the label row: its tags side by side, a tap on one reports it as a label click (LabelClickHandler)
private fun LableHolder.bind(item: NewsModel.LableItem) {
    // As with the content tags, the layout manager and adapter are rebuilt on each bind.
    // onClickLister is the holder's own callback and is handed to the inner adapter.
    binding.recyclerView.layoutManager =
        androidx.recyclerview.widget.LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    binding.recyclerView.adapter = LableTagAdapter(item.list, onClickLister)
}

/**
 * Shows a fixed tag list with no diffing. The list is taken as given when the adapter is built,
 * and each bind of the label row builds a new adapter.
 */
private class LableTagAdapter(
    private val tags: List<TagItem>,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.Adapter<app.newslist.BindingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.newslist.BindingHolder {
        // The tag layout's root must be a MaterialCardView; the cast throws ClassCastException
        // otherwise. The title view is found by id and handed to the binding wrapper.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_foryou_lable_tag, parent, false)
        val binding = app.ui.binding.CardTextBinding2(
            root as com.google.android.material.card.MaterialCardView, root.findViewById(R.id.title_text)
        )
        return app.newslist.BindingHolder(binding, onClickLister)
    }

    override fun onBindViewHolder(holder: app.newslist.BindingHolder, position: Int) {
        val tag = tags[position]
        // The when has no else, so every TagItem subtype must have a branch here. Area tags show
        // their keyword's display name and subject tags show the subject's name; the other
        // subtypes show their tag text as stored.
        holder.binding.titleText.text = when (tag) {
            is TagItem.HeaderTag -> tag.tag
            is TagItem.KeywordTag -> tag.tag
            is TagItem.FollowedMediaTag -> tag.tag
            is TagItem.AreaTag -> tag.keyWord.getShowName()
            is TagItem.SubjectTag -> tag.subject.subjectName
        }
        // A new listener is set on every bind, so a reused card reports the tag now at its
        // position, not the one it showed before.
        app.newslist.LabelClickHandler(holder, tag).let { action -> holder.binding.root.setOnClickListener { action(it) } }
    }

    /**
     * The count comes from the list passed at construction; nothing here changes it afterwards.
     */
    override fun getItemCount() = tags.size
}


// the shorts row: its videos side by side in ShortsVideoAdapter rows (the adapter stays on the list between binds)
private fun ShortsVideoHolder.bind(item: NewsModel.ShortsVideoItem) {
    val list = binding.shortsList
    // The first bind creates the adapter, installs a horizontal layout manager and attaches both;
    // later binds find that adapter and reuse it. The wrapper passes image failures on only when
    // news is not null.
    val adapter = list.adapter as? ShortsVideoAdapter
        ?: ShortsVideoAdapter(context, { view, news, event -> if (news != null) onFailLoadImage(view, news, event) }, onClickLister, from).also {
            list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            list.adapter = it
        }
    // The list is cleared before filling, so a row whose list is null ends up empty instead of
    // keeping the previous row's videos.
    adapter.getList().clear()
    item.list?.let { adapter.getList().addAll(it) }
    // Redraws every child, because the list was replaced wholesale without item-level diffing.
    adapter.notifyDataSetChanged()
}

// the For-you top module: one title row per top news; a tap reports CLICK_FORYOU_TOP (SwitchClickListener
// kind 0) and carries tag true, which ForyouActionHandler reads as a user click
private fun ForyouTopHolder.bind(list: List<com.telrenia.android.localnews.model.News>) {
    val root = binding.root
    // The root is used as a vertical LinearLayout and gets one TextView per news item.
    root.orientation = android.widget.LinearLayout.VERTICAL
    // Removes the previous rows first; without this, every rebind would append more titles to a
    // reused holder. For example, binding three news and then two leaves exactly two rows.
    root.removeAllViews()
    list.forEach { news ->
        val row = android.widget.TextView(root.context).apply {
            text = news.title
            // 8 dp above and below each title, converted to pixels for the setPadding call.
            setPadding(0, app.util.dpToPx(8).toInt(), 0, app.util.dpToPx(8).toInt())
            tag = true
            // Each row's listener carries its own news, so a tap reports the title that was
            // tapped.
            setOnClickListener(app.newslist.SwitchClickListener(this@bind, news, 0))
        }
        root.addView(row)
    }
}

// the location prompt: its description, and the tag as the "turn on" answer (CLICK_LOCATION_YES, ClickRouter kind 0)
private fun ForyouLocationHolder.bind(item: NewsModel.ForyouLocationItem) {
    // An empty description leaves the text the view already shows: the layout's own, or one from
    // an earlier bind of this reused holder.
    if (item.desc.isNotEmpty()) binding.subtitleText.text = item.desc
    // The listener is replaced on each bind, so it always carries the item currently bound.
    binding.tagText.setOnClickListener(app.newslist.ClickRouter(this, item, 0))
}
