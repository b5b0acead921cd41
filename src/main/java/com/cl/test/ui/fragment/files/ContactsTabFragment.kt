/*
 * Shows the device's contacts as a selectable list and keeps the shared HomeFilesViewModel's file
 * selection in step with the checkboxes. Loading is gated on the READ_CONTACTS permission: the
 * first time the tab becomes visible, checkPermission either loads contacts or requests the
 * permission and shows an explanation dialog. onRequestPermissionsResult then runs checkPermission
 * again, or opens a settings dialog when the system will no longer prompt. The contacts LiveData
 * feeds both the adapter and mContactList, so item clicks and the select-all toggle change the
 * same ContactBean objects the adapter draws.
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
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.base.BaseFragment
import com.cl.test.bean.ContactBean
import com.cl.test.databinding.FragmentHomeContactsLayoutBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.ContactsAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R
import dialog.PermissionExplainDialog

/**
 * fromHome is only passed through to getContacts.
 */
class ContactsTabFragment(private val fromHome: Boolean = false) : BaseFragment<FragmentHomeContactsLayoutBinding>() {

    /**
     * Scoped to the activity, so the contact list and selected files are the same instance any
     * other holder of the activity's HomeFilesViewModel sees.
     */
    private val mViewModel: HomeFilesViewModel by viewModels({ requireActivity() })

    /**
     * Set from the contacts observer and holds the same objects as the adapter, so flipping
     * checked here shows in the list after a notify call.
     */
    private var mContactList: List<ContactBean>? = null

    private var mCheckAll = false

    /**
     * Stays 0 until a non-empty list arrives.
     */
    private var mTotalSize = 0

    /**
     * Makes sure the permission check and load run only on the first time the tab becomes visible.
     */
    private var isLoaded = false

    private val mContactsAdapter by lazy {
        ContactsAdapter()
    }

    /**
     * The saved flag records that the explanation dialog was shown once, so later calls can tell
     * whether the system would still prompt.
     */
    private fun checkPermission() {
        mHasCheckReadContacts = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_READ_CONTACTS", false)
        if (PermissionUtils.isPermissionGranted(mActivity, Manifest.permission.READ_CONTACTS)) {
            hidePermissionExplainDialog()
            mDatabind.clTip.visibility = View.INVISIBLE
            mDatabind.clTop.visibility = View.VISIBLE
            mViewModel.getContacts(mActivity, fromHome)
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                mActivity,
                this@ContactsTabFragment,
                1000,
                Manifest.permission.READ_CONTACTS
            )
            // Already asked before and no rationale is offered, so the system won't prompt again;
            // skip the explanation dialog and leave the result callback to show the settings
            // dialog.
            if (mHasCheckReadContacts && !shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                return
            }
            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_READ_CONTACTS", true)
            showPermissionExplainDialog("需要通讯录权限", "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能")
        }
    }

    private var mExplainDialog: PermissionExplainDialog ?= null

    private var mHasCheckReadContacts = false

    private fun hidePermissionExplainDialog() {
        if (mExplainDialog != null) {
            mExplainDialog?.dismiss()
            mExplainDialog = null
        }
    }

    private fun initListener() {
        // Toggles one contact, updates the view model, then recounts the checked items to set the
        // select-all icon and the title.
        mContactsAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ContactBean
            if (item.checked) {
                mViewModel.removeFile(item)
            } else {
                mViewModel.addFile(item)
            }
            item.checked = !item.checked
            adapter.notifyItemChanged(position, false)
            var size = 0
            mContactList!!.forEach {
                if (it.checked) {
                    size++
                }
            }
            // With 3 contacts, checking the third raises size to 3, so select-all turns on;
            // unchecking any one drops it to 2 and turns it off.
            if (size >= mContactList!!.size) {
                mCheckAll = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
            } else {
                mCheckAll = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
            }
            mDatabind.tvTitle.text = "共${mTotalSize}个联系人，已选择${size}个"
        }

        setOnclick(mDatabind.ivCheck) {
            if (mContactList.isNullOrEmpty()) {
                return@setOnclick
            }
            if (mCheckAll) {
                mDatabind.tvTitle.text = "共${mTotalSize}个联系人，已选择0个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_uncheck)
                mContactList!!.forEach {
                    it.checked = false
                }
                mCheckAll = false
                mViewModel.removeFiles(mContactList!!)
            } else {
                mDatabind.tvTitle.text = "共${mTotalSize}个联系人，已选择${mTotalSize}个"
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_item_check)
                mViewModel.addFiles(mContactList!!)
                mContactList!!.forEach {
                    if (it.checked) {
                        mViewModel.removeFile(it)
                    }
                    it.checked = true
                }
                mCheckAll = true
            }
            // Every row may have changed, so the whole list is redrawn.
            mContactsAdapter.notifyDataSetChanged()
        }
        setOnclick(mDatabind.clTip) {
            checkPermission()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", mActivity.packageName, null)
        intent.setData(uri)
        startActivity(intent)
    }

    /**
     * The dialog can't be cancelled by back or outside touch; confirm opens this app's system
     * settings page.
     */
    private fun showPermissionDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(mActivity).create()
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        // Set after show() so the custom layout replaces the dialog's content, which is why the
        // views are looked up on the window.
        window.setContentView(R.layout.dialog_permission_layout)
        window.findViewById<TextView>(R.id.tv_title).text = title
        window.findViewById<TextView>(R.id.tv_tip).text = content
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            openAppSettings()
            dialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Keeps a single explanation dialog; if it is already showing, only its text is replaced.
     */
    private fun showPermissionExplainDialog(title: String, content: String) {
        if (mExplainDialog == null) {
            mExplainDialog = PermissionExplainDialog(mActivity, title, content)
        }
        if (!mExplainDialog!!.isShowing) {
            mExplainDialog?.show()
        } else {
            mExplainDialog?.setContent(title, content)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)
        mDatabind.rvContactList.init(LinearLayoutManager(activity), mContactsAdapter, false)
        // A null or empty list still replaces the adapter data, but the count and title keep their
        // previous values.
        mViewModel.contacts.observe(viewLifecycleOwner) {
            //将数据设置到adapter中
            mContactsAdapter.submitList(it)
            mContactList = it
            if (!it.isNullOrEmpty()) {
                mTotalSize = it.size
                mDatabind.tvTitle.text = "共${mTotalSize}个联系人，已选择0个"
            }
        }
        initListener()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 must match the one passed in checkPermission.
        if (requestCode == 1000 && permissions.isNotEmpty() && grantResults.isNotEmpty() && permissions[0] == Manifest.permission.READ_CONTACTS) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                mDatabind.clTip.visibility = View.VISIBLE
                mDatabind.clTop.visibility = View.INVISIBLE
                // Denied with no rationale means the system won't ask again, so the user is sent
                // to settings instead.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    hidePermissionExplainDialog()
                    showPermissionDialog("需要通讯录权限", "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                    return
                }
            }
            // Runs again after a grant, or after a denial that still allows another prompt, so the
            // contacts load or the request repeats.
            checkPermission()
        }
    }

    /**
     * Loads on first visibility rather than on creation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isLoaded) {
                checkPermission()
                isLoaded = true
            }
        }
    }
}
