/*
 * Walks from the owner's class up its superclasses and stops at the first generic superclass whose
 * first type argument is a ViewDataBinding subclass. It then calls that class's static inflate
 * with the given parameter types and values.
 */
package com.elvofen.mvvm.ext

import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * 沿继承链找到第一个实际的 ViewDataBinding 泛型参数，调用它的静态 inflate
 */
@Suppress("UNCHECKED_CAST")
fun <DB : ViewDataBinding> inflateBindingWithGeneric(owner: Any, vararg args: Pair<Class<*>, Any?>): DB {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val argument = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        if (argument is Class<*> && ViewDataBinding::class.java.isAssignableFrom(argument)) {
            // getMethod needs an exact signature match to the pair classes, otherwise it throws
            // NoSuchMethodException.
            val inflate = argument.getMethod("inflate", *args.map { it.first }.toTypedArray())
            return inflate.invoke(null, *args.map { it.second }.toTypedArray()) as DB
        }
        type = type.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no binding class")
}
