/*
 * Feeds ViewPager2 pages from a list of fragment classes. Pages appear in the order addFragment is
 * called, and a new fragment is created on each createFragment call.
 */
package com.cl.test.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainTabAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Only the class of each added fragment is stored. The instance passed to addFragment is never
     * shown itself.
     */
    private var fragments = mutableListOf<Class<*>>()

    fun addFragment(fragment: Fragment) {
        fragments?.apply {
            fragment?.let { add(it::class.java) }
        }
    }

    override fun createFragment(position: Int): Fragment {
        try {
            // newInstance builds the page reflectively, so each fragment class needs a public
            // no-argument constructor. Any state set on the original instance is lost.
            return fragments?.get(position)?.newInstance() as Fragment
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
        return null!!
    }

    override fun getItemCount(): Int {
        // The page count is the number of added classes. Adding the same type twice gives two
        // pages.
        return fragments?.size!!
    }
}
