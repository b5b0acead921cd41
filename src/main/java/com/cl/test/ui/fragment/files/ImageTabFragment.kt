/*
 * Shows the device's images in a three-column grid and lets the user tick them one by one or all
 * at once, keeping a selection count in the title. Each tick is reported to a view model that is
 * shared with the hosting activity. Images load only after storage permission is granted. The
 * first time the page becomes visible, checkPermission either loads the list or asks for
 * permission. The answer comes back through onRequestPermissionsResult, which either points the
 * user to the app settings or runs checkPermission again.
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
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cl.test.base.BaseFragment
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.FragmentHomeImageLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.ImageAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R
import dialog.PermissionExplainDialog

/**
 * fromHome is handed unchanged to requestImageList, so the same fragment can serve two image
 * sources.
 */
class ImageTabFragment(private val fromHome: Boolean = false) :
    BaseFragment<FragmentHomeImageLayoutBinding>() {

    /**
     * Scoped to the activity, so selections made through addFile and removeFile are kept in a view
     * model that other screens of that activity can reach.
     */
    private val mViewModel: HomeFilesViewModel by viewModels({ requireActivity() })

    private val mImageAdapter: ImageAdapter by lazy { ImageAdapter() }

    private var mHasCheckStorage = false

    /**
     * Same list the adapter shows; the click handlers flip checked on these MediaBean objects
     * directly, so the adapter sees the change without a new submission.
     */
    private var mMediaList: List<MediaBean>? = null

    private var mTotalSize = 0
    private var mCheckAll = false

    private var mExplainDialog: PermissionExplainDialog? = null

    /**
     * Guards setUserVisibleHint so the permission check and the first load happen once per
     * fragment instance.
     */
    private var isLoaded = false

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)
        with(mDatabind.rvImageList) {
            init(GridLayoutManager(activity, 3), mImageAdapter, false)
        }

        // An empty or null result still clears the adapter and mMediaList, but leaves mTotalSize
        // and the title as they were.
        mViewModel.imageList.observe(viewLifecycleOwner) {
            mImageAdapter.submitList(it)
            mMediaList = it
            if (it.isNullOrEmpty()) {
                return@observe
            }
            mTotalSize = it.size
            // A new list resets the selected count shown in the title to zero.
            mDatabind.tvTitle.text = "\u5171${mTotalSize}\u5f20\u56fe\u7247\uff0c\u5df2\u9009\u62e90\u5f20"
        }

        initListener()

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        mImageAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as MediaBean
            if (item.checked) {
                mViewModel.removeFile(item)
            } else {
                mViewModel.addFile(item)
            }
            // The view model is updated from the old checked value before the flag is flipped, so
            // a ticked item is removed and an unticked one is added.
            item.checked = !item.checked
            adapter.notifyItemChanged(position, false)
            val checkCount = mMediaList!!.count { it.checked }
            // Example: with 3 images and this click ticking the third, checkCount is 3 >= 3, so
            // check-all turns on; unticking any one turns it off again.
            if (checkCount >= mMediaList!!.size) {
                mCheckAll = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
            } else {
                mCheckAll = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
            }
            mDatabind.tvTitle.text = "\u5171${mTotalSize}\u5f20\u56fe\u7247\uff0c\u5df2\u9009\u62e9${checkCount}\u5f20"
        }

        mDatabind.ivCheck.setOnclick {
            // Does nothing until a non-empty list has arrived, which also keeps the !! calls below
            // from failing.
            if (mMediaList == null || mMediaList!!.isEmpty()) return@setOnclick
            if (mCheckAll) {
                mDatabind.tvTitle.text = "\u5171${mTotalSize}\u5f20\u56fe\u7247\uff0c\u5df2\u9009\u62e90\u5f20"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
                mMediaList!!.forEach {
                    it.checked = false
                }
                mCheckAll = false
                mViewModel.removeFiles(mMediaList!!)
            } else {
                mDatabind.tvTitle.text = "\u5171${mTotalSize}\u5f20\u56fe\u7247\uff0c\u5df2\u9009\u62e9${mTotalSize}\u5f20"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
                // All items are added in one call. Any item that was already ticked then gets one
                // removeFile call before its flag is set.
                mViewModel.addFiles(mMediaList!!)
                mMediaList!!.forEach {
                    if (it.checked) {
                        mViewModel.removeFile(it)
                    }
                    it.checked = true

                }
                mCheckAll = true
            }
            // A full refresh is used because every item's checked flag may have changed.
            mImageAdapter.notifyDataSetChanged()
        }

        mDatabind.clTip.setOnclick { checkPermission() }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty arrays mean the request was interrupted
        if (permissions.isEmpty() || grantResults.isEmpty()) return
        // Only the first permission and first result are read; 1000 is the request code that
        // checkPermission passes to requestPermissionsFromFragment.
        if (requestCode == 1000 && (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE || permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                mDatabind.clTip.visibility = View.VISIBLE
                mDatabind.clTop.visibility = View.INVISIBLE

                // Denied permanently: point the user to the app settings instead
                val deniedForever = !shouldShowRequestPermissionRationale(permissions[0])
                // No rationale after a denial means the system will not prompt again, so the
                // explain dialog is closed and the settings dialog takes over.
                if (deniedForever) {
                    hidePermissionExplainDialog()
                    showPermissionDialog(
                        "\u9700\u8981\u50a8\u5b58\u6743\u9650",
                        "\u7167\u7247\u89c6\u9891\u4f20\u8f93\u9700\u8981\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u5f00\u542f\u3002\u5982\u62d2\u7edd\u6388\u6743\uff0c\u60a8\u5c06\u65e0\u6cd5\u4f7f\u7528\u76f8\u5173\u529f\u80fd"
                    )
                    return
                }
            }
            // Reached when the permission was granted, or denied while a rationale is still
            // allowed; checkPermission then loads the list or asks again.
            checkPermission()
        }
    }

    private fun openAppSettings() {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mActivity.packageName, null))
        startActivity(intent)
    }

    private fun showPermissionDialog(title: String, content: String) {
        // show() is called before setContentView so that the dialog installs its own layout first
        // and the custom layout then replaces it.
        AlertDialog.Builder(mActivity).create().let { dialog ->
            dialog.window!!.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(false)
                dialog.show()

                setContentView(R.layout.dialog_permission_layout)

                findViewById<TextView>(R.id.tv_title).text = title
                findViewById<TextView>(R.id.tv_tip).text = content

                findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                    openAppSettings()
                    dialog.dismiss()
                }
                findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun checkPermission() {
        // Read before the request is made: a false value means the explain dialog has never been
        // shown.
        mHasCheckStorage = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_STORAGE", false)
        val hasStoragePermission = PermissionUtils.checkPermissions(
            mActivity, object : PermissionUtils.PermissionCallback() {
                override fun onPermissionCallBack(deniedPermissions: Array<out String>) {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        );
        if (hasStoragePermission) {
            hidePermissionExplainDialog()

            mDatabind.clTip.visibility = View.INVISIBLE
            mDatabind.clTop.visibility = View.VISIBLE

            mViewModel.requestImageList(mActivity, fromHome)
        } else {
            // The result arrives in this fragment's onRequestPermissionsResult under code 1000.
            PermissionUtils.requestPermissionsFromFragment(
                mActivity, this, 1000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            );
            // Explain only on the first request or when a rationale should be shown
            if (mHasCheckStorage &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                return
            }
            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_STORAGE", true)
            showPermissionExplainDialog(
                "\u9700\u8981\u50a8\u5b58\u6743\u9650",
                "\u7167\u7247\u89c6\u9891\u4f20\u8f93\u9700\u8981\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u5f00\u542f\u3002\u5982\u62d2\u7edd\u6388\u6743\uff0c\u60a8\u5c06\u65e0\u6cd5\u4f7f\u7528\u76f8\u5173\u529f\u80fd"
            )

        }
    }

    private fun hidePermissionExplainDialog() {
        mExplainDialog?.let {
            // Dropping the reference makes the next showPermissionExplainDialog build a fresh
            // dialog.
            mExplainDialog?.dismiss()
            mExplainDialog = null
        }
    }

    private fun showPermissionExplainDialog(title: String, content: String) {
        if (mExplainDialog == null) {
            mExplainDialog = PermissionExplainDialog(mActivity, title, content)
        }
        // An existing dialog is reused; if it is already on screen, only its text is replaced, so
        // repeated checks never stack dialogs.
        if (!mExplainDialog!!.isShowing) {
            mExplainDialog?.show()
        } else {
            mExplainDialog?.setContent(title, content)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the first visible transition triggers a check; later permission changes come in
        // through the tip click or the permission result.
        if (isVisibleToUser && !isLoaded) {
            // Load lazily the first time the page becomes visible
            checkPermission()
            isLoaded = true
        }
    }
}
