/*
 * Supplies observers with a fixed list of six content categories. requestFolderListData stores
 * getFolderList's result in folderListData at once, before any category list can arrive to fill a
 * row. Each request builds new FolderBean objects, so every call publishes a fresh list
 * with all entries unchecked.
 */
package com.cl.test.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cl.test.bean.FolderBean
import com.elvofen.mvvm.base.viewmodel.BaseViewModel

class OneKeySendViewModel : BaseViewModel() {

    //获取文件列表
    val folderListData = MutableLiveData<List<FolderBean>>()

    /**
     * The order of the adds sets the display order: apps, contacts, video, images, documents,
     * audio. The apps subtitle is a fixed text showing zero counts and is not computed from any
     * scan.
     */
    private fun getFolderList(): ArrayList<FolderBean> {
        val folders = ArrayList<FolderBean>()
        val folder1 = FolderBean()
        folder1.title = "应用"
        folder1.subTitle = "共0个应用，已选择0个"
        folder1.checked = false

        val folder2 = FolderBean()
        folder2.title = "通讯录"
        folder2.subTitle = "点击授权通讯录权限，并进行资料扫描"
        folder2.checked = false

        val folder3 = FolderBean()
        folder3.title = "视频"
        folder3.subTitle = "点击授权存储权限，并进行资料扫描"
        folder3.checked = false

        val folder4 = FolderBean()
        folder4.title = "图片"
        folder4.subTitle = "点击授权存储权限，并进行资料扫描"
        folder4.checked = false

        val folder5 = FolderBean()
        folder5.title = "文档"
        folder5.subTitle = "点击授权存储权限，并进行资料扫描"
        folder5.checked = false

        val folder6 = FolderBean()
        folder6.title = "音频"
        folder6.subTitle = "点击授权存储权限，并进行资料扫描"
        folder6.checked = false

        folders.add(folder1)
        folders.add(folder2)
        folders.add(folder3)
        folders.add(folder4)
        folders.add(folder5)
        folders.add(folder6)
        return folders
    }

    /**
     * Each call replaces folderListData's value with a new list object rather than
     * changing the entries already published.
     */
    fun requestFolderListData() {
        folderListData.value = getFolderList()
    }
}
