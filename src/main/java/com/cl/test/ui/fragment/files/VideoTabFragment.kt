/*
 * Shows the device's videos in a three-column grid and lets the user tick single videos or all of
 * them, handing each change to a view model shared with the host activity. The video list is
 * fetched only after the storage permissions are granted, and only the first time the tab becomes
 * visible. When the permissions are missing, the fragment asks for them, may show an explanation
 * dialog, and swaps the list header for a tip the user can tap to try again. After a "deny and
 * don't ask again", it offers a dialog that opens the app's system settings page. Each selection
 * change rebuilds the title count and the select-all icon from the list's checked flags.
 */
package com.cl.test.ui.fragment.files

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cl.test.base.BaseFragment
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.FragmentHomeVideoLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.VideoAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R
import dialog.PermissionExplainDialog

class VideoTabFragment(private val fromHome: Boolean = false) : BaseFragment<FragmentHomeVideoLayoutBinding>() {

    /**
     * Scoped to the activity, so the selected files stay shared with other fragments of the same
     * activity.
     */
    private val mViewModel: HomeFilesViewModel by viewModels(ownerProducer = { requireActivity() })

    private val mVideoAdapter: VideoAdapter by lazy { VideoAdapter() }

    /**
     * Holds the last list sent to the adapter, so the click handlers count and flip the same
     * objects the grid shows.
     */
    private var mMediaList: List<MediaBean>? = null

    private var mCheckAll = false

    /**
     * Only updated when a non-empty list arrives, so an empty list keeps the earlier total.
     */
    private var mTotalSize = 0

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)
        mDatabind.rvVideoList.init(GridLayoutManager(activity, 3), mVideoAdapter, false)
        // Each new list resets the title to zero selected, even if some items still have checked
        // set.
        mViewModel.videoList.observe(viewLifecycleOwner) {
            mVideoAdapter.submitList(it)
            mMediaList = it
            if (!it.isNullOrEmpty()) {
                mTotalSize = it.size
                mDatabind.tvTitle.text = "共${mTotalSize}个视频，已选择0个"
            }
        }
        initListener()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs the permission check and the first load once, on the first time the tab becomes
        // visible; isLoaded blocks later visibility changes.
        if (isVisibleToUser && !isLoaded) {
            checkPermission()
            isLoaded = true
        }
    }

    private var mHasCheckStorage: Boolean = false
    private var isLoaded: Boolean = false
    private fun checkPermission() {
        // Tells whether the explanation dialog was ever shown before; on the first denial it is
        // false, so the dialog always shows once.
        mHasCheckStorage =
            PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_STORAGE", false)
        val hasPermission = PermissionUtils.checkPermissions(mActivity, object :
            PermissionUtils.PermissionCallback() {
            override fun onPermissionCallBack(deniedPermissions: Array<out String>) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // If granted, hide the tip, show the header and load the videos for the chosen source.
        if (hasPermission) {
            hidePermissionExplainDialog()
            mDatabind.clTip.setVisibility(View.INVISIBLE)
            mDatabind.clTop.visibility = View.VISIBLE
            mViewModel.requestVideoList(mActivity, fromHome)
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                mActivity, this, 1000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // 已检查过且系统不再提示理由时，不再显示说明弹窗
            if (mHasCheckStorage && !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                return
            }
            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_STORAGE", true)
            showPermissionExplainDialog(
                "需要储存权限",
                "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
            )
        }
    }

    private var mExplainDialog: PermissionExplainDialog? = null

    // 关闭权限说明弹窗
    private fun hidePermissionExplainDialog() {
        mExplainDialog?.dismiss()
        mExplainDialog = null
    }

    /**
     * 请求权限结果回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission and its result are read; both storage permissions are
        // requested together.
        if (requestCode == 1000 && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (permissions[0] == (Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    mDatabind.clTip.setVisibility(View.VISIBLE)
                    mDatabind.clTop.visibility = View.INVISIBLE
                    // 用户点击【拒绝且不再提醒】，再次请求会导致系统不会弹出权限弹框
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        hidePermissionExplainDialog()
                        showPermissionDialog(
                            "需要储存权限",
                            "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                        )
                        return
                    }
                }
                // Reached on a grant or on a plain denial; checkPermission then loads the list or
                // asks again.
                checkPermission()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        mVideoAdapter.setOnItemClickListener { adapter, view, position ->
            val videoBean = adapter.getItem(position) as MediaBean
            // The view model is updated from the old checked state before the flag is flipped.
            if (videoBean.checked) mViewModel.removeFile(videoBean) else mViewModel.addFile(
                videoBean
            )
            videoBean.checked = !videoBean.checked
            adapter.notifyItemChanged(position, false)
            var checkCount = 0
            // The selection is counted again over the whole list on every click; e.g. 3 of 10
            // checked gives the title "共10个视频，已选择3个" and the unchecked icon.
            mMediaList!!.forEach {
                if (it.checked) checkCount++
            }
            if (checkCount >= mMediaList!!.size) {
                mCheckAll = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
            } else {
                mCheckAll = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
            }
            mDatabind.tvTitle.text = "共${mTotalSize}个视频，已选择${checkCount}个"
        }

        setOnclick(mDatabind.ivCheck) {
            // Does nothing when no list has arrived yet or the list is empty.
            if (mMediaList == null || mMediaList.isNullOrEmpty()) return@setOnclick
            if (mCheckAll) {
                mDatabind.tvTitle.text = "共${mTotalSize}个视频，已选择0个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
                mMediaList!!.forEach { it.checked = false }
                mCheckAll = false
                // Clearing all unchecks every item and removes the whole list from the view model.
                mViewModel.removeFiles(mMediaList!!)
            } else {
                mDatabind.tvTitle.text = "共${mTotalSize}个视频，已选择${mTotalSize}个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
                // The whole list is added first; items that were already checked are then removed
                // once before every flag is set to true.
                mViewModel.addFiles(mMediaList!!)
                mMediaList!!.forEach { bean ->
                    if (bean.checked) {
                        mViewModel.removeFile(bean)
                    }
                    bean.checked = true
                }
                mCheckAll = true
            }
            // A full refresh is used because every item's checked state may have changed.
            mVideoAdapter.notifyDataSetChanged()
        }

        setOnclick(mDatabind.clTip) {
            //点击去打开权限
            checkPermission()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI points the settings screen at this app's own details page.
            data = Uri.fromParts("package", mActivity.packageName, null)
        }
        startActivity(intent)
    }

    /**
     * 权限申请弹框
     */
    private fun showPermissionDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(mActivity).create()
        // The dialog cannot be dismissed by back or outside taps; only the two buttons close it.
        dialog.window!!.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.show()
            // The custom layout is set after show(), and its views are then looked up in the
            // window.
            it.setContentView(R.layout.dialog_permission_layout)
            it.findViewById<TextView>(R.id.tv_title).text = title
            it.findViewById<TextView>(R.id.tv_tip).text = content
            it.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                openAppSettings()
                dialog.dismiss()
            }
            it.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * 权限申请说明弹窗
     */
    private fun showPermissionExplainDialog(title: String, content: String) {
        // One explanation dialog is reused: if it is already visible, only its text is updated
        // instead of showing a second one.
        if (mExplainDialog == null) {
            mExplainDialog = PermissionExplainDialog(mActivity, title, content)
        }
        if (!mExplainDialog!!.isShowing) {
            mExplainDialog?.show()
        } else {
            mExplainDialog?.setContent(title, content)
        }
    }
}
