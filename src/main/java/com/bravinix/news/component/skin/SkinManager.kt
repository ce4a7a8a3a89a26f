/*
 * Holds four built-in skins and maps each skin id to a table that swaps original color resources
 * for skin-specific ones, with the chosen id kept in `currentSkinId` and loaded from preferences
 * on first use. Colors resolve in a chain: `getColorResourceId` looks up the table, `getColor`
 * turns the id into a color, and `applySkinToActivity` paints an activity with it.
 * `selectSkinById` checks the id, saves it and posts the new skin to each registered listener on
 * the main thread.
 */
package com.bravinix.news.component.skin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.bravinix.news.R
import com.bravinix.news.util.PreferenceUtil

object SkinManager {
    private const val TAG = "SkinManager"

    // 皮肤数据列表
    private val skinList = mutableListOf<SkinData>()

    // 当前选中的皮肤ID
    private var currentSkinId: Int = 1 // 默认为1（默认主题）

    // 皮肤变化监听器接口
    interface OnSkinChangeListener {
        fun onSkinChanged(selectedSkin: SkinData)
    }

    // 皮肤变化监听器列表
    private val skinChangeListeners = mutableListOf<OnSkinChangeListener>()

    // 原始颜色资源与皮肤资源的映射关系
    private val colorResourceMaps = mutableMapOf<Int, SparseIntArray>()

    /**
     * Runs once, on first access to `SkinManager`. The saved id is not checked against the maps
     * here. An unknown id makes colors fall back to their originals and makes `getSelectedSkin`
     * return null.
     */
    init {
        val stringDefaultSkin = StringUtils.getString(R.string.skin_default)
        // 初始化默认皮肤列表
        skinList.add(SkinData(1, stringDefaultSkin))
        val stringGreenSkin = StringUtils.getString(R.string.skin_green)
        skinList.add(SkinData(2, stringGreenSkin))
        val stringBlueSkin = StringUtils.getString(R.string.skin_blue)
        skinList.add(SkinData(3, stringBlueSkin))
        val stringBlackSkin = StringUtils.getString(R.string.skin_black)
        skinList.add(SkinData(4, stringBlackSkin))

        // 初始化原始颜色与皮肤颜色的映射关系
        initColorResourceMaps()

        // 从PreferenceUtil中获取已保存的皮肤ID
        currentSkinId = PreferenceUtil.getSelectedSkinId()
    }

    /**
     * 初始化颜色资源映射关系
     */
    private fun initColorResourceMaps() {
        // 默认主题的颜色映射（与原始主题相同）
        val defaultMap = SparseIntArray().apply {
            // Each table holds only `R.color.primary`, so `getColorResourceId` returns any other
            // color id unchanged. Skin 1 maps primary to itself.
            put(R.color.primary, R.color.primary)
        }
        colorResourceMaps[1] = defaultMap

        // 绿色主题的颜色映射
        val greenMap = SparseIntArray().apply {
            put(R.color.primary, R.color.color_green)
        }
        colorResourceMaps[2] = greenMap

        // 蓝色主题的颜色映射
        val blueMap = SparseIntArray().apply {
            put(R.color.primary, R.color.color_blue)
        }
        colorResourceMaps[3] = blueMap

        // 黑色主题的颜色映射
        val blackMap = SparseIntArray().apply {
            put(R.color.primary, R.color.black_00)
        }
        colorResourceMaps[4] = blackMap
    }

    /**
     * 根据当前选中的皮肤，获取对应的颜色资源ID
     * @param originalColorId 原始颜色资源ID
     * @return 对应主题的颜色资源ID
     */
    fun getColorResourceId(@ColorRes originalColorId: Int): Int {
        val colorMap = colorResourceMaps[currentSkinId]
        // The `indexOfKey` check is needed because `SparseIntArray.get` returns 0 for a missing
        // key. For example, skin 3 with `R.color.primary` gives `color_blue`, while any other id,
        // or a skin with no table, returns the id it was given.
        return if (colorMap != null && colorMap.indexOfKey(originalColorId) >= 0) {
            colorMap.get(originalColorId)
        } else {
            // 如果当前皮肤没有定义该颜色映射，则使用原始颜色
            originalColorId
        }
    }

    /**
     * 根据当前选中的皮肤，获取对应的颜色
     * @param context 上下文
     * @param originalColorId 原始颜色资源ID
     * @return 对应主题的颜色
     */
    fun getColor(context: Context, @ColorRes originalColorId: Int): Int {
        val skinColorId = getColorResourceId(originalColorId)
        // If the mapped resource cannot be resolved, the original id is tried instead. An
        // exception from that fallback call is not caught here.
        return try {
            ContextCompat.getColor(context, skinColorId)
        } catch (e: Exception) {
            LogUtils.e("获取颜色失败: ${e.message}")
            // 如果获取失败，返回原始颜色作为后备
            ContextCompat.getColor(context, originalColorId)
        }
    }

    /**
     * 应用皮肤到Activity
     * @param activity Activity实例
     */
    fun applySkinToActivity(activity: Activity) {
        try {
            val window = activity.window
            val decorView = window.decorView

            // 设置主色调背景
            val primaryColor = getColor(activity, R.color.primary)
            // The same primary color goes to the decor view, the status bar and the first content
            // child.
            decorView.setBackgroundColor(primaryColor)

            // 设置状态栏颜色
            BarUtils.setStatusBarColor(activity, primaryColor)

            // 如果存在根视图，设置背景并添加状态栏高度的内边距
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
            // The first child of `android.R.id.content` is the activity's own root layout.
            // `setPadding` replaces its padding on all four sides, so repeated calls do not add
            // up.
            val mainView = rootView?.getChildAt(0)
            mainView?.setBackgroundColor(primaryColor)
            mainView?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        } catch (e: Exception) {
            LogUtils.e("应用皮肤失败: ${e.message}")
        }
    }

    /**
     * 根据ID选择皮肤
     * @param targetSkinId 皮肤ID
     */
    fun selectSkinById(targetSkinId: Int) {
        // 检查皮肤ID是否在映射表中
        if (!colorResourceMaps.containsKey(targetSkinId)) {
            // Valid ids are the keys of `colorResourceMaps`, 1 to 4.
            LogUtils.e("无效的皮肤ID: $targetSkinId")
            return
        }

        // Reselecting the current skin neither saves it nor notifies listeners.
        if (currentSkinId == targetSkinId) {
            return // 如果皮肤ID没有变化，不需要进行切换
        }

        // 更新当前皮肤ID
        currentSkinId = targetSkinId

        // 保存到PreferenceUtil
        PreferenceUtil.saveSelectedSkinId(targetSkinId)

        // `skinList` and `colorResourceMaps` both hold ids 1 to 4, so the fallback name is used
        // only if they drift apart.
        val newSkinData = getAllSkins().find { it.skinId == currentSkinId }
            ?: SkinData(currentSkinId, "未知皮肤") // 防御性编程

        // 通知所有监听器
        skinChangeListeners.toList().forEach { listener ->
            try {
                Handler(Looper.getMainLooper()).post {
                    try {
                        listener.onSkinChanged(newSkinData)
                    } catch (e: Exception) {
                        LogUtils.e("通知皮肤变化监听失败: ${e.message}")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("准备通知监听器时出错: ${e.message}")
            }
        }
    }

    /**
     * 获取当前选中的皮肤
     * @return 当前选中的皮肤数据
     */
    fun getSelectedSkin(): SkinData? {
        // Returns null when `currentSkinId` has no entry in `skinList`.
        return skinList.find { it.skinId == currentSkinId }
    }

    /**
     * 获取所有可用的皮肤
     * @return 所有皮肤数据的列表
     */
    fun getAllSkins(): List<SkinData> {
        return skinList.toList() // 返回副本，避免外部修改原始列表
    }

    /**
     * 注册皮肤变化监听器
     * @param listener 监听器实例
     */
    fun registerSkinChangeListener(listener: OnSkinChangeListener) {
        // The `contains` check, which uses `equals`, keeps each listener registered only once, so
        // it is notified once per change.
        if (!skinChangeListeners.contains(listener)) {
            skinChangeListeners.add(listener)
        }
    }

    /**
     * 注销皮肤变化监听器
     * @param listener 需要移除的监听器实例
     */
    fun unregisterSkinChangeListener(listener: OnSkinChangeListener) {
        // Removing a listener that was never registered does nothing.
        skinChangeListeners.remove(listener)
    }
}
