/*
 * Enumerates prop-spending actions; there is one, with its action name string.
 */
package com.ralrilor.game.pbn.modules.user

enum class PropConsumeAction(val actionName: String) {
    PropConsume("action_prop_consume"),
    ;
}
