/*
 * Base for data-binding fragments: the loading dialog goes to the extension helpers, and
 * subclasses observe their view models in initView.
 */
package com.cl.test.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cl.test.ext.dismissLoadingExt
import com.cl.test.ext.showLoadingExt
import com.elvofen.mvvm.base.fragment.BaseVmDbFragment

abstract class BaseFragment<DB : ViewDataBinding> : BaseVmDbFragment<DB>() {

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }
}
