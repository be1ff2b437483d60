/*
 * Wraps the Play Billing client in a lazily created singleton that loads product details, starts
 * purchases and settles the resulting purchases for the app's subscription, one-time and
 * consumable SKUs. connectAndRun, initBillingClient, loadSkuDetails, handlePurchase and purchase
 * each build the client if needed and hold back their work until connection setup succeeds.
 * Product details arrive asynchronously in skuDetailsCache, which the price lookups and
 * launchBillingFlow read, so these return null or report an error until a query has finished.
 * Purchases from onPurchasesUpdated or from purchase queries pass through handlePurchase, which
 * acknowledges or consumes them according to the SKU arrays. Results go to a single
 * BillingCallback listener, and failures and purchase steps are also sent to EventTracker.
 */
package app.sync;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ralrilor.game.pbn.modules.user.VipManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * manager to other threads.
     */
    public static volatile BillingManager instance;
    public BillingClient billingClient;

    public static String SKU_WEEK = "colortime_1_week";
    public static String SKU_MONTH = "colortime_1_month";
    public static String SKU_YEAR_DISCOUNT = "colortime_1_year_discount";
    public static String SKU_YEAR = "colortime_1_year";
    public static String SKU_YEAR_DISCOUNT_2170 = "colortime_1year_discount_2170";
    public static String SKU_YEAR_217 = "colortime_1year_217";

    // the names SubsActivity gives the same subscription SKUs
    public static String VIP_WEEK = SKU_WEEK;
    public static String VIP_MONTH = SKU_MONTH;
    public static String VIP_YEAR_DISCOUNT = SKU_YEAR_DISCOUNT;
    public static String VIP_YEAR = SKU_YEAR;
    public static String NEW_VIP_YEAR_DISCOUNT = SKU_YEAR_DISCOUNT_2170;
    public static String NEW_VIP_YEAR = SKU_YEAR_217;

    public static String SKU_WEEK_BLACK_FRIDAY = "colortime_1_week_blackfriday";
    public static String SKU_MONTH_BLACK_FRIDAY = "colortime_1_month_blackfriday";
    // 一周试用
    public static String SKU_WEEK_FREE_TRIAL = "colortime_1_week_freetrial";

    public static String SKU_COLOR_PASS = "color_pass_20220701";
    public static String SKU_SPECIAL_OFFER = "special_offer_20220701";

    public static String SKU_GEMS_500 = "gems_500";
    public static String SKU_GEMS_1500 = "gems_1500";
    public static String SKU_GEMS_5000 = "gems_5000";
    public static String SKU_PROPS_PACK = "color_props_pack";
    public static String SKU_PROPS_PACK_BLACK_FRIDAY = "color_props_pack_blackfriday";
    public static String SKU_MONEY_BOX = "color_money_box";

    public static String SKU_AD_FREE = "color_ad_free";
    public static String SKU_AD_FREE_BLACK_FRIDAY = "color_ad_free_blackfriday";
    public static String SKU_MAGIC_TIMES_LIMIT  = "color_magic_times_limit";
    public static String SKU_MAGIC_TIMES_LIMIT_BLACK_FRIDAY  = "color_magic_times_limit_blackfriday";
    public static String SKU_UNLIMITED_HINTS  = "unlimited_hints";
    public static String SKU_UNLIMITED_HINTS_BLACK_FRIDAY  = "unlimited_hints_blackfriday";
    public static String SKU_NEW_USER_GIFT  = "new_user_gift";

    /**
     * Product ids that processPurchase consumes after purchase, so the same product can be bought
     * again; they are queried as "inapp" together with nonConsumableSkus.
     */
    public String[] consumableSkus =  {
            SKU_COLOR_PASS, SKU_SPECIAL_OFFER, SKU_GEMS_500,
            SKU_GEMS_1500, SKU_GEMS_5000, SKU_PROPS_PACK,
            SKU_PROPS_PACK_BLACK_FRIDAY, SKU_MONEY_BOX
    };
    /**
     * One-time in-app product ids that are acknowledged but never consumed, so ownership persists;
     * reportPurchaseUpdated tracks these together with the consumables.
     */
    public String[] nonConsumableSkus =  {SKU_AD_FREE, SKU_MAGIC_TIMES_LIMIT,
            SKU_UNLIMITED_HINTS, SKU_AD_FREE_BLACK_FRIDAY, SKU_MAGIC_TIMES_LIMIT_BLACK_FRIDAY,
            SKU_UNLIMITED_HINTS_BLACK_FRIDAY, SKU_NEW_USER_GIFT};
    /**
     * Product ids queried with type "subs"; processPurchase acknowledges them and never consumes
     * them.
     */
    public String[] subscriptionSkus =  {SKU_WEEK, SKU_MONTH, SKU_YEAR_DISCOUNT, SKU_YEAR,
            SKU_WEEK_BLACK_FRIDAY, SKU_MONTH_BLACK_FRIDAY, SKU_WEEK_FREE_TRIAL,
            SKU_YEAR_217, SKU_YEAR_DISCOUNT_2170};

    /**
     * Product details keyed by product id, filled by cacheSkuDetails and onSkuDetailsCached and
     * emptied only by a forced refreshData; new results overwrite entries with the same id and
     * leave the other entries in place.
     */
    public Map<String, ProductDetails> skuDetailsCache = new HashMap<>();
    /**
     * Memoises getPriceInfo results as {currency code, amount}; a lookup that yields null is not
     * stored, so it is retried on the next call.
     */
    public Map<String, String[]> priceInfoCache = new HashMap<>();

    /**
     * Only one listener is held, so setListener replaces any previous callback, and clearListener
     * silences purchase and error notifications.
     */
    public BillingCallback listener;

    /**
     * Set to true by querySubscriptionHistory when a subscription history record starts with the
     * free-trial SKU; refreshData does not clear it.
     */
    public boolean hasFreeTrialHistory = false;

    /**
     * Double-checked locking: the unsynchronised check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads from both creating one.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public BillingManager() {

    }

    public boolean hasListener() {
        return listener != null;
    }
    public boolean isListener(BillingCallback listener) {
        // Compares by reference, so an equal but different callback object does not match.
        return BillingManager.this.listener == listener;
    }
    public BillingManager setListener(BillingCallback listener) {
        this.listener = listener;
        return BillingManager.this;
    }
    public BillingManager clearListener() {
        listener = null;
        return BillingManager.this;
    }



    /**
     * Looks only at the first offer and at that offer's first pricing phase; it returns null when
     * the list is null or empty, or when that offer has no phases.
     */
    public static ProductDetails.PricingPhase getFirstPricingPhase(List<ProductDetails.SubscriptionOfferDetails> offers) {
        if (offers != null && !offers.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails offerDetails = offers.get(0);
            ProductDetails.PricingPhases metadata = offerDetails.getPricingPhases();
            if (metadata != null && metadata.getPricingPhaseList() != null && !metadata.getPricingPhaseList().isEmpty()) {
                return metadata.getPricingPhaseList().get(0);
            }
        }
        return null;
    }

    /**
     * Products without subscription offer details, such as in-app products, get no first phase, so
     * the result is null and nothing is cached for them.
     */
    public String[] getPriceInfo(String skuOrPurchaseToken) {

        if (priceInfoCache.containsKey(skuOrPurchaseToken)) {
            return priceInfoCache.get(skuOrPurchaseToken);
        }

        ProductDetails skuDetailsInfo = getSkuDetails(skuOrPurchaseToken);
        if (skuDetailsInfo != null) {
            ProductDetails.PricingPhase firstPricingPhase = getFirstPricingPhase(skuDetailsInfo.getSubscriptionOfferDetails());
            if (firstPricingPhase != null) {
                BigDecimal priceAmount = new BigDecimal(firstPricingPhase.getPriceAmountMicros());
                String priceCurrencyCode = firstPricingPhase.getPriceCurrencyCode();
                // Converts micros to units, rounded half-up to two places, with trailing zeros
                // dropped: 4990000 gives 4.99, 12345678 gives 12.35, and 5000000 gives 5.00, which
                // toPlainString turns into "5".
                BigDecimal priceNumeric = priceAmount.divide(new BigDecimal(1000000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                String[] priceInfo = new String[]{priceCurrencyCode, priceNumeric.toPlainString()};
                priceInfoCache.put(skuOrPurchaseToken, priceInfo);
                return priceInfo;
            }
        }

        return null;
    }

    /**
     * The substring checks run in order, and the first match wins. "colortime_1_year" matches
     * "_year", while "colortime_1year_217" matches only "_1year", since "1year" has no underscore
     * right before "year". A null sku throws, and processPurchase passes "" for a purchase with no
     * SKU, which ends up as "normal".
     */
    public String classifySku(String sku) {
        String type;
        if (sku.contains("_year") || sku.contains("_1year")) {
            // _year_discount _year _1year_discount_2170 - 1year_217
            type = "year";
        } else if (sku.contains("ad_free")) {
            // color_ad_free color_ad_free_blackfriday
            type = "ad_free";
        } else if (sku.contains("unlimited_hints")) {
            // unlimited_hints unlimited_hints_blackfriday
            type = "unlimited_hints";
        } else if (sku.contains("magic_times_limit")) {
            // color_magic_times_limit color_magic_times_limit_blackfriday
            type = "magic_times";
        } else if (sku.contains("props_pack")) {
            // color_props_pack color_props_pack_blackfriday
            type = "prop_gift";
        } else {
            // processPurchase neither acknowledges nor consumes a "normal" SKU; it logs it as a
            // sku_error.
            type = "normal";
        }
        return type;
    }

    /**
     * Joins currency and amount without a separator: {"USD","4.99"} gives "USD4.99", or "4.99USD"
     * when the string resource equals "th". It returns null when getPriceInfo has nothing or
     * either part is empty.
     */
    public String getFormattedPrice(String skuOrPurchaseToken) {
        String[] priceInfo = getPriceInfo(skuOrPurchaseToken);
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo[0]) && !TextUtils.isEmpty(priceInfo[1])) {
            if (TextUtils.equals(ResourceStringProvider.getString(2131951745), "th")) {
                return priceInfo[1] + priceInfo[0];
            }
            return priceInfo[0] + priceInfo[1];
        }
        return null;
    }

    /**
     * Returns null for an empty key and for any product whose details have not been cached yet.
     */
    @Nullable
    public ProductDetails getSkuDetails(@Nullable String skuOrPurchaseToken) {
        if (TextUtils.isEmpty(skuOrPurchaseToken)) {
            return null;
        }
        return !skuDetailsCache.containsKey(skuOrPurchaseToken) ? null : skuDetailsCache.get(skuOrPurchaseToken);
    }

    public BillingManager connect() {
        return connectAndRun(false, null, null);
    }

    /**
     * When the client is not ready, the runnable runs only after setup succeeds; on disconnect or
     * setup failure it is dropped, and the failure is reported under fromMethod or a default tag.
     * When the client is already ready, refreshData runs synchronously.
     */
    public BillingManager connectAndRun(boolean forceRefresh, @Nullable Runnable runnable, String fromMethod) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(com.blankj.utilcode.util.Utils.getApp())
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    String tag = fromMethod == null ? "startConnection error" : fromMethod;
                    // -1000 is the code this class uses for a lost service connection; it reaches
                    // both the listener and the purchaseFail event.
                    callFailure(BillingManager.this, tag, -1000, "error");
                }

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Response code 0 is the billing library's OK code; this class checks every
                    // billing result the same way.
                    if (billingResult.getResponseCode() == 0) {
                        runAfterConnect(BillingManager.this, forceRefresh, runnable);
                    } else {
                        String tag = fromMethod == null ? "startConnection failed" : fromMethod;
                        callFailure(BillingManager.this, tag, billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            refreshData(forceRefresh, runnable);
        }

        return BillingManager.this;
    }

    public static void runAfterConnect(BillingManager manager, boolean forceRefresh, @Nullable Runnable runnable) {
        manager.refreshData(forceRefresh, runnable);
    }

    public static void callFailure(BillingManager manager, String method, int failCode, String failMessage) {
        manager.reportError(method, failCode, failMessage);
    }

    /**
     * The listener always gets a non-null message, because a null is replaced before the call; the
     * purchaseFail event is recorded whether or not a listener is set.
     */
    public final void reportError(String method, int failCode, String failMessage) {
        if (listener != null) {
            if (failMessage == null) failMessage = "failMessage is null";
            listener.onBillingError(method, failCode, failMessage);
        }
        reportFailureEvent(method, failCode, failMessage, null);
    }
    public final void reportErrorWithPurchase(String method, int failCode, String failMessage, String orderId) {
        if (listener != null) {
            if (failMessage == null) failMessage = "failMessage is null";
            listener.onBillingError(method, failCode, failMessage);
        }
        reportFailureEvent(method, failCode, failMessage, orderId);
    }

    public final void reportFailureEvent(String method, int failCode, String failMessage, String orderId) {
        String currentTime = DateUtils.formatCurrentTime();
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("tag", method);
        eventParams.put("failCode", failCode);
        // Messages longer than 99 characters are cut to their first 95, so a 120-character message
        // keeps 95 and a 99-character message stays whole.
        eventParams.put("failMessage", failMessage.length() > 99 ? failMessage.substring(0, 95) : failMessage);
        eventParams.put("purchaseTime", currentTime);
        if (!TextUtils.isEmpty(orderId)) {
            eventParams.put("orderId", orderId);
        }
        // The openId entry is added only when the user session holds an access token.
        if (UserSession.INSTANCE.hasAccessToken()) {
            eventParams.put("openId", UserSession.INSTANCE.isRegisteredUser());
        }
        EventTracker.INSTANCE.trackEvent("purchaseFail", eventParams);
    }

    /**
     * Only the first SKU of the purchase is checked, and only consumable or non-consumable in-app
     * SKUs are tracked, so subscription purchases produce no onPurchasesUpdated event.
     */
    public final void reportPurchaseUpdated(Purchase purchase, int responseCode) {

        if (purchase == null)
            return;

        ArrayList<String> skus = purchase.getSkus();
        if (skus.isEmpty())
            return;

        String sku = skus.get(0);
        boolean shouldReport = false;

        for (String skuToCheck : consumableSkus) {
            if (sku.equals(skuToCheck)) {
                shouldReport = true;
                break;
            }
        }

        if (!shouldReport) {
            for (String skuToCheck : nonConsumableSkus) {
                if (sku.equals(skuToCheck)) {
                    shouldReport = true;
                    break;
                }
            }
        }

        if (shouldReport) {
            String currentTime = DateUtils.formatCurrentTime();
            String orderId = purchase.getOrderId();
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("sku", sku);
            eventParams.put("orderId", orderId);
            eventParams.put("purchaseTime", currentTime);
            eventParams.put("responseCode", String.valueOf(responseCode));
            if (UserSession.INSTANCE.hasAccessToken()) {
                eventParams.put("openId", UserSession.INSTANCE.isRegisteredUser());
            }
            EventTracker.INSTANCE.trackEvent("onPurchasesUpdated", eventParams);
        }
    }

    /**
     * Only the "inapp" type is tracked, so subscription purchase steps record no event here.
     */
    public final void reportPurchaseEvent(String skuType, String sku, String eventName) {
        if (skuType.equals("inapp")) {
            String currentTime = DateUtils.formatCurrentTime();
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("sku", sku);
            eventParams.put("purchaseTime", currentTime);
            if (UserSession.INSTANCE.hasAccessToken()) {
                eventParams.put("openId", UserSession.INSTANCE.isRegisteredUser());
            }
            EventTracker.INSTANCE.trackEvent(eventName, eventParams);
        }
    }

    /**
     * A forced refresh empties both caches, resets VipManager and then starts the product-detail,
     * both purchase-type and subscription-history queries; a normal refresh only loads details
     * when the cache is empty. The queries are asynchronous, so the runnable runs once they have
     * been started, not once they have finished.
     */
    public final void refreshData(boolean forceRefresh, @Nullable Runnable runnable) {
        if (forceRefresh) {
            skuDetailsCache.clear();
            priceInfoCache.clear();
            VipManager.INSTANCE.reset();
            queryAllPurchases();
            queryInAppPurchases();
            querySubscriptionPurchases();
            querySubscriptionHistory();
        } else {
            if (skuDetailsCache.isEmpty()) {
                queryAllPurchases();
            }
        }
        if (runnable != null) runnable.run();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            String error = "PurchaseList is null or Empty";
            reportError("onPurchasesUpdated", -10008, error);
            return;
        }

        int responseCode = result.getResponseCode();
        Purchase purchase = purchases.get(0);
        handlePurchase(purchase);

        if (listener != null && purchase.getPurchaseState() == 1) {
            listener.onPurchaseCompleted(responseCode, purchase);
            reportPurchaseUpdated(purchase, responseCode);
        } else {
            String error = "mBillingListener is null or purchase state is not PURCHASED";
            reportErrorWithPurchase("onPurchasesUpdated", -10010, error, purchase.getOrderId());
        }
    }

    /**
     * Consume and acknowledge results are passed to these empty callbacks and so are ignored; a
     * failed settle is neither retried nor reported.
     */
    public static void noopConsume(BillingResult x, String s) {

    }
    public static void noopAcknowledge(BillingResult x) {

    }

    /**
     * Acknowledgement takes precedence over consumption. An already-acknowledged purchase is left
     * alone, but consumption is attempted on every call.
     */
    private void processPurchase(Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        String sku = !skus.isEmpty() && !TextUtils.isEmpty(skus.get(0)) ? skus.get(0) : "";

        boolean acknowledge = false;
        boolean consume = false;

        for (String subscriptionSku : subscriptionSkus) {
            if (subscriptionSku.equals(sku)) {
                acknowledge = true;
                break;
            }
        }
        for (String nonConsumableSku : nonConsumableSkus) {
            if (nonConsumableSku.equals(sku)) {
                acknowledge = true;
                break;
            }
        }
        for (String consumableSku : consumableSkus) {
            if (consumableSku.equals(sku)) {
                consume = true;
                break;
            }
        }

        // Unlisted SKUs fall back to classifySku: "colortime_1year_promo" gives "year" and is
        // acknowledged, "color_props_pack_xmas" gives "prop_gift" and is consumed, and "gems_100"
        // gives "normal" and is logged as sku_error.
        if (!acknowledge && !consume) {
            String skuType = classifySku(sku);
            if (skuType.equals("year") ||
                    skuType.equals("ad_free") ||
                    skuType.equals("magic_times") ||
                    skuType.equals("unlimited_hints")) {
                acknowledge = true;
            } else if (skuType.equals("prop_gift")) {
                consume = true;
            }
        }

        if (acknowledge) {
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase);
            }
        } else if (consume) {
            consumePurchase(purchase);
        } else {
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("error_name", "sku_error");
            eventParams.put("skuId", sku);
            eventParams.put("orderId", purchase.getOrderId());
            EventTracker.INSTANCE.trackEnumEvent(AnalyticsEvent.color_error, eventParams);
        }
    }

    /**
     * Only purchases in state 1 (PURCHASED) are processed, so pending ones wait for a later query.
     * When the client is not ready, processing waits for connectAndRun and is lost if the
     * connection fails; that path also loads product details when the cache is empty.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase != null && purchase.getPurchaseState() == 1) {
            Runnable runnable = () -> processPurchase(purchase);
            if (billingClient == null || !billingClient.isReady()) {
                connectAndRun(false, runnable, "handlePurchase");
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Loads in-app and subscription details as two independent requests, each of which notifies
     * the listener on its own.
     */
    public void queryAllPurchases() {
        queryInAppSkuDetails();
        querySubsSkuDetails();
    }

    /**
     * Connects and then passes the owned purchases of both types to onPurchasesRestored. A
     * disconnect or setup failure is silent, and nothing is reported.
     */
    public void initBillingClient() {
        Runnable runnable = this::registerPurchaseListeners;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(com.blankj.utilcode.util.Utils.getApp())
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                }
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        runnable.run();
                    }
                }
            });
        } else {
            runnable.run();
        }
    }

    public void querySubscriptionPurchases() {
        queryPurchasesByType("subs");
    }
    public void queryInAppPurchases() {
        queryPurchasesByType("inapp");
    }

    /**
     * Uses the string overload of queryPurchasesAsync and only forwards the results; unlike
     * queryPurchasesByType, it neither acknowledges nor consumes anything. It expects a connected
     * billingClient.
     */
    private void registerPurchaseListeners() {
        billingClient.queryPurchasesAsync("subs", (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == 0 && listener != null) {
                listener.onPurchasesRestored(purchases, "subs");
            }
        });
        billingClient.queryPurchasesAsync("inapp", (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == 0 && listener != null) {
                listener.onPurchasesRestored(purchases, "inapp");
            }
        });
    }

    /**
     * Requires billingClient to be already built, as it is when refreshData calls this. On success
     * each purchase goes through handlePurchase before the listener sees the list; on failure only
     * an error is reported.
     */
    public void queryPurchasesByType(@NonNull String type) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == 0) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    // just handlePurchase not report
                    handlePurchase(purchase);
                }
                if (listener != null) listener.onPurchasesQueried(purchases, type);
            } else {
                reportError("queryPurchase", billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Scans the subscription history and stops at the first record whose first SKU is the
     * free-trial SKU. Records with no SKUs are skipped, and an empty history leaves the flag
     * unchanged.
     */
    public final void querySubscriptionHistory() {
        billingClient.queryPurchaseHistoryAsync("subs", (billingResult, purchasesHistoryList) -> {
            if (billingResult.getResponseCode() == 0) {
                if (purchasesHistoryList != null && !purchasesHistoryList.isEmpty()) {
                    for (PurchaseHistoryRecord purchaseRecord : (List<PurchaseHistoryRecord>) purchasesHistoryList) {
                        ArrayList<String> skus = purchaseRecord.getSkus();
                        if (!skus.isEmpty()) {
                            String sku = skus.get(0);
                            if (sku.equals(SKU_WEEK_FREE_TRIAL)) {
                                hasFreeTrialHistory = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                reportError("queryHistoryPurchase", billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Consumable and non-consumable ids go together in a single "inapp" details request.
     */
    public final void queryInAppSkuDetails() {
        List<String> skus = new ArrayList<>();
        skus.addAll(Arrays.asList(consumableSkus));
        skus.addAll(Arrays.asList(nonConsumableSkus));
        querySkuDetailsForType("inapp", skus);
    }

    public final void querySubsSkuDetails() {
        querySkuDetailsForType("subs", Arrays.asList(subscriptionSkus));
    }

    /**
     * Builds one product entry per id, all with the same type; an empty or null list sends no
     * request and so produces no listener callback.
     */
    public final void querySkuDetailsForType(String type, List<String> skus) {
        if (skus == null || skus.isEmpty()) return;

        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String sku : skus) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build());
        }
        params.setProductList(productList);

        billingClient.queryProductDetailsAsync(params.build(), (billingResult, productDetailsList) -> cacheSkuDetails(type, billingResult, productDetailsList));
    }

    /**
     * The listener hears onProductDetailsLoaded only on success, so a failed query is silent here.
     */
    private void cacheSkuDetails(String type, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == 0 && productDetailsList != null) {
            for (ProductDetails skuDetails : productDetailsList) {
                skuDetailsCache.put(skuDetails.getProductId(), skuDetails);
            }
            if (listener != null) listener.onProductDetailsLoaded(type);
        }
    }

    /**
     * Unlike the shared listener path, the caller's callback gets onProductDetailsLoaded on
     * success, on setup failure and on disconnect alike, so it has to check the cache to learn
     * whether details arrived.
     */
    public void loadSkuDetails(String skuType, List<QueryProductDetailsParams.Product> skuList, BillingCallback callback) {
        Runnable runnable = () -> querySkuDetailsAndNotify(skuList, callback, skuType);
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(com.blankj.utilcode.util.Utils.getApp())
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    callback.onProductDetailsLoaded(skuType);
                }
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        runnable.run();
                    } else {
                        callback.onProductDetailsLoaded(skuType);
                    }
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * The list holds billing library product entries; an empty or null list makes the callback
     * fire at once without a request.
     */
    private void querySkuDetailsAndNotify(List skuList, BillingCallback callback, String type) {
        if (skuList == null || skuList.isEmpty()) {
            callback.onProductDetailsLoaded(type);
            return;
        }
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        params.setProductList(skuList);
        billingClient.queryProductDetailsAsync(params.build(), (billingResult, productDetailsList) -> onSkuDetailsCached(callback, type, billingResult, productDetailsList));
    }

    /**
     * Successful results are merged into the shared cache, and the callback fires whatever the
     * response code.
     */
    private void onSkuDetailsCached(BillingCallback callback, String skuType, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == 0 && productDetailsList != null) {
            for (ProductDetails skuDetails : productDetailsList) {
                skuDetailsCache.put(skuDetails.getProductId(), skuDetails);
            }
        }
        callback.onProductDetailsLoaded(skuType);
    }

    /**
     * Needs a ready client; otherwise error 12000 is reported and the purchase stays unconsumed
     * until a later query handles it again.
     */
    public final void consumePurchase(Purchase purchase) {
        if (billingClient != null && billingClient.isReady()) {
            ConsumeParams.Builder params = ConsumeParams.newBuilder();
            params.setPurchaseToken(purchase.getPurchaseToken());
            billingClient.consumeAsync(params.build(), (result, purchaseToken) -> noopConsume(result, purchaseToken));
        } else {
            reportError("consumePurchase", 12000, "consumePurchase mBillingClient is error");
        }
    }

    /**
     * Needs a ready client; otherwise error 12001 is reported and the purchase stays
     * unacknowledged.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        if (billingClient != null && billingClient.isReady()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, result -> noopAcknowledge(result));
        } else {
            reportError("acknowledgePurchase", 12001, "acknowledgePurchase mBillingClient is error");
        }
    }

    /**
     * Records a purchaseInApp event in addition to the events purchase records.
     */
    public void purchaseInApp(Activity activity, String sku) {
        purchase(activity, "inapp", sku, null);
        reportPurchaseEvent("inapp", sku, "purchaseInApp");
    }

    public void purchaseSubscription(Activity activity, String sku, String oldSku) {
        purchase(activity, "subs", sku, oldSku);
    }

    /**
     * When the client is not ready, the flow is launched only after connection and refresh, yet
     * purchaseConnection is recorded at once, before the flow has started.
     */
    public void purchase(Activity activity, String skuType, String sku, String oldSku) {
        Runnable runnable = () -> launchBillingFlow(skuType, sku, oldSku, activity);
        if (billingClient == null || !billingClient.isReady()) {
            connectAndRun(false, runnable, "purchase");
            reportPurchaseEvent(skuType, sku, "purchaseConnection");
        } else {
            runnable.run();
            reportPurchaseEvent(skuType, sku, "purchase");
        }
    }

    /**
     * Subscriptions must be supported and details must already be cached; a cache miss reports
     * -1002 instead of launching. Subscriptions use the offer token of the first offer.
     */
    private void launchBillingFlow(String skuType, String sku, String oldSku, Activity activity) {
        boolean isSubscription = skuType.equals("subs");
        if (isSubscription && !isSubscriptionSupported()) {
            reportError("purchase", -1001, "Subscription is not supported");
            return;
        }

        ProductDetails skuDetails = getSkuDetails(sku);
        if (skuDetails != null) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            if (isSubscription) {
                List<ProductDetails.SubscriptionOfferDetails> details = skuDetails.getSubscriptionOfferDetails();
                ProductDetails.SubscriptionOfferDetails detail = details.get(0);
                productDetailsParamsBuilder.setOfferToken(detail.getOfferToken());
            }
            productDetailsParamsBuilder.setProductDetails(skuDetails);
            productDetailsParamsList.add(productDetailsParamsBuilder.build());

            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList);
            // A non-empty oldSku is passed as the old purchase token of a subscription update,
            // with replacement mode 5.
            if (!TextUtils.isEmpty(oldSku)) {
                billingFlowParamsBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldSku)
                        .setReplaceProrationMode(5).build());
            }
            billingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build());
            reportPurchaseEvent(skuType, sku, "launchBillingFlow");
        } else {
            reportError("purchase", -1002, "SkuDetails is null");
        }
    }

    /**
     * Queries the "subscriptions" feature on billingClient, so the client must already exist; only
     * response code 0 counts as supported.
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported("subscriptions");
        return billingResult.getResponseCode() == 0;
    }
}
