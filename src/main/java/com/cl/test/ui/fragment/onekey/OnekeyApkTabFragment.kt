/*
 * Shows the APK list held by the application-wide HomeFilesViewModel, with a checkbox on each row
 * and a select-all toggle. initView takes the current apkListData list, gives it to the adapter
 * and counts the checked beans. A row tap flips one bean and reports it through updateApkBean.
 * Select-all rewrites every bean and posts the whole list back to apkListData. After each change,
 * updateCheckAll brings mCheckAll, the toggle icon and the header count into line.
 */
package com.cl.test.ui.fragment.onekey

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.ApkBean
import com.cl.test.databinding.FragmentHomeApkLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.ApkAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class OnekeyApkTabFragment : BaseFragment<FragmentHomeApkLayoutBinding>() {

    /**
     * AppApplication.homeFileViewModel must be set before this fragment is built, or construction
     * throws.
     */
    private val mViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mApkAdapter by lazy { ApkAdapter() }
    private lateinit var mApkList: List<ApkBean>
    private var mTotalSize = 0
    private var mCheckAll = false
    private var selectSize = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvApkList.init(LinearLayoutManager(activity), mApkAdapter, false)
        // A list not loaded yet counts as empty: counting is skipped and the header is left unset.
        mApkList = mViewModel.apkListData.value ?: emptyList()
        if (mApkList.isNotEmpty()) {
            mApkAdapter.submitList(mApkList)
            mTotalSize = mApkList.size
            selectSize = 0
            for (apk in mApkList) {
                if (apk.checked) {
                    selectSize++
                }
            }
            updateCheckAll(selectSize)
        }
        initListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        mApkAdapter.setOnItemClickListener { adapter, _, position ->
            val apk = mApkList[position]
            apk.checked = !apk.checked
            adapter.notifyItemChanged(position,false)
            // Recounts every checked bean after the flip; for example, 2 of 5 checked plus a tap
            // on an unchecked row gives 3, so the select-all icon stays off.
            var select = 0
            for (item in mApkList) {
                if (item.checked) {
                    select++
                }
            }
            mViewModel.updateApkBean(position,apk)
            updateCheckAll(select)
        }
        setOnclick(mDatabind.ivCheck){
            if (mApkList.isEmpty()) {
                return@setOnclick
            }
            if (mCheckAll) {
                for (apk in mApkList) {
                    apk.checked = false
                }
                updateCheckAll(0)
            } else {
                for (apk in mApkList) {
                    apk.checked = true
                }
                updateCheckAll(mTotalSize)
            }
            mViewModel.apkListData.value = mApkList
            mApkAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCheckAll(selectSize: Int) {
        // A count of 5 out of 5 sets mCheckAll and the checked icon; 4 of 5 clears both.
        if (selectSize >= mTotalSize) {
            mCheckAll = true
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
        } else {
            mCheckAll = false
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
        }
        mDatabind.tvTitle.text = "共${mTotalSize}个应用，已选择${selectSize}个"
    }
}
