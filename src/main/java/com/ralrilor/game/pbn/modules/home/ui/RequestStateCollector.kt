/*
 * Maps HomeViewModel request-state strings onto the loading animation and the error view. A start
 * state shows the animation and hides the error, and an error state stops the animation and shows
 * the error.
 */
package com.ralrilor.game.pbn.modules.home.ui

import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class RequestStateCollector(private val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val requestState = value as String
        if (requestState == HomeViewModel.RequestStart) {
            fragment.startLoadingAnim()
            fragment.showRequestState(false)
        } else if (requestState == HomeViewModel.RequestError) {
            fragment.cancelLoadingAnim()
            fragment.showRequestState(true)
        } else {
            fragment.showRequestState(false)
        }
    }
}
