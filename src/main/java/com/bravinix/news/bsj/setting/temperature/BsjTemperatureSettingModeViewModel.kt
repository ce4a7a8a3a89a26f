/*
 * Checks AppContext's sign before launching and again inside the coroutine, then sends the data
 * map through BsjNetworkRepository; a successful response shows a toast and posts
 * RefreshNetDataChangedEvent.
 */
package com.bravinix.news.bsj.setting.temperature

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

class BsjTemperatureSettingModeViewModel : BaseViewModel() {
    var terminalNo: String? = null

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    fun instructionIssuanceWriteRegister(data: Map<String, String>) {
        // A sign other than "1" means the device is offline
        if (AppContext.instance.sign != "1") {
            shortToast(R.string.device_offline)
            return
        }
        // Exceptions thrown while this block runs go to the inherited coroutineExceptionHandler.
        viewModelScope.launch(coroutineExceptionHandler) {
            if (AppContext.instance.sign != "1") {
                shortToast(R.string.device_offline)
                return@launch
            }
            // With run, the call resolves to the repository's instructionIssuanceWriteRegister,
            // not to this method.
            BsjNetworkRepository.run {
                instructionIssuanceWriteRegister(data)
            }.onSuccess(viewModel) {

                // Reached only on a successful response; otherwise no toast and no refresh event.
                shortToast(R.string.send_success)

                sendEvent(RefreshNetDataChangedEvent())
            }
        }
    }
}
