/*
 * Builds a one-tap send screen that lists six file categories, tracks what is selected and starts
 * a QR-code screen with the selection. initView loads the folder rows, registers one LiveData
 * observer per category and then checks runtime permissions; each category that has permission is
 * loaded into a shared HomeFilesViewModel. Every observer updates its row's subtitle and checked
 * flag, stores the list and recomputes the total size. Tapping a row or its check icon first
 * passes permission gates, then either opens FileSelectActivity or toggles the whole category. The
 * send button asks for location (plus nearby Wi-Fi devices on Android 13+) and needs GPS turned
 * on; only then does it copy the checked items into SelectFileViewModel and start the QR screen.
 */
package com.cl.test.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cl.test.app.AppApplication
import com.cl.test.bean.ApkBean
import com.cl.test.bean.BaseFileBean
import com.cl.test.bean.ContactBean
import com.cl.test.bean.DocBean
import com.cl.test.bean.FolderBean
import com.cl.test.bean.MediaBean
import com.cl.test.databinding.ActivityOnekeySendBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.FolderAdapter
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.ui.viewmodel.OneKeySendViewModel
import com.cl.test.ui.viewmodel.SelectFileViewModel
import com.cl.test.util.FormatUtils
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.TimeUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R
import dagger.hilt.android.AndroidEntryPoint
import dialog.PermissionExplainDialog
import manager.AdManager
import toast.ToastUtil

/**
 * Folder rows are addressed by fixed positions throughout: 0 apps, 1 contacts, 2 videos, 3 images,
 * 4 documents, 5 audio. The observers, the permission gates and requestFilesByType all depend on
 * that order.
 */
@AndroidEntryPoint
class OneKeySendActivity : Hilt_OneKeySendActivity<ActivityOnekeySendBinding>() {
    private val mViewModel: OneKeySendViewModel by viewModels()
    /**
     * Taken from AppApplication instead of viewModels(), so its lists and checked flags are not
     * tied to this activity's lifetime. The !! throws while the activity is being built if the
     * application has not set it yet.
     */
    private val mHomeFileViewModel: HomeFilesViewModel = AppApplication.homeFileViewModel!!
    private val mSelectFileViewModel: SelectFileViewModel = AppApplication.selectFileViewModel!!
    private val mFolderAdapter: FolderAdapter by lazy { FolderAdapter() }
    private var mExplainDialog: PermissionExplainDialog? = null

    /**
     * These flags are read back from PreferenceUtils. They record that an explanation dialog was
     * shown once, so later denials can skip it when the system would show no rationale.
     */
    private var mHasCheckLocation = false
    private var mHasCheckNearBy = false
    /**
     * Set in checkPermission. It stays false until that runs, so the all-files gates on position 4
     * do nothing before then.
     */
    private var isSdkR = false
    private var mHasCheckStorage = false
    private var mHasCheckReadContacts = false

    /**
     * Set by the permission checks and result callbacks. The click handlers read them to decide
     * whether a row may open or toggle.
     */
    private var hasContactGrant = false//判断是否有通讯录权限
    private var hasStorageGrant = false//判断是否有文件读写权限
    private var hasDocGrant = false//判断是否有所有文件管理权限


    /**
     * Each list stays null until its observer first fires. countFileSize and setAllSelectFileList
     * skip null lists, so a category without permission adds nothing.
     */
    private var mApkList: List<ApkBean>? = null
    private var mVideoList: List<MediaBean>? = null
    private var mImageList: List<MediaBean>? = null
    private var mAudioList: List<MediaBean>? = null
    private var mDocList: List<DocBean>? = null
    private var mContactList: List<ContactBean>? = null
    private var mIndex: Int = 0
    /**
     * Raw byte total of all checked items from the last countFileSize call. It is passed to the QR
     * screen as "totalLength".
     */
    private var mTotalLength: Long = 0//文件总大小
    /**
     * Position of the last tapped folder row. showPermissionDialog's confirm button reads it to
     * choose which settings page to open.
     */
    private var mCurPosition = 0

    /**
     * Formatted form of mTotalLength. It is shown in tvSelect and passed to the QR screen as
     * "fileSize".
     */
    private var mTotalSize: String? = ""
    /**
     * One ArrayList instance for the whole activity. setAllSelectFileList clears and refills it on
     * every send, then hands this same object to SelectFileViewModel.
     */
    private lateinit var mSelectList: ArrayList<BaseFileBean>
    private var mFolderList: List<FolderBean>? = null


    /**
     * The folder-list observer fills mFolderList, which every category observer indexes.
     * requestApkList is called here without any permission check because app listing needs none;
     * checkPermission then loads the categories that are allowed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mSelectList = ArrayList()
        mViewModel.requestFolderListData()
        val linearLayoutManager = LinearLayoutManager(this)
        mDatabind.rvFolderList.init(linearLayoutManager, mFolderAdapter, false)
        mViewModel.folderListData.observe(this) {
            mFolderAdapter.submitList(it)
            mFolderList = it
        }
        initListener()
        requestApkList(true)
        AdManager.getInstance().register(this)
        checkPermission()
    }

    @SuppressLint("NewApi")
    private fun checkPermission() {
        // isSdkR marks Android 11 (API 30) and later. That is where all-files access, read with
        // Environment.isExternalStorageManager, decides whether documents can be loaded.
        mHasCheckStorage = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_STORAGE", false)
        isSdkR = Build.VERSION.SDK_INT >= 30
        hasContactGrant = PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS)

        // Contacts are loaded only when READ_CONTACTS is already granted. Otherwise they wait for
        // a tap on row 1.
        if (hasContactGrant) requestContactList(true)
        // On denial of WRITE_EXTERNAL_STORAGE, the explanation is shown the first time. After that
        // it is skipped if the system would no longer show a rationale. The first match returns,
        // so at most one dialog is raised.
        hasStorageGrant = PermissionUtils.checkPermissions(this, object : PermissionUtils.PermissionCallback() {
            override fun onPermissionCallBack(deniedPermissions: Array<out String>) {
                deniedPermissions.forEach {
                    if (it == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        if (mHasCheckStorage && !ActivityCompat.shouldShowRequestPermissionRationale(this@OneKeySendActivity, it)) {
                            return
                        }
                        PreferenceUtils.putValue("PERMISSION_HAS_CHECK_STORAGE", true)
                        showPermissionExplainDialog("需要储存权限", "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                        return
                    }
                }
            }
        }, *PermissionUtils.STORAGE_PERMISSIONS)

        if (hasStorageGrant) {
            requestVideoList(true)
            requestImageList(true)
            requestAudioList(true)
            requestDocList(true)
        } else {
            // Request code 1000 is shared with the contacts request. onRequestPermissionsResult
            // tells the two apart by the first permission name.
            PermissionUtils.requestPermissionsFromActivity(this, 1000, *PermissionUtils.STORAGE_PERMISSIONS)
        }
        // On API 30+ documents also need all-files access. If both storage permission and
        // all-files access are granted, requestDocList runs twice.
        if (isSdkR) {
            hasDocGrant = Environment.isExternalStorageManager()
            if (hasDocGrant) {
                requestDocList(true)
            }
        }
    }

    /**
     * The check flag is forwarded to the view model as is. Initial loads pass true, and
     * requestFilesByType passes the inverse of the row's current checked state.
     */
    private fun requestApkList(check: Boolean) {
        mHomeFileViewModel.requestApkListData(check)
        mHomeFileViewModel.apkListData.observe(this) { apkLists ->
            val folderBean = mFolderList?.get(0)
            // Counts the checked entries. For example, 12 apps with 3 checked gives the subtitle
            // counts 12 and 3, and the row is marked checked.
            var selectSize = 0
            apkLists.forEach { bean ->
                selectSize += if (bean.checked) 1 else 0
            }
            folderBean?.subTitle = "共${apkLists.size}个应用，已选择${selectSize}个"
            mApkList = apkLists
            updateFolderItem(0, selectSize)
            countFileSize()
        }
    }

    /**
     * Same observer pattern as requestApkList, bound to row 1. The view model receives this
     * activity as context to query contacts.
     */
    private fun requestContactList(check: Boolean) {
        mHomeFileViewModel.getContacts(this, check)
        mHomeFileViewModel.contacts.observe(this) { contacts ->
            val folderBean = mFolderList?.get(1)
            var selectSize = 0
            contacts.forEach { bean ->
                selectSize += if (bean.checked) 1 else 0
            }
            folderBean?.subTitle = "共${contacts.size}条联系人，已选择${selectSize}条"
            mContactList = contacts
            updateFolderItem(1, selectSize)
            countFileSize()
        }
    }

    /**
     * Same pattern for videos, bound to row 2.
     */
    private fun requestVideoList(check: Boolean) {
        mHomeFileViewModel.requestVideoList(this, check)
        mHomeFileViewModel.videoList.observe(this) { videoList ->
            val folderBean = mFolderList?.get(2)
            var selectSize = 0
            videoList.forEach { bean ->
                selectSize += if (bean.checked) 1 else 0
            }
            folderBean?.subTitle = "共${videoList.size}个视频，已选择${selectSize}个"
            mVideoList = videoList
            updateFolderItem(2, selectSize)
            countFileSize()
        }
    }


    /**
     * Same pattern for images, bound to row 3.
     */
    private fun requestImageList(check: Boolean) {
        mHomeFileViewModel.requestImageList(this, check)
        mHomeFileViewModel.imageList.observe(this) { imageList ->
            val folderBean = mFolderList?.get(3)
            var selectSize = 0
            imageList.forEach { bean ->
                selectSize += if (bean.checked) 1 else 0
            }
            folderBean?.subTitle = "共${imageList.size}张图片，已选择${selectSize}张"
            mImageList = imageList
            updateFolderItem(3, selectSize)
            countFileSize()
        }
    }

    /**
     * Same pattern for documents, bound to row 4. It is reached after storage is granted and again
     * after all-files access is granted on API 30+.
     */
    private fun requestDocList(check: Boolean) {
        mHomeFileViewModel.getDocs(this, check)
        mHomeFileViewModel.docs.observe(this) { docs ->
            val folderBean = mFolderList?.get(4)
            var selectSize = 0
            docs.forEach { bean ->
                selectSize += if (bean.checked) 1 else 0
            }
            folderBean?.subTitle = "共${docs.size}个文档，已选择${selectSize}个"
            mDocList = docs
            updateFolderItem(4, selectSize)
            countFileSize()
        }
    }

    /**
     * Same pattern for audio, bound to row 5. Data comes from the view model's audioList LiveData.
     */
    private fun requestAudioList(check: Boolean) {
        mHomeFileViewModel.requestAudioList(this, check)
        mHomeFileViewModel.audioList.observe(this) { audioList ->
            val folderBean = mFolderList?.get(5)
            var selectSize = 0
            audioList.forEach { bean ->
                selectSize += if (bean.checked) 1 else 0
            }
            folderBean?.subTitle = "共${audioList.size}条音频，已选择${selectSize}条"
            mAudioList = audioList
            updateFolderItem(5, selectSize)
            countFileSize()
        }
    }

    /**
     * Runs after every category update, so the label always reflects all six lists together. Lists
     * that are still null count as zero.
     */
    private fun countFileSize() {
        var sum = 0L
        mApkList?.forEach {
            if (it.checked) {
                sum += it.size
            }
        }
        mContactList?.forEach {
            if (it.checked) {
                sum += it.size
            }
        }
        mVideoList?.forEach {
            if (it.checked) {
                sum += it.size
            }
        }
        mImageList?.forEach {
            if (it.checked) {
                sum += it.size
            }
        }
        mDocList?.forEach {
            if (it.checked) {
                sum += it.size
            }
        }
        mAudioList?.forEach {
            if (it.checked) {
                sum += it.size
            }
        }
        mTotalSize = FormatUtils.formatFileSize(sum)
        mTotalLength = sum
        // The byte total is divided by 10 MiB (10,485,760) and passed to convertSecondsToTimeWord.
        // For example, 52,428,800 checked bytes gives 5. Integer division drops the remainder, so
        // anything under 10 MiB gives 0.
        val convertSecondsToTimeWord = TimeUtils.convertSecondsToTimeWord(sum / (1024 * 1024 * 10))
        mDatabind.tvSelect.text = "已选择${mTotalSize}，预计需要${convertSecondsToTimeWord}"
    }

    private fun initListener() {
        setOnclick(mDatabind.ivBack) { finish() }
        // Sending never reads the selection directly. It goes through requestPermissions, which
        // reaches startQrActivity only when every required permission is held.
        setOnclick(mDatabind.tvSend) {
            requestPermissions()
        }
        // Gates are checked in order: contacts for row 1, storage for rows 2–5, then all-files
        // access for row 4 on API 30+. Only a row that passes all of them opens
        // FileSelectActivity.
        mFolderAdapter.setOnItemClickListener { adapter, view, position ->
            mCurPosition = position
            if (position == 1 && !hasContactGrant) {
                // The system prompt is requested first. The explanation dialog is then shown on
                // top unless it was shown before and the system would now give no rationale.
                PermissionUtils.requestPermissionsFromActivity(this, 1000, Manifest.permission.READ_CONTACTS)
                mHasCheckReadContacts = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_READ_CONTACTS", false)
                if (mHasCheckReadContacts && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    return@setOnItemClickListener
                }
                PreferenceUtils.putValue("PERMISSION_HAS_CHECK_READ_CONTACTS", true)
                showPermissionExplainDialog("需要通讯录权限", "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                return@setOnItemClickListener
            }
            if (position == 2 || position == 3 || position == 5 || position == 4) {
                if (!hasStorageGrant) {
                    PermissionUtils.requestPermissionsFromActivity(
                            this,
                            1000,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    return@setOnItemClickListener
                }
            }

            // The dialog raised here gets its settings target from mCurPosition, which is 4 at
            // this point. Its confirm button therefore opens the all-files access page.
            if (position == 4 && !hasDocGrant && isSdkR) {
                showPermissionDialog("需要储存权限", "文档文件传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                return@setOnItemClickListener
            }
            startActivityByType(position)
        }
        // Applies the same gates as a row tap but returns silently. A category without permission
        // cannot be toggled from its check icon.
        mFolderAdapter.addOnItemChildClickListener(R.id.iv_check) { adapter, view, position ->
            if (position == 1 && !hasContactGrant) {
                return@addOnItemChildClickListener
            }
            if (position == 2 || position == 3 || position == 5 || position == 4) {
                if (!hasStorageGrant) {
                    return@addOnItemChildClickListener
                }
            }
            if (position == 4 && !hasDocGrant && isSdkR) {
                return@addOnItemChildClickListener
            }
            requestFilesByType(position)
        }
    }

    /**
     * The row position is sent as the "fileType" extra, so FileSelectActivity receives the same
     * 0–5 numbering.
     */
    private fun startActivityByType(position: Int) {
        mIndex = position
        val intent = Intent(this, FileSelectActivity::class.java)
        intent.putExtra("fileType", position)
        startActivity(intent)
    }

    /**
     * Toggles a whole category. If the row is checked, false is forwarded; otherwise true is
     * forwarded. The view model's LiveData then drives the usual observer refresh.
     */
    private fun requestFilesByType(position: Int) {
        val isChecked = mFolderList?.get(position)?.checked
        when (position) {
            0 -> {//应用
                requestApkList(!isChecked!!)
            }

            1 -> {//联系人列表
                requestContactList(!isChecked!!)
            }

            2 -> {//视频列表
                requestVideoList(!isChecked!!)
            }

            3 -> {//图片列表
                requestImageList(!isChecked!!)
            }

            4 -> {//文档列表
                requestDocList(!isChecked!!)
            }

            5 -> {//音频列表
                requestAudioList(!isChecked!!)
            }
        }
    }

    /**
     * A row counts as checked when at least one of its items is checked. Then only that row is
     * redrawn.
     */
    private fun updateFolderItem(position: Int, selectSize: Int) {
        mFolderList?.get(position)?.checked = selectSize > 0
        mFolderAdapter.notifyItemChanged(position, false)
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        // The preference flags are re-read on each send, so explanations already shown in earlier
        // sessions are not repeated.
        mHasCheckLocation = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_LOCATION", false)
        mHasCheckNearBy = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_NEARBY", false)
        // On Android 13+ both location and nearby Wi-Fi devices must be granted. Earlier versions
        // check location only. If anything is missing, a request with code 1001 is made and the
        // flow resumes in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.checkPermissions(
                            this, object : PermissionUtils.PermissionCallback() {
                        override fun onPermissionCallBack(deniedPermissions: Array<out String>) {
                            deniedPermissions.forEach {
                                if (it == Manifest.permission.ACCESS_FINE_LOCATION) {
                                    if (mHasCheckLocation && !ActivityCompat.shouldShowRequestPermissionRationale(this@OneKeySendActivity, it)) {
                                        return
                                    }
                                    PreferenceUtils.putValue("PERMISSION_HAS_CHECK_LOCATION", true)
                                    showPermissionExplainDialog("需要定位权限", "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                                    return
                                } else if (it == Manifest.permission.NEARBY_WIFI_DEVICES) {
                                    if (mHasCheckNearBy && !ActivityCompat.shouldShowRequestPermissionRationale(this@OneKeySendActivity, it)) {
                                        return
                                    }
                                    PreferenceUtils.putValue("PERMISSION_HAS_CHECK_NEARBY", true)
                                    showPermissionExplainDialog("需要附近设备权限", "连接新设备需要开启附近设备权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                                    return
                                }
                            }
                        }
                    }, *PermissionUtils.LOCATION_NEARBY_PERMISSIONS
                    )
            ) {
                PermissionUtils.requestPermissionsFromActivity(
                        this,
                        1001,
                        *PermissionUtils.LOCATION_NEARBY_PERMISSIONS
                )
                return
            }
        } else {
            if (!PermissionUtils.checkPermissions(this, object : PermissionUtils.PermissionCallback() {
                        override fun onPermissionCallBack(deniedPermissions: Array<out String>) {
                            deniedPermissions.forEach {
                                if (it == Manifest.permission.ACCESS_FINE_LOCATION) {
                                    if (mHasCheckLocation && !ActivityCompat.shouldShowRequestPermissionRationale(this@OneKeySendActivity, it)) {
                                        return
                                    }
                                    PreferenceUtils.putValue("PERMISSION_HAS_CHECK_LOCATION", true)
                                    showPermissionExplainDialog("需要定位权限", "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                                    return
                                }
                            }
                        }
                    }, *PermissionUtils.LOCATION_PERMISSIONS)
            ) {
                PermissionUtils.requestPermissionsFromActivity(this, 1001, *PermissionUtils.LOCATION_PERMISSIONS)
                return
            }
        }
        startQrActivity()
    }

    /**
     * 权限说明弹窗
     */
    private fun showPermissionExplainDialog(title: String, content: String) {
        // One dialog instance is reused. If it is already showing, its text is replaced instead of
        // stacking a second one. A hidden existing instance is shown again with the content it
        // already holds.
        if (mExplainDialog == null) {
            mExplainDialog = PermissionExplainDialog(this, title, content)
        }
        if (!mExplainDialog!!.isShowing()) {
            mExplainDialog?.show()
        } else {
            mExplainDialog?.setContent(title, content)
        }
    }

    /**
     * 关闭权限说明弹窗
     */
    private fun hidePermissionExplainDialog() {
        if (mExplainDialog != null) {
            mExplainDialog?.dismiss()
            // Clearing the reference makes the next showPermissionExplainDialog call build a fresh
            // dialog with the given title and content.
            mExplainDialog = null
        }
    }

    /**
     * 权限提示弹窗
     */
    private fun showPermissionDialog(title: String, content: String) {
        // A new dialog is built on every call, and it cannot be cancelled by back or outside
        // touch. It closes only through its two buttons.
        val dialog = AlertDialog.Builder(this).create()
        val window = dialog.window!!
        // ColorDrawable(0) is fully transparent. Only the custom layout's own background is
        // visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(false)
        dialog.show()
        // The custom layout is set after show(), because show() installs the dialog's default
        // content, which would otherwise replace it.
        window.setContentView(R.layout.dialog_permission_layout)
        window.findViewById<TextView>(R.id.tv_title).text = title
        window.findViewById<TextView>(R.id.tv_tip).text = content
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The document check comes first and depends on mCurPosition, not on the title. The
            // "GPS" title match applies only when that check fails. Every other dialog opens the
            // app's details page.
            if (mCurPosition == 4 && !hasDocGrant && isSdkR) {
                openAllFileStorageSetting()
            } else if (title.contains("GPS")) {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                // Request code 300 has no branch in onActivityResult, so coming back from location
                // settings changes no state.
                startActivityForResult(intent, 300)
            } else {
                openAppSettings()
            }
            dialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 跳转至应用设置页面
     */
    private fun openAppSettings() {
        // The package: URI makes the settings screen open directly on this app's details page.
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(settingsIntent)
    }

    /**
     * 打开所有文件管理权限页面(android11)
     */
    private fun openAllFileStorageSetting() {
        // Request code 200 is matched in onActivityResult, which re-reads the grant on return.
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.data = Uri.parse("package:$packageName")
        startActivityForResult(intent, 200)
    }

    /**
     * 检查GPS并打开二维码页面
     */
    private fun startQrActivity() {
        // Any open explanation dialog is closed first, because permissions are already granted
        // when this runs. GPS must also be enabled before the selection is gathered.
        hidePermissionExplainDialog()
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showPermissionDialog("需要GPS权限", "连接新设备需要开启GPS权限，请前往开启。如拒绝授权，您将无法使用相关功能")
            return
        }
        setAllSelectFileList()
        // The selection is rebuilt just before this check, so an empty result means nothing is
        // checked in any category.
        if (mSelectList.isEmpty()) {
            ToastUtil.show("请选择要发送的文件哦")
            return
        }
        val intent = Intent(this, QrCodeForScanActivity::class.java)
        val bundle = Bundle()
        // mTotalSize and mTotalLength come from the last countFileSize run, which followed the
        // latest category update.
        bundle.putString("fileSize", mTotalSize)
        bundle.putLong("totalLength", mTotalLength)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 一键发送，更新当前选中的文件列表
     */
    private fun setAllSelectFileList() {
        // Items are added in row order: apps, contacts, videos, images, documents, audio.
        mSelectList.clear()
        mApkList?.forEach {
            if (it.checked) mSelectList.add(it)
        }
        mContactList?.forEach {
            if (it.checked) mSelectList.add(it)
        }
        mVideoList?.forEach {
            if (it.checked) mSelectList.add(it)
        }
        mImageList?.forEach {
            if (it.checked) mSelectList.add(it)
        }
        mDocList?.forEach {
            if (it.checked) mSelectList.add(it)
        }
        mAudioList?.forEach {
            if (it.checked) mSelectList.add(it)
        }
        mSelectFileViewModel.onekeySelectListData.value = mSelectList
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            // The grant is re-read from Environment instead of relying on resultCode. Documents
            // load only when access is actually enabled on API 30+.
            if (isSdkR && Environment.isExternalStorageManager()) {
                hasDocGrant = true
                requestDocList(true)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 定位、附近设备权限
            1001 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            requestPermissions()
                        } else {
                            val permission = permissions[0]
                            // When the system would show no rationale, the custom dialog offers
                            // the settings page instead. On Android 13+ a rationale-eligible
                            // denial asks again; on earlier versions it stops here.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                hidePermissionExplainDialog()
                                showPermissionDialog("需要定位权限", "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                                return
                            }
                            requestPermissions()
                        }
                    } else {
                        return
                    }
                } else {
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            requestPermissions()
                        } else {
                            val permission = permissions[0]
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                hidePermissionExplainDialog()
                                showPermissionDialog("需要定位权限", "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                                return
                            }
                        }
                    } else {
                        return
                    }
                }
            }

            // 通讯录、存储权限
            1000 -> {
                // Contacts and storage share code 1000, so the branch is chosen by the first
                // permission name in the request. An interrupted request comes back empty and
                // changes nothing.
                if (grantResults.isEmpty()) return
                if (permissions[0] == Manifest.permission.READ_CONTACTS) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        hidePermissionExplainDialog()
                        requestContactList(true)
                        // A rationale-eligible denial is requested again immediately. Any other
                        // denial shows the settings dialog.
                        hasContactGrant = true
                    } else {
                        val permission = permissions[0]
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            hidePermissionExplainDialog()
                            showPermissionDialog("需要通讯录权限", "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                            return
                        }
                        PermissionUtils.requestPermissionsFromActivity(this, 1000, Manifest.permission.READ_CONTACTS)
                    }
                } else if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE || permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        hidePermissionExplainDialog()
                        // The flag is set before the four loads so that later row taps and
                        // check-icon taps pass the storage gate.
                        hasStorageGrant = true
                        requestVideoList(true)
                        requestImageList(true)
                        requestAudioList(true)
                        requestDocList(true)
                    } else {
                        val permission = permissions[0]
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            hidePermissionExplainDialog()
                            showPermissionDialog("需要储存权限", "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能")
                            return
                        }
                        PermissionUtils.requestPermissionsFromActivity(this, 1000, *PermissionUtils.STORAGE_PERMISSIONS)
                    }
                }
            }

            else -> {
                return
            }
        }
    }

}
