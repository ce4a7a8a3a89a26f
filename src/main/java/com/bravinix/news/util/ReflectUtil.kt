/*
 * Creates a ViewBinding for a class by finding the binding type in the generic arguments of that
 * class's superclass and calling its static `inflate(LayoutInflater)`.
 */
package com.bravinix.news.util

import android.view.LayoutInflater

import java.lang.reflect.ParameterizedType

object ReflectUtil {
    // 通过父类的泛型参数反射调用 ViewBinding 的 inflate 方法
    fun <VB> newViewBinding(layoutInflater: LayoutInflater, clazz: Class<*>): VB {
        try {
            // Tries the direct superclass first and falls back only one level up, to the
            // superclass's own generic superclass.
            val type: ParameterizedType = try {
                clazz.genericSuperclass as ParameterizedType
            } catch (e: ClassCastException) {
                clazz.superclass.genericSuperclass as ParameterizedType
            }
            // Assumes the first type argument is a concrete binding class; any cast or lookup
            // failure is rethrown as a RuntimeException.
            val vbClass = type.actualTypeArguments[0] as Class<VB>
            // A null receiver is passed because `inflate` is static on the binding class.
            return vbClass.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as VB
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException(e)
        }
    }
}
