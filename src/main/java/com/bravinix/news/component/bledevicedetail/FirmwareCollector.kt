/*
 * Hands each emitted firmware record to the activity's download. It resets progress and shows
 * loading, then posts delayed downloads on the root view, so emit returns before any download
 * starts.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.entity.network.FirmwareInfoModel

import kotlinx.coroutines.flow.FlowCollector

class FirmwareCollector(private val activity: BleDeviceDetailActivity) : FlowCollector<FirmwareInfoModel> {

    override suspend fun emit(value: FirmwareInfoModel) {
        with(activity) {
            loadprogress = 0
            showLoading()

            binding.root.postDelayed({
                downloadFile(
                    value.firmwareName!!,
                    value.firmwareUrl,
                    value.firmwareName
                )
            }, 4000)

            // Ten seconds after emit, the same file is requested again, with progress reset, only
            // if currentBMSDataIndex is 0 by then.
            binding.root.postDelayed({
                if (viewModel.currentBMSDataIndex == 0) {
                    loadprogress = 0
                    downloadFile(
                        value.firmwareName!!,
                        (value.firmwareUrl),
                        value.firmwareName
                    )
                }
            }, 10000)
        }
    }
}
