/*
 * Base fragment that inflates its binding reflectively in onCreateView, then calls initView and
 * createObserver once the view exists. onAttach casts the host to AppCompatActivity, so attaching
 * to any other kind of context throws ClassCastException. addLoadingObserve connects view models'
 * loading signals to showLoading and dismissLoading.
 */
package com.elvofen.mvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.elvofen.mvvm.base.viewmodel.BaseViewModel
import com.elvofen.mvvm.ext.inflateBindingWithGeneric

/**
 * 数据绑定 Fragment 基类：由泛型参数 DB 的静态 inflate 创建布局，视图创建后调用 initView 与 createObserver
 */
abstract class BaseVmDbFragment<DB : ViewDataBinding> : Fragment() {

    lateinit var mDatabind: DB

    lateinit var mActivity: AppCompatActivity

    abstract fun initView(savedInstanceState: Bundle?)

    /** 创建 LiveData 观察者 */
    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These pairs select inflate(LayoutInflater, ViewGroup, boolean); false leaves attaching
        // to the fragment manager, and the container only supplies layout parameters.
        mDatabind = inflateBindingWithGeneric(this,
            LayoutInflater::class.java to inflater, ViewGroup::class.java to container, Boolean::class.java to false)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        createObserver()
    }

    /**
     * 请求时按 ViewModel 的 loadingChange 显示或关闭加载框
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed. Call
        // this from initView or later, because viewLifecycleOwner throws before a view exists.
        viewModels.forEach { viewModel ->
            viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
            viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        }
    }
}
