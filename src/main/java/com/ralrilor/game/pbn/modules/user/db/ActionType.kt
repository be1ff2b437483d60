/*
 * Declares the single user action type, action_drawing, as an enum constant.
 */
package com.ralrilor.game.pbn.modules.user.db

enum class ActionType {

  action_drawing;

}
