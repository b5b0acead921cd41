/*
 * Shows the audio list from the shared HomeFilesViewModel's audioList, with a checkbox on each row
 * and a select-all toggle. initView gives that list to the adapter and counts the beans already
 * checked. A row tap flips one bean and passes it to updateAudioBean. Select-all sets every bean
 * to one state and assigns the list back to audioList. updateCheckAll keeps mCheckAll, the icon
 * and the header text in step with the selected count.
 */
package com.cl.test.ui.fragment.onekey

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.FragmentHomeAudioLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.AudioAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class OnekeyAudioTabFragment : BaseFragment<FragmentHomeAudioLayoutBinding>() {

    /**
     * AppApplication.homeFileViewModel must already exist when this fragment is constructed.
     */
    private val mViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mAudioAdapter by lazy { AudioAdapter() }
    private lateinit var mAudioList: List<MediaBean>
    private var mTotalSize = 0
    private var mCheckAll = false
    private var selectSize = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvContactList.init(LinearLayoutManager(activity), mAudioAdapter, false)
        // A list not loaded yet counts as empty, which skips counting and the header.
        mAudioList = mViewModel.audioList.value ?: emptyList()
        if (mAudioList.isNotEmpty()) {
            mAudioAdapter.submitList(mAudioList)
            mTotalSize = mAudioList.size
            selectSize = 0
            for (audio in mAudioList) {
                if (audio.checked) {
                    selectSize++
                }
            }
            updateCheckAll(selectSize)
        }
        initListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        mAudioAdapter.setOnItemClickListener { adapter, _, position ->
           val audio = mAudioList[position]
            audio.checked = !audio.checked
            adapter.notifyItemChanged(position,false)
            // The count is rebuilt from the whole list, so with 3 of 4 checked, ticking the last
            // row gives 4 and turns select-all on.
            var select = 0
            for (item in mAudioList) {
                if (item.checked) {
                    select++
                }
            }
            mViewModel.updateAudioBean(position,audio)
            updateCheckAll(select)
        }
        setOnclick(mDatabind.ivCheck){
            if (mAudioList.isEmpty()) {
                return@setOnclick
            }
            // mCheckAll decides the direction: when all are checked, a tap clears every bean;
            // otherwise it checks them all.
            if (mCheckAll) {
                for (audio in mAudioList) {
                    audio.checked = false
                }
                updateCheckAll(0)
            } else {
                for (audio in mAudioList) {
                    audio.checked = true
                }
                updateCheckAll(mTotalSize)
            }
            // Assigning the list back lets audioList observers see the bulk change;
            // notifyDataSetChanged then redraws every row.
            mViewModel.audioList.value = mAudioList
            mAudioAdapter.notifyDataSetChanged()
        }
    }

    private fun updateCheckAll(selectSize: Int) {
        // Using >= means 4 of 4 sets mCheckAll and the checked icon, while 3 of 4 clears both.
        if (selectSize >= mTotalSize) {
            mCheckAll = true
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
        } else {
            mCheckAll = false
            mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
        }
        mDatabind.tvTitle.text = "共${mTotalSize}条音频，已选择${selectSize}条"
    }
}
