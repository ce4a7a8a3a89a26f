/*
 * Handles the result of storing a firmware file for the device detail screen. On success it saves
 * the path on the activity's view model, turns the file size into a size code, picks "ble" or
 * "bms" from isBleImage, and writes an upgrade query 2500 ms later. On failure it only shows a
 * toast and logs.
 */
package com.bravinix.news.component.bledevicedetail

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.R
import com.bravinix.news.ota.FileSizeCalculator
import com.bravinix.news.ota.FirmwareUpgradeManager

class DownloadDialogStoreCallback(private val activity: BleDeviceDetailActivity) :
    FirmwareUpgradeManager.FirmwareStoreCallback {
    override fun onStoreSuccess(savePath: String) {
        activity.showLoading(R.string.qing_shaohou)
        // Sizes are compared in whole KB, and the first bound that holds wins. For example, 100 KB
        // passes no check up to 64 and first matches 128, giving A5, while exactly 1024 still
        // gives A8.
        val fileSize = FileSizeCalculator.calculateFileSizeInKBInt(savePath)
        Log.d("FirmwareStore", "固件存储成功，路径：$savePath  ---  $fileSize")

        activity.viewModel.setFilePath(savePath)
        var codeType = ""

        // 按文件大小(KB)确定代码类型，超过1024时为空
        when {
            fileSize <= 8 -> codeType = "A1"
            fileSize <= 16 -> codeType = "A2"
            fileSize <= 32 -> codeType = "A3"
            fileSize <= 64 -> codeType = "A4"
            fileSize <= 128 -> codeType = "A5"
            fileSize <= 256 -> codeType = "A6"
            fileSize <= 512 -> codeType = "A7"
            fileSize <= 1024 -> codeType = "A8"
        }

        // 结果决定升级类型：ble 或 bms
        val hexResult = activity.isBleImage(savePath)

        // Files over 1024 KB leave codeType empty, so no query is sent: loading ends with a toast.
        if (codeType.isNotEmpty()) {
            if (hexResult){
                activity.viewModel.bmsOta = "ble"
                activity.strUpdateResult = "升级查询"
                // 延时发送升级查询指令
                activity.binding.root.postDelayed({
                    // The two frames differ only in the two bytes before codeType: 42 54 for a ble
                    // image and 00 00 otherwise. bmsOta and strUpdateResult are set before the
                    // delay starts, so both hold by the time the frame goes out.
                    activity.viewModel.writeData(
                        listOf("81", "10", "0F", "05", "00", "02", "42", "54", codeType, "00")
                    )
                }, 2500L)
            }else{
                activity.viewModel.bmsOta = "bms"
                activity.strUpdateResult = "升级查询"
                activity.binding.root.postDelayed({
                    activity.viewModel.writeData(
                        listOf("81", "10", "0F", "05", "00", "02", "00", "00", codeType, "00")
                    )
                }, 2500L)
            }
        }else{
            // Only this branch hides the loading shown above. When a query is queued, loading
            // stays up.
            activity.hideLoading()
            ToastUtils.showShort(R.string.shengji_wenjian_bu_hefa)
        }
    }

    override fun onStoreFailure(errorMsg: String) {
        ToastUtils.showShort(R.string.ble_code_error)
        Log.e("FirmwareStore", "固件存储失败：$errorMsg")
    }
}
