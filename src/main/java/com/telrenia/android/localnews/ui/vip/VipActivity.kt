/*
 * Runs the subscription screen. `init` logs the show event, stores MMKV flags, reveals the cancel
 * link for VIP users and restores billing. It then queries existing subscription purchases and
 * starts `loadSku`. The sku list reaches `onSkusLoaded` through `skusLiveData`. `pairLiveData`
 * marks the selected sku as bought and asks the store for product details, which
 * `SkuDetailsListener` writes back into the same `SkuItem` objects before redrawing. The Recover
 * button shows `loadingDialog`, which `recoverSuccess` and `recoverFail` later dismiss.
 */
package com.telrenia.android.localnews.ui.vip

import ads.shared.SharedAdHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.PurchasesParams
import app.billing.PurchasesQuery
import app.pay.QueryParams as SkuParams
import app.pay.QueryTask as SkuQuery
import app.city.SkuListAdapter
import app.network.api.UserCenter
import app.news.list.BaseNotifyActivity
import billing.ProductQueryListener
import billing.ack.PayHelper
import app.ui.binding.ActivityVipBinding
import app.ui.dialog.AppealViewModel as FullLoadingDialog
import app.util.Analytics
import app.util.Logger
import app.util.setThrottledClickListener
import app.vip.subscribe.VipViewModel
import app.vip.subscribe.setupSkuList
import app.vip.subscribe.refreshSkuList
import com.android.billingclient.api.ProductDetails
import app.vip.subscribe.loadSku
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class VipActivity : BaseNotifyActivity<ActivityVipBinding>() {
    companion object Starter {
        /**
         * A null activity makes this a no-op. The transition override must follow `startActivity`
         * to apply to this launch.
         */
        fun start(activity: Activity?, from: String) {
            if (activity != null) {
                val i = Intent(activity, VipActivity::class.java)
                i.putExtra("from", from)
                activity.startActivity(i)
                activity.overridePendingTransition(
                    R.anim.translate_in_activity,
                    R.anim.translate_out_fix_activity
                )
            }
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityVipBinding =
        ActivityVipBinding.inflate(layoutInflater, root, false)

    val viewModel: VipViewModel by viewModels()
    var fromSource: String = "Me"

    /**
     * Kept per instance, so a `recreate()` from `recoverSuccess` builds a new instance and logs
     * the show event again.
     */
    private var firstShow = true
    var loadingDialog: FullLoadingDialog? = null
    var billingHelper: SkuListAdapter? = null

    /**
     * The dialog is created once and reused on later Recover taps.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = FullLoadingDialog()
        }
        loadingDialog?.show(supportFragmentManager)
    }

    /**
     * Whether `billingHelper` is set decides the path. When it is null, the list goes to
     * `setupSkuList` with an empty token. Otherwise it goes to `refreshSkuList`.
     */
    fun onSkusLoaded(skus: List<SkuItem>) {
        if (billingHelper == null) {
            skus.forEach { it.toString() }
            val token: Ref.ObjectRef<String> = Ref.ObjectRef()
            token.element = ""
            lifecycleScope.launch {
                setupSkuList(skus, token)
            }
        } else {
            lifecycleScope.launch {
                refreshSkuList(skus)
            }
        }
    }

    override fun init() {
        if (firstShow) {
            Analytics.logEvent("Subscription_Show")
            firstShow = false
        }
        setToolbarTitle(getString(R.string.App_Vip_Subscribe))
        val toolbarRightAction = mToolbarBinding.actionRightMainMenu
        toolbarRightAction.visibility = View.GONE
        fromSource = intent?.getStringExtra("from") ?: "Me"
        // Only these two sources set the flag. MMKV failures are swallowed so the screen still
        // opens.
        if (fromSource == "Tip_Buy" || fromSource == "Back_Home") {
            try {
                MMKV.defaultMMKV().encode("force_show_subscribe_done", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
        // A read failure counts as not yet shown, so the flag is then written as true.
        val showed = try {
            MMKV.defaultMMKV().decodeBool("vip_activity_show", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        if (!showed) {
            try {
                MMKV.defaultMMKV().encode("vip_activity_show", true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        val power = UserCenter.getUserPower()
        if (power != null && power.isVip()) {
            // Assigning `flags` replaces any other paint flags the text view had with underline
            // alone.
            binding.cancelAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.cancelAction.visibility = View.VISIBLE
        }

        // Sets billing up when the main screen could not yet (no user then), so Recover has a client.
        PayHelper.restorePayments()
        // A non-zero result code posts its message to `errorLiveData`. Any exception while
        // building or sending the query posts an empty message and logs whether Google Play is
        // available.
        try {
            val purchasesParams = PurchasesParams.Builder().setProductType("subs").build()
            val purchasesQuery = PurchasesQuery.Builder()
                .setParams(purchasesParams)
                .setListener { result ->
                    if (result.code != 0) {
                        viewModel.errorLiveData.postValue(result.msg)
                    }
                }
                .build()
            SharedAdHolder.instance.loader.queryPurchases(purchasesQuery)
        } catch (e: Exception) {
            viewModel.errorLiveData.postValue("")
            Logger.error("GoogleServiceCheck ${PayHelper.isGooglePlayAvailable()}", e)
        }

        // Runs in `lifecycleScope`, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadSku(viewModel) }

        viewModel.skusLiveData.observe(this) {
            it?.let {
                onSkusLoaded(it)
                val subsList = ArrayList<String>()
                it.forEach { subs -> subsList.add(subs.sku) }
            }
        }

        // The pair holds the selected sku id first and the sku list second.
        viewModel.pairLiveData.observe(this) {
            val list = it.second
            val selectSkuId = it.first
            if (list != null) {
                list.size
                // For example, with selected id "m1" and a VIP user, every item whose sku is "m1"
                // gets `buy = true`. An empty id or a non-VIP user marks nothing.
                if (!TextUtils.isEmpty(selectSkuId) && UserCenter.isVip) {
                    val selectSkuSubList = list.filter { it.sku == selectSkuId }
                    selectSkuSubList.forEach { sku ->
                        sku.buy = true
                    }
                }
                // query subs
                val queryTaskSubsList = list.map { it.sku }
                // An empty list skips the store query, so prices stay as loaded.
                if (queryTaskSubsList.isNotEmpty()) {
                    try {
                        val queryRequest = SkuParams.Builder().apply { productType = "subs" }
                            .setProductIds(queryTaskSubsList)
                            .build()
                        // The listener gets the same list instances, so prices it writes appear in
                        // the list this observer received.
                        val input = SkuQuery.Builder().setParams(queryRequest)
                            .setListener(SkuDetailsListener(this@VipActivity, list)).build()
                        SharedAdHolder.instance.loader.stateManager.enqueueQuery(input)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    override fun initData() {
        // The dialog goes up before the query. The result arrives through `VipActivityListener`.
        binding.actionRecover.setThrottledClickListener {
            Analytics.logEvent("Subscription_ResumeSubscribe_Click")
            showLoadingDialog()
            PayHelper.queryPurchases(VipActivityListener(this), onAppResume = false)
        }

        // Opens the store's subscription management page in whatever app handles the view intent.
        binding.cancelAction.setThrottledClickListener {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")).also { intent ->
                startActivity(intent)
            }
        }
    }
}

/**
 * Takes the store's product details for the VIP screen's skus: each sku gets the store's price
 * and currency (the first pricing phase of its first offer), then the list is redrawn.
 */
class SkuDetailsListener(private val activity: VipActivity, private val skus: List<SkuItem>) : ProductQueryListener {

    /**
     * A failed query or a finishing activity leaves the skus untouched and skips the redraw.
     * Entries that are not `ProductDetails`, or that lack an offer or pricing phase, are skipped.
     * For example, a product "m1" whose first phase is "¥500" in "JPY" sets that price and
     * currency on every sku named "m1".
     */
    override fun onResult(success: Boolean, list: List<*>) {
        if (!success || activity.isFinishing) return
        for (details in list.filterIsInstance<ProductDetails>()) {
            val phase = details.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull() ?: continue
            skus.filter { it.sku == details.productId }.forEach {
                it.price = phase.formattedPrice
                it.currency = phase.priceCurrencyCode
            }
        }
        activity.refreshSkuList(skus)
    }
}
