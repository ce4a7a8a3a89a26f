/*
 * Holds one terminal number, set through init, and uses it to send device commands, change the
 * plate, read heating reservations and cancel one, each in a viewModelScope coroutine with the
 * shared exception handler. Results go out as toasts, app-wide events sent with sendEvent, _tip, a
 * shared flow carrying the active reservation and a LiveData timestamp. init must run before the
 * batch write, reservation paging and cancel, since they force terminalNo non-null. Cancel also
 * needs an earlier page call that found an active entry.
 */
package com.bravinix.news.bsj.control

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class BsjControlSettingModeViewModel : BaseViewModel() {

    var terminalNo: String? = null

    fun init(terminalNo: String?) {
        this.terminalNo = terminalNo
    }

    /**
     * 指令下发：写寄存器
     */
    fun instructionIssuanceWriteRegister(data: MutableMap<String, String>) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Unless AppContext's sign equals "1", the write is skipped and an offline toast is
            // shown instead.
            if (AppContext.instance.sign != "1") {
                R.string.device_offline.shortToast()
                return@launch
            }
            BsjNetworkRepository.instructionIssuanceWriteRegister(data).onSuccess(viewModel) {
                R.string.send_success.shortToast()
                sendEvent(RefreshNetDataChangedEvent())
            }
        }
    }

    /**
     * 修改设备信息 - 车牌号
     */
    fun updateDeviceInfo(data: MutableMap<String, String>) {
        viewModelScope.launch(coroutineExceptionHandler) {
            BsjNetworkRepository.updateDeviceInfo(data).onSuccess(viewModel) {
                // The plate is stored and broadcast only after the server accepts it; if the map
                // has no "plate" key, null is passed on.
                AppContext.instance.setPlate(data["plate"])
                sendEvent(RefreshNetPalteChangedEvent(data["plate"]))
            }
        }
    }

    /**
     * 批量写寄存器：下发密码
     */
    fun bsjInstructionIssuanceBatchWriteRegister(
        password : String
    ) {
        viewModelScope.launch (coroutineExceptionHandler){
            // The body is terminalNo plus a list holding one register entry, with the password as
            // that register's data.
            val map: MutableMap<String, Any> = LinkedHashMap()
            val list: MutableList<Map<String, Any?>> = ArrayList()
            val setValueMap: MutableMap<String, Any> = LinkedHashMap()
            setValueMap["registerAddress"] = "C9CACB"
            setValueMap["data"] = password
            list.add(setValueMap)
            map["terminalNo"] = terminalNo!!
            map["list"] = list
            BsjNetworkRepository.instructionIssuanceBatchWriteRegister(map).onSuccess(viewModel) {
                _tip.value = R.string.change_success
            }
        }
    }

    /**
     * With the default replay of 0, a collector that subscribes after an emit misses it, so
     * appointDataDetail keeps the last active entry for later reads.
     */
    private val _appointData = MutableSharedFlow<Map<String, Any>?>()
    val appointData: Flow<Map<String, Any>?> = _appointData
    var appointDataDetail: Map<String,Any>? = null

    fun pageInstructionIssuanceReservation(){
        // The window runs from yesterday to seven days ahead, both at midnight; a call on day 10
        // asks for day 9 00:00:00 to day 17 00:00:00.
        val calendarN = java.util.Calendar.getInstance()
        calendarN.add(java.util.Calendar.DATE, -1)
        val calendarS = java.util.Calendar.getInstance()
        calendarS.add(java.util.Calendar.DATE, 7)
        // This constructor formats in the default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val requestStartTime = sdf.format(calendarN.time)
        val requestEndTime = sdf.format(calendarS.time)
        viewModelScope.launch (coroutineExceptionHandler){
            BsjNetworkRepository.pageInstructionIssuanceReservation(terminalNo!!, "$requestStartTime 00:00:00","$requestEndTime 00:00:00").onSuccess(viewModel) {
                // 取第一个 ， 如果有，展示 没有就 不展示
                appointDataDetail = null
                // The first entry whose status differs from 2.0 is shown. The comparison uses the
                // Double 2.0, so an Int 2 would not match it.
                val active = (it as? ArrayList<*>)?.firstOrNull { (it as Map<*, *>)["status"]!= 2.0 }
                // When no active entry is found, null is emitted so collectors can clear the
                // display, and appointDataDetail stays null.
                if(active != null) {
                    _appointData.emit(active as Map<String,Any>)
                    appointDataDetail = active
                }else{
                    _appointData.emit(null)
                }
            }
        }
    }

    /**
     * 取消预约加热成功的时间
     */
    protected val _cancelAppoint = MutableLiveData<Long>()
    /**
     * Each successful cancel posts the current time, so observers see a new value even on repeated
     * cancels.
     */
    val cancelAppoint: LiveData<Long> = _cancelAppoint
    /**
     * 取消预约加热
     */
    fun cancelReservationHeating(){
        viewModelScope.launch(coroutineExceptionHandler) {
            val params = mutableMapOf<String,Any>()
            params["terminalNo"] = terminalNo!!
            // The id comes from the entry saved by pageInstructionIssuanceReservation, which must
            // have found an active reservation first.
            params["id"] = appointDataDetail!!["id"]!!
            BsjNetworkRepository.cancelReservationHeating(params).onSuccess(viewModel) {
                _cancelAppoint.value = System.currentTimeMillis()
            }
        }
    }
}
