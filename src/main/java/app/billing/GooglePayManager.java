/*
 * Connects to the Play Billing library, looks up product details and owned purchases, launches
 * purchase flows and passes purchases on for acknowledgement or consumption, reporting results
 * through PayListenerHub. initialize builds the BillingClient and a GooglePayStateManager, and the
 * manager's constructor starts the connection at once; detail queries made before setup finishes
 * wait in pendingQueries, and they and pendingRequest run in onBillingSetupFinished. A request
 * enters through start, which resolves an id with fetchPurchaseToken before RestoreOrderIdCallback
 * takes over; handleBuyResult then either restores an earlier purchase (code 1) or launches a flow
 * from cached ProductDetails. processPurchase filters each purchased item on its type, a stored
 * response code and the account id, then sends the acknowledgement on a background thread and
 * handles the reply on the UI thread.
 */
package app.billing;

import app.bus.AdCache;
import app.callback.StringCallback;
import app.callback.StringListCallback;
import app.callbacks2.ActionCallback;
import app.config.AppConfig2;
import app.config.PrefsHolder;
import app.data.store.MediaFactoryProvider;
import app.news.list.RefreshAdListener;

import app.pay.PayCallback;
import app.pay.PayCallback2;
import app.pay.PayClient;
import app.pay.PayClient2;
import app.pay.PayClientConfig;
import app.pay.QueryParams;
import app.pay.QueryTask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ack.AckModelFactory;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;

import app.feature.FeatureSupport;

/**
 * Serves callers as their PayClient and, as PayCallback2, forwards its own callbacks to
 * PayListenerHub; initialize stores the instance in PayClient2.client.
 */
public final class GooglePayManager implements PayClient, PayCallback2{

    /**
     * Keyed by PayKeys.buildKey(productType, productId) and read by getProductDetails. An
     * entry that was never stored yields null, and handleBuyResult then returns without launching
     * anything.
     */
    public final ConcurrentHashMap productDetailsCache = new ConcurrentHashMap<>();
    public final MediaFactoryProvider env = MediaFactoryProvider.INSTANCE;
    /**
     * Main-thread handler the state manager uses to post and cancel reconnect attempts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a product type to a set of ids; queryDetails puts in an empty HashSet the first time a
     * type is queried.
     */
    public final ConcurrentHashMap productIdsByType = new ConcurrentHashMap<>();
    /**
     * Both are set by handleBuyResult just before the flow launches: productType gets the
     * product's type and purchaseToken gets its product id.
     */
    public String productType;
    public String purchaseToken;
    /**
     * Lets only one caller of initialize build the client; it goes back to false if setup throws,
     * so a later call can try again.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Null until initialize succeeds, so initialize must run before the query, consume and launch
     * methods.
     */
    public volatile BillingClient billingClient;
    public GooglePayStateManager stateManager;
    /**
     * Passed to AckModelFactory.create in processPurchase.
     */
    public String payChannel;
    /**
     * Set by handleBuyResult to whether the request's code is 1.
     */
    public boolean isConnected;

    /**
     * Registered in initialize as the BillingClient's purchases-updated listener.
     */
    public final PurchaseUpdateListener purchasesUpdatedListener = new PurchaseUpdateListener(this);

    /**
     * Records the request's code for the product, then either restores an earlier purchase (code
     * 1) or builds and launches a billing flow. It returns quietly when the activity is finishing,
     * the details are not cached, or a subscription lists no offers.
     */
    public static void handleBuyResult(final GooglePayManager googlePayManager, final PayClient2 payClient, ProductDetails product) {
        Objects.requireNonNull(googlePayManager);
        PayClientConfig config2 = payClient.config;
        int responseCode = config2.code;
        PayKeys.saveResponseCode(config2.productType, product.getProductId(), responseCode);
        googlePayManager.isConnected = responseCode == 1;
        // Code 1 means restore: the existing purchase is looked up with restored set to false, and
        // no flow is started.
        if (responseCode == 1) {
            String restoreType = config2.productType;
            String productId = product.getProductId();
            googlePayManager.restorePurchase(restoreType, productId, false);
            return;
        }
        // A flow is not launched on an activity that is finishing.
        if (payClient.getActivity().isFinishing()) {
            return;
        }
        String productType = product.getProductType();
        String productId3 = product.getProductId();
        String accountId = payClient.accountId;
        String userId = payClient.profileId;
        Activity activity = payClient.getActivity();

        // The cached copy is looked up under the product's own type and id and used instead of the
        // passed-in object; null means it was never cached.
        ProductDetails productDetails = googlePayManager.getProductDetails(productType, productId3);
        if (productDetails == null) {
            return;
        }

        List list = new ArrayList();

        // A subscription needs an offer token, and the first offer listed is used; in-app products
        // need none.
        if ("subs".equals(productDetails.getProductType())) {
            List subOfferDetails = productDetails.getSubscriptionOfferDetails();
            if (subOfferDetails == null || subOfferDetails.isEmpty()) {
                return;
            }
            String subOfferToken = ((ProductDetails.SubscriptionOfferDetails) subOfferDetails.get(0)).getOfferToken();
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder.setProductDetails(productDetails);
            paramsBuilder.setOfferToken(subOfferToken);
            list.add(paramsBuilder.build());
        } else {
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder2.setProductDetails(productDetails);
            list.add(paramsBuilder2.build());
        }

        googlePayManager.productType = productType;
        googlePayManager.purchaseToken = productId3;

        // The request's account and profile ids ride with the purchase; processPurchase reads the
        // account id back from getAccountIdentifiers.
        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
        flowBuilder.setProductDetailsParamsList(list);
        flowBuilder.setObfuscatedAccountId(accountId);
        flowBuilder.setObfuscatedProfileId(userId);
        BillingFlowParams flowParams = flowBuilder.build();

        // Opens the store's purchase screen; the outcome arrives later through
        // purchasesUpdatedListener.
        BillingResult billingResult = googlePayManager.billingClient.launchBillingFlow(activity, flowParams);
        int billingResultCode = billingResult.getResponseCode();
    }

    /**
     * Builds a config for error reports; a null productType keeps the builder's default type.
     */
    public final PayClientConfig buildPayResult(String productType, String productId, int code) {
        PayClientConfig.Builder builder = new PayClientConfig.Builder();
        if (productType != null) {
            builder.productType = productType;
        }

        builder.productId = productId;
        builder.code = code;
        return builder.build();
    }

    /**
     * For any code other than 1, the callback gets the config's productId at once; for code 1, the
     * owned purchases of the config's type are queried and RepairListCallback decides what reaches
     * the callback.
     */
    public final void fetchPurchaseToken(PayClient2 client, StringCallback callback) {
        PayClientConfig clientConfig = client.config;
        if (clientConfig.code != 1) {
            String productId = clientConfig.productId;
            callback.accept(productId instanceof String ? productId : null);
            return;
        }

        String productType = clientConfig.productType;

        this.queryPurchaseHistory(productType, new RepairListCallback(this, clientConfig, callback));
    }

    /**
     * Returns without effect for a null purchase, an empty product type, or a purchase whose state
     * is not 1. When acknowledge is set, listeners hear of the update before the checks below.
     */
    public final void processPurchase(Purchase purchase, String productType, boolean acknowledge, boolean forceAck) {
        String orderId;
        int responseCode;

        if (purchase == null || TextUtils.isEmpty(productType) || purchase.getPurchaseState() != 1) {
            return;
        }
        // orderId holds the account id attached at launch, which the type checks below compare
        // with AdCache.isCurrentInstanceId.
        if (purchase.getAccountIdentifiers() != null) {
            orderId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
        } else {
            orderId = "";
        }

        if (acknowledge) {
            // Only the first product of the purchase is used, here and in the preference key.
            String productId = (String) purchase.getProducts().get(0);
            PayClientConfig.Builder builder = new PayClientConfig.Builder();
            if (productType != null) {
                builder.productType = productType;
            }
            builder.productId = productId;
            PayClientConfig clientConfig = builder.build();
            PayListenerHub.INSTANCE.onPurchaseUpdated(clientConfig, purchase);
        }

        String key = PayKeys.buildKey(productType, (String) purchase.getProducts().get(0));

        // The stored code is read under the PrefsHolder lock after ensurePrefs; a missing key
        // reads as 0.
        PrefsHolder prefsHolder = PrefsHolder.INSTANCE;
        synchronized (prefsHolder) {
            prefsHolder.ensurePrefs();
            responseCode = prefsHolder.preferences.getInt(key, 0);
        }

        // With a stored code other than 1, the purchase must match the current account id;
        // forceAck waives this for subscriptions but not for in-app purchases, and other types
        // skip the check. Example: an in-app purchase with code 0 and another account id returns
        // here even when forceAck is true.
        if ("subs".equals(productType) && responseCode != 1) {
            if (!forceAck && !AdCache.isCurrentInstanceId(orderId)) {
                return;
            }
        } else if ("inapp".equals(productType) && responseCode != 1 && !AdCache.isCurrentInstanceId(orderId)) {
            return;
        }

        // When the purchase is acknowledged, the purchase goes on only with a stored 1 or with forceAck.
        if (purchase.isAcknowledged() && responseCode != 1 && !forceAck) {
            return;
        }

        // The model carries the purchase, the stored code, the type and payChannel.
        AckModel ackModel = AckModelFactory.create(purchase, responseCode, productType, this.payChannel);

        // The request runs on the bolts background executor; AckResponseCallback runs on the UI
        // thread, and only if that task succeeds.
        Task.call(
                new AckRequestTask(ackModel),
                Task.BACKGROUND_EXECUTOR
        ).onSuccess(
                new AckResponseCallback(this, ackModel, purchase, productType, responseCode),
                Task.UI_THREAD_EXECUTOR
        );
    }

    /**
     * Builds the client once: compareAndSet makes repeated or concurrent calls return at once, and
     * a failure clears the flag and rethrows. AppConfig2 must supply deviceInfoProvider after
     * init.
     */
    public final PayClient initialize(Context context) {
        if (!this.initializing.compareAndSet(false, true)) {
            return this;
        }
        try {
            AppConfig2 appConfig2 = AppConfig2.INSTANCE;
            appConfig2.init(context);
            if (appConfig2.deviceInfoProvider == null) {
                throw new IllegalArgumentException("onEnvProvider must be set!");
            }

            BillingClient.Builder clientBuilder = BillingClient.newBuilder(context);

            clientBuilder.setListener(this.purchasesUpdatedListener);
            // The billing library requires pending purchases to be enabled before build.
            clientBuilder.enablePendingPurchases();
            this.billingClient = clientBuilder.build();
            // Building the state manager starts the connection straight away.
            this.stateManager = new GooglePayStateManager(this.billingClient);
            // The instance is published as the shared client only after every step above has
            // succeeded.
            PayClient2.client = this;
        } catch (Throwable th) {
            this.initializing.set(false);
            throw th;
        }
        return this;
    }

    /**
     * Tracks the connection to the billing service, retries it after disconnects, and holds detail
     * queries and one purchase request until setup finishes.
     */
    public final class GooglePayStateManager {
        /**
         * Passed to startConnection; created in the instance initializer below.
         */
        public final BillingClientStateListener stateListener;

        /**
         * Drops the pending request if its activity is finishing; otherwise resolves its product
         * id and gives the cached ProductDetails, or null, to a RefreshAdListener. The request
         * stays in pendingRequest afterwards.
         */
        public final void processPendingRequest() {
            PayClient2 current = pendingRequest;
            if (current != null && current.getActivity().isFinishing()) {
                pendingRequest = null;
            }

            PayClient2 request = pendingRequest;
            if (request != null) {
                GooglePayManager googlePayManager = GooglePayManager.this;
                RefreshAdListener refreshAdListener = new RefreshAdListener(this, 2);
                Objects.requireNonNull(googlePayManager);
                if (request == null) {
                    refreshAdListener.accept(null);
                    return;
                }
                // The token from PayKeys.resolveToken is the type used for the cache lookup.
                String productType = PayKeys.resolveToken(request.config.productType);

                // A null id from fetchPurchaseToken becomes null details.
                googlePayManager.fetchPurchaseToken(request, productId -> refreshAdListener.accept(productId == null ? null : googlePayManager.getProductDetails(productType, productId)));
            }
        }

        {
            // An instance initializer runs before the constructor body, so the listener exists
            // when the constructor calls ensureConnected.
            this.stateListener = new BillingClientStateListener() {

                // Clears both flags so connect can start again, then schedules reconnectRunnable
                // unless the retries are used up.
                @Override
                public final void onBillingServiceDisconnected() {
                    GooglePayStateManager state = GooglePayStateManager.this;
                    state.connected = false;
                    state.connecting = false;

                    // retry the connection up to three times, five seconds apart
                    int retries = state.retryCount;
                    // Once retryCount reaches 3 nothing is posted; only ensureConnected or a
                    // successful setup resets the count.
                    if (retries < 3L) {
                        retries++;
                        state.retryCount = retries;
                        // Any retry already queued is removed first, so at most one waits on the
                        // handler.
                        state.outer().mainHandler.removeCallbacks(state.reconnectRunnable);
                        state = GooglePayStateManager.this;
                        state.outer().mainHandler.postDelayed(state.reconnectRunnable, 5000L);
                    }
                }

                // Code 0 is BillingResponseCode.OK. On success this queries owned subscriptions,
                // resets retries, runs and clears the queued detail queries, then handles the
                // pending request; any other code is reported as an error and goes through the
                // disconnect path, which schedules a retry.
                @Override
                public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();

                    if (responseCode == 0) {
                        GooglePayManager googlePayManager = GooglePayManager.this;

                        Objects.requireNonNull(googlePayManager);

                        HashMap hashMap = new HashMap();

                        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();

                        // ConnectPurchasesListener receives the owned subscriptions and a fresh
                        // HashMap.
                        googlePayManager.billingClient.queryPurchasesAsync(queryParams, new ConnectPurchasesListener(googlePayManager, hashMap));

                        GooglePayStateManager state = GooglePayStateManager.this;
                        state.retryCount = 0;
                        // Once connected is true, enqueueQuery sends new tasks straight to
                        // queryDetails instead of to pendingQueries.
                        state.connected = true;
                        state.connecting = false;

                        Iterator it = state.pendingQueries.iterator();
                        while (it.hasNext()) {
                            QueryTask task = (QueryTask) it.next();
                            if (task != null) {
                                state.queryDetails(task);
                            }
                        }
                        GooglePayStateManager.this.pendingQueries.clear();
                        GooglePayStateManager.this.processPendingRequest();
                    } else {
                        GooglePayManager manager = GooglePayManager.this;

                        // Reported with no config and ackResult -1, carrying the billing response
                        // code and debug message.
                        manager.onError(null, -1, responseCode,
                                new StringBuilder("google pay connect fail = ").append(billingResult.getDebugMessage()).toString());
                        onBillingServiceDisconnected();
                    }
                }
            };
        }
        public final BillingClient client;
        /**
         * Together these keep connect from starting a second connection while one is up or in
         * progress.
         */
        public boolean connected = false;
        public boolean connecting = false;
        public final ReconnectRunnable reconnectRunnable = new ReconnectRunnable(this);
        public final ArrayList<QueryTask> pendingQueries = new ArrayList<>();
        /**
         * Counts retries after disconnects; a successful setup resets it to 0.
         */
        public int retryCount = 0;
        /**
         * At most one request waits here; processPendingRequest runs it after each successful
         * setup.
         */
        public PayClient2 pendingRequest;
        /**
         * Gives a fresh set of three retries once they are used up, then calls connect.
         */
        public final void ensureConnected(String reason) {
            if (retryCount >= 3L) {
                retryCount = 0;
            }
            connect();
        }
        /**
         * The connection starts as soon as the manager is built; a null client throws.
         */
        public GooglePayStateManager(BillingClient billingClient) {
            client = billingClient;
            if (billingClient == null) {
                throw new RuntimeException("GooglePayStateManager init, billingClient must not be Null!");
            }
            ensureConnected("init");
        }
        /**
         * Runs the query now when connected; otherwise stores it once (by equals) until setup
         * finishes. ensureConnected runs first, so a stopped connection is started again.
         */
        public final void enqueueQuery(QueryTask task) {
            ensureConnected("addQueryTask");
            if (connected) {
                queryDetails(task);
            } else if (!pendingQueries.contains(task)) {
                pendingQueries.add(task);
            }
        }
        /**
         * Builds one product entry per id, all with the task's type, and sends the query to
         * ProductDetailsListener. Throws IllegalArgumentException for a first_party type, a null
         * id or type, or an empty id list.
         */
        public final void queryDetails(QueryTask task) {
            if (outer().productIdsByType.get(task.params.productType) == null) {
                HashSet set = new HashSet();
                outer().productIdsByType.put(task.params.productType, set);
            }

            // The task's ids are copied, so the loop works on its own list.
            ArrayList<String> products = new ArrayList<>(task.params.productIds);
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

            for(String productId: products) {
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(productId);
                productBuilder.setProductType(task.params.productType);
                if ("first_party".equals(task.params.productType)) {
                    throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                }

                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }

                if (task.params.productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                productList.add(productBuilder.build());
            }

            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();

            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }

            // Every entry shares the task's type, so this set holds at most one type, and none
            // when the type is play_pass_subs.
            HashSet hashSet = new HashSet();
            Iterator it = productList.iterator();

            while(it.hasNext()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product)it.next();
                if ("play_pass_subs".equals(product.getProductType())) {
                    continue;
                }

                hashSet.add(product.getProductType());
            }

            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }

            paramsBuilder.setProductList(productList);
            BillingClient billing = client;
            QueryProductDetailsParams detailsParams = paramsBuilder.build();
            billing.queryProductDetailsAsync(detailsParams, new ProductDetailsListener(this, task));
        }
        /**
         * Starts a connection only when neither connected nor connecting, cancelling any queued
         * reconnect first; an exception from startConnection is printed, not thrown.
         */
        public final void connect() {
            if (!connected) {
                if (!connecting) {
                    connecting = true;
                    outer().mainHandler.removeCallbacks(reconnectRunnable);
                    try {
                        client.startConnection(stateListener);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                }
            }
        }
        public final GooglePayManager outer() {
            return GooglePayManager.this;
        }
    }

    /**
     * Each of the three callbacks forwards to PayListenerHub, which passes it to every registered
     * listener.
     */
    @Override
    public final void onPurchaseUpdated(PayClientConfig config, Purchase purchase) {
        PayListenerHub.INSTANCE.onPurchaseUpdated(config, purchase);
    }

    @Override
    public final void onAcknowledged(PayClientConfig config, boolean success, PayCenterData payCenterData, @NonNull GoogleAckModel googleAckModel) {
        PayListenerHub.INSTANCE.onAcknowledged(config, success, payCenterData, googleAckModel);
    }

    @Override
    public final void onError(PayClientConfig config, int ackResult, int errorCode, String message) {
        PayListenerHub.INSTANCE.onError(config, ackResult, errorCode, message);
    }

    /**
     * Uses the first of three FeatureSupport checks that passes: the first consumes the purchase,
     * the other two acknowledge it, each with its own result listener holding the purchase,
     * callback and sku type. If no check passes, no request is sent and the callback is not
     * called.
     */
    public final void consumePurchase(GoogleAckModel ackModel, PayCallback callback) {
        Purchase purchase = ackModel.getPurchase();
        String skuType = ackModel.getSkuType();
        String token = purchase.getPurchaseToken();
        if (FeatureSupport.isSupported(1, 3)) {
            // In each branch a null purchase token throws before any request is sent.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            this.billingClient.consumeAsync(consumeParams, new PurchaseResultCallback(this, purchase, callback, skuType));
        } else if (FeatureSupport.isSupported(2, 3)) {
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                this.billingClient.acknowledgePurchase(ackParams, new AcknowledgeListener(this, purchase, callback, skuType));
            }
        } else if (FeatureSupport.isSupported(3, 3)) {
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                AcknowledgePurchaseParams ackParams2 = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                this.billingClient.acknowledgePurchase(ackParams2, new ConsumeListener(this, purchase, callback, skuType));
            }
        }
    }

    /**
     * Both notify helpers ignore a null callback.
     */
    public final void notifyFailure(final int responseCode, final PayCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public final void notifySuccess( final PayCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }


    /**
     * Wraps the single id in a QueryTask whose callback is an ActionCallback around the runnable,
     * and enqueues it on the UI thread through the state manager, so it waits for the connection
     * if needed. Only a task whose pending field is set is enqueued.
     */
    public final void querySkuDetails(@NonNull String productType, @NonNull String productId, @NonNull Runnable callback) {
        ArrayList<String> productIds = new ArrayList<>(1);

        productIds.add(productId);

        QueryTask.Builder builder = new QueryTask.Builder();

        QueryParams.Builder paramsBuilder = new QueryParams.Builder();

        paramsBuilder.productType = productType;
        paramsBuilder.setProductIds(productIds);

        QueryParams queryParams = paramsBuilder.build();

        builder.params = queryParams;
        builder.callback = new ActionCallback(callback, 7);
        QueryTask task = builder.build();
        if (task.pending != null) {
            Task.call(
                    new EnqueueQueryTask(stateManager, task),
                    Task.UI_THREAD_EXECUTOR
            );
        }
    }

    public final ProductDetails getProductDetails(String productType, String productId) {
        String key = PayKeys.buildKey(productType, productId);
        return (ProductDetails)this.productDetailsCache.get(key);
    }

    /**
     * An unresolvable type answers at once with an empty list; otherwise OwnedProductsListener
     * gets the callback and the empty list along with the owned purchases.
     */
    public final void queryPurchaseHistory(String productType, StringListCallback callback) {
        String productTypeToken = PayKeys.resolveToken(productType);
        ArrayList<String> purchaseTokens = new ArrayList<>();

        if (productTypeToken == null) {
            callback.accept(purchaseTokens);
            return;
        }

        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType(productTypeToken).build();
        billingClient.queryPurchasesAsync(queryParams, new OwnedProductsListener(callback, purchaseTokens));
    }

    /**
     * Registers the request's listener with PayListenerHub, then looks up the order id (a restore
     * needs the earlier purchase) and hands the request to the connection's state manager.
     */
    @Override
    public final void start(PayClient2 request) {
        PayCallback2 listener = request.purchaseListener;
        // The hub's list is checked first, so a listener is never added twice here.
        if (listener != null && !PayListenerHub.INSTANCE.listeners.contains(listener)) {
            PayListenerHub.INSTANCE.listeners.add(listener);
        }
        fetchPurchaseToken(request, new RestoreOrderIdCallback(stateManager, request, listener));
    }

    /**
     * Asks the store for the purchases of the query's type and tells its listener the outcome.
     */
    public final void queryPurchases(final PurchasesQuery query) {
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType(query.params.productType).build();
        // The listener receives only the response code and debug message, not the purchases.
        this.billingClient.queryPurchasesAsync(queryParams, (billingResult, purchases) -> {
            if (query.listener != null) {
                query.listener.onResult(new PurchasesQuery.Result(billingResult.getResponseCode(), billingResult.getDebugMessage()));
            }
        });
    }

    /**
     * Looks for unacknowledged purchases to repair: the subscriptions first, then (in
     * RestoreInAppListener) the in-app purchases, and hands what it finds to repairCallback.
     */
    public final void queryPurchase(app.config.RepairListener repairCallback, boolean repairOnly) {
        // A fresh HashMap goes to RestoreInAppListener along with the repair callback and the
        // repairOnly flag.
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
        this.billingClient.queryPurchasesAsync(queryParams, new RestoreInAppListener(this, repairCallback, new HashMap(), repairOnly));
    }

    /**
     * A type that does not resolve is reported as an error, with code 1 in the config and
     * ackResult -101; otherwise owned purchases of that type go to RestorePurchaseListener with
     * both the given and the resolved type.
     */
    public final void restorePurchase(final String finalProductType, final String finalProductId, boolean restored) {
        String productTypeToken = PayKeys.resolveToken(finalProductType);

        if (productTypeToken == null) {
            onError(buildPayResult(finalProductType, finalProductId, 1),-101, 0, "恢复购买失败");
            return;
        }

        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType(productTypeToken).build();

        this.billingClient.queryPurchasesAsync(queryParams, new RestorePurchaseListener(this, finalProductType, finalProductId, productTypeToken, restored));
    }
}
