/*
 * Shows a QR code for another device to scan, then sends the selected files to that device over
 * Wi-Fi Direct. The code carries a fresh UUID, the size text, this device's Android ID, the stored
 * registration ID and the total byte count. An EventMessage with code 1 supplies a peer name and
 * restarts peer discovery. onPeersInfo connects to the peer with that name, and onWifiP2pInfo
 * hands the connection to sendFiles. sendFiles turns the selected contacts into one vCard file and
 * sends every existing file to the group owner with SendTask.
 */
package com.cl.test.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Bundle
import android.text.TextUtils
import ad.AdManager
import app.p2p.FilePaths
import app.p2p.SendTask
import app.p2p.WifiDirectManager
import com.cl.test.app.AppApplication
import com.cl.test.bean.BaseFileBean
import com.cl.test.bean.ContactBean
import com.cl.test.bean.FileBean
import com.cl.test.databinding.ActivityQrCodeBinding
import com.cl.test.ui.viewmodel.SelectFileViewModel
import com.cl.test.util.AndroidIdUtil
import com.cl.test.util.EventMessage
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.SpanUtils
import com.cl.test.util.TimeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import dagger.hilt.android.AndroidEntryPoint
import vcard.VcardEntry
import vcard.VcardWriter
import vcardtype.PhoneTypes
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil
import java.io.File
import java.util.EnumMap
import java.util.UUID

@AndroidEntryPoint
class QrCodeForScanActivity :
    Hilt_QrCodeForScanActivity<ActivityQrCodeBinding>() {
    /**
     * Total byte count from the "totalLength" extra (default 0), used in the QR payload and in the
     * time estimate.
     */
    private var mTotalLength = 0L

    /**
     * Read from the application when the activity is constructed; the !! throws if the application
     * has no view model.
     */
    private val mSelectFileViewModel: SelectFileViewModel = AppApplication.getSelectFileViewModel()!!


    private var mFileSize: String? = ""

    /**
     * The chosen items; sendFiles sends them with the generated vCard but leaves this list as it
     * is.
     */
    private var mSelectList: ArrayList<BaseFileBean>? = null

    /**
     * Set once the files are on their way, so a later connection update doesn't send them again;
     * a new pairing push clears it.
     */
    private var mSent = false

    /**
     * Holds a peer device name from EventMessage code 1, compared with WifiP2pDevice.deviceName.
     */
    private var mPeerDeviceName: String? = ""


    /**
     * 输入vCard，即手机通讯录中联系人部分所有信息的总称
     */
    private fun inPutVcf(name: String, phone: String): VcardEntry {
        // Builds one vCard entry with a single cell phone number.
        val vcardEntry = VcardEntry()
        vcardEntry.addPhone(phone, PhoneTypes.CELL)
        vcardEntry.setName(name)
        return vcardEntry
    }


    private fun initClick() {
        setOnclick(mDatabind.ivBack) {
            finish()
        }

        setOnclick(mDatabind.clRefresh) {
            refreshQrCode()
        }

        setOnclick(mDatabind.tvInstallApp) {
            startActivity(Intent(this, InstallApkActivity::class.java).putExtras())
        }
    }


    private fun initDeviceListener() {
        WifiDirectManager.getInstance()
            .setListener(object : WifiDirectManager.P2pStateListener {
                fun onSendFile() {

                }

                override fun onWifiP2pInfo(wifiP2pInfo: WifiP2pInfo?) {
                    sendFiles(wifiP2pInfo)
                }

                override fun onPeersInfo(wifiP2pDeviceList: Collection<WifiP2pDevice>?) {
                    // Connects only to the first peer whose name matches, then stops looking.
                    for (device in wifiP2pDeviceList!!) {
                        if (TextUtils.equals(device?.deviceName, mPeerDeviceName)) {
                            WifiDirectManager.getInstance().connect(device)
                            break
                        }
                    }
                }
            })
    }


    private fun refreshQrCode() {
        try {
            val androidId: String = AndroidIdUtil.getAndroidId()
            val registrationID: String = PreferenceUtils.getString("RegistrationID", "")
            val mQRCodeWriter = MultiFormatWriter()
            val hints = EnumMap<EncodeHintType, Any>(
                EncodeHintType::class.java
            )
            // A margin of 0 drops the quiet zone, so the code fills the whole 800x800 bitmap.
            hints[EncodeHintType.MARGIN] = 0
            val uuid = UUID.randomUUID().toString()
            // Fields are joined by "&&" in a fixed order; for example, size "12MB" and 12582912
            // bytes give "code<uuid>&&12MB&&<id>&&<reg>&&12582912". A null mFileSize is written as
            // "null".
            val encode: BitMatrix = mQRCodeWriter.encode(
                "code" + uuid + "&&" + mFileSize + "&&" +  androidId + "&&" + registrationID + "&&" + mTotalLength,
                BarcodeFormat.QR_CODE, 800, 800, hints
            )
            val bitmap: Bitmap = BarcodeEncoder().createBitmap(encode)
            mDatabind.qrCode.setImageBitmap(bitmap)

        } catch (e: Exception) {
            // On failure the previous QR image stays on screen.
            e.printStackTrace()
        }
    }

    private fun sendFiles(wifiP2pInfo: WifiP2pInfo?) {
        wifiP2pInfo?.let {
            // Without a group owner address there is no host to send to.
            if (it.groupOwnerAddress == null || mSent) {
                return
            }
            val files = arrayListOf<FileBean>()

            val vcardList = ArrayList<VcardEntry>()

            //已经存在这个文件---》就删除--再生成

            val saveFile = File(FilePaths.getSaveDir() + "vcardContacts.vcf")
            if (saveFile.exists()){
                saveFile.delete()
            }

            // Same path as saveFile, which was deleted just above.
            val vcardFile = File(FilePaths.getSaveDir() + "vcardContacts.vcf")
            val sendList = ArrayList(mSelectList!!)

            sendList.forEach {
                // A contact has no path, so it goes into the shared vCard instead of being sent as
                // a file.
                if (TextUtils.isEmpty(it.path) && it is ContactBean) {
                    vcardList.add(inPutVcf(it.name,it.phoneNum))
                }
            }

            if (vcardList.isNotEmpty()){
                VcardWriter.write(vcardList).writeTo(vcardFile)

                val sendFileBean = BaseFileBean()
                sendFileBean.path = vcardFile.path
                sendFileBean.name = "vcardContacts.vcf"

                // The new bean has a path and is not a ContactBean, so the next loop picks it up.
                sendList.add(sendFileBean)
            }


            sendList.forEach {
                // A missing file shows a toast and is skipped, and the send goes on with the rest.
                if (!TextUtils.isEmpty(it.path) && it !is ContactBean) {
                    val file = File(it.path)
                    if (file.exists()) {
                        val fileName: String
                        // An APK gets ".apk" added to its display name; other files keep their
                        // name.
                        if (it.path!!.endsWith(".apk")) {
                            fileName = it.name + ".apk"
                        } else {
                            fileName = it.name
                        }
                        files.add(FileBean(file.path, file.length(), "", fileName))
                    } else {
                        ToastUtil.show("文件路径找不到哦")
                    }
                }


            }

            // Runs even when files is empty.
            SendTask(this, files).execute(it.groupOwnerAddress.hostAddress)
            mSent = true
        }
    }


    private fun updateViews() {
        // Bytes divided by 10 MiB gives seconds; for example, 104857600 bytes gives 10. Integer
        // division turns anything under 10 MiB into 0.
        val time = TimeUtils.convertSecondsToTimeWord(mTotalLength / 10 / 1024 / 1024)
        mDatabind.tvSize.text = "选中资料${mFileSize}，预计耗时${time}"

        val tipStr = "点击【新机接收】开始扫码"
        // Indices 2 to 8 mark the bracketed part of tipStr, so they must change if the text
        // changes.
        val tipSSB = SpanUtils.setForegroundColor(
            tipStr,
            R.color.common_text_color,
            2,
            8
        )
        mDatabind.tvTip2.text = tipSSB
    }

    override fun initView(savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)
        mTotalLength = intent.getLongExtra("totalLength", 0)
        mFileSize = intent.getStringExtra("fileSize")
        // Cast to ArrayList; the selection must already be set before this activity opens.
        mSelectList = mSelectFileViewModel.onekeySelectListData.value as ArrayList<BaseFileBean>
        initClick()
        updateViews()
        initDeviceListener()

        AdManager.getInstance().attach(this)
        refreshQrCode()
    }


    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause means Wi-Fi Direct callbacks arrive
        // only while the activity is in the foreground.
        WifiDirectManager.getInstance().register()
    }


    override fun onPause() {
        super.onPause()
        WifiDirectManager.getInstance().unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveMsg(message: EventMessage?) {
        if (message != null) {
            when (message.code) {
                1 -> {
                    mPeerDeviceName = message.content
                    mSent = false
                    // Unregistering and registering again resets the manager before discovery, and
                    // onPeersInfo then matches against the new mPeerDeviceName.
                    WifiDirectManager.getInstance().unregister()
                    WifiDirectManager.getInstance().register()
                    WifiDirectManager.getInstance().discoverPeers()
                }
            }
        }
    }

}
