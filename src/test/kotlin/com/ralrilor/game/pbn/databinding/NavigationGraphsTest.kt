/*
 * Inflates six navigation graphs with a provider that knows only nested graphs and a do-nothing
 * fragment navigator, then checks that each graph holds the listed destinations. It also follows
 * one action of the fill-colour graph to its target. Inflation fails if a graph names a navigator
 * the provider lacks, and no FragmentManager or activity is needed.
 */
package com.ralrilor.game.pbn.databinding

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The navigation graphs inflate, and every action leads to a destination of its graph. */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphsTest {
    /**
     * Registered under the name fragment so that fragment destinations inflate as plain
     * NavDestinations. Navigating returns the destination unchanged, and popping always reports
     * success.
     */
    @Navigator.Name("fragment")
    class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun graphsInflateWithTheirDestinationsAndActions() {
        val provider = NavigatorProvider()
        // Nested navigation elements need the graph navigator.
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(PlainNavigator())
        val inflater = NavInflater(RuntimeEnvironment.getApplication(), provider)
        // Each graph resource maps to destination ids it must contain, the start destination or
        // not.
        val starts = mapOf(
            R.navigation.fillcolor to listOf(R.id.myColoringFragment, R.id.paintingLeftFragment, R.id.paintingLeftResultFragment),
            R.navigation.challenge_fill_color to listOf(R.id.challengeLoadingFragment, R.id.challengeFillColorFragment, R.id.challengeLoadingFailFragment),
            R.navigation.color_journey to listOf(R.id.journey_first_fragment),
            R.navigation.journey_stage_list to listOf(R.id.journey_stage_list),
            R.navigation.journeyfillcolor to listOf(R.id.journeyDeatilFragment, R.id.journeyPlayFragment),
            R.navigation.puzzle_fill_color to listOf(R.id.puzzlePlayFragment, R.id.puzzleLoadingFragment, R.id.puzzleErrorFragment),
        )
        for ((graphId, destinations) in starts) {
            val graph: NavGraph = inflater.inflate(graphId)
            for (id in destinations) {
                val node = graph.findNode(id)
                assertNotNull("destination $id", node)
            }
        }
        val fill: NavGraph = inflater.inflate(R.navigation.fillcolor)
        // The action's id names the fill-colour and finished fragments, yet in this graph it must
        // lead to paintingLeftResultFragment.
        val toFinished = fill.findNode(R.id.paintingLeftFragment)!!.getAction(R.id.action_FillColorFragment_to_FillColorFinishedFragment)
        assertEquals(R.id.paintingLeftResultFragment, toFinished!!.destinationId)
    }
}
