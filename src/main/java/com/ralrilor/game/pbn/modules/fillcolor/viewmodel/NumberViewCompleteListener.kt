/*
 * Number-view listener that ignores position, number and progress callbacks. Only when the view
 * finishes does it republish the view model's fill info and push progress to 100.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView

class NumberViewCompleteListener(
    private val model: FillColorViewModel,
) : FillColorNumberView.Listener {
    override fun onPositionChanged(first: Float, second: Float) {}

    override fun onNumberChanged(first: Int) {}

    override fun onFinished() {
        model.fillColorInfoLiveData.postValue(model.fillColorInfo)
        model.updateProgress(100f, 10)
    }

    override fun onProgressChanged(arts: Int) {}
}
