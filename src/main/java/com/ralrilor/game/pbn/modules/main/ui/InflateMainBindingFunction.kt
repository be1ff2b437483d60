/*
 * Wraps ActivityMainBinding.inflate as a reusable function object that turns a LayoutInflater into
 * the binding.
 */
package com.ralrilor.game.pbn.modules.main.ui

import android.view.LayoutInflater
import com.ralrilor.game.pbn.databinding.ActivityMainBinding

object InflateMainBindingFunction : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }
}
