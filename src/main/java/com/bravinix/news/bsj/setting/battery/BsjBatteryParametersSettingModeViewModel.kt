package com.bravinix.news.bsj.setting.battery

import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.launch

/**
 * Sends register-write instructions for battery settings. Only a successful send shows a
 * toast and broadcasts RefreshNetDataChangedEvent.
 */
class BsjBatteryParametersSettingModeViewModel : BaseViewModel() {
    var terminalNo: String? = null

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    fun instructionIssuanceWriteRegister(data: Map<String, String>) {
        // Errors thrown while sending go to coroutineExceptionHandler instead of escaping the
        // scope.
        viewModelScope.launch(coroutineExceptionHandler) {
            // A sign other than "1" means the device is offline
            if (AppContext.instance.sign != "1") {
                shortToast(R.string.device_offline)
                return@launch
            }
            BsjNetworkRepository.run {
                instructionIssuanceWriteRegister(data)
            }.onSuccess(viewModel) {

                shortToast(R.string.send_success)

                // Sent only inside onSuccess, so a failed write triggers no refresh.
                sendEvent(RefreshNetDataChangedEvent())
            }
        }
    }
}
