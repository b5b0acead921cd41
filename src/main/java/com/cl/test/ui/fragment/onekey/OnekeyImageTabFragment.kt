/*
 * Shows the shared view model's image list in a three-column grid and lets the user tick images
 * one by one or all at once. Both paths change the checked flags on the same MediaBean objects the
 * view model holds, then call updateCheckAll to refresh the select-all icon and the title count.
 */
package com.cl.test.ui.fragment.onekey

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.FragmentHomeImageLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.ImageAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class OnekeyImageTabFragment : BaseFragment<FragmentHomeImageLayoutBinding>() {

    /**
     * This is read when the fragment is constructed, so the application-wide view model must
     * already exist, or the non-null assertion throws.
     */
    private val mViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mImageAdapter: ImageAdapter by lazy { ImageAdapter() }
    private var selectSize = 0
    private var mTotalSize = 0
    private var mCheckAll = false
    private lateinit var mImageList: List<MediaBean>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvImageList.init(
            GridLayoutManager(activity, 3), mImageAdapter, false
        )
        // A list not loaded yet counts as empty. With an empty list nothing is submitted,
        // mTotalSize stays 0 and the header keeps its layout defaults.
        mImageList = mViewModel.imageList.value ?: emptyList()
        if (mImageList.isNotEmpty()) {
            mImageAdapter.submitList(mImageList)
            mTotalSize = mImageList.size
            selectSize = 0
            mImageList.forEach {
                if (it.checked) {
                    selectSize++
                }
            }
            updateCheckAll(selectSize)
        }

        initListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        mImageAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mImageList[position]
            data.checked = !data.checked
            adapter.notifyItemChanged(position, false)
            // The count is rebuilt from the whole list on every tap rather than adjusted by one.
            var count = 0
            mImageList.forEach {
                if (it.checked) {
                    count++
                }
            }
            mViewModel.updateImageBean(position, data)
            updateCheckAll(count)
        }

        setOnclick(mDatabind.ivCheck) {
            if (mImageList.isEmpty()) return@setOnclick
            // If every image is ticked, a tap clears all of them; otherwise it ticks all of them.
            // For example, with 5 images and 2 ticked, a tap ticks all 5 and updateCheckAll(5)
            // shows the checked icon.
            if (mCheckAll) {
                mImageList.forEach {
                    it.checked = false
                }
                updateCheckAll(0)
            } else {
                mImageList.forEach {
                    it.checked = true
                }
                updateCheckAll(mTotalSize)
            }
            mViewModel.imageList.value = mImageList
            mImageAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCheckAll(count: Int) {
        if (count >= mTotalSize) {
            mCheckAll = true
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)

        } else {
            mCheckAll = false
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)

        }
        mDatabind.tvTitle.text = "共${mTotalSize}张图片，已选择${count}张"
    }
}
