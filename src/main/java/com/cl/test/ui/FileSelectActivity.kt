/*
 * Shows one file category chosen by the launching intent. The integer type picks both the title
 * text and the tab fragment. That fragment is then added to fragment_container through a
 * transaction that was opened when the activity was constructed. Both the back icon and the send
 * button simply close the screen.
 */
package com.cl.test.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.cl.test.app.AppApplication
import com.cl.test.databinding.ActivityFileSelectBinding
import com.cl.test.ui.fragment.onekey.OnekeyApkTabFragment
import com.cl.test.ui.fragment.onekey.OnekeyAudioTabFragment
import com.cl.test.ui.fragment.onekey.OnekeyContactsTabFragment
import com.cl.test.ui.fragment.onekey.OnekeyDocTabFragment
import com.cl.test.ui.fragment.onekey.OnekeyImageTabFragment
import com.cl.test.ui.fragment.onekey.OnekeyVideoTabFragment
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R

class FileSelectActivity: Hilt_FileSelectActivity<ActivityFileSelectBinding>() {

    private var fileType: Int = 0   //0应用、1通讯录、2视频、3图片、4文档、5音频
    /**
     * The !! makes construction throw a NullPointerException if AppApplication.homeFileViewModel
     * is still null when this activity is created.
     */
    private val mHomeFileViewModel = AppApplication.homeFileViewModel!!
    private val fragmentManager = supportFragmentManager
    /**
     * Begun once per instance and committed in addFileFragmentByType (unless the container already
     * holds a fragment), so that method must run only once, since a FragmentTransaction cannot be
     * committed twice.
     */
    private val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
    private var fileFragment = Fragment()

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to 0, so the screen opens as the app list.
        fileType = intent.getIntExtra("fileType",0)
        initClick()
        addFileFragmentByType()
        getFileListDataByType()
    }

    private fun getFileListDataByType() {
    }

    private fun addFileFragmentByType() {
        // A type outside 0..5 matches no branch: the title keeps its layout text and the plain
        // Fragment() default is what gets added.
        when (fileType) {
            0 ->{
                mDatabind.tvTitle.text = "应用"
                fileFragment = OnekeyApkTabFragment()
            }
            1 ->{
                mDatabind.tvTitle.text = "通讯录"
                fileFragment = OnekeyContactsTabFragment()
            }
            2 ->{
                mDatabind.tvTitle.text = "视频"
                fileFragment = OnekeyVideoTabFragment()
            }
            3 ->{
                mDatabind.tvTitle.text = "图片"
                fileFragment = OnekeyImageTabFragment()
            }
            4 ->{
                mDatabind.tvTitle.text = "文档"
                fileFragment = OnekeyDocTabFragment()
            }
            5 ->{
                mDatabind.tvTitle.text = "音频"
                fileFragment = OnekeyAudioTabFragment()
            }
        }
        // Shared by every branch, for example type 3 adds OnekeyImageTabFragment under the title
        // 图片. A recreated screen already holds the fragment restored from its saved state.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentTransaction.add(R.id.fragment_container, fileFragment)
            fragmentTransaction.commit()
        }
    }

    private fun initClick() {
        setOnclick(mDatabind.ivBack) {
            finish()
        }
        // Send does the same as back: it only finishes the activity.
        setOnclick(mDatabind.tvSend) {
            finish()
        }
    }
}
