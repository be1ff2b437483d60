/*
 * Shows a leaderboard screen with a team tab and a player tab, stacked in one container and
 * switched by hiding and showing rather than replacing. initFragments adds both fragments once
 * under fixed tags, or on recreation reads which one the restored fragment manager left visible.
 * showTab shows the chosen fragment and lets only it reach RESUMED, capping the hidden one at
 * STARTED. currentTab records the shown tab and gates both showTab and the click handler.
 */
package com.ralrilor.game.pbn.modules.leaderboard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import app.sync.BaseBindingActivity
import app.sync.LeaderPlayerTabs
import app.sync.LeaderTeamTabs
import app.sync.ReportHelper
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityLeaderBoardBinding

class LeaderBoardActivity : BaseBindingActivity<ActivityLeaderBoardBinding>(ActivityLeaderBoardBinding::inflate) {

    companion object {
        fun Context.start() {
            startActivity(Intent(this, LeaderBoardActivity::class.java))
        }
    }

    /**
     * Starts empty so the first showTab call never matches it and always runs the show/hide
     * transaction.
     */
    private var currentTab: String = ""
    private val selectedColor by lazy {
        ResourcesCompat.getColor(resources, R.color.color_d2e5ff, null)
    }
    private val unselectedColor by lazy {
        ResourcesCompat.getColor(resources, com.talvirio.sdk.R.color.white, null)
    }

    /**
     * Null for a null tag, which is why callers compare against true; untagged fragments are then
     * skipped.
     */
    private val String?.isTeamOrPlayerTag: Boolean?
        get() = this?.let { it.equals("leader_team", ignoreCase = true) || it.equals("leader_player", ignoreCase = true) }

    private fun initFragments() {
        // The team tag marks that both fragments were already added, so a recreated activity
        // reuses the ones the fragment manager restored instead of adding duplicates.
        if (supportFragmentManager.findFragmentByTag("leader_team") == null) {
            val fragmentTeam = LeaderTeamTabs()
            val fragmentPlayer = LeaderPlayerTabs()
            supportFragmentManager.beginTransaction().apply {
                add(binding.container.id, fragmentTeam, "leader_team")
                add(binding.container.id, fragmentPlayer, "leader_player")
                // Both start capped at STARTED, so neither is resumed until showTab picks one.
                setMaxLifecycle(fragmentTeam, Lifecycle.State.STARTED)
                setMaxLifecycle(fragmentPlayer, Lifecycle.State.STARTED)
                commit()
            }
            // commit is asynchronous; without running it now, supportFragmentManager.fragments
            // would still be empty in showTab and nothing would be shown or hidden.
            supportFragmentManager.executePendingTransactions()
            showTab("leader_team")
        } else {
            // currentTab is a plain field, so it is taken from whichever restored tab fragment is
            // visible before the tab is reapplied.
            currentTab = if (supportFragmentManager.findFragmentByTag("leader_player")?.isHidden == false) "leader_player" else "leader_team"
            if (currentTab == "leader_team" || currentTab == "leader_player") {
                // currentTab already equals the tab here, so showTab skips the transaction and
                // only restyles the buttons to match.
                showTab(currentTab)
            }
        }
    }

    private fun showTab(tab: String) {
        if (currentTab != tab) {
            // 获取Fragment
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                if (it.tag.isTeamOrPlayerTag != true) {
                    return@forEach
                }
                if (tab.equals(it.tag, true)) {
                    transaction.run {
                        show(it)
                        setMaxLifecycle(it, Lifecycle.State.RESUMED)
                    }
                } else {
                    transaction.run {
                        hide(it)
                        setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                }
            }
            // Allowing state loss means a switch after onSaveInstanceState does not throw, but the
            // new visibility may then not be saved.
            transaction.commitAllowingStateLoss() // 显示目标Fragment
            currentTab = tab
        }
        // 更新分段按钮样式
        updateTabStyles(tab == "leader_team")
    }

    private fun updateTabStyles(isTeamSelected: Boolean) {
        // 更新分段按钮样式
        binding.secondBlock.isSelected = isTeamSelected
        // Second and fourth blocks belong to the team segment, first and third to the player
        // segment, matching the click grouping below.
        binding.fourthBlock.isSelected = isTeamSelected
        binding.firstBlock.isSelected = !isTeamSelected
        binding.thirdBlock.isSelected = !isTeamSelected

        if (isTeamSelected) {
            binding.tvTeam.textSize = 16f
            binding.tvPlayer.textSize = 14f
            binding.tvTeam.setTextColor(selectedColor)
            binding.tvPlayer.setTextColor(unselectedColor)
        } else {
            binding.tvTeam.textSize = 14f
            binding.tvPlayer.textSize = 16f
            binding.tvTeam.setTextColor(unselectedColor)
            binding.tvPlayer.setTextColor(selectedColor)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initFragments()
        binding.ivBack.addClickScale()
    }

    override fun onViewReady() {
        // Every listed view, including the back button, calls ReportHelper.reportLevel2 before its
        // own action.
        ViewArrayUtils.setOnClickListener(
            binding.ivBack,
            binding.secondBlock,
            binding.fourthBlock,
            binding.tvTeam,
            binding.firstBlock,
            binding.thirdBlock,
            binding.tvPlayer
        ) { view ->
            ReportHelper.reportLevel2()
            when (view) {
                binding.ivBack -> {
                    finish()
                }

                binding.secondBlock, binding.fourthBlock, binding.tvTeam -> {
                    // Clicking the tab that is already shown does nothing, not even a restyle.
                    if (currentTab != "leader_team") {
                        showTab("leader_team")
                    }
                }

                binding.firstBlock, binding.thirdBlock, binding.tvPlayer -> {
                    if (currentTab != "leader_player") {
                        showTab("leader_player")
                    }
                }
            }
        }
    }

}
