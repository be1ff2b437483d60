/*
 * Shows two swipeable subscription lists, themes first and artists second, in a ViewPager2 with
 * two text labels that act as tabs. A page-change callback restyles the labels and logs a tracking
 * event on every selection. The label click handler only moves the pager, which then fires that
 * same callback. Other screens open it through the Context.start extension.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.LayoutMySubBinding
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.setOnClickListeners
import com.ralrilor.game.pbn.modules.mine.ui.setSize

class MySubActivity : BaseBindingActivity<LayoutMySubBinding>(LayoutMySubBinding::inflate) {
    companion object {
        /**
         * Extension on Context, so any context can open this screen with no extras.
         */
        fun Context.start() {
            val intent = Intent(this, MySubActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both fragments are built once here, and the adapter returns these same objects by
        // position, so position 0 is themes and 1 is artists.
        val fragment = listOf<Fragment>(ThemeSubFragment(), ArtistSubFragment())
        binding.pager.adapter = object : FragmentStateAdapter(this@MySubActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragment[position]
            }

            override fun getItemCount() = fragment.size
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Any position other than 0 counts as the artist page. The selected label goes to full
            // opacity and the other drops to 0.6.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 主题 20 ; Artist 16
                if (position == 0) {
                    setSize(binding.tvSubsTheme, 20f)
                    binding.tvSubsTheme.alpha = 1F
                    setSize(binding.tvSubsArtist, 16f)
                    binding.tvSubsArtist.alpha = 0.6F
                    EventTracker.trackEvent("mysubscription", mapOf("page_sate" to "album"))
                } else {
                    setSize(binding.tvSubsTheme, 16f)
                    binding.tvSubsTheme.alpha = 0.6F
                    setSize(binding.tvSubsArtist, 20f)
                    binding.tvSubsArtist.alpha = 1F
                    EventTracker.trackEvent("mysubscription", mapOf("page_sate" to "artist"))
                }
            }
        })
    }

    override fun onViewReady() {
        super.onViewReady()
        // Tapping a label scrolls with animation. The page change that follows restyles the
        // labels, so no styling happens here.
        setOnClickListeners(arrayOf(binding.avatarImage, binding.tvSubsArtist, binding.tvSubsTheme)) {
            when (it.id) {
                R.id.cover_image -> {
                    finish()
                }
                R.id.tvSubsTheme -> {
                    binding.pager.setCurrentItem(0, true)
                }
                R.id.tvSubsArtist -> {
                    binding.pager.setCurrentItem(1, true)
                }
            }
        }
    }
}
