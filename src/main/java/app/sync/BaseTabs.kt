package app.sync

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ralrilor.game.pbn.databinding.FragmentLeaderBoardBinding

/**
 * One side of the leaderboard (teams or players), tagged [tabKey] in the leaderboard activity: its
 * boards from [getTabs] in a pager, with up to three tab labels over their underlines. A tap on a
 * label shows its board; the shown board's label is selected and its underline visible.
 */
abstract class BaseTabs : BaseBindingFragment<FragmentLeaderBoardBinding>(FragmentLeaderBoardBinding::inflate) {

    abstract val tabKey: String

    abstract fun getTabs(isLogin: Boolean): List<LeaderBoardListFragment>

    /** The names of the boards, in the order [getTabs] gives them, for their tab labels. */
    abstract val tabTitles: List<Int>

    override fun initView() {
        val isLogin = UserSession.isLogin()
        val count = getTabs(isLogin).size
        val labels = listOf(binding.tvFirst, binding.tvFirst2, binding.tvFirst3)
        val lines = listOf(binding.viewFirst, binding.viewFirst2, binding.viewFirst3)
        // The pager may ask for a page again (after a restore), so each call makes a new board.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = count

            override fun createFragment(position: Int): Fragment = getTabs(isLogin)[position]
        }
        labels.forEachIndexed { index, label ->
            label.isVisible = index < count
            if (index < count) label.setText(tabTitles[index])
            label.setOnClickListener { binding.viewPager.currentItem = index }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                labels.forEachIndexed { index, label -> label.isSelected = index == position }
                lines.forEachIndexed { index, line -> line.isVisible = index == position }
            }
        })
    }
}
