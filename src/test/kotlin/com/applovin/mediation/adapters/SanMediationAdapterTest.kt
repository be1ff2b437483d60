/*
 * Drives SanMediationAdapter under Robolectric with MAX parameter objects and an interstitial
 * listener built as java.lang.reflect.Proxy instances, so each reads only what the test gives it.
 * The single test first initializes the adapter and collects the statuses its callback reports. It
 * then loads an interstitial for one placement and collects the errors that reach the listener.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import com.applovin.mediation.adapter.MaxAdapter.InitializationStatus
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MAX's SAN adapter: it starts the SAN SDK and hands SAN's load answers on to MAX's listener. */
@RunWith(RobolectricTestRunner::class)
class SanMediationAdapterTest {

    /**
     * Any parameter interface becomes a proxy. getThirdPartyAdPlacementId answers the given id,
     * and any boolean getter answers false, since a null unboxed to a primitive boolean would
     * throw. Every other method answers null.
     */
    private inline fun <reified T> parameters(placementId: String): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                method.name == "getThirdPartyAdPlacementId" -> placementId
                method.returnType == Boolean::class.javaPrimitiveType || method.returnType == Boolean::class.javaObjectType -> false
                else -> null
            }
        } as T

    @Test
    fun initializesTheSdkAndReportsAnUnfilledInterstitialAsNoFill() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = SanMediationAdapter(AppLovinSdk.getInstance(activity))

        val statuses = mutableListOf<InitializationStatus>()
        adapter.initialize(parameters<MaxAdapterInitializationParameters>(""), activity) { status, _ -> statuses += status }
        // The callback must report INITIALIZING and then INITIALIZED_SUCCESS, with no other
        // status.
        assertEquals(listOf(InitializationStatus.INITIALIZING, InitializationStatus.INITIALIZED_SUCCESS), statuses)

        val failures = mutableListOf<MaxAdapterError>()
        // Records only the error passed to onInterstitialAdLoadFailed. Returning null from every
        // call suits the listener's void methods.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxInterstitialAdapterListener::class.java)) { _, method, args ->
            if (method.name == "onInterstitialAdLoadFailed") failures += args[0] as MaxAdapterError
            null
        } as MaxInterstitialAdapterListener
        adapter.loadInterstitialAd(parameters<MaxAdapterResponseParameters>("placement-1"), activity, listener)
        // An unfilled load must reach MAX exactly once, as NO_FILL.
        assertEquals(listOf(MaxAdapterError.NO_FILL), failures)
    }
}
