/*
 * Shows the shared view model's video list in a three-column grid with per-item and select-all
 * ticking. Tapping a cell flips that video's checked flag, recounts all flags and reports the item
 * to the view model. The select-all icon sets every flag and writes the list back. updateCheckAll
 * keeps mCheckAll, the icon and the title in step with the current count.
 */
package com.cl.test.ui.fragment.onekey

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.FragmentHomeVideoLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.VideoAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class OnekeyVideoTabFragment : BaseFragment<FragmentHomeVideoLayoutBinding>() {

    private val mViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mVideoAdapter: VideoAdapter by lazy { VideoAdapter() }
    private var selectSize = 0
    private var mTotalSize = 0
    private var mCheckAll = false
    /**
     * This holds the same list object as videoList, so flag changes here are visible through the
     * view model.
     */
    private lateinit var mMediaList: List<MediaBean>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvVideoList.init(
            GridLayoutManager(activity, 3), mVideoAdapter, false
        )
        // A list not loaded yet counts as empty. If it is empty, mTotalSize stays 0 and the
        // select-all click does nothing.
        mMediaList = mViewModel.videoList.value ?: emptyList()
        if (mMediaList.isNotEmpty()) {
            mVideoAdapter.submitList(mMediaList)
            mTotalSize = mMediaList.size
            selectSize = 0
            mMediaList.forEach {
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
        mVideoAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mMediaList[position]
            data.checked = !data.checked
            // The false payload lets the adapter rebind only this cell.
            adapter.notifyItemChanged(position, false)
            var count = 0
            mMediaList.forEach {
                if (it.checked) {
                    count++
                }
            }
            mViewModel.updateVideoBean(position, data)
            updateCheckAll(count)
        }

        setOnclick(mDatabind.ivCheck) {
            if (mMediaList.isEmpty()) return@setOnclick
            if (mCheckAll) {
                mMediaList.forEach {
                    it.checked = false
                }
                updateCheckAll(0)
            } else {
                mMediaList.forEach {
                    it.checked = true
                }
                updateCheckAll(mTotalSize)
            }
            mViewModel.videoList.value = mMediaList
            mVideoAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCheckAll(count: Int) {
        // A count that is at least the total marks everything selected. For example, 3 of 3 gives
        // the checked icon and mCheckAll true, while 2 of 3 clears it.
        if (count >= mTotalSize) {
            mCheckAll = true
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)

        } else {
            mCheckAll = false
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)

        }
        mDatabind.tvTitle.text = "共${mTotalSize}个视频，已选择${count}个"
    }
}
