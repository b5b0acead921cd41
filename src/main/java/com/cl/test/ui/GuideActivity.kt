/*
 * Runs a two-page onboarding in a ViewPager backed by MyPagerAdapter. The pages ask the activity
 * to move on through goNextGuidePage. Index 2 hands off to MainActivity and closes the guide.
 */
package com.cl.test.ui

import android.content.Intent
import android.os.Bundle
import com.cl.test.databinding.ActivityGuideBinding
import com.cl.test.ui.adapter.MyPagerAdapter
import com.cl.test.ui.fragment.guide.GuideOneFragment
import com.cl.test.ui.fragment.guide.GuideTwoFragment
import com.elvofen.mvvm.util.putExtras

class GuideActivity : Hilt_GuideActivity<ActivityGuideBinding>() {
    private lateinit var mFragmentAdapter: MyPagerAdapter

    override fun initView(savedInstanceState: Bundle?) {
        initFragmentAdapter()
    }

    private fun initFragmentAdapter() {
        //创建引导页Fragment
        val oneFragment = GuideOneFragment()
        val secondFragment = GuideTwoFragment()

        //创建适配器
        mFragmentAdapter = MyPagerAdapter(supportFragmentManager).run {
            // Pages appear in the order added, GuideOneFragment first.
            addFragment(oneFragment)
            addFragment(secondFragment)
            this
        }

        //ViewPager设置adapter
        mDatabind.vpGuide.run {
            // A limit of 2 covers both pages, so neither fragment is destroyed when swiping.
            offscreenPageLimit = 2
            adapter = mFragmentAdapter
        }
    }

    fun goNextGuidePage(index:Int){
        when(index){
            1 ->{
                mDatabind.vpGuide.currentItem = 2
            }
            2 ->{
                // The FromGuide extra set to true tells MainActivity it was reached from
                // onboarding, and finish() keeps the guide off the back stack; other index values
                // do nothing.
                startActivity(
                    Intent(this, MainActivity::class.java).putExtras("FromGuide" to true)
                )
                finish()
            }
        }
    }
}
