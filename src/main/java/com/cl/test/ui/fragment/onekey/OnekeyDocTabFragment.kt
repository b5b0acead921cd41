/*
 * Shows the document list from the shared HomeFilesViewModel with per-item checkboxes, a
 * select-all toggle and a count title. It follows the same flow as the contacts tab. Taps flip
 * `checked` on the view model's own beans and report the single bean through `updateDocBean`. The
 * toggle-all button rewrites every bean and reassigns the `docs` LiveData, and `updateCheckAll`
 * keeps the icon, the `mCheckAll` flag and the title consistent.
 */
package com.cl.test.ui.fragment.onekey

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.DocBean
import com.cl.test.databinding.FragmentHomeDocLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.DocAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class OnekeyDocTabFragment : BaseFragment<FragmentHomeDocLayoutBinding>() {

    /**
     * Taken from the application-wide holder, so the selection made here is visible to every other
     * user of that view model; the `!!` throws if it is unset.
     */
    private val mViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mDocAdapter by lazy { DocAdapter() }
    private var selectSize = 0
    private var mCheckAll = false
    private var mTotalSize = 0
    private lateinit var mDocList: List<DocBean>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvContactList.init(LinearLayoutManager(activity), mDocAdapter, false)
        // This is the same list object as `docs.value`, so the toggles below change the view
        // model's data directly.
        mDocList = mViewModel.docs.value ?: emptyList()
        if (mDocList.isNotEmpty()) {
            mDocAdapter.submitList(mDocList)
            mTotalSize = mDocList.size
            selectSize = 0
            for (bean in mDocList) {
                if (bean.checked) {
                    selectSize++
                }
            }
            // When the list is empty this is skipped, and the header keeps whatever the layout
            // defines.
            updateCheckAll(selectSize)
        }
        initListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        // The checked total is recomputed from the whole list on every tap, so it cannot drift
        // from the beans' real state.
        mDocAdapter.setOnItemClickListener { adapter, _, i ->
            mDocList[i].checked = !mDocList[i].checked
            adapter.notifyItemChanged(i, false)
            var count = 0
            mDocList.forEach { count += if (it.checked) 1 else 0 }
            mViewModel.updateDocBean(i, mDocList[i])
            updateCheckAll(count)
        }

        setOnclick(mDatabind.ivCheck) {
            if (mDocList.isEmpty()) return@setOnclick
            // Example: 4 documents with 1 checked leaves `mCheckAll` false, so a click checks all
            // 4 and the title reports 4 selected.
            if (mCheckAll) {
                for (bean in mDocList) {
                    bean.checked = false
                }
                updateCheckAll(0)
            } else {
                for (bean in mDocList) {
                    bean.checked = true
                }
                updateCheckAll(mTotalSize)
            }
            // Reassigning the list to the LiveData notifies its observers, and the full adapter
            // refresh redraws every row.
            mViewModel.docs.value = mDocList
            mDocAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCheckAll(size: Int) {
        // Reaching `mTotalSize` marks the list as fully selected, which makes the next header
        // click clear everything.
        if (size >= mTotalSize) {
            mCheckAll = true
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
        } else {
            mCheckAll = false
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
        }
        mDatabind.tvTitle.text = "共" + mTotalSize + "个文档，已选择" + size + "个"
    }


}
