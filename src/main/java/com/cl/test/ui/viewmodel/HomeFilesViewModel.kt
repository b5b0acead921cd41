/*
 * Backs a file-picking screen with per-category lists of installed apps, audio, video, images,
 * documents and phone contacts, plus a running list of selected files. Each request method hands a
 * loader to launch and posts the returned list to that category's LiveData. Errors are ignored, so
 * a failed load leaves the earlier value in place. The update methods copy the current list before
 * replacing one row, so observers get a new list. The selection methods instead edit one shared
 * ArrayList and republish that same instance.
 */
package com.cl.test.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import com.cl.test.bean.ApkBean
import com.cl.test.bean.BaseFileBean
import com.cl.test.bean.ContactBean
import com.cl.test.bean.DocBean
import com.cl.test.bean.MediaBean
import com.cl.test.util.MediaFileScanner
import com.cl.test.util.PackageIconUtils
import com.elvofen.mvvm.base.viewmodel.BaseViewModel
import com.elvofen.mvvm.ext.launch
import java.io.File

class HomeFilesViewModel : BaseViewModel() {
    var apkListData = MutableLiveData<List<ApkBean>>()
    private var audioListData = MutableLiveData<List<MediaBean>>()
    private var videoListData = MutableLiveData<List<MediaBean>>()
    private var contactListData = MutableLiveData<List<ContactBean>>()
    private var docListData = MutableLiveData<List<DocBean>>()
    private var allFileData = MutableLiveData<List<BaseFileBean>>()
    /**
     * Backing store for allFileData. Every selection method re-posts this same mutable instance
     * rather than a copy, so a value an observer already holds also reflects later edits.
     */
    private var allFileList = arrayListOf<BaseFileBean>()
    private var imageListData = MutableLiveData<List<MediaBean>>()


    fun addFile(bean: BaseFileBean) {
        allFileList.add(bean)
        // LiveData.value may only be assigned on the main thread, so all selection methods must be
        // called from it.
        allFileData.value = allFileList
    }

    fun addFiles(list: List<BaseFileBean>) {
        allFileList.addAll(list)
        allFileData.value = allFileList
    }

    fun updateApkBean(position: Int, bean: ApkBean) {
        if (apkListData.value != null) {
            // Copying leaves the list already published unchanged. Before the first load the null
            // check makes this a no-op. set throws IndexOutOfBoundsException unless position is
            // within 0..size-1, so with three rows, position 3 throws.
            val list = apkListData.value.orEmpty().toMutableList()
            list.set(position, bean)
            apkListData.value = list
        }

    }

    fun updateAudioBean(position: Int, bean: MediaBean) {
        if (audioListData.value != null) {
            val list = audioListData.value.orEmpty().toMutableList()
            list.set(position, bean)
            audioListData.value = list
        }

    }

    fun updateContactsBean(position: Int, bean: ContactBean) {
        if (contactListData.value != null) {
            val list = contactListData.value.orEmpty().toMutableList()
            list.set(position, bean)
            contactListData.value = list
        }

    }

    fun updateDocBean(position: Int, bean: DocBean) {
        if (docListData.value != null) {
            val list = docListData.value.orEmpty().toMutableList()
            list.set(position, bean)
            docListData.value = list
        }

    }

    fun updateImageBean(position: Int, bean: MediaBean) {
        if (imageListData.value != null) {
            val list = imageListData.value.orEmpty().toMutableList()
            list.set(position, bean)
            imageListData.value = list
        }

    }

    fun updateVideoBean(position: Int, bean: MediaBean) {
        if (videoListData.value != null) {
            val list = videoListData.value.orEmpty().toMutableList()
            list.set(position, bean)
            videoListData.value = list
        }

    }


    fun removeFile(bean: BaseFileBean) {
        // remove matches with equals and drops only the first equal element.
        allFileList.remove(bean)
        allFileData.value = allFileList
    }

    fun removeFiles(list: List<BaseFileBean>) {
        allFileList.removeAll(list)
        allFileData.value = allFileList
    }

    /**
     * Drops every element of allList, then appends list. With [a,b,c] selected, allList [b,c,d]
     * and list [d], the result is [a,d]. The set makes each membership check fast.
     */
    fun replaceFiles(list: List<BaseFileBean>, allList: List<BaseFileBean>) {
        allFileList.removeAll(allList.toSet())
        allFileList.addAll(list)
        allFileData.value = allFileList
    }

    val selectListData: MutableLiveData<List<BaseFileBean>>
        get() = allFileData

    public fun requestApkListData(fromHome: Boolean) {
        // The error callback is empty, so a failed scan leaves apkListData at its previous value,
        // which is null before any success.
        launch(
            block = { getInstallApks(fromHome) },
            success = { list -> apkListData.value = list },
            error = { _ -> }
        )
    }

    /**
     * Starts the audio scan; the audioList property returns the LiveData to observe.
     */
    fun requestAudioList(activity: Activity, fromHome: Boolean) {
        launch(block = { MediaFileScanner.getAudioList(activity, fromHome) }, success = { audioListData.value = it }, error = {})
    }

    val audioList: MutableLiveData<List<MediaBean>>
        get() = audioListData

    val videoList: MutableLiveData<List<MediaBean>>
        get() = videoListData

    fun requestVideoList(activity: Activity, fromHome: Boolean) {
        launch(
            block = { MediaFileScanner.getVideoList(activity, fromHome) },
            success = { videoListData.value = it },
            error = {}
        )
    }

    val contacts: MutableLiveData<List<ContactBean>>
        get() = contactListData

    fun getContacts(activity: Activity, fromHome: Boolean) {
        launch(block = { getContactList(activity, fromHome) }, success = { contactListData.value = it }, error = {})
    }


    val docs: MutableLiveData<List<DocBean>>
        get() = docListData

    /**
     * fromHome is passed straight to the scanner.
     */
    fun getDocs(activity: Activity, fromHome: Boolean) {
        launch(block = { MediaFileScanner.getDocList(activity, fromHome) }, success = { docListData.value = it }, error = {})
    }

    fun requestImageList(activity: Activity, fromHome: Boolean) {
        launch(
            block = { MediaFileScanner.getImageList(activity, fromHome) },
            success = { imageListData.value = it },

            error = {}
        )
    }

    val imageList: MutableLiveData<List<MediaBean>>
        get() = imageListData

    /**
     * Keeps only apps whose FLAG_SYSTEM bit is clear. Each bean's checked flag starts equal to
     * selectAll, so the whole list arrives preselected when it is true. File.length gives 0 when
     * the install path does not exist.
     */
    private fun getInstallApks(selectAll: Boolean): List<ApkBean> {
        val list = arrayListOf<ApkBean>()
        PackageIconUtils.getInstalledApps().forEach {
            if ((it.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                list.add(ApkBean().apply {
                    name = it.loadLabel(PackageIconUtils.getPackageManager()).toString()
                    packageName = it.packageName
                    path = PackageIconUtils.getAppInstallPath(it.packageName)
                    size = File(path).length()
                    checked = selectAll
                })
            }
        }
        return list
    }

    /**
     * Reads every phone row into ContactBeans with checked preset to selectAll. A null cursor
     * yields an empty list.
     */
    @SuppressLint("Range")
    private fun getContactList(context: Activity, selectAll: Boolean): List<ContactBean> {
        val contactArrayList = ArrayList<ContactBean>()
        var cursor: Cursor? = null
        try {
            // The Phone table has one row per phone number, so a contact with two numbers produces
            // two beans. The null projection requests all columns.
            cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)
            if (cursor == null) {
                return contactArrayList
            }
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column. getString then throws, and the
                // catch below returns the rows gathered so far.
                val name = cursor.getString(cursor.getColumnIndex("display_name"))
                val number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                contactArrayList.add(ContactBean().apply {
                    this.name = name
                    phoneNum = number
                    checked = selectAll
                })
            }
        } catch (e: Exception) {
            // The exception is swallowed, so callers cannot tell a partial list from a complete
            // one.
            e.printStackTrace()
        } finally {
            // Runs on every path, including the early return and a thrown exception, so the cursor
            // is always released.
            cursor?.close()
        }
        return contactArrayList
    }
}
