/*
 * Feeds a ViewPager from stored fragment instances. getItem hands back the exact instance passed
 * to addFragment, and pages appear in the order they were added.
 */
package com.cl.test.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Holds the fragment instances themselves, so each page keeps whatever state was set on it
     * before adding.
     */
    private var fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments?.apply{
            fragment?.let { add(it) }
        }
    }

    override fun getCount(): Int {
        return fragments?.size!!
    }

    override fun getItem(position: Int): Fragment {
        try {
            // A position outside the list throws IndexOutOfBoundsException. The catch clauses
            // below do not handle it.
            return fragments?.get(position)!!
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        return null!!
    }
}
