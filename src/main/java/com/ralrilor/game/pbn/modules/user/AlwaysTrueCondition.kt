/*
 * Supplies a condition function that returns true on every call.
 */
package com.ralrilor.game.pbn.modules.user

object AlwaysTrueCondition : () -> Boolean {
	override fun invoke(): Boolean {
		return true
	}
}
