/*
 * Queues dialogs per group and shows them one at a time, in a fixed type priority. addDialog
 * stores entries, and showDialogs picks the highest-priority showable one through findNextDialog.
 * The dialog's onCreateEnd and onDestroyEnd callbacks then drive the rest. Creation marks the
 * group busy and dequeues the dialog. Destruction clears the flag, prunes entries that were
 * already created, and calls showDialogs again for that group. The shownByGroup flags are the
 * shared state that keeps a second dialog from opening while one is up.
 */
package com.ralrilor.game.pbn.widget

import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync.Logger

// 弹窗管理类
object PriorityDialogManager {
    //根据优先级排序的弹窗类型列表
    private val allTypes: List<DialogType> = mutableListOf(
        DialogType.TYPE_UPDATE,
        DialogType.TYPE_WELFARE,
        DialogType.TYPE_REWARD,
        DialogType.TYPE_BANNER,
        DialogType.TYPE_SIGN_IN,
        DialogType.TYPE_ACHIEVEMENT,
        DialogType.TYPE_AD_GUIDE,
        DialogType.TYPE_RATE,
    )

    //弹窗分组
    private val dialogsByGroup = mutableMapOf<DialogGroup, MutableList<PriorityDialog>>()

    //各个分组类型可展示的类型和优先级
    private val typesByGroup = mapOf(
        DialogGroup.GROUP_HOME to allTypes,
        DialogGroup.GROUP_LOGIN to allTypes,
    )

    //每个弹窗分组是否正在展示弹窗
    private val shownByGroup = mutableMapOf<DialogGroup, Boolean>()

    //添加弹窗 同类的弹窗在isDismissible()为true时替换原有的
    fun addDialog(group: DialogGroup, dialog: PriorityDialog) {
        // A dialog whose type is already queued replaces the first such entry only when the new
        // one is dismissible; otherwise both stay queued.
        val isContains = dialogsByGroup.containsKey(group)
        if (isContains && !dialogsByGroup[group].isNullOrEmpty()) {
            val dialogs = dialogsByGroup[group] ?: mutableListOf()
            val indexOf = dialogs.indexOfFirst {
                it.dialogType == dialog.dialogType
            }
            if (indexOf == -1) {
                dialogs.add(dialog)
            } else {
                if (dialog.dismissible) {
                    dialogs[indexOf] = dialog
                } else {
                    dialogs.add(dialog)
                }
            }
            dialogsByGroup[group] = dialogs
        } else {
            dialogsByGroup[group] = mutableListOf(dialog)
        }
    }

    /**
     * Drops the entry only if its cancelable flag is set; onCreateEnd sets that flag just before
     * calling here, so a created dialog leaves the queue.
     */
    private fun removeDialog(group: DialogGroup, dialog: PriorityDialog) {
        val isContains = dialogsByGroup.containsKey(group)
        if (!isContains || dialogsByGroup[group].isNullOrEmpty()) {
            return
        }
        val dialogs = dialogsByGroup[group]
        if (dialogs == null) {
            return
        }
        if (dialog.cancelable) {
            dialogs.remove(dialog)
        }
        dialogsByGroup[group] = dialogs
    }

    // 展示分组弹窗，如果有弹窗正在展示则直接返回
    fun showDialogs(fragmentManager: FragmentManager, vararg group: DialogGroup) {
        if (isAnyShown(*group)) {
            Logger.e("登录弹框").i("已经有展示的弹框了")
            return
        }
        try {
            // 找到第一个可展示的弹窗
            val nextDialog = findNextDialog(*group)
            // A null group means no queued dialog in the given groups passed canShow, so nothing
            // is shown.
            if (nextDialog.first == null) {
                Logger.e("登录弹框").i("first is null")
                return
            }
            val priorityDialog = nextDialog.second
            priorityDialog?.apply {
                this.fragmentManager = fragmentManager
                onCreateEnd = {
                    priorityDialog.cancelable = true
                    shownByGroup[nextDialog.first!!] = true
                    removeDialog(nextDialog.first!!, priorityDialog)
                }

                // The follow-up call passes only the group that just closed, so other groups from
                // the original call are not resumed here.
                onDestroyEnd = {
                    shownByGroup[nextDialog.first!!] = false
                    //清除死亡的弹框
                    pruneDismissed()
                    showDialogs(fragmentManager, nextDialog.first!!)
                }
            } ?: return

            // Checked again after setup; returns without showing if a dialog in these groups is
            // already up or the host FragmentManager is destroyed.
            if (isAnyShown(*group) || fragmentManager.isDestroyed) {
                return
            } else {
                // Marking the group busy before show() makes any showDialogs call made in the
                // meantime return early at the first check.
                shownByGroup[nextDialog.first!!] = true
                priorityDialog.show()
            }
        } catch (e: Exception) {
            // Clearing every flag keeps a failure from leaving a group marked busy, which would
            // block all later showDialogs calls for it.
            shownByGroup.clear()
            // 异常上报
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    //找到当前分组下可展示的弹窗
    private fun findNextDialog(vararg group: DialogGroup): Pair<DialogGroup?, PriorityDialog?> {
        val groups = group
        // Groups are tried in argument order; within a group, types follow typesByGroup order and
        // dialogs follow queue order. The return inside the nested forEach lambdas exits
        // findNextDialog itself.
        groups.forEach { b ->
            val diaByGroup = dialogsByGroup[b] ?: mutableListOf()
            val typeList = typesByGroup[b] ?: mutableListOf()
            if (diaByGroup.isEmpty()) {
                return@forEach
            }
            if (typeList.isEmpty()) {
                return@forEach
            }
            typeList.forEach { t ->
                diaByGroup.forEach { d ->
                    if (d.dialogType == t && d.canShow()) {
                        return Pair(b, d)
                    }
                }
            }
        }
        return Pair(null, null)
    }

    //根据当前先后顺序判定是否有正在展示的弹窗
    private fun isAnyShown(vararg group: DialogGroup): Boolean {
        return group.any {
            shownByGroup[it] == true
        }
    }

    //剔除已经展示过的弹窗
    private fun pruneDismissed() {
        dialogsByGroup.entries.forEach { entry ->
            val group = entry.key
            val dialogs = entry.value
            dialogsByGroup[group] = dialogs.filter {
                // 如果不能取消就说明还没展示
                !it.cancelable
            }.toMutableList()
        }
    }
    /**
     * 定义通用弹窗的类型
     */
    enum class DialogType {
        /**
         * Declaration order here does not set priority; the order of allTypes does.
         */
        TYPE_RATE, // 应用评分
        TYPE_UPDATE, // 新版本升级
        TYPE_WELFARE, // 福利弹框
        TYPE_BANNER, // 活动弹框
        TYPE_REWARD, // 奖励弹框
        TYPE_ACHIEVEMENT, // 成就弹框
        TYPE_AD_GUIDE, // 广告奖励引导
        TYPE_SIGN_IN //签到
    }

    // 定义弹窗的来源
    enum class DialogGroup {
        GROUP_HOME,
        GROUP_LOGIN
    }
}
