/*
 * Shows a selectable list of audio media items, loaded through HomeFilesViewModel once storage
 * permission is granted. The first time the tab is reported visible, checkPermission either hides
 * the tip and asks the view model for media, or requests permission and may show an explanation
 * dialog. The permission result re-enters checkPermission, or, when no rationale may be shown,
 * offers a dialog that leads to the app's settings page. The observed list is cached in
 * mAudioList and mTotalSize, and item clicks and the header toggle keep each item's checked
 * flag, the view model's selection and the title count in step.
 */
package com.cl.test.ui.fragment.files

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.base.BaseFragment
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.FragmentHomeAudioLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.AudioAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R
import dialog.PermissionExplainDialog

/**
 * fromHome is passed unchanged to requestAudioList on every load.
 */
class AudioTabFragment(private val fromHome:Boolean = false): BaseFragment<FragmentHomeAudioLayoutBinding>() {

    /**
     * Owned by the activity, so any fragment of the same activity that requests it this way gets
     * the same instance and selection.
     */
    private val mViewModel: HomeFilesViewModel by viewModels({ requireActivity() })
    private val mAudioAdapter: AudioAdapter by lazy { AudioAdapter() }
    private var mExplainDialog: PermissionExplainDialog? = null
    private var mHasCheckStorage = false
    private var mAudioList: List<MediaBean>? = null
    private var mTotalSize = 0
    /**
     * Tracks whether every listed item is checked and decides which way the header toggle goes
     * next.
     */
    private var mCheckAll = false
    /**
     * Set after the first visible-triggered check so that later visibility changes do not start
     * the flow again.
     */
    private var isLoaded: Boolean = false

    private fun checkPermission() {
        // Read fresh on every check, so a flag stored in an earlier session still limits when the
        // explanation appears.
        mHasCheckStorage = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_STORAGE", false)
        if (PermissionUtils.checkPermissions(mActivity,object: PermissionUtils.PermissionCallback(){
                override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                }
            }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
            hidePermissionExplainDialog()
            mDatabind.clTip.visibility = View.INVISIBLE
            mDatabind.clTop.visibility = View.VISIBLE
            mViewModel.requestAudioList(mActivity,fromHome)
        } else {
            requestPermission()
            // Explain only on the first request or while the system still allows a rationale
            if (!mHasCheckStorage || shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                // Once stored, later requests explain only when the system reports that a
                // rationale is appropriate.
                PreferenceUtils.putValue("PERMISSION_HAS_CHECK_STORAGE", true)
                showPermissionExplainDialog("需要储存权限","照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能")
            }
        }
    }

    /**
     * Clearing the reference makes showPermissionExplainDialog build a new dialog next time.
     */
    private fun hidePermissionExplainDialog() {
        mExplainDialog?.let {
            it.dismiss()
            mExplainDialog = null
        }
    }

    private fun initListener() {
        mAudioAdapter.setOnItemClickListener { adapter, view, position ->
            val item: MediaBean = adapter.getItem(position) as MediaBean
            // The view model is updated from the old flag: a checked item is removed and an
            // unchecked one is added, and only then is the flag flipped.
            if (item.checked){
                mViewModel.removeFile(item)
            }else{
                mViewModel.addFile(item)
            }
            item.checked = !item.checked
            adapter.notifyItemChanged(position,false)
            // The count is recomputed over the whole list on every click; with 3 items all
            // checked, checkNum 3 >= size 3 sets mCheckAll and the checked icon.
            var checkNum = 0
            mAudioList!!.forEach {
                if (it.checked){
                    checkNum++
                }
            }
            if (checkNum>=mAudioList!!.size){
                mCheckAll = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
            }else{
                mCheckAll = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
            }
            mDatabind.tvTitle.text = "共${mTotalSize}条音频，已选择${checkNum}条"
        }
        setOnclick(mDatabind.ivCheck) {
            if (mAudioList.isNullOrEmpty()) return@setOnclick

            // Unchecking all clears every flag, removes the whole list from the view model and
            // resets the shown count to zero.
            if (mCheckAll){
                mDatabind.tvTitle.text = "共${mTotalSize}条音频，已选择0条"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
                mAudioList!!.forEach {
                    it.checked= false
                }
                mCheckAll = false
                mViewModel.removeFiles(mAudioList!!)
            }else{
                mDatabind.tvTitle.text = "共${mTotalSize}条音频，已选择${mTotalSize}条"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
                mViewModel.addFiles(mAudioList!!)
                mAudioList!!.forEach {
                    if (it.checked){
                        mViewModel.removeFile(it)
                    }
                    it.checked= true
                }
                mCheckAll = true
            }
            // A full refresh is used because every row's flag may have changed.
            mAudioAdapter.notifyDataSetChanged()
        }
        // Tapping the tip, shown after a denial, retries the permission flow.
        setOnclick(mDatabind.clTip) {
            checkPermission()
        }
    }

    /**
     * Opens this app's details page in system settings, where storage permission can be granted by
     * hand.
     */
    private fun openAppSettings() {
        val intent = Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", mActivity.packageName, null)
        startActivity(intent)
    }

    /**
     * Request code 1000 is the one matched in onRequestPermissionsResult.
     */
    private fun requestPermission() {
        PermissionUtils.requestPermissionsFromFragment(mActivity,this,
            1000, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
    }

    /**
     * Non-cancelable dialog whose confirm button leads to the app settings page.
     */
    private fun showPermissionDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(mActivity).create()
        val window = dialog.window!!
        // A transparent background leaves only the custom layout visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        // The layout is set after show(), because AlertDialog installs its own content while being
        // shown and would replace anything set earlier.
        window.setContentView(R.layout.dialog_permission_layout)
        window.findViewById<TextView>(R.id.tv_title).text = title
        window.findViewById<TextView>(R.id.tv_tip).text = content
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            openAppSettings()
            dialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }

    private fun showPermissionExplainDialog(title:String,content:String) {
        // A single instance is kept; if it is already showing, only its text is updated, so
        // dialogs never stack.
        if (mExplainDialog == null) {
            mExplainDialog = PermissionExplainDialog(mActivity,title,content)
        }
        if (mExplainDialog!!.isShowing){
            mExplainDialog?.setContent(title,content)
        }else{
            mExplainDialog?.show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)

        mDatabind.rvContactList.init(
            LinearLayoutManager(activity),
            mAudioAdapter,
            false
        )
        // The cached list and adapter always follow the latest value, but mTotalSize and the title
        // change only for a non-empty list, so an empty result keeps the previous total.
        mViewModel.audioList.observe(viewLifecycleOwner){

            mAudioAdapter.submitList(it)
            mAudioList=it
            if (!it.isNullOrEmpty()){
                mTotalSize = it.size
                mDatabind.tvTitle.text = "共${mTotalSize}条音频，已选择0条"
            }
        }
        initListener()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is examined; the request lists WRITE_EXTERNAL_STORAGE first, so its
        // result decides the outcome.
        if (requestCode == 1000 && permissions.isNotEmpty() && grantResults.isNotEmpty() && (permissions[0] == WRITE_EXTERNAL_STORAGE || permissions[0] == READ_EXTERNAL_STORAGE)) {

            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                mDatabind.clTip.visibility = View.VISIBLE
                mDatabind.clTop.visibility = View.INVISIBLE
                // A denial with no rationale allowed means the system prompt will not appear
                // again, so the user is pointed to settings and the return skips another request.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    hidePermissionExplainDialog()
                    showPermissionDialog(
                        "需要储存权限",
                        "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                    )
                    return
                }
            }
            // After a grant this loads the media; after a denial that still allows a rationale it
            // requests again and explains.
            checkPermission()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The check runs only on the first visible call; isLoaded blocks every later one.
        if (isVisibleToUser && !isLoaded){
            checkPermission()
            isLoaded=true
        }
    }

}
