/*
 * Shows the contact list held by the shared HomeFilesViewModel as a checkable list with a
 * select-all toggle and a title showing how many contacts are selected. The fragment works
 * directly on the view model's own list, so each tap flips `checked` on the shared bean. Single
 * taps then report that bean through `updateContactsBean`, and the toggle-all button writes the
 * whole list back to the LiveData. `updateCheckAll` keeps the header icon, the `mCheckAll` flag
 * and the title in step after every change.
 */
package com.cl.test.ui.fragment.onekey

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.ContactBean
import com.cl.test.databinding.FragmentHomeContactsLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.ContactsAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class OnekeyContactsTabFragment : BaseFragment<FragmentHomeContactsLayoutBinding>() {

    /**
     * Taken from the application-wide holder, so this tab edits the same contacts other screens
     * use; the `!!` throws if the holder was never set.
     */
    private val mViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mContactsAdapter by lazy { ContactsAdapter() }
    private var selectSize = 0
    private var mCheckAll = false
    private var mTotalSize = 0
    private lateinit var mContactList: List<ContactBean>

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvContactList.init(LinearLayoutManager(activity), mContactsAdapter, false)
        // This holds the LiveData's own list rather than a copy, so toggling a bean here already
        // changes the view model's data.
        mContactList = mViewModel.contacts.value ?: emptyList()
        if (mContactList.isNotEmpty()) {
            mContactsAdapter.submitList(mContactList)
            mTotalSize = mContactList.size
            selectSize = 0
            for (bean in mContactList) {
                if (bean.checked) {
                    selectSize++
                }
            }
            // Example: 5 contacts with 2 already checked gives the unchecked header icon and a
            // title reporting 5 in total and 2 selected.
            updateCheckAll(selectSize)
        }
        initListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        // Each tap recounts every checked bean instead of adjusting `selectSize`, then passes the
        // changed bean to the view model by its position.
        mContactsAdapter.setOnItemClickListener { adapter, _, i ->
            mContactList[i].checked = !mContactList[i].checked
            adapter.notifyItemChanged(i, false)
            var count = 0
            mContactList.forEach { count += if (it.checked) 1 else 0 }
            mViewModel.updateContactsBean(i, mContactList[i])
            updateCheckAll(count)
        }

        setOnclick(mDatabind.ivCheck) {
            if (mContactList.isEmpty()) return@setOnclick
            // Chooses by the stored flag, not by counting, so a partly checked list always becomes
            // fully checked.
            if (mCheckAll) {
                for (bean in mContactList) {
                    bean.checked = false
                }
                updateCheckAll(0)
            } else {
                for (bean in mContactList) {
                    bean.checked = true
                }
                updateCheckAll(mTotalSize)
            }
            // Assigning the list back to the LiveData notifies its observers of the bulk change.
            mViewModel.contacts.value = mContactList
            mContactsAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCheckAll(size: Int) {
        // With 3 contacts, a size of 3 counts as all selected and shows the checked icon.
        if (size >= mTotalSize) {
            mCheckAll = true
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
        } else {
            mCheckAll = false
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
        }
        mDatabind.tvTitle.text = "共" + mTotalSize + "个联系人，已选择" + size + "个"
    }


}
