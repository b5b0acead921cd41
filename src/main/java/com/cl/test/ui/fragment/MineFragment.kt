/*
 * Drives the account screen: it shows login state, membership status and an update prompt, and
 * routes taps to login, recharge, web pages and unregistering. initView wires the click handlers
 * and three LiveData observers. onResume then starts a profile load or a registration. The profile
 * result is cached in preferences and redrawn by updateUserInfo, then a membership check feeds
 * updateVipState. On the update path, checkVersion leads to updateDialog, whose confirm button
 * hands off to download; download keeps its DownloadTask in downloadTask and rebinds the button on
 * progress or error. Throughout, the stored access token decides between logged-in and guest.
 */
package com.cl.test.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cl.test.Constants
import com.cl.test.databinding.FragmentMineBinding
import com.cl.test.ui.MainActivity
import com.cl.test.ui.UnregisterActivity
import com.cl.test.ui.VipRechargeActivity
import com.cl.test.ui.WebActivity
import com.cl.test.ui.WxLoginActivity
import com.cl.test.ui.viewmodel.MineViewModel
import com.cl.test.util.AppContextHolder
import com.cl.test.util.GlideUtils
import com.cl.test.util.PreferenceUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import toast.ToastUtil
import download.DownloadTask
import ad.AdManager

class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    /**
     * The membership fields are filled only by the checkVipData observer and cleared by
     * updateUserInfo when no token is stored. mIsVip also gates the recharge button.
     */
    private var mIsVip               = false
    private var mIsForeverVip        = false
    private var mVipDate             = ""
    /**
     * Holds the latest task started by download, so the dialog's cancel text and the retry logic
     * can reach it. Each restart replaces it.
     */
    var downloadTask: DownloadTask? = null

    private val mViewModel: MineViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        initClick()

        // A version that differs from the installed one counts as an update only when status is 1.
        // Any other result, including a differing version with another status, shows the
        // up-to-date toast. The dialog is always non-forced, with an empty description.
        mViewModel.versionData.observe(this) { versionBean ->
            if (!TextUtils.equals(AppContextHolder.getAppVersion(), versionBean.currVersion) && versionBean.status == 1) {
                updateDialog(versionBean.download_url, versionBean.currVersion, "", false)
            } else {
                ToastUtil.show("已经是最新版本")
            }
        }
        mViewModel.checkVersion()

        // Profile data is written to preferences before redrawing because updateUserInfo reads
        // only from preferences, not from the bean. The membership check is chained here so it
        // follows each profile result.
        mViewModel.userInfo.observe(this) { userBean ->
            PreferenceUtils.putValue("LOGIN_USER_NAME", userBean.nickname)
            PreferenceUtils.putValue("LOGIN_USER_AVATAR", userBean.avatar)
            PreferenceUtils.putValue("LOGIN_USER_UID", userBean.id.toString())
            updateUserInfo()

            mViewModel.apiCheckUserVip()
        }
        // Draws the cached values at once, so the header is filled before any network result
        // arrives.
        updateUserInfo()

        // Publishes the flag through Constants before the local copy, then redraws. For a member,
        // the host activity's payment banner is hidden.
        mViewModel.checkVipData.observe(this) { data ->
            Constants.IS_VIP = data.isIs_vip

            mIsVip          = data.isIs_vip
            mIsForeverVip   = data.isForeverVip
            mVipDate        = data.vip_date
            updateVipState()

            if (mIsVip) {
                (activity as MainActivity).gonePayBanner()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from login, recharge or unregister refreshes the
        // screen. A stored token loads the profile. Without one, userReg is called unless forced
        // login is required, in which case the guest state is drawn.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", ""))) {
            mViewModel.loadUserInfo()
        } else {
            if (!Constants.needForceLogin()) {
                mViewModel.userReg()
            } else {
                updateUserInfo()      // 未登录状态
            }
        }

        AdManager.getInstance().showBannerAd(mActivity, mDatabind.clBannerAd)
    }

    private fun initClick() {
        // Login opens only when no token is stored; tapping the header while logged in does
        // nothing.
        setOnclick(mDatabind.clLogin) {
            if (TextUtils.isEmpty(PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", ""))) {
                activity?.let {
                    it.startActivity(Intent(it, WxLoginActivity::class.java).putExtras())
                }
            }
        }

        setOnclick(mDatabind.clPrivacyProtocal) {
            WebActivity.start(mActivity,
                "https://site.example/xieyi/privacy.html",
                "隐私协议")
        }

        setOnclick(mDatabind.clUserProtocal) {
            WebActivity.start(mActivity,
                "https://site.example/xieyi/user_agreement.html",
                "用户协议")
        }

        setOnclick(mDatabind.clKefu) {
            WebActivity.start(mActivity,
                "https://ykf-weixin01.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=https://site.example&urlTitle=手机搬家快传&language=ZHCN&otherParams={\"agent\":\"8000\",\"peerId\":\"YOUR_PEER_ID\"}",
                "联系客服")
        }

        // Feedback entry has no action
        setOnclick(mDatabind.clFankui) {

        }
        
        setOnclick(mDatabind.clZhuxiao) {
            UnregisterActivity.start(mActivity)
        }

        // Members tapping this button get no action; only non-members are sent to recharge.
        setOnclick(mDatabind.ivVipGoOpen) {
            if (!mIsVip) {
                activity?.let {
                    it.startActivity(Intent(it, VipRechargeActivity::class.java).putExtras())
                }
            } 
        }
    }

    /**
     * Without a token, the guest header is shown, unregister is hidden and the membership fields
     * are cleared, though the badge changes only on the next updateVipState call. With a token, an
     * empty avatar falls back to the default logo.
     */
    private fun updateUserInfo() {
        if (TextUtils.isEmpty(PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", ""))) {
            mDatabind.nickName.text = resources.getString(R.string.not_login)
            mDatabind.tvDesc.text = "点击登录可享更多功能"
            mDatabind.ivLogo.setImageResource(R.mipmap.ic_default_logo)
            mDatabind.clZhuxiao.visibility = View.GONE

            mIsVip = false
            mIsForeverVip = false
            mVipDate = ""
        } else {
            val userName = PreferenceUtils.getString("LOGIN_USER_NAME", "")
            val userAvatar = PreferenceUtils.getString("LOGIN_USER_AVATAR", "")
            val userUID = PreferenceUtils.getString("LOGIN_USER_UID", "")

            mDatabind.nickName.text = userName
            if (TextUtils.isEmpty(userAvatar)) {
                mDatabind.ivLogo.setImageResource(R.mipmap.ic_default_logo)
            } else {
                GlideUtils.loadCircleImage(mActivity, userAvatar, mDatabind.ivLogo)
            }
            mDatabind.tvDesc.text = "ID：$userUID"
            mDatabind.clZhuxiao.visibility = View.VISIBLE
        }
    }

    /**
     * Forever membership overrides the date text; otherwise mVipDate is shown as received.
     */
    private fun updateVipState() {
        if (mIsVip) {
            mDatabind.ivVip.visibility = View.VISIBLE
            mDatabind.ivVipTag.setImageResource(R.mipmap.ic_mine_vip_tag_opened)
            mDatabind.ivVipGoOpen.setImageResource(R.mipmap.ic_mine_vip_has_open)
            if (mIsForeverVip) {
                mDatabind.ivVipContent.text = "会员有效期至：永久会员"
            } else {
                mDatabind.ivVipContent.text = "会员有效期至：$mVipDate"
            }
        } else {
            mDatabind.ivVip.visibility = View.GONE
            mDatabind.ivVipTag.setImageResource(R.mipmap.ic_mine_vip_tag_unopen)
            mDatabind.ivVipGoOpen.setImageResource(R.mipmap.ic_mine_vip_go_open)
            mDatabind.ivVipContent.text = "开通超级会员，立享全部专属权益"
        }
    }

    /**
     * The window's content is set after show(). Because of setCancelable(false), the dialog closes
     * only through the cancel text, and that text appears only when force is false. Any exception
     * while building the dialog is printed and stops the remaining setup.
     */
    private fun updateDialog(download: String, version_name: String, desc: String, force: Boolean) {
        try {
            val dialog = AlertDialog.Builder(mActivity).create()
            val window = dialog.window
            dialog.show()
            window?.setContentView(R.layout.dialog_update)
            dialog.setCancelable(false)
            setText(window, R.id.version_name, version_name)
            setText(window, R.id.desc, desc)

            if (window != null) {
                val ok = window.findViewById<View>(R.id.ok) as RelativeLayout?
                ok?.setOnClickListener {
                    download(window, it, download)
                }
            }
            if (!force) {
                window?.findViewById<TextView>(R.id.channel)?.visibility = View.VISIBLE
                // Cancelling stops any running download before dismissing the dialog.
                window?.findViewById<TextView>(R.id.channel)?.setOnClickListener {
                    if (downloadTask != null) {
                        downloadTask?.cancel()
                    }
                    dialog.dismiss()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Swaps the button's listener for a no-op first, so taps do nothing until the task reports
     * progress or an error.
     */
    private fun download(window: Window, view: View?, download: String) {
        // Ignore clicks until the download reports progress or an error
        view?.setOnClickListener { }
        downloadTask = DownloadTask(
            mActivity,
            getString(R.string.app_name),
            download,
            object : DownloadTask.DownloadListener {
                // Each progress callback updates the label and the bar and rebinds the button.
                // Below 100, a tap only toasts. At 100, a tap pauses a task still marked as
                // downloading, or else starts a new download. For example, a report of 40 sets the
                // label to show (40%), and a tap shows the downloading toast.
                override fun progress(progress: Int) {
                    setText(window, R.id.jindu_text, "下载中($progress%)")
                    val bar = window.findViewById<View?>(R.id.jindu) as ProgressBar
                    bar.progress = progress
                    view?.setOnClickListener {
                        if (progress < 100) {
                            ToastUtil.show("正在下载")
                        } else {
                            if (downloadTask != null && downloadTask!!.isDownloading) {
                                downloadTask!!.pause()
                            } else {
                                // Otherwise start the download again
                                download(window, view, download)
                            }
                        }
                    }
                }

                // After an error, the next tap restarts the download with the same URL.
                override fun error() {
                    view?.setOnClickListener { download(window, view, download) }
                }
            },
            false
        )
    }
    
    /**
     * Text is passed through Html.fromHtml, so any markup in it is rendered. The id must resolve
     * to a TextView in the window.
     */
    private fun setText(window: Window?, resid: Int, text: Any?) {
        val view = window?.findViewById<View?>(resid) as TextView
        view.text = Html.fromHtml(text.tostring())
    }

    /**
     * Falls back to an empty string if toString throws; a null receiver yields the text null.
     */
    private fun Any?.tostring(): String {
        return try {
            this.toString()
        } catch (e: Exception) {
            ""
        }
    }

}
