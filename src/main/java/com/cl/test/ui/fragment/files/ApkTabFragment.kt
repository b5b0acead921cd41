/*
 * Shows an APK list in a fragment and keeps each row's checked flag, a check-all icon and a
 * "共N个应用，已选择M个" title in step with the selection held by HomeFilesViewModel. Every selection
 * change is sent to the view model as it happens: item taps use addFile or removeFile, and the
 * check-all icon uses addFiles or removeFiles. initView asks for the list, then the observer
 * stores it and sets the title. When fromHome is true, the observer taps the check-all icon so
 * that everything starts selected.
 */
package com.cl.test.ui.fragment.files

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.base.BaseFragment
import com.cl.test.bean.ApkBean
import com.cl.test.databinding.FragmentHomeApkLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.ApkAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class ApkTabFragment(
    private val fromHome: Boolean = false,
) : BaseFragment<FragmentHomeApkLayoutBinding>() {

    /**
     * ownerProducer returns the activity, so every fragment in that activity shares one
     * HomeFilesViewModel and one selection.
     */
    private val mViewModel by viewModels<HomeFilesViewModel>(ownerProducer = {
        requireActivity()
    })
    private val mApkAdapter by lazy {
        ApkAdapter()
    }
    /**
     * Holds the same list that was handed to the adapter, so changing checked here changes the
     * rows that are drawn.
     */
    private var mApkList: List<ApkBean>? = null
    private var mTotalSize = 0
    private var mCheckAll = false

    private fun initListener() {
        mApkAdapter.setOnItemClickListener{adapter, view, position ->
            //更新选择的item
            val item = adapter.getItem(position) as ApkBean
            if (item.checked) {
                mViewModel.removeFile(item)
            } else {
                mViewModel.addFile(item)
            }
            item.checked = !item.checked
            adapter.notifyItemChanged(position, false)
            //同步选中状态到全选按钮
            var checkedSize = 0
            mApkList!!.forEach {
                if (it.checked) ++checkedSize
            }
            // For example, with three items and two already checked, checking the third gives 3 >=
            // 3, so the full-check icon is shown.
            if (checkedSize >= mApkList!!.size) { //全选
                mCheckAll = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
            } else {
                mCheckAll = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
            }
            mDatabind.tvTitle.text = "共" + mTotalSize + "个应用，已选择" + checkedSize + "个"
        }
        setOnclick(mDatabind.ivCheck) {
            // Tapping the icon on a missing or empty list does nothing.
            if (mApkList == null || mApkList!!.size == 0) {
                return@setOnclick
            }
            if (mCheckAll) {
                mDatabind.tvTitle.text = "共" + mTotalSize + "个应用，已选择0个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
                mApkList!!.forEach {
                    it.checked = false
                }
                mCheckAll = false
                mViewModel.removeFiles(mApkList!!)
            } else {
                mDatabind.tvTitle.text = "共" + mTotalSize + "个应用，已选择" + mTotalSize + "个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
                // addFiles runs before the loop reads checked, so each item that was already
                // selected by a tap, and sent to addFile then, now gets one removeFile.
                mViewModel.addFiles(mApkList!!)
                mApkList!!.forEach {
                    if (it.checked){
                        mViewModel.removeFile(it)
                    }
                    it.checked = true
                }
                mCheckAll = true
            }
            mApkAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)
        mViewModel.requestApkListData(fromHome)
        mDatabind.rvApkList.init(LinearLayoutManager(activity), mApkAdapter, false)
        mViewModel.apkListData.observe(viewLifecycleOwner) {
            mApkAdapter.submitList(it)
            mApkList = it
            if (it == null || it.isEmpty()) {
                return@observe
            }
            mTotalSize = it.size
            var selectSize = 0
            if (fromHome) {
                selectSize = mTotalSize
            }
            mDatabind.tvTitle.text = "共" + mTotalSize + "个应用，已选择" + selectSize + "个"
            if (fromHome) {
                // mCheckAll starts false, so this tap selects every item through the same
                // listener.
                mDatabind.ivCheck.performClick()
            }

        }
        initListener()
    }
}
