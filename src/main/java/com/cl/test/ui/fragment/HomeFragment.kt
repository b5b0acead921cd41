/*
 * Runs the home screen's two entry points, sending and receiving files, and both first require a
 * Wi-Fi connection. Send opens OneKeySendActivity straight away. Receive goes through a permission
 * loop: checkReceivePermissions reads stored "already explained" flags and may show an explanation
 * dialog, requestPermissions asks the system (code 1002), and onRequestPermissionsResult re-runs
 * that check until everything is granted. Once everything is granted, it opens a QR scan. The
 * scanned text feeds createGroup, which builds a Wi-Fi Direct group and then opens
 * ReceiveFileActivity with fields split from that text.
 */
package com.cl.test.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import com.cl.test.databinding.FragmentHomeBinding
import com.cl.test.ui.CustomScannerActivity
import com.cl.test.ui.OneKeySendActivity
import com.cl.test.ui.ReceiveFileActivity
import com.cl.test.ui.adapter.ArticleListAdapter
import com.cl.test.ui.viewmodel.MainViewModel
import com.cl.test.util.PermissionUtils
import com.cl.test.util.PreferenceUtils
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.NetworkUtil
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import dagger.hilt.android.AndroidEntryPoint
import ad.AdManager
import dialog.PermissionExplainDialog
import app.p2p.WifiDirectManager
import toast.ToastUtil

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    private val mViewModel: MainViewModel by viewModels()
        /**
         * Each mHasCheck flag mirrors a PERMISSION_HAS_CHECK_* preference and is re-read on every
         * checkReceivePermissions call; true means the explanation for that permission was already
         * shown once.
         */
        private var mHasCheckLocation: Boolean = false
        private var mHasCheckNearBy: Boolean = false  //是否勾选了附件设备请求
        private var mHasCheckCamera: Boolean = false
        private var mHasCheckStorage: Boolean = false
        private var mHasCheckWriteContacts: Boolean = false //是否勾选了通讯录授权
        /**
         * Holds at most one explanation dialog; hidePermissionExplainDialog clears it so the next
         * show builds a new one with the current text.
         */
        private var mExplainDialog: PermissionExplainDialog? = null
        /**
         * Records which button was last pressed: true after Send, false after Receive.
         */
        private var mIsSend: Boolean = false

    private val mArticleListAdapter: ArticleListAdapter by lazy {
        ArticleListAdapter(arrayListOf())
    }

    override fun initView(savedInstanceState: Bundle?) {
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the fragment returns to
        // the foreground.
        AdManager.getInstance().showBannerAd(mActivity, mDatabind.clBannerAd)
    }

    private fun initClick() {
        // Send skips every permission check here and opens the send screen directly when Wi-Fi is
        // connected.
        setOnclick(mDatabind.ivSend) {
            if(!NetworkUtil.isWifi(mActivity)){ //连接wifi热点
                ToastUtil.show("请连接wifi")
                return@setOnclick
            }

            mIsSend = true
            activity?.let { it.startActivity(Intent(it, OneKeySendActivity::class.java).putExtras()) }
        }

        // Receive starts the permission loop, which ends in startScan once all required
        // permissions are granted.
        setOnclick(mDatabind.ivReceive) {
            if(!NetworkUtil.isWifi(mActivity)){ //连接wifi热点
                ToastUtil.show("请连接wifi")
                return@setOnclick
            }
            mIsSend = false
            requestPermissions(false)
        }

    }

    /**
     * Builds one shared permission-list dialog for both flows by hiding the rows that do not
     * apply: the camera row for sending, and the app-list, nearby and location rows for receiving.
     */
    private fun showSendPermissionListDialog(isSend: Boolean) {
        val dialog = AlertDialog.Builder(mActivity).create()
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        // The dialog is shown before setContentView because an AlertDialog installs its default
        // content on first show, which would replace a layout set earlier.
        dialog.show()
        window.setContentView(R.layout.dialog_permission_list_layout)
        val ok = if (isSend) {
            window.findViewById<LinearLayout>(R.id.ll_camera).visibility = View.GONE
            window.findViewById<TextView>(R.id.tv_confirm)
        } else {
            window.findViewById<LinearLayout>(R.id.ll_app_list).visibility = View.GONE
            window.findViewById<LinearLayout>(R.id.ll_nearby).visibility = View.GONE
            window.findViewById<LinearLayout>(R.id.ll_location).visibility = View.GONE
            window.findViewById<TextView>(R.id.tv_confirm)
        }
        // Confirming stores a per-flow consent flag, closes the dialog and then continues that
        // flow; cancelling only closes it.
        ok.setOnClickListener {
            if (isSend) {
                PreferenceUtils.putValue("SP_KEY_ALLOW_HOME_SEND_PERMISSION", true)
                dialog.dismiss()
                activity?.let { it.startActivity(Intent(it, OneKeySendActivity::class.java).putExtras()) }
            } else {
                PreferenceUtils.putValue("SP_KEY_ALLOW_HOME_RECEIVE_PERMISSION", true)
                dialog.dismiss()
                requestPermissions(false)//申请权限
            }
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Asks the system for the whole required set under request code 1002 when any permission is
     * missing. When everything is already granted, it hides any open explanation dialog and goes
     * straight to scanning.
     */
    private fun requestPermissions(isSend: Boolean) {
        if (!checkReceivePermissions()) {
            PermissionUtils.requestPermissionsFromFragment(mActivity, this, 1002, *PermissionUtils.getRequiredPermissions())
        } else {
            hidePermissionExplainDialog()
            startScan()
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, which registerForActivityResult requires. An empty or null result is treated as a
     * cancelled scan.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(
            ScanContract()
        ) { result: ScanIntentResult ->
            if (TextUtils.isEmpty(result.getContents())) {
                Toast.makeText(mActivity, "已取消", Toast.LENGTH_LONG).show()
            } else {
                // Only a non-empty scan result reaches createGroup.
                createGroup(result.getContents())
            }
        }

    /**
     * Limits scanning to QR codes in CustomScannerActivity on camera id 0, with locked
     * orientation, a beep and the barcode image kept; the empty prompt suppresses the default
     * prompt text.
     */
    private fun startScan() {
        val options = ScanOptions()
        options.setPrompt("")
        options.setCameraId(0)
        options.setBeepEnabled(true)
        options.setOrientationLocked(true)
        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        options.setCaptureActivity(CustomScannerActivity::class.java)
        options.setBarcodeImageEnabled(true)
        barcodeLauncher.launch(options)
    }

    /**
     * Its return value is what requestPermissions treats as "all required permissions granted".
     * Any denied ones are reported through the callback first, which may show an explanation
     * dialog.
     */
    private fun checkReceivePermissions(): Boolean {
        mHasCheckLocation = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_LOCATION", false)
        mHasCheckCamera = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_CAMERA", false)
        mHasCheckNearBy = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_NEARBY", false)
        mHasCheckStorage = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_STORAGE", false)
        mHasCheckWriteContacts = PreferenceUtils.getBoolean("PERMISSION_HAS_CHECK_WRITE_CONTACTS", false)
        // Walks the denied permissions in order and shows an explanation for the first recognised
        // one only. A recognised permission that was explained before and now has no rationale
        // ends the whole callback with return, so later entries are not examined.
        return PermissionUtils.checkPermissions(mActivity, object : PermissionUtils.PermissionCallback() {
            override fun onPermissionCallBack(deniedPermissions: Array<String>) {
                for (permission in deniedPermissions) {
                    val title: String
                    val content: String
                    if (permission == Manifest.permission.ACCESS_FINE_LOCATION) { //定位权限
                        // Example: location was explained before (flag true) and the system now
                        // offers no rationale, so nothing is shown. Otherwise the flag is stored
                        // as true and the explanation text is chosen.
                        if (mHasCheckLocation && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                            return
                        } else {
                            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_LOCATION", true)
                        }
                        title = "需要定位权限"
                        content = "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                    } else if (permission == Manifest.permission.CAMERA) { //相机权限
                        if (mHasCheckCamera && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                            return
                        } else {
                            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_CAMERA", true)
                        }
                        title = "需要相机权限"
                        content = "扫描二维码需要开启相机权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                    } else if (permission == Manifest.permission.NEARBY_WIFI_DEVICES) { //附近设备访问权限
                        if (mHasCheckNearBy && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                            return
                        } else {
                            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_NEARBY", true)
                        }
                        title = "需要附近设备权限"
                        content = "连接新设备需要开启附近设备权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                    } else if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) { //存储权限
                        if (mHasCheckStorage && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                            return
                        } else {
                            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_STORAGE", true)
                        }
                        title = "需要储存权限"
                        content = "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                    } else if (permission == Manifest.permission.WRITE_CONTACTS) { //通讯录权限
                        if (mHasCheckWriteContacts && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                            return
                        } else {
                            PreferenceUtils.putValue("PERMISSION_HAS_CHECK_WRITE_CONTACTS", true)
                        }
                        title = "需要通讯录权限"
                        content = "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                    } else {
                        // Permissions outside these five are skipped without a dialog.
                        continue
                    }
                    // The break limits the explanation to one permission per check.
                    showPermissionExplainDialog(title, content)
                    break
                }
            }
        }, *PermissionUtils.getRequiredPermissions())
    }

    /**
     * Expects scan text made of "&&"-separated fields. Field 4 must parse as a Long, and fields 1
     * to 3 are passed through as strings; field 0 is not read. Any other text is refused with the
     * match-failed toast before a group is made.
     */
    private fun createGroup(scanResult: String) {
        if (scanResult.split("&&").getOrNull(4)?.toLongOrNull() == null) {
            ToastUtil.show("匹配失败，请重新扫描试试哦")
            return
        }
        WifiDirectManager.getInstance().createGroup(object : WifiDirectManager.GroupCallback() {
            override fun onCreateGroupOk() {
                // For example, "x&&500&&id&&reg&&2048" stores 2048 as the total length and passes
                // fileSize "500", oldAndroidId "id" and RegistrationID "reg".
                PreferenceUtils.putValue("SP_KEY_TRANS_ALL_FILE_LENGTH", scanResult.split("&&")[4].toLong())
                val intent = Intent(mActivity, ReceiveFileActivity::class.java)
                intent.putExtra("fileSize", scanResult.split("&&")[1]) //总共多少文件大小
                intent.putExtra("oldAndroidId", scanResult.split("&&")[2])
                intent.putExtra("RegistrationID", scanResult.split("&&")[3])
                startActivity(intent)
            }

            override fun onCreateGroupFail() {
                // On failure the user is only told to scan again; no screen is opened.
                ToastUtil.show("匹配失败，请重新扫描试试哦")
            }
        })
    }


    /**
     * Code 1000 opens the send screen whatever the grant results are. Code 1002 is handled by the
     * loop below.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            activity?.let { it.startActivity(Intent(it, OneKeySendActivity::class.java).putExtras()) }
            return
        } else if (requestCode == 1002) {
            // Only the first recognised permission in the result array decides the outcome. If it
            // was granted, or denied but still showing a rationale, the whole set is re-checked
            // through requestPermissions and the method returns.
            for (i in permissions.indices) {
                val title: String
                val content: String
                if (permissions[i] == Manifest.permission.CAMERA) { //相机权限
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Denied with no rationale left, so the system will no longer ask. The
                        // explanation dialog is closed and the settings dialog is chosen instead.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]!!)) {
                            hidePermissionExplainDialog()
                            title = "需要相机权限"
                            content = "扫描二维码需要开启相机权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                        } else {
                            requestPermissions(false)
                            return
                        }
                    } else {
                        // A grant here does not mean the set is complete. requestPermissions
                        // re-checks the set, and it scans only when every permission is granted.
                        requestPermissions(false) //部分被允许的
                        return
                    }
                } else if (permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]!!)) {
                            hidePermissionExplainDialog()
                            title = "需要定位权限"
                            content = "连接新设备需要开启定位权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                        } else {
                            requestPermissions(false)
                            return
                        }
                    } else {
                        requestPermissions(false) //部分被允许的
                        return
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissions[i] == Manifest.permission.NEARBY_WIFI_DEVICES) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]!!)) {
                            hidePermissionExplainDialog()
                            title = "需要附近设备权限"
                            content = "连接新设备需要开启附近设备权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                        } else {
                            requestPermissions(false)
                            return
                        }
                    } else {
                        requestPermissions(false) //部分被允许的
                        return
                    }
                } else if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE || permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]!!)) {
                            hidePermissionExplainDialog()
                            title = "需要储存权限"
                            content = "照片视频传输需要开启存储权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                        } else {
                            requestPermissions(false)
                            return
                        }
                    } else {
                        requestPermissions(false) //部分被允许的
                        return
                    }
                } else if (permissions[i] == Manifest.permission.WRITE_CONTACTS) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i]!!)) {
                            hidePermissionExplainDialog()
                            title = "需要通讯录权限"
                            content = "通讯联系人传输需要开启通讯录权限，请前往开启。如拒绝授权，您将无法使用相关功能"
                        } else {
                            requestPermissions(false)
                            return
                        }
                    } else {
                        requestPermissions(false) //部分被允许的
                        return
                    }
                } else {
                    continue
                }
                // Reached only for a permanently denied permission, and break keeps it to a single
                // settings dialog.
                showPermissionDialog(title, content)
                break
            }
        }
    }

    /**
     * Non-cancelable dialog whose confirm button opens the app's system settings page and then
     * closes itself; cancel just closes it.
     */
    private fun showPermissionDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(mActivity).create()
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
        window.setContentView(R.layout.dialog_permission_layout)
        window.findViewById<TextView>(R.id.tv_title).setText(title)
        window.findViewById<TextView>(R.id.tv_tip).setText(content)
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            openAppSettings()
            dialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Creates the dialog on first use. If it is already showing, the title and text are swapped in
     * place instead of a second dialog being opened.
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

    /**
     * True only when a dialog instance exists and is currently showing.
     */
    private fun isPermissionExplainDialogShowing(): Boolean {
        return if (mExplainDialog != null) {
            if (mExplainDialog!!.isShowing) true else false
        } else {
            false
        }
    }

    private fun openAppSettings() {
        // The "package" URI selects this app's details page in system settings.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mActivity.packageName, null)))
    }

    private fun hidePermissionExplainDialog() {
        if (mExplainDialog != null) {
            // Dismisses before the reference is cleared, so the dialog does not stay on screen
            // with no field pointing to it.
            mExplainDialog!!.dismiss()
            mExplainDialog = null
        }
    }

}
