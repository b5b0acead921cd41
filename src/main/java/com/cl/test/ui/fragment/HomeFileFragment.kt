/*
 * Shows the user's files in six category tabs, keeps a running count and total size of the
 * selected items, and starts a Wi-Fi Direct transfer as either sender or receiver. initView builds
 * the tab strip and pager, watches the activity-scoped selection, and wires the send and receive
 * buttons. Each button first requires Wi-Fi, then runs requestSendPermissions or
 * requestReceivePermissions. When permissions are missing, a runtime request goes out with code
 * 1001 (send) or 1002 (receive), and onRequestPermissionsResult calls the same method again. That
 * loop repeats until everything is granted, which opens the QR screen or the scanner, or until the
 * user is sent to system settings.
 */
package com.cl.test.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import com.cl.test.app.AppApplication
import com.cl.test.base.BaseFragment
import com.cl.test.bean.BaseFileBean
import com.cl.test.bean.FileBean
import com.cl.test.databinding.FragmentHomeFileBinding
import com.cl.test.ui.CustomScannerActivity
import com.cl.test.ui.QrCodeForScanActivity
import com.cl.test.ui.ReceiveFileActivity
import com.cl.test.ui.adapter.MyPagerAdapter
import com.cl.test.ui.fragment.files.ApkTabFragment
import com.cl.test.ui.fragment.files.AudioTabFragment
import com.cl.test.ui.fragment.files.ContactsTabFragment
import com.cl.test.ui.fragment.files.DocTabFragment
import com.cl.test.ui.fragment.files.ImageTabFragment
import com.cl.test.ui.fragment.files.VideoTabFragment
import com.cl.test.ui.viewmodel.HomeFilesViewModel
import com.cl.test.ui.viewmodel.SelectFileViewModel
import com.cl.test.util.FormatUtils
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.ResourceUtils
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.NetworkUtil
import com.shxs.bjkc.R
import app.p2p.SendTask
import app.p2p.WifiDirectManager
import dialog.PermissionExplainDialog
import toast.ToastUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.io.File

/**
 * Works only while attached to an activity, because most members use mActivity or mDatabind from
 * BaseFragment.
 */
class HomeFileFragment : BaseFragment<FragmentHomeFileBinding>() {

    /**
     * The view model is scoped to the host activity, not to this fragment, so every fragment of
     * that activity that asks for it the same way shares one instance and one selectListData.
     */
    private val mViewModel: HomeFilesViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Read once, when the fragment object is constructed. AppApplication.selectFileViewModel must
     * already be set by then, or the !! throws a NullPointerException during construction.
     */
    private val mSelectFileViewModel: SelectFileViewModel = AppApplication.selectFileViewModel!!

    private lateinit var mFragmentAdapter: MyPagerAdapter

    /**
     * Tab titles, in display order: apps, contacts, video, images, documents, audio. The order
     * must match the addFragment calls in initFragmentAdapter, and the length must match the fixed
     * count of 6 in initPager.
     */
    var mTitleList: Array<String> =
        arrayOf(
            "应用",
            "通讯录",
            "视频",
            "图片",
            "文档",
            "音频"
        )

    /**
     * Latest selection pushed by selectListData. It stays null until the first emission, and
     * startQrActivity treats null and empty alike as nothing selected.
     */
    private var mSelectList: List<BaseFileBean>? = null

    /**
     * Display labels for discovered peers, each formatted as a prefix plus name, four dashes and
     * address.
     */
    private val mListDeviceName = ArrayList<String>()
    /**
     * Peers already seen. An entry is added here only in the same step that adds its label, so
     * both lists keep the same length and order.
     */
    private val mListDevice = ArrayList<WifiP2pDevice>()

    /**
     * Set on each onWifiP2pInfo callback until one carries a group owner address. sendFiles does
     * nothing until both this and its groupOwnerAddress are non-null.
     */
    private var mWifiP2pInfo: WifiP2pInfo? = null
    /**
     * One explain dialog is kept at a time, so repeated permission prompts update a single window
     * instead of stacking new ones.
     */
    private var mExplainDialog: PermissionExplainDialog? = null

    /**
     * Sum of the byte sizes of the current selection, recomputed on every selection change and
     * passed to the QR screen as totalLength.
     */
    private var mTotalLength = 0L
    /**
     * Human-readable form of mTotalLength, produced by FormatUtils.formatFileSize and passed on as
     * fileSize.
     */
    private var mTotalSize: String? = ""

    /**
     * 权限视图是否显示过
     */
    private var mHasCheckCamera = false
    /**
     * Each of these flags mirrors a PERMISSION_HAS_CHECK_* preference and is reloaded at the start
     * of every request method. A write made inside the callback changes only the preference; the
     * field catches up on the next call.
     */
    private var mHasCheckLocation = false
    private var mHasCheckNearBy = false
    private var mHasCheckStorage = false
    private var mHasCheckWriteContacts = false

    // Register the launcher and result handler
    private val barcodeLauncher = registerForActivityResult(
        ScanContract()
    ) { result: ScanIntentResult ->
        if (TextUtils.isEmpty(result.getContents())) {
            // An empty or null scan result is treated as a cancelled scan, so no group is created.
            Toast.makeText(mActivity, "已取消", Toast.LENGTH_LONG).show()
        } else {
            val contents = result.getContents()
            // The raw scanned text is handed on unparsed; createGroup splits it.
            createGroup(contents)
        }
    }

    /**
     * Creates a Wi-Fi Direct group, and only once creation succeeds does it read the scanned text
     * as fields separated by "&&". Field 1 is the size text, 2 is oldAndroidId, 3 is
     * RegistrationID and 4 is the total byte length; field 0 is not read here. For example, "a&&12
     * MB&&x&&y&&12582912" stores 12582912 and puts "12 MB", "x" and "y" in the extras. Text with
     * fewer than five fields, or a non-numeric field 4, is refused with the match-failed toast
     * before a group is made.
     */
    private fun createGroup(contents: String) {
        if (contents.split("&&").getOrNull(4)?.toLongOrNull() == null) {
            ToastUtil.show("匹配失败，请重新扫描试试哦")
            return
        }

        // The result comes back asynchronously through GroupCallback, so nothing after this call
        // may assume the group exists.
        WifiDirectManager.getInstance().createGroup(object : WifiDirectManager.GroupCallback() {
            override fun onCreateGroupFail() {
                ToastUtil.show("匹配失败，请重新扫描试试哦")
            }

            override fun onCreateGroupOk() {

                // The length is written to preferences before ReceiveFileActivity is started, so
                // it is already stored when that screen opens.
                PreferenceUtils.putValue(
                    "SP_KEY_TRANS_ALL_FILE_LENGTH",
                    contents.split("&&")[4].toLong()
                )
                startActivity(
                    Intent(mActivity, ReceiveFileActivity::class.java).also {
                        it.putExtra("fileSize", contents.split("&&")[1])
                        it.putExtra("oldAndroidId", contents.split("&&")[2])
                        it.putExtra("RegistrationID", contents.split("&&")[3])
                    }
                )
            }
        })
    }

    /**
     * Builds a non-cancelable dialog listing the permissions. In send mode the camera row is
     * hidden, and the confirm button records SP_KEY_ALLOW_HOME_SEND_PERMISSION before dismissing;
     * only send mode gives the confirm button a listener here.
     */
    private fun showSendPermissionListDialog(isSend: Boolean) {
        val mDialog = AlertDialog.Builder(mActivity).create()
        val window = mDialog.window
        // A transparent window background lets the custom layout's own shape and corners show
        // instead of the default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setCancelable(false)
        mDialog.show()
        // The content view is set after show(), so the custom layout replaces the dialog's default
        // content. findViewById below can only find views once this has run.
        window.setContentView(R.layout.dialog_permission_list_layout)
        if (isSend) {
            window.findViewById<LinearLayout>(R.id.ll_camera).visibility = View.GONE
            window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                PreferenceUtils.putValue("SP_KEY_ALLOW_HOME_SEND_PERMISSION", true)
                mDialog.dismiss()
            }

        }

        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { mDialog.dismiss() }
    }

    /**
     * Dismisses the dialog and also clears the reference, so the next showPermissionExplainDialog
     * builds a fresh dialog with the new title and text.
     */
    private fun hidePermissionExplainDialog() {
        mExplainDialog?.let {
            it.dismiss()
            mExplainDialog = null
        }
    }

    /**
     * Builds the pager from this fragment's child fragment manager, so the pages live and go with
     * this fragment's view. Every tab fragment receives false as its constructor argument.
     */
    private fun initFragmentAdapter() {
        mFragmentAdapter = MyPagerAdapter(childFragmentManager).apply {
            addFragment(ApkTabFragment(false))
            addFragment(ContactsTabFragment(false))
            addFragment(VideoTabFragment(false))
            addFragment(ImageTabFragment(false))
            addFragment(DocTabFragment(false))
            addFragment(AudioTabFragment(false))
        }
        // With the limit equal to the number of tabs (6), every page is kept alive once created
        // instead of being destroyed when it scrolls off-screen.
        mDatabind.homeFileVp.offscreenPageLimit = mTitleList.size
        mDatabind.homeFileVp.adapter = mFragmentAdapter
    }

    /**
     * Builds the top tab strip and binds it to the pager, so a swipe moves the indicator and a
     * tapped title moves the pager.
     */
    private fun initPager() {
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Fixed tab count. It has to equal mTitleList.size and the number of fragments
                // added in initFragmentAdapter, or getTitleView indexes past the titles.
                return 6
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT

                    setColors(mActivity.getColor(R.color.common_select_color))
                }
                return indicator
            }

            // Each title fades between the unselected and selected colours as the pager scrolls,
            // and its text is bold only while selected.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: ColorTransitionPagerTitleView =
                    object : ColorTransitionPagerTitleView(context) {
                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }.apply {
                        normalColor = mActivity.getColor(R.color.common_unselect_color)

                        selectedColor = mActivity.getColor(R.color.common_select_color)

                        text = mTitleList[index]
                        // Six equal slots fill the screen width; on a 1080 px wide screen, for
                        // example, each title is 180 px wide.
                        width = ResourceUtils.getScreenWidth() / 6

                        // Tapping a title jumps the pager to that index, and the binding below
                        // then moves the indicator.
                        setOnClickListener { mDatabind.homeFileVp.currentItem = index }

                    }

                return titleView
            }
        }
        mDatabind.homeFileTabs.navigator = commonNavigator

        ViewPagerHelper.bind(
            mDatabind.homeFileTabs,
            mDatabind.homeFileVp
        )

    }

    /**
     * Builds the tabs and pager, then registers the selection observer, the two buttons and the
     * Wi-Fi Direct listener.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initPager()
        initFragmentAdapter()

        //选择文件
        mViewModel.selectListData.observe(this) {
            // The observer uses this fragment as its lifecycle owner, so it stops receiving
            // updates when the fragment is destroyed.
            mSelectList = it
            mDatabind.tvSend.text = "发送 (${mSelectList?.size})"
            // Sizes are summed from scratch on every emission rather than adjusted step by step.
            // For example, items of 1000 and 2048 bytes give 3048, and an empty list resets the
            // total to 0.
            var totalLength = 0L
            it.forEach { item ->
                totalLength += item.size
            }
            mTotalLength = totalLength
            mTotalSize = FormatUtils.formatFileSize(totalLength)

        }

        //发送
        setOnclick(mDatabind.tvSend) {
            // Both directions require a Wi-Fi connection before any permission work starts.
            if (!NetworkUtil.isWifi(mActivity)) {
                ToastUtil.show("请连接wifi")
                return@setOnclick
            }
            // A new send waits for its own connection info.
            mWifiP2pInfo = null

            requestSendPermissions()
        }

        //接收
        setOnclick(mDatabind.tvReceive) {
            if (!NetworkUtil.isWifi(mActivity)) {
                ToastUtil.show("请连接wifi")
                return@setOnclick
            }
            requestReceivePermissions()
        }
        // The manager is a singleton, so setting the listener here replaces any listener
        // registered earlier.
        WifiDirectManager.getInstance().setListener(object : WifiDirectManager.P2pStateListener {
            // A plain member of the anonymous object, not an override, so the manager never calls
            // it through P2pStateListener.
            fun onSendFile() {
                //发送文件回调
            }

            // Peer results are merged into the lists. A device is appended only when neither list
            // already holds it, and the lists are never cleared here.
            override fun onPeersInfo(wifiP2pDeviceList: Collection<WifiP2pDevice>?) {
                wifiP2pDeviceList!!.forEach {
                    if (!mListDeviceName.contains(it?.deviceName) && !mListDevice.contains(it)) {
                        mListDeviceName.add("设备：${it?.deviceName}----${it?.deviceAddress}")
                        mListDevice.add(it!!)
                    }
                }
                showDeviceInfo()
            }

            // The first connection info with a group owner address triggers the send; later
            // updates send nothing again until the send button starts a new send.
            override fun onWifiP2pInfo(info: WifiP2pInfo?) {
                if (mWifiP2pInfo?.groupOwnerAddress != null) return
                mWifiP2pInfo = info
                sendFiles()
            }
        })

    }

    /**
     * Only delegates to the superclass. The location-settings screen started with code 300 also
     * returns here with no further handling.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens this app's details page in system settings. This is the only place a permission that
     * can no longer be requested can still be granted.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", mActivity.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The send path's last step. It needs the GPS provider enabled and a non-empty selection; it
     * then publishes the selection to the shared SelectFileViewModel and opens the QR screen with
     * the formatted size and byte total.
     */
    private fun startQrActivity() {
        hidePermissionExplainDialog()
        val lm = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The dialog title contains "GPS", which is how showPermissionDialog chooses location
        // settings instead of app settings.
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsEnabled) {
            showPermissionDialog("需要GPS权限", "连接新设备需要开启GPS权限，请前往开启。如拒绝授权，您将无法使用相关功能")
            return
        }
        if (mSelectList != null && mSelectList!!.size != 0) {
            // The selection travels through the shared view model rather than the intent; only the
            // size values go into the bundle.
            mSelectFileViewModel.onekeySelectListData.value = mSelectList
            startActivity(
                Intent(
                    mActivity, QrCodeForScanActivity::class.java
                ).also {
                    val bundle = Bundle()
                    bundle.putString("fileSize", mTotalSize)
                    bundle.putLong("totalLength", mTotalLength)
                    it.putExtras(bundle)
                })
        } else {
            ToastUtil.show("请选择要发送的文件哦")
        }
    }

    /**
     * Launches the scanner with an empty prompt, camera id 0 and the custom capture activity. The
     * result arrives in barcodeLauncher, which passes it to createGroup.
     */
    private fun startScan() {
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            setPrompt("")
            setCameraId(0)
            setOrientationLocked(true)
            setBeepEnabled(true)
            setBarcodeImageEnabled(true)
            setCaptureActivity(CustomScannerActivity::class.java)
        }
        barcodeLauncher.launch(options)
    }

    /**
     * Code 1001 belongs to the send path and 1002 to the receive path. If a permission is denied
     * and the system will no longer show its rationale, the user is sent to settings and the flow
     * stops. Otherwise the same request method runs again, re-checking everything and either
     * prompting again or continuing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // On API 33 and up, a denial that still allows a rationale falls through to
            // requestSendPermissions again. On older versions, any denial returns at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // An empty result array means the request was cancelled, and then nothing happens.
                if (grantResults.size > 0) {
                    // Only the first result is examined. Any other missing permission is caught
                    // when requestSendPermissions re-checks the whole set.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[0]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要定位权限",
                                "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                            return
                        }
                    }
                    requestSendPermissions()
                }
            } else {
                if (grantResults.size > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[0]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要定位权限",
                                "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                        }
                        return
                    }
                    requestSendPermissions()
                }
            }


        } else if (requestCode == 1002) {
            // Handles only the first entry that matches a branch below, then returns.
            // The following requestReceivePermissions call re-checks the full set, so later
            // entries are dealt with on later rounds.
            for (i in permissions.indices) {
                if (permissions[i] == Manifest.permission.CAMERA) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[i]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要相机权限",
                                "扫描二维码需要开启相机权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                            return

                        }
                    }
                    requestReceivePermissions()
                    return
                } else if (permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[i]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要定位权限",
                                "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                            return

                        }
                    }
                    requestReceivePermissions()
                    return

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && permissions[i] == Manifest.permission.NEARBY_WIFI_DEVICES
                ) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[i]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要附近设备权限",
                                "连接新设备需要开启附近设备权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                            return

                        }
                    }
                    requestReceivePermissions()
                    return

                } else if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE || permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[i]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要储存权限",
                                "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                            return

                        }
                    }
                    requestReceivePermissions()
                    return

                } else if (permissions[i] == Manifest.permission.WRITE_CONTACTS) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                mActivity,
                                permissions[i]
                            )
                        ) {
                            hidePermissionExplainDialog()
                            showPermissionDialog(
                                "需要通讯录权限",
                                "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                            )
                            return

                        }
                    }
                    requestReceivePermissions()
                    return

                }
            }

        }
    }

    /**
     * 发送端权限申请
     */
    private fun requestSendPermissions() {
        // Flags are reloaded so that each explain dialog is shown the first time and afterwards
        // only when the system says a rationale is appropriate.
        mHasCheckLocation = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_LOCATION", false)
        mHasCheckNearBy = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_NEARBY", false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Receives the denied permissions from PermissionUtils.checkPermissions. Only the
            // first matching entry is acted on, because each branch returns and ends the loop, so
            // one explain dialog appears per round.
            val permissionCallback = object : PermissionUtils.PermissionCallback() {
                override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                    for (permission in deniedPermissions) {
                        when (permission) {
                            Manifest.permission.NEARBY_WIFI_DEVICES -> {
                                // Runs on the first attempt (flag false) or when a rationale is
                                // appropriate. If the rationale is no longer allowed after the
                                // first time, no explain dialog appears, and
                                // onRequestPermissionsResult then directs the user to settings.
                                if (!mHasCheckNearBy || ActivityCompat.shouldShowRequestPermissionRationale(
                                        mActivity,
                                        permission
                                    )
                                ) {
                                    PreferenceUtils.putValue(
                                        "PERMISSION_HAS_CHECK_NEARBY",
                                        true
                                    )
                                    showPermissionExplainDialog(
                                        "需要附近设备权限",
                                        "连接新设备需要开启附近设备权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                    )
                                }
                                return
                            }
                            Manifest.permission.ACCESS_FINE_LOCATION -> {
                                if (!mHasCheckLocation || ActivityCompat.shouldShowRequestPermissionRationale(
                                        mActivity,
                                        permission
                                    )
                                ) {
                                    PreferenceUtils.putValue(
                                        "PERMISSION_HAS_CHECK_LOCATION",
                                        true
                                    )
                                    showPermissionExplainDialog(
                                        "需要定位权限",
                                        "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                    )
                                }
                                return
                            }
                        }
                    }
                }
            }
            // On API 33 and up both location and nearby-devices permissions are needed. If any is
            // missing they are requested with code 1001 and the method returns, to be re-entered
            // from onRequestPermissionsResult.
            if (!PermissionUtils.checkPermissions(
                    mActivity, permissionCallback,
                    *PermissionUtils.LOCATION_NEARBY_PERMISSIONS
                )
            ) {
                PermissionUtils.requestPermissionsFromFragment(
                    mActivity, this, 1001,
                    *PermissionUtils.LOCATION_NEARBY_PERMISSIONS
                )
                return
            }
        } else {
            val permissionCallback = object : PermissionUtils.PermissionCallback() {
                override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                    for (permission in deniedPermissions) {
                        when (permission) {
                            Manifest.permission.ACCESS_FINE_LOCATION -> {
                                if (!mHasCheckLocation || ActivityCompat.shouldShowRequestPermissionRationale(
                                        mActivity,
                                        permission
                                    )
                                ) {
                                    PreferenceUtils.putValue(
                                        "PERMISSION_HAS_CHECK_LOCATION",
                                        true
                                    )
                                    showPermissionExplainDialog(
                                        "需要定位权限",
                                        "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                    )
                                }
                                return
                            }
                        }
                    }
                }
            }
            // Before API 33 only the location permission set is requested, with the same code and
            // re-entry.
            if (!PermissionUtils.checkPermissions(
                    mActivity, permissionCallback,
                    *PermissionUtils.LOCATION_PERMISSIONS
                )
            ) {
                PermissionUtils.requestPermissionsFromFragment(
                    mActivity, this, 1001,
                    *PermissionUtils.LOCATION_PERMISSIONS
                )
                return
            }
        }
        // Reached only when every required permission is already granted.
        startQrActivity()
    }

    /**
     * 接收端 - 申请相机相关权限
     */
    private fun requestReceivePermissions() {
        // All five flags are reloaded because the receive path may need camera, location,
        // nearby-devices, storage and contacts permissions.
        mHasCheckCamera = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_CAMERA", false)
        mHasCheckLocation = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_LOCATION", false)
        mHasCheckNearBy = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_NEARBY", false)
        mHasCheckStorage = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_STORAGE", false)
        mHasCheckWriteContacts = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_WRITE_CONTACTS", false)
        // As on the send side, only the first denied permission that matches a case gets an
        // explain dialog, since every branch returns.
        val permissionCallback = object : PermissionUtils.PermissionCallback() {
            override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                for (permission in deniedPermissions) {
                    when (permission) {
                        Manifest.permission.CAMERA -> {
                            if (!mHasCheckCamera || ActivityCompat.shouldShowRequestPermissionRationale(
                                    mActivity,
                                    permission
                                )
                            ) {
                                PreferenceUtils.putValue(
                                    "PERMISSION_HAS_CHECK_CAMERA",
                                    true
                                )
                                showPermissionExplainDialog(
                                    "需要相机权限",
                                    "扫描二维码需要开启相机权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                )
                            }
                            return
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            if (!mHasCheckLocation || ActivityCompat.shouldShowRequestPermissionRationale(
                                    mActivity,
                                    permission
                                )
                            ) {
                                PreferenceUtils.putValue(
                                    "PERMISSION_HAS_CHECK_LOCATION",
                                    true
                                )
                                showPermissionExplainDialog(
                                    "需要定位权限",
                                    "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                )
                            }
                            return
                        }
                        Manifest.permission.NEARBY_WIFI_DEVICES -> {
                            if (!mHasCheckNearBy || ActivityCompat.shouldShowRequestPermissionRationale(
                                    mActivity,
                                    permission
                                )
                            ) {
                                PreferenceUtils.putValue(
                                    "PERMISSION_HAS_CHECK_NEARBY",
                                    true
                                )
                                showPermissionExplainDialog(
                                    "需要附近设备权限",
                                    "连接新设备需要开启附近设备权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                )
                            }
                            return
                        }
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                            if (!mHasCheckStorage || ActivityCompat.shouldShowRequestPermissionRationale(
                                    mActivity,
                                    permission
                                )
                            ) {
                                PreferenceUtils.putValue(
                                    "PERMISSION_HAS_CHECK_STORAGE",
                                    true
                                )
                                showPermissionExplainDialog(
                                    "需要储存权限",
                                    "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                )
                            }
                            return
                        }
                        Manifest.permission.WRITE_CONTACTS -> {
                            if (!mHasCheckWriteContacts || ActivityCompat.shouldShowRequestPermissionRationale(
                                    mActivity,
                                    permission
                                )
                            ) {
                                PreferenceUtils.putValue(
                                    "PERMISSION_HAS_CHECK_WRITE_CONTACTS",
                                    true
                                )
                                showPermissionExplainDialog(
                                    "需要通讯录权限",
                                    "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                                )
                            }
                            return
                        }
                    }
                }
            }
        }

        // The required set comes from PermissionUtils.getRequiredPermissions. If anything is
        // missing it is requested with code 1002; otherwise the explain dialog is closed before
        // the scanner opens.
        if (!PermissionUtils.checkPermissions(
                mActivity, permissionCallback,
                *PermissionUtils.getRequiredPermissions()
            )
        ) {
            PermissionUtils.requestPermissionsFromFragment(
                mActivity, this, 1002,
                *PermissionUtils.getRequiredPermissions()
            )
        } else {
            hidePermissionExplainDialog()
            startScan()
        }

    }

    private fun connectServer() {
        // Starts peer discovery; the peers found come back through onPeersInfo.
        WifiDirectManager.getInstance().discoverPeers()
    }

    /**
     * Builds the list of files to send from the current selection and sends them to the group
     * owner's host address. Nothing is sent without a selection, or when this device is the group
     * owner itself.
     */
    private fun sendFiles() {
        if (mWifiP2pInfo == null || mWifiP2pInfo!!.groupOwnerAddress == null || mWifiP2pInfo!!.isGroupOwner || mSelectList == null) {
            return
        }

        val files = ArrayList<FileBean>()

        mSelectList!!.forEach {
            val file = File(it.path)
            // A missing file only produces a toast and is left out, so the send can go ahead with
            // fewer files than were selected.
            if (file.exists() && mWifiP2pInfo != null) {
                // Size is read from disk at send time, not taken from the selection. md5 is left
                // empty, and an APK's name gets ".apk" appended; other files keep their name.
                files.add(
                    FileBean(
                        file.path,
                        file.length(),
                        "",
                        if (it.path.endsWith(".apk")) "${it.name}.apk" else it.name
                    )
                )

            } else {
                ToastUtil.show("文件路径找不到哦")
            }
        }

        // The task is started with whatever files survived, even if that list is empty.
        SendTask(mActivity, files).execute(mWifiP2pInfo!!.groupOwnerAddress.hostAddress)

    }

    private fun showDeviceInfo() {
    }

    /**
     * 显示权限提示框
     */
    private fun showPermissionDialog(title: String, content: String) {
        // Non-cancelable, so the user must press confirm or cancel. Cancel only dismisses the
        // dialog and does not resume the permission flow.
        val mDialog = AlertDialog.Builder(mActivity).create()
        val window = mDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setCancelable(false)
        mDialog.show()
        window.setContentView(R.layout.dialog_permission_layout)
        window.findViewById<TextView>(R.id.tv_title).text = title
        window.findViewById<TextView>(R.id.tv_tip).text = content
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The title decides the target: any title containing "GPS" opens location settings
            // with request code 300, and all others open the app's details page.
            if (title.contains("GPS")) {
                val intent =
                    Intent().apply { action = Settings.ACTION_LOCATION_SOURCE_SETTINGS }
                startActivityForResult(intent, 300)
            } else {
                openAppSettings()
            }
            mDialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { mDialog.dismiss() }
    }

    /**
     * Creates the explain dialog lazily and reuses it. While it is showing, a new call replaces
     * its title and text instead of opening a second window.
     */
    private fun showPermissionExplainDialog(title: String, content: String) {
        if (mExplainDialog == null) {
            mExplainDialog = PermissionExplainDialog(mActivity, title, content)
        }
        if (mExplainDialog!!.isShowing) {
            mExplainDialog?.setContent(title, content)
        } else {
            mExplainDialog?.show()
        }
    }
}
