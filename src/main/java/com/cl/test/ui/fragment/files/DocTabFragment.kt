/*
 * Shows a checkable list of document files and records the user's picks in an activity-scoped view
 * model through addFile/removeFile/addFiles/removeFiles. Loading always passes through
 * checkPermission. On Android 11+ it needs all-files access and otherwise shows a tip and a dialog
 * that leads to the settings screen. On older versions it requests storage permissions at runtime,
 * and both result callbacks call getDocs once access is present. Each docs emission feeds both the
 * adapter and mDocList, which the item-click and select-all handlers scan and mutate. With
 * fromHome the check runs in initView and a select-all click is simulated; otherwise it waits for
 * the first visible hint.
 */
package com.cl.test.ui.fragment.files

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.base.BaseFragment
import com.cl.test.bean.DocBean
import com.cl.test.databinding.FragmentHomeDocLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.DocAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.util.PermissionUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class DocTabFragment(private val fromHome:Boolean = false) :
    BaseFragment<FragmentHomeDocLayoutBinding>() {
    /**
     * Scoped to the activity, so any other component that takes this view model from the same
     * activity sees the same selection.
     */
    private val mViewModel: HomeFilesViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Decides whether the next header-checkbox click clears every item or selects every item.
     */
    private var mCheckAll = false
    /**
     * Only updated for non-empty emissions, so an empty list keeps the previous count in the
     * title.
     */
    private var mTotalSize = 0
    /**
     * Makes setUserVisibleHint run the check and load only on the first time the tab becomes
     * visible.
     */
    private var isLoaded = false

    private val mDocAdapter by lazy {
        DocAdapter()
    }

    /**
     * Same list instance given to the adapter; the handlers flip checked flags on its items
     * directly. Null until the first emission.
     */
    private var mDocList: List<DocBean>? = null

    /**
     * Returns early without loading while access is missing; getDocs runs here only when access is
     * already held.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                mDatabind.clTip.visibility = View.VISIBLE
                mDatabind.clTop.visibility = View.INVISIBLE
                showPermissionDialog(
                    "需要储存权限",
                    "文档文件传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                )
                return
            } else {
                mDatabind.clTip.visibility = View.INVISIBLE
                mDatabind.clTop.visibility = View.VISIBLE
            }
        } else {
            // The callback only forwards to super; the decision comes from the Boolean result.
            if (!PermissionUtils.checkPermissions(
                    mActivity,
                    object : PermissionUtils.PermissionCallback() {
                        override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                            super.onPermissionCallBack(deniedPermissions)
                        }
                    },
                    *PermissionUtils.STORAGE_PERMISSIONS
                )
            ) {
                // Code 1000 is matched in onRequestPermissionsResult, which loads the docs after a
                // grant.
                PermissionUtils.requestPermissionsFromFragment(
                    mActivity, this, 1000,
                    *PermissionUtils.STORAGE_PERMISSIONS
                )
                return
            }
        }

        mViewModel.getDocs(mActivity,fromHome)
    }

    private fun initListener() {
        mDocAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DocBean
            // The view model is updated before the flag flips, so the current flag picks between
            // removal and addition.
            if (item.checked) {
                mViewModel.removeFile(item)
            } else {
                mViewModel.addFile(item)
            }
            item.checked = !item.checked
            // Passing a payload lets the adapter do a partial rebind of the one row.
            adapter.notifyItemChanged(position, false)

            // Recounts the whole list after each tap. For example, with 5 docs and 2 checked, the
            // title shows 2 and the header shows unchecked; after checking the other 3, 5 >= 5
            // sets mCheckAll and the header icon becomes checked.
            var selectedSize = 0
            mDocList!!.forEach {
                if (it.checked) {
                    selectedSize++
                }
            }
            if (selectedSize >= mDocList!!.size) {
                mCheckAll = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
            } else {
                mCheckAll = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
            }
            mDatabind.tvTitle.text = "共${mTotalSize}个文档，已选择${selectedSize}个"
        }

        setOnclick(mDatabind.ivCheck) {
            // Nothing to toggle before a non-empty list has arrived.
            if (mDocList == null || mDocList!!.size == 0)
                return@setOnclick

            if (mCheckAll) {
                mDatabind.tvTitle.text = "共${mTotalSize}个文档，已选择0个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
                mDocList!!.forEach {
                    it.checked = false
                }
                mCheckAll = false
                mViewModel.removeFiles(mDocList!!)
            } else {
                mDatabind.tvTitle.text = "共${mTotalSize}个文档，已选择${mTotalSize}个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
                // After the whole list is added, each item that was already checked before this
                // click gets one removeFile call; only then is every item marked checked.
                mViewModel.addFiles(mDocList!!)
                mDocList!!.forEach {
                    if (it.checked){
                        mViewModel.removeFile(it)
                    }
                    it.checked = true

                }
                mCheckAll = true
            }
            // Every row's flag may have changed, so the whole list is rebound.
            mDocAdapter.notifyDataSetChanged()
        }

        // While access is still missing, tapping the tip shows the permission dialog again.
        setOnclick(mDatabind.clTip) {
            checkPermission()
        }
    }

    private fun openAllFileStorageSetting() {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.data = Uri.parse("package:${activity?.packageName}")
        // Code 200 is matched in onActivityResult.
        startActivityForResult(intent, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; access is read again from Environment, since the settings
        // screen reports no grant.
        if (requestCode == 200 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                mDatabind.clTip.visibility = View.INVISIBLE
                mDatabind.clTop.visibility = View.VISIBLE
                mViewModel.getDocs(mActivity,fromHome)
            }
        }
    }

    private fun showPermissionDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(mActivity).create()
        // The content view is set after show(), and the title, text and buttons are looked up in
        // that custom layout.
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false)
        dialog.show()
        window.setContentView(R.layout.dialog_permission_layout)
        val tvTitle = window.findViewById<TextView>(R.id.tv_title)
        val tvContent = window.findViewById<TextView>(R.id.tv_tip)
        tvTitle.text = title
        tvContent.text = content
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            openAllFileStorageSetting()
            dialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)
        mDatabind.rvContactList.init(
            LinearLayoutManager(getActivity()),
            mDocAdapter,
            false
        )
        // Each emission replaces the list, and any earlier checked flags go with the old list.
        mViewModel.docs.observe(viewLifecycleOwner) {
            mDocAdapter.submitList(it)
            mDocList = it
            if (!it.isNullOrEmpty()) {
                mTotalSize = it.size
                // The title already claims every doc as selected. performClick selects them all
                // only while mCheckAll is false; a repeat emission with everything checked would
                // clear the selection instead.
                val selectedSize = if (fromHome)mTotalSize else 0
                mDatabind.tvTitle.text = "共${mTotalSize}个文档，已选择${selectedSize}个"
                if (fromHome){
                    mDatabind.ivCheck.performClick()
                }
            }
        }

        initListener()
        // Non-home tabs defer loading to setUserVisibleHint.
        if (fromHome){
            checkPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage permissions are checked again rather than read from grantResults.
        if (requestCode == 1000) {
            if (PermissionUtils.checkPermissions(
                    mActivity,
                    object : PermissionUtils.PermissionCallback() {
                        override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                            super.onPermissionCallBack(deniedPermissions)
                        }
                    },
                    *PermissionUtils.STORAGE_PERMISSIONS
                )
            ) {
               mViewModel.getDocs(mActivity,fromHome)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Called by the hosting pager. The flag is set after the check, so a denial still counts
        // as the one attempt.
        if (isVisibleToUser && !isLoaded){
            checkPermission()
            isLoaded = true
        }
    }


}
