/*
 * Names the privilege and disposable-receive actions as enum constants.
 */
package com.ralrilor.game.pbn.modules.billing.db

enum class PrivilegeAction {
    action_privilege_magic, action_privilege_bulb, action_privilege_props,
    action_privilege_ad, action_disposable_receive
}
