/*
 * Hosts the screen for writing a post: either a general post with pictures, topic tags and a city,
 * or an election post with a city and a chosen faction. The mode integer in the launch intent
 * picks which. init reads the mode, wires the adapters and shows the guideline tip; initViews sets
 * the listeners, observes the view model and restores a draft from MMKV. Posting passes a length
 * check, a guideline-agreement check and an optional once-a-day login before postContent hands the
 * data to PostViewModel, whose result LiveData closes the screen and clears the draft on success.
 * Leaving with unsaved input offers to store it as a Gson draft under a per-mode key.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.list.BaseNotifyActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.login.LoginActivity.LoginFrom
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat as ColorCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.ui.binding.ActivityPostBinding
import app.ui.binding.ImageCardBinding
import app.ui.binding.PostTagBinding
import app.comment2.GridSpacingDecoration
import app.ui.dialog.CommonTitleBtnDialog
import app.ui.dialog.CommunityGuidelinesDialog
import app.ui.dialog.LoadingSuccessDialog
import divider.ColorDividerDecoration
import election.ElectionFaction
import com.bumptech.glide.Glide
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import city.location.CityLocator
import app.post.PostTouchListener
import app.post.PostViewModel
import app.util.Analytics
import app.util.ColorClickableSpan
import app.util.DateUtils
import app.util.KeyboardObserver
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import app.util.showLoadingView
import app.util.AnonymousNameUtils.validateComment

/**
 * Screen state lives in fields shared with the nested adapters and holders: the three adapters,
 * city, modeType, electionFaction and the keyboard flags. The holders are inner classes so they
 * can reach selectedAdapter, hotAdapter, picAdapter and picLauncher of the running activity.
 */
class PostActivity : BaseNotifyActivity<ActivityPostBinding>() {
    companion object {

        /**
         * Intent extra carrying one of the MODE_TYPE_ values; init falls back to MODE_TYPE_UGC
         * when it is absent.
         */
        private const val EX_KEY_MODE_TYPE = "key_ex_mode_type"

        /**
         * Modes 1 and 3 are election posts (see isElectionMode); 0 and 2 are general posts. init
         * maps each mode to a LoginFrom value used for analytics and passed to the login screen.
         */
        private const val MODE_TYPE_UGC = 0
        private const val MODE_TYPE_ELECTION = 1
        private const val MODE_TYPE_NEWS_DETAIL_UGC = 2
        private const val MODE_TYPE_NEWS_DETAIL_ELECTION = 3

        /**
         * General and election drafts are kept under separate keys, so each kind restores only its
         * own draft; clearPostCache and onBackPressed pick the key with isElectionMode.
         */
        private const val MMKV_KEY_POST_CACHE_NORMAL_POST = "key_post_cache_nor_post"
        private const val MMKV_KEY_POST_CACHE_ELECTION_POST = "key_post_cache_election_post"
        private const val MMKV_KEY_DETAIL_HINT_POST = "mmkv_key_detail_hint_post"
        private const val MMKV_KEY_THIRD_AUTH = "third_auth_key"
        private const val MMKV_KEY_IS_AGREE_COMMUNITY_GUIDELINES = "is_agree_community_guidelines"
        /**
         * Holds the millisecond time of the last login prompt shown before posting; it is compared
         * with DateUtils.isToday to limit the prompt to one per day.
         */
        private const val MMKV_KEY_LAST_COMMENT_NEWS_DO_LOGIN_TIME = "last_comment_news_do_login_time"

        /**
         * Reads a persisted flag that defaults to false; any MMKV exception is swallowed and also
         * reported as false.
         */
        fun isDetailHintShown(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool(MMKV_KEY_DETAIL_HINT_POST, false)
            } catch (e: Exception) {
                e.toString(); false
            }
        }

        /**
         * Starting an activity from a non-Activity context, such as an application context,
         * requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
         */
        fun start(context: Context, modeType: Int) {
            val intent = Intent(context, PostActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EX_KEY_MODE_TYPE, modeType)
            context.startActivity(intent)
        }

        /**
         * Sets the flag read by isDetailHintShown; a failed write is swallowed, so the flag may
         * stay false.
         */
        fun markDetailHintShown() {
            try {
                MMKV.defaultMMKV().encode(MMKV_KEY_DETAIL_HINT_POST, true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * For example, mode 3 returns true and mode 2 returns false.
         */
        fun isElectionMode(mode: Int): Boolean {
            return mode == MODE_TYPE_ELECTION || mode == MODE_TYPE_NEWS_DETAIL_ELECTION
        }
    }

    /**
     * Serves two lists. selectedAdapter (isHot true) shows the chosen tags with a close button;
     * hotAdapter (isHot false) shows suggestions that add themselves on tap.
     */
    inner class SubjectAdapter(val isHot: Boolean) : RecyclerView.Adapter<SubjectViewHolder>() {

        /**
         * Mutated directly by addTag, the close handler, the draft restore and the subject
         * observer, each of which sends its own notify call.
         */
        val items: ArrayList<SubjectResp> = arrayListOf()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            val binding = PostTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubjectViewHolder(isHot, binding)
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            val subject = items[position]
            holder.subject = subject
            holder.binding.tvTag.text = subject.subjectName

            // In the suggestion list, a subject already in selectedAdapter is dimmed to t3;
            // contains decides this through SubjectResp equality. The dimmed state is computed
            // only here at bind time, so changes to the selection are followed by
            // hotAdapter.notifyDataSetChanged.
            if (holder.isHot) {
                holder.binding.tvTag.setTextColor(ColorCompat.getColor(holder.binding.tvTag.context, R.color.t1))
                holder.binding.tvTagTip.setTextColor(ColorCompat.getColor(holder.binding.tvTag.context, R.color.t1))
            } else {
                if (selectedAdapter.items.contains(subject)) {
                    holder.binding.tvTag.setTextColor(ColorCompat.getColor(holder.binding.tvTag.context, R.color.t3))
                    holder.binding.tvTagTip.setTextColor(ColorCompat.getColor(holder.binding.tvTag.context, R.color.t3))
                } else {
                    holder.binding.tvTag.setTextColor(ColorCompat.getColor(holder.binding.tvTag.context, R.color.t1))
                    holder.binding.tvTagTip.setTextColor(ColorCompat.getColor(holder.binding.tvTag.context, R.color.t1))
                }
            }
        }

        /**
         * Returns a copy, so callers such as the subject picker and postUgc get a snapshot that
         * later edits to items do not change.
         */
        fun currentItems(): List<SubjectResp> {
            return items.toList()
        }
    }

    /**
     * Each holder reads its current subject at click time, because the bound item changes as views
     * are recycled.
     */
    inner class SubjectViewHolder(val isHot: Boolean, val binding: PostTagBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        var subject: SubjectResp? = null

        init {
            // The close handler finds the subject by equality rather than by adapter position. It
            // therefore removes the right entry even after insertions at index 0 have shifted
            // positions; an index of -1 does nothing.
            if (isHot) {
                binding.ivClose.setThrottledClickListener {
                    subject?.let {
                        val adapter = selectedAdapter
                        val index = adapter.items.indexOf(it)
                        if (index != -1) {
                            adapter.items.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                        // Refreshes the suggestion list so the removed subject goes back from t3
                        // to t1.
                        hotAdapter.notifyDataSetChanged()
                    }
                }
                // Gives the chosen tags 8dp of right and bottom padding inside the flexbox list;
                // suggestion tags get none because listTag spaces them with a divider decoration.
                binding.tagLayout.setPadding(0, 0, 8.dpToPx().toInt(), 8.dpToPx().toInt())
            } else {
                binding.tagLayout.setPadding(0, 0, 0, 0)
                binding.cardView.setThrottledClickListener {
                    subject?.let {
                        addTag(it)
                    }
                }
            }
            binding.ivClose.visibility = if (isHot) View.VISIBLE else View.GONE
        }
    }

    /**
     * Holds the picked picture Uris. While there are fewer than nine, one extra cell is appended
     * for adding pictures.
     */
    inner class PicAdapter : RecyclerView.Adapter<PicViewHolder>() {

        val items: ArrayList<Uri> = arrayListOf()

        /**
         * Replaces the whole list, because the picker returns the full selection including
         * pictures already chosen.
         */
        fun setUris(uris: List<Uri>) {
            items.clear()
            items.addAll(uris)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // Example: 3 pictures give 4 cells, with the add cell at position 3; 9 pictures give
            // exactly 9 cells and no add cell.
            return if (items.size >= 9) items.size else items.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            // The last cell is the "add picture" slot while fewer than 9 pictures are picked
            if (items.size < 9 && position == itemCount - 1) {
                holder.bind(null)
            } else {
                holder.bind(items[position])
            }
        }

        fun currentUris(): List<Uri> {
            return items.toList()
        }
    }

    /**
     * picUri is null for the add cell, which is how both click handlers tell it apart from a
     * picture cell.
     */
    inner class PicViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

        var picUri: Uri? = null

        init {
            // Tapping a picture does nothing. Only the add cell opens the picker, passing the
            // current allowance flag and the pictures already chosen.
            binding.ivPic.setThrottledClickListener {
                if (picUri == null) {
                    Analytics.logEvent2("Post_AddPicture_Click")
                    picLauncher.launch(Pair(isImageAllowed, picAdapter.currentUris()))
                }
            }
            // Finds the Uri in the list at click time instead of using the bound adapter position.
            binding.ivClose.setThrottledClickListener {
                picUri?.let {
                    val adapter = picAdapter
                    val index = adapter.items.indexOf(it)
                    if (index != -1) {
                        adapter.items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        // Dropping from 9 to 8 pictures brings back the add cell at the end.
                        if (adapter.items.size == 8) adapter.notifyItemInserted(adapter.items.size)
                    }
                }
            }
        }

        /**
         * For the add cell the Glide request is cleared, so a recycled holder does not keep
         * showing an earlier picture.
         */
        fun bind(uri: Uri?) {
            picUri = uri
            if (uri == null) {
                Glide.with(binding.ivPic).clear(binding.ivPic)
                binding.ivAddTip.visibility = View.VISIBLE
                binding.ivClose.visibility = View.GONE
            } else {
                Glide.with(binding.ivPic).load(uri).into(binding.ivPic)
                binding.ivAddTip.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
            }
        }
    }

    val viewModel by viewModels<PostViewModel>()

    /**
     * The adapters are built on first access; the inner holders reach them through the activity.
     */
    val picAdapter: PicAdapter by lazy { PicAdapter() }

    val selectedAdapter: SubjectAdapter by lazy { SubjectAdapter(true) }

    val hotAdapter: SubjectAdapter by lazy { SubjectAdapter(false) }

    /**
     * Starts at the located city. onBackPressed compares it with CityLocator.getCurrentCity, so a
     * changed city alone counts as unsaved input.
     */
    var city: City = CityLocator.getCurrentCity()

    var modeType: Int = MODE_TYPE_UGC

    var from: LoginFrom = LoginFrom.Ugc

    /**
     * Set from the picker result and sent back on the next launch, so the picker gets the value it
     * returned last time.
     */
    var isImageAllowed = false

    /**
     * NULL means no faction is chosen; each of the three cards toggles between NULL and its own
     * value.
     */
    var electionFaction: ElectionFaction = ElectionFaction.NULL

    /**
     * Minimum character count for posting; updateCount, the post button and postContent each check
     * it.
     */
    val minTxtLength = 30

    /**
     * Updated by the keyboard observer; refreshPostState skips reopening the keyboard when it is
     * true.
     */
    var keyboardOpen = false

    /**
     * -1f marks that no scroll is pending. When the keyboard opens, a set value scrolls the view
     * to that y less 40dp and is then reset.
     */
    var pendingScrollY = -1f

    var keyboardObserver: KeyboardObserver? = null

    /**
     * The progress dialog was shown before login was launched, so it is dismissed first; posting
     * continues only when login returns RESULT_OK.
     */
    val loginLauncher = registerForActivityResult(StartActivityContract()) { result ->
        dismissTip()
        if (result.resultCode == Activity.RESULT_OK) {
            postContent()
        }
    }

    /**
     * A null result leaves everything as it is. An empty list still updates isImageAllowed but
     * keeps the current pictures.
     */
    val picLauncher = registerForActivityResult(SelectPicActivity.PickContract()) { pair ->
        pair?.let {
            isImageAllowed = it.first
            if (it.second.isEmpty()) return@let
            picAdapter.setUris(it.second)
        }
    }

    val subjectLauncher = registerForActivityResult(SelectSubjectActivity.SelectSubjectContract()) { subjects ->
        if (subjects == null) return@registerForActivityResult

        // addTag drops a duplicate, and any tag past the ninth, silently.
        addTag(subjects)
    }

    /**
     * A null result, such as backing out of the city search, keeps the current city.
     */
    val cityLauncher = registerForActivityResult(CitySearchActivity.SelectCityContract()) { result ->
        if (result != null) {
            city = result
            binding.tvCity.text = city.cityName
        }
    }

    /**
     * Draft shape written to and read from JSON with Gson. imgList holds Uri strings that are
     * turned back into Uris with Uri.parse on restore. Election drafts use content, city and
     * electionCamp; general drafts use content, imgList, selectTagList and city.
     */
    class DraftData(
            val content: String,
            val imgList: List<String>,
            val selectTagList: List<SubjectResp>,
            val city: City,
            val electionCamp: ElectionFaction
    )

    /**
     * New tags go to index 0, so the newest choice appears first. Example: with 9 tags chosen, the
     * toast shows and nothing is added; with 4 tags and a duplicate, nothing is added and no toast
     * shows. In every case the scroll view moves to the bottom after layout, and the suggestion
     * list is refreshed so its dimmed state matches.
     */
    fun addTag(subjectResp: SubjectResp) {
        val selectedAdapter = selectedAdapter
        if (selectedAdapter.items.contains(subjectResp) || selectedAdapter.items.size >= 9) {
            if (selectedAdapter.items.size == 9) {
                showLoadingView(R.string.App_Toast1)
            }
        } else {
            Analytics.logEvent2("Post_Keytopic_Click")
            selectedAdapter.items.add(0, subjectResp)
            selectedAdapter.notifyItemInserted(0)
        }
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        hotAdapter.notifyDataSetChanged()
    }

    /**
     * Progress dialog shown while a post uploads; showTip and dismissTip check isShowing so
     * repeated calls do not show or dismiss it twice.
     */
    val tipDialog: LoadingSuccessDialog by lazy { LoadingSuccessDialog() }

    override fun hasToolbar() = false

    override fun createBinding(container: ViewGroup?): ActivityPostBinding {
        return ActivityPostBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Reads modeType to choose which draft to restore, so it depends on init having already read
     * the mode from the intent.
     */
    override fun initViews() {
        binding.etContent.setOnTouchListener(PostTouchListener(this))
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Counts characters on every edit, so the counter color and the post button tint
            // follow the 30-character minimum.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                updateCount(length)
            }

        })
        binding.ivMoreTag.setThrottledClickListener {
            hideInputMethod(this@PostActivity, binding.etContent)
            // The picker receives a copy of the chosen tags; its result comes back through
            // subjectLauncher.
            subjectLauncher.launch(selectedAdapter.currentItems())
        }
        binding.tvCancel.setThrottledClickListener {
            // A stored auth record that parses counts as logged in. A missing record, or one whose
            // parse throws, counts as logged out.
            val thirdAuthModel = try {
                GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString(MMKV_KEY_THIRD_AUTH) ?: "", ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val isLogin = thirdAuthModel != null
            val content = binding.etContent.text?.toString() ?: ""
            // Example: typed text with no stored auth logs DataBefore_Login; an empty box logs
            // NoData whatever the login state. The cancel then follows the back-button path,
            // including the draft prompt.
            var state = if (!TextUtils.isEmpty(content)) {
                if (isLogin) "DataAfter_Login" else "DataBefore_Login"
            } else {
                "NoData"
            }
            Analytics.logEventWithArgs("Post_Cancel_Click", "from", from.label, "State", state)
            onBackPressed()
        }
        binding.tvPost.setThrottledClickListener {
            Analytics.logSubEvent("Post_Post_Click", "from", from.label)

            val length = binding.etContent.text?.length ?: 0
            // Checked here as well as in postContent, so a short post shows the toast without
            // opening the guideline or login screens.
            if (length < minTxtLength) {
                val msg = this@PostActivity.getString(R.string.App_Post_Toast, minTxtLength.toString())
                showLoadingMessage(msg)
                return@setThrottledClickListener
            }

            // 点击发表
            val isCheckOk = try {
                MMKV.defaultMMKV().decodeBool(MMKV_KEY_IS_AGREE_COMMUNITY_GUIDELINES, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // Until the guidelines are agreed, the dialog's agree action takes over; the posting
            // path below runs only once the flag is set.
            if (!isCheckOk) {
                val dialog = CommunityGuidelinesDialog()
                dialog.onAgreeCallback = AgreeAndClickAction(binding)
                dialog.setOnDismissCallback { }
                dialog.showDefault(supportFragmentManager)
            } else {
                val thirdAuthModel = try {
                    GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString(MMKV_KEY_THIRD_AUTH) ?: "", ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // A failed read falls back to 0L.
                val lastLoginTime = try {
                    MMKV.defaultMMKV().decodeLong(MMKV_KEY_LAST_COMMENT_NEWS_DO_LOGIN_TIME)
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                // Ask a logged-out user to log in at most once a day before posting
                if (thirdAuthModel == null && !DateUtils.isToday(lastLoginTime)) {
                    // The time is stored before login starts. If the user cancels login and taps
                    // post again the same day, the post goes straight to postContent without a
                    // second prompt.
                    val curTime = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV().encode(MMKV_KEY_LAST_COMMENT_NEWS_DO_LOGIN_TIME, curTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    this@PostActivity.showTip()
                    val intent = Intent(this@PostActivity, LoginActivity::class.java)
                    // Asks the login screen to return a result, which loginLauncher turns into a
                    // post on RESULT_OK.
                    intent.putExtra("extra_key_is_get_result", true)
                    intent.putExtra("extra_key_from", from)
                    loginLauncher.launch(intent)
                } else {
                    postContent()
                }
            }
        }
        binding.llLocation.setThrottledClickListener {
            Analytics.logSubEvent("Post_Location_Click", "from", from.label)
            hideInputMethod(this@PostActivity, binding.etContent)
            cityLauncher.launch(CitySearchActivity.SOURCE_REPORT_DIALOG_NO_CITY)
        }
        binding.cardRepublic.setThrottledClickListener {
            // Tapping the selected card clears the choice; tapping another card switches to it.
            // updateElectionChecks then shows the matching check mark.
            electionFaction = if (electionFaction == ElectionFaction.REPUBLIC) {
                ElectionFaction.NULL
            } else {
                ElectionFaction.REPUBLIC
            }
            updateElectionChecks()
        }
        binding.cardDemocracy.setThrottledClickListener {
            electionFaction = if (electionFaction == ElectionFaction.DEMOCRAT) {
                ElectionFaction.NULL
            } else {
                ElectionFaction.DEMOCRAT
            }
            updateElectionChecks()
        }
        binding.cardNeutral.setThrottledClickListener {
            electionFaction = if (electionFaction == ElectionFaction.THIRD_PARTY) {
                ElectionFaction.NULL
            } else {
                ElectionFaction.THIRD_PARTY
            }
            updateElectionChecks()
        }

        // Replaces the suggestion list with the second value of the result pair on each emission.
        viewModel.subjectListLiveData.observe(this) { result ->
            lifecycleScope.launch {
                hotAdapter.items.clear()
                hotAdapter.items.addAll(result.second)
                hotAdapter.notifyDataSetChanged()
            }
        }
        // The first value of the pair marks success, and only then is this mode's draft deleted
        // and the screen closed. On failure the progress dialog is still dismissed and the text
        // stays for another try.
        viewModel.ugcDetailLiveData.observe(this) { pair ->
            lifecycleScope.launch {
                dismissTip()
                if (pair.first) {
                    clearPostCache()
                    finish()
                }
            }
        }
        viewModel.electionDetailLiveData.observe(this) { pair ->
            lifecycleScope.launch {
                dismissTip()
                if (pair.first) {
                    clearPostCache()
                    finish()
                }
            }
        }

        // Starts the suggestion load whose result arrives through subjectListLiveData.
        viewModel.querySubjectList()

        // Sets the counter and button tint for an empty box before any restored draft text reaches
        // the watcher.
        updateCount(0)

        // restore cache
        if (isElectionMode(modeType)) {
            // A missing or unparsable draft gives null, and nothing is restored.
            val draftData = try {
                GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString(MMKV_KEY_POST_CACHE_ELECTION_POST) ?: "", DraftData::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            draftData?.let { data ->
                binding.etContent.setText(data.content)
                // The draft city replaces the located city, so backing out unchanged still prompts
                // when the two cities differ.
                city = data.city
                binding.tvCity.setText(city.cityName)
                electionFaction = data.electionCamp
                // Moves the cursor to the end once the view has laid out the restored text; the
                // faction checks are refreshed in the same posted block.
                binding.etContent.post {
                    binding.etContent.setSelection(binding.etContent.length())
                    updateElectionChecks()
                }
            }
        } else {
            val draftData = try {
                GsonProvider.getGson().fromJson(MMKV.defaultMMKV().decodeString(MMKV_KEY_POST_CACHE_NORMAL_POST) ?: "", DraftData::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            draftData?.let { data ->
                binding.etContent.setText(data.content)
                // Pictures and tags are restored only for general posts; the election layout hides
                // those lists.
                picAdapter.setUris(data.imgList.map { Uri.parse(it) })
                selectedAdapter.items.clear()
                selectedAdapter.items.addAll(data.selectTagList)
                selectedAdapter.notifyDataSetChanged()
                city = data.city
                binding.tvCity.setText(city.cityName)
                binding.etContent.post {
                    binding.etContent.setSelection(binding.etContent.length())
                }
            }
        }
    }

    override fun init() {
        // Any mode value other than 1, 2 or 3 maps to LoginFrom.Ugc; the mode read here is what
        // isElectionMode checks everywhere else.
        tipDialog.setTip(getString(R.string.App_MyPost_Upload))
        modeType = intent.getIntExtra(EX_KEY_MODE_TYPE, MODE_TYPE_UGC)
        from = when (modeType) {
            MODE_TYPE_ELECTION -> LoginFrom.Election
            MODE_TYPE_NEWS_DETAIL_UGC -> LoginFrom.NewsDetailUGC
            MODE_TYPE_NEWS_DETAIL_ELECTION -> LoginFrom.NewsDetailElection
            else -> LoginFrom.Ugc
        }
        Analytics.logSubEvent("Post_Show", "from", from.label)

        val rootView = findViewById<ViewGroup>(android.R.id.content)
        // Kept so onDestroy can remove the observer's global layout listener from the content
        // view.
        keyboardObserver = KeyboardObserver(rootView).apply {
            this.onLayoutChanged = { _, isOpen ->
                keyboardOpen = isOpen
                if (isOpen && pendingScrollY != -1f) {
                    binding.scrollView.smoothScrollTo(0,
                            pendingScrollY.toInt() - 40.dpToPx().toInt())
                    pendingScrollY = -1f
                }
            }
        }

        // Election mode hides the tag and picture lists and shows the faction cards, so an
        // election post carries only text, city and faction.
        if (isElectionMode(modeType)) {
            binding.listSelectTag.visibility = View.GONE
            binding.listPic.visibility = View.GONE
            binding.llBottomTag.visibility = View.GONE
            binding.llElectionCamp.visibility = View.VISIBLE
            updateElectionChecks()
            binding.etContent.setHint(R.string.App_Post_Content_Empty2)
        } else {
            binding.etContent.setHint(R.string.App_Post_Content_Empty)
        }

        // The guideline line is shown only until the agree flag is stored; onResume hides it once
        // the flag is set.
        val isPostCheckOk = try {
            MMKV.defaultMMKV().decodeBool(MMKV_KEY_IS_AGREE_COMMUNITY_GUIDELINES, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isPostCheckOk) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            val acceptTemplate = getString(R.string.App_Comment_Guideline_Accept)
            val guideText = getString(R.string.App_Comment_Guide)
            // acceptTemplate holds a placeholder that guideText fills. The clickable span is placed by finding
            // guideText inside the formatted text, so only that part is tappable.
            val full = String.format(acceptTemplate, guideText)
            val spanText = SpannableString(full)
            val guidelineColor = ColorCompat.getColor(applicationContext, R.color.t6)
            // Tapping the guideline part opens the guidelines dialog; its agree and dismiss
            // actions both receive this activity.
            val clickSpan = ColorClickableSpan(guidelineColor) {
                Analytics.logSubEvent("Post_CommunityConvention_Click", "from", from.label)
                val dialog = CommunityGuidelinesDialog()
                dialog.onAgreeCallback = AgreeGuidelinesAction(binding, this@PostActivity)
                dialog.onDismissCallback = RefreshPostAction(this@PostActivity)
                dialog.show(supportFragmentManager, "")
            }
            val startIndex = full.indexOf(guideText)
            // The span covers only guideText, found with indexOf in the formatted string.
            spanText.setSpan(clickSpan, startIndex, startIndex + guideText.length, 0)
            binding.tvTip.text = spanText
            // LinkMovementMethod lets the clickable span receive taps; the transparent highlight
            // below keeps a tap from leaving a colored background.
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTip.setHighlightColor(ColorCompat.getColor(applicationContext, android.R.color.transparent))
        }

        binding.listPic.adapter = picAdapter
        // Three-column picture grid with 10dp spacing.
        binding.listPic.addItemDecoration(GridSpacingDecoration(3, 10.dpToPx().toInt()))
        binding.listTag.adapter = hotAdapter
        binding.listTag.addItemDecoration(
            ColorDividerDecoration(applicationContext, 8.dpToPx().toInt(), ColorCompat.getColor(applicationContext, R.color.transparent))
                .apply { hToVDistance = 18.dpToPx().toInt() })
        // Chosen tags wrap across lines through FlexboxLayoutManager.
        binding.listSelectTag.layoutManager = FlexboxLayoutManager(applicationContext)
        binding.listSelectTag.adapter = selectedAdapter

        binding.tvCity.text = city.cityName

        // Posted with a delay, so the focus and keyboard request run on the main thread after init
        // has returned.
        binding.etContent.postDelayed({ showKeyboard(binding.etContent) }, 500)
    }

    /**
     * Reopens the keyboard 100ms later unless it is already open, using the flag kept by the
     * keyboard observer.
     */
    fun refreshPostState() {
        if (keyboardOpen) return
        binding.etContent.postDelayed({ showKeyboard(binding.etContent) }, 100)
    }

    /**
     * Closes at once only when nothing was entered: empty text, no pictures, no tags, the located
     * city and no faction. Otherwise the dialog decides. OK saves the text, Uri strings, tags,
     * city and faction as JSON on the IO dispatcher and then leaves; cancel deletes this mode's
     * draft and leaves. The saved values are those captured when back was pressed.
     */
    override fun onBackPressed() {
        val et = binding.etContent.text?.toString().orEmpty()
        val imgs = picAdapter.currentUris()
        val tags = selectedAdapter.currentItems()
        if (et.isEmpty() && imgs.isEmpty() && tags.isEmpty() && city.isSameCity(CityLocator.getCurrentCity())) {
            if (electionFaction == ElectionFaction.NULL) {
                super.onBackPressed()
                this.hideKeyboard()
                return
            }
        }

        // Ask whether to keep the unfinished post as a draft
        val dialog = CommonTitleBtnDialog(
            R.string.App_Post_10,
            R.string.App_Post_11,
            R.string.App_Post_12,
            onOk = {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        val draftData = DraftData(et, imgs.map { it.toString() }, tags, city, electionFaction)
                        val key = if (isElectionMode(modeType)) {
                            MMKV_KEY_POST_CACHE_ELECTION_POST
                        } else {
                            MMKV_KEY_POST_CACHE_NORMAL_POST
                        }
                        MMKV.defaultMMKV().encode(key, GsonProvider.getGson().toJson(draftData))
                    }
                    // Runs only after the IO write has finished, so the draft is stored before the
                    // activity closes.
                    super@PostActivity.onBackPressed()
                }
            },
            onCancel = {
                lifecycleScope.launch {
                    clearPostCache()
                    super@PostActivity.onBackPressed()
                }
            }
        )
        dialog.showDefault(supportFragmentManager)
    }

    /**
     * Removes the layout listener that KeyboardObserver registered, so its callback stops touching
     * the binding after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardObserver?.let {
            it.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it.layoutListener)
        }
    }

    /**
     * Hides the guideline line if the flag was stored while this screen was paused, for example
     * after agreeing in the guidelines dialog; this method does not show the line again.
     */
    override fun onResume() {
        super.onResume()
        try {
            val isPostCheckOk = try {
                MMKV.defaultMMKV().decodeBool(MMKV_KEY_IS_AGREE_COMMUNITY_GUIDELINES, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (isPostCheckOk) {
                binding.tvTip.visibility = View.GONE
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Suspends while the draft key for the current mode is removed on the IO dispatcher; callers
     * invoke it from lifecycleScope coroutines.
     */
    suspend fun clearPostCache() {
        withContext(Dispatchers.IO) {
            val key = if (isElectionMode(modeType)) {
                MMKV_KEY_POST_CACHE_ELECTION_POST
            } else {
                MMKV_KEY_POST_CACHE_NORMAL_POST
            }
            MMKV.defaultMMKV().removeValueForKey(key)
        }
    }

    /**
     * Checks the text length and validateComment before posting; on failure no progress dialog is
     * shown and nothing is sent. On success the progress dialog opens and the view model posts
     * either an election entry or a general post with pictures, tags and city. The result returns
     * through the detail LiveData observers.
     */
    fun postContent() {
        lifecycleScope.launch(Dispatchers.IO) {
            var checkOk = true
            val et = binding.etContent.text?.toString().orEmpty()
            val length = binding.etContent.text?.length ?: 0
            if (length < minTxtLength) {
                val msg = this@PostActivity.getString(R.string.App_Post_Toast, minTxtLength.toString())
                showLoadingMessage(msg)
                checkOk = false
            } else if (!validateComment(et)) {
                checkOk = false
            }
            // The progress dialog and the view model calls run on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (checkOk) {
                    showTip()
                    if (isElectionMode(modeType)) {
                        viewModel.postElection(et, city, electionFaction)
                    } else {
                        viewModel.postUgc(et, picAdapter.currentUris(), selectedAdapter.currentItems(), city)
                    }
                }
            }
        }
    }

    /**
     * At most one of the three check marks is visible, matching electionFaction.
     */
    fun updateElectionChecks() {
        binding.apply {
            when (this@PostActivity.electionFaction) {
                ElectionFaction.NULL -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                }
                ElectionFaction.DEMOCRAT -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.VISIBLE
                    tvNeutralCheck.visibility = View.GONE
                }
                ElectionFaction.THIRD_PARTY -> {
                    tvRepublicCheck.visibility = View.GONE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.VISIBLE
                }
                ElectionFaction.REPUBLIC -> {
                    tvRepublicCheck.visibility = View.VISIBLE
                    tvDemocracyCheck.visibility = View.GONE
                    tvNeutralCheck.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Example: count 12 gives "12/800", with "12" colored t3 and the post button tinted c5_4;
     * count 30 colors the number t1 and tints the button c5. The span covers only the digits
     * before the slash.
     */
    fun updateCount(count: Int) {
        val txt = "$count/800"
        val spanText = SpannableStringBuilder(txt)
        val colorRes = if (count >= minTxtLength) R.color.t1 else R.color.t3
        spanText.setSpan(
                ForegroundColorSpan(ColorCompat.getColor(this, colorRes)),
                0,
                "$count".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTxtSum.text = spanText
        if (count >= minTxtLength) {
            binding.tvPost.backgroundTintList =
                    ColorStateList.valueOf(ColorCompat.getColor(this, R.color.c5))
        } else {
            binding.tvPost.backgroundTintList =
                    ColorStateList.valueOf(ColorCompat.getColor(this, R.color.c5_4))
        }
    }

    /**
     * Hides the keyboard attached to the given view's window; a flags value of 0 asks for a plain
     * hide.
     */
    fun hideInputMethod(context: Context, view: View) {
        val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showTip() {
        if (!tipDialog.isShowing) tipDialog.showDefault(supportFragmentManager)
    }

    fun dismissTip() {
        if (tipDialog.isShowing) tipDialog.dismiss()
    }

    /**
     * Requests focus before asking the input method to show, because the soft keyboard attaches to
     * the focused view; any failure is printed and ignored.
     */
    fun showKeyboard(inputView: View) {
        try {
            inputView.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(inputView, 1)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
