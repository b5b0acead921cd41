/*
 * Keeps two independent selection lists of BaseFileBean, each paired with a LiveData that its
 * getter exposes. Every add or remove changes the backing ArrayList and then sets that same list
 * on the LiveData again, which notifies observers.
 */
package com.cl.test.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cl.test.bean.BaseFileBean
import com.elvofen.mvvm.base.viewmodel.BaseViewModel

class SelectFileViewModel : BaseViewModel() {

    /**
     * The LiveData holds the very ArrayList below, so observers also see later changes to it.
     */
    private val allFileOnekeyData = MutableLiveData<List<BaseFileBean>>()
    private val allFileOnekeyList = ArrayList<BaseFileBean>()


    private val allFileData = MutableLiveData<List<BaseFileBean>>()
    private val allFileList = ArrayList<BaseFileBean>()


    val onekeySelectListData: MutableLiveData<List<BaseFileBean>>
        get() = allFileOnekeyData

    fun getSelectListData(): MutableLiveData<List<BaseFileBean>> {
        return allFileData
    }

    /**
     * No duplicate check, so adding the same bean twice stores it twice.
     */
    fun addOnekeyFile(bean: BaseFileBean) {
        allFileOnekeyList.add(bean)
        allFileOnekeyData.value=allFileOnekeyList
    }

    fun addFile(bean: BaseFileBean) {
        allFileList.add(bean)
        allFileData.value=allFileList
    }

    /**
     * Removes only the first equal element. The LiveData is set again even when nothing was
     * removed.
     */
    fun removeOnekeyFile(bean: BaseFileBean) {
        allFileOnekeyList.remove(bean)
        allFileOnekeyData.value=allFileOnekeyList
    }

    fun removeFile(bean: BaseFileBean) {
        allFileList.remove(bean)
        allFileData.value=allFileList
    }

}
