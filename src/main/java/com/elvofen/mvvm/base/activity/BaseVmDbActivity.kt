/*
 * Base activity that builds its layout from the binding class given as its type argument, by
 * reflection in inflateBindingWithGeneric. Subclasses implement two setup hooks and the
 * loading-dialog methods.
 */
package com.elvofen.mvvm.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.elvofen.mvvm.ext.inflateBindingWithGeneric

/**
 * 数据绑定 Activity 基类：由泛型参数 DB 的静态 inflate 创建布局并设为内容，然后调用 initView 与 createObserver
 */
abstract class BaseVmDbActivity<DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    /** 创建 LiveData 观察者 */
    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing only a LayoutInflater selects the binding's one-argument inflate; mDatabind must
        // be set before initView, which may read it.
        mDatabind = inflateBindingWithGeneric(this, LayoutInflater::class.java to layoutInflater)
        setContentView(mDatabind.root)
        initView(savedInstanceState)
        createObserver()
    }
}
