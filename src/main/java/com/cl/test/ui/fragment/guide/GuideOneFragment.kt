/*
 * First guide page: shows its image and, when next is tapped, asks the host GuideActivity to
 * advance with index 1.
 */
package com.cl.test.ui.fragment.guide

import android.os.Bundle
import com.cl.test.base.BaseFragment
import com.cl.test.databinding.FragmentGuideBinding
import com.cl.test.ui.GuideActivity
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class GuideOneFragment : BaseFragment<FragmentGuideBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivGuide.setImageResource(R.mipmap.ic_guide_one)
        // The cast requires GuideActivity as the host.
        setOnclick(mDatabind.tvNext) {
            (activity as GuideActivity).goNextGuidePage(1)
        }
    }
}
