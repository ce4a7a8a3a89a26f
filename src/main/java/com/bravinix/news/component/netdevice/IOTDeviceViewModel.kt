/*
 * Loads the user's IoT devices for the selected device type, publishes each loaded list through a
 * flow, and runs unbind and share actions for one device. Set currentSelectType before calling
 * loadMore, because the property is lateinit and reading it unset throws. A GPS load gathers rows
 * into devices from the DLIOT list, then, when a BSJ token is stored, from a BSJ page. Only after
 * that does it emit a copy of the list. Share results come back through the LiveData fields.
 */
package com.bravinix.news.component.netdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.bsj.BsjTools
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IOTDeviceViewModel : BaseViewModel() {

    lateinit var currentSelectType: SelectType // 当前的选择的设备类型
    var pageNumber: Int = 1
    /**
     * With the default replay of 0, a list emitted while nothing collects is not kept, so a
     * collector sees only loads that finish after it subscribes.
     */
    internal val _data = MutableSharedFlow<List<IOTDeviceModel>>()
    val data: Flow<List<IOTDeviceModel>> = _data

    //我的设备
    var devices: MutableList<IOTDeviceModel> = mutableListOf()
    private var loadJob: Job? = null

    internal val _shareDeviceCode = MutableLiveData<String>()
    val shareDeviceCode: LiveData<String> = _shareDeviceCode

    /** The users the device asked about is shared with. */
    internal val _shareList = MutableLiveData<List<IOTDeviceModel>>()
    val shareList: LiveData<List<IOTDeviceModel>> = _shareList

    fun iotAppUserInfo() {
        // 根据用户信息更新工程模式和用户ID
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.iotAppUserInfo().onSuccess(viewModel) {
                if (it != null && it["isApplyEngineeringMode"] != null) {
                    AppContext.instance.applyEngineeringMode = it["isApplyEngineeringMode"] as Boolean
                    (it["user"] as? Map<*, *>)?.let {
                        // JSON parsing may give the id as a Double, for example 12345.0 becomes
                        // 12345, or as a String such as "12345". Each form is turned into a Long,
                        // and anything unparsable becomes null.
                        val userId = when (val value = it["userId"]) {
                            is Long -> value
                            is Double -> value.toLong()
                            is String -> value.toLongOrNull()
                            else -> value?.toString()?.toLongOrNull()
                        }
                        // A null id leaves the stored user id as it was.
                        if (userId != null) {
                            PreferenceUtil.setUserId(userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载某一页
     */
    fun loadMore(pageNumber: Int) {
        // Only the BSJ request uses this page number. The DLIOT list is requested whole on every
        // call.
        this.pageNumber = pageNumber
        devices.clear()
        // A load still waiting for its reply is cancelled, so it can't add its rows to this one's.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(coroutineExceptionHandler) {
            // Any other selection type launches nothing and emits nothing.
            when (currentSelectType) {
                SelectType.WIFI_DEV -> {
                    DLIOTNetworkRepository.wifiDeviceList()
                        .onSuccess(viewModel, wifiDeviceListSuccess(this@IOTDeviceViewModel))
                }

                SelectType.GPS_DEV -> {
                    DLIOTNetworkRepository.iotDeviceList().onSuccess(viewModel) { data ->
                        data?.let {
                            devices.addAll(it)
                        }
                        // Without a BSJ token, only the DLIOT devices are emitted.
                        if (PreferenceUtil.getBsjToken() == null) {
                            _data.emit(devices.toList())
                        } else {
                            // Pages are 20 rows each, so pageNumber 2 adds BSJ rows 21 to 40 after
                            // the DLIOT rows.
                            BsjNetworkRepository.getBindDevice(20, pageNumber).onSuccess(viewModel) { data ->
                                data?.let {
                                    devices.addAll(it.map { item ->
                                        item.run {
                                            // A BSJ terminal number becomes deviceSn, and sign is
                                            // shown as userName. prodCode and userId stay null.
                                            IOTDeviceModel(
                                                id = id,
                                                deviceSn = terminalNo,
                                                plate = plate,
                                                prodCode = null,
                                                createdAt = createTime,
                                                userId = null,
                                                userName = sign
                                            )
                                        }

                                    })
                                    _data.emit(devices.toList())
                                } ?: run {
                                    // A null BSJ page still emits, so the DLIOT rows gathered
                                    // above are shown.
                                    _data.emit(devices.toList())
                                }
                            }
                        }

                    }
                }

                else -> {}
            }

        }
    }

    /**
     * 解绑设备
     */
    fun unBindingDevice(deviceItem: IOTDeviceModel) {
        // BSJ devices are unbound by terminal number. The return keeps the DLIOT branches below
        // from also running.
        if (BsjTools.isBsjDev(deviceItem.deviceSn)) {
            viewModelScope.launch(coroutineExceptionHandler) {
                BsjNetworkRepository.deviceUnbind(mutableMapOf("terminalNo" to deviceItem.deviceSn!!))
                    .onSuccess(viewModel, bsjUnbindSuccess(this@IOTDeviceViewModel))
            }
            return
        }
        // A device whose userId differs from the stored user id was shared with this user, so only
        // this user's share is deleted, and the first page is then reloaded for the current
        // selection type.
        if (PreferenceUtil.getUserId() != deviceItem.userId) {
            viewModelScope.launch(coroutineExceptionHandler) {
                DLIOTNetworkRepository.deleteDeviceShare(
                    mutableMapOf(
                        "userId" to PreferenceUtil.getUserId(),
                        "deviceSn" to deviceItem.deviceSn!!
                    )
                ).onSuccess(viewModel) {
                    // 分享解绑
                    loadMore(1)
                }
            }
        } else {
            // 机主解绑
            viewModelScope.launch(coroutineExceptionHandler) {
                // The owner's unbind uses the bind endpoint with operationType "1".
                DLIOTNetworkRepository.iotBindAddDevice(
                    mutableMapOf(
                        "deviceSn" to deviceItem.deviceSn!!,
                        "operationType" to "1"
                    )
                ).onSuccess(viewModel, iotBindSuccess(this@IOTDeviceViewModel))
            }
        }
    }

    fun queryDeviceShareList(deviceSn: String) {
        // The share query, sharing and share deletion each launch their block with the same
        // exception handler used by the other calls.
        viewModelScope.launch(coroutineExceptionHandler, block = queryDeviceShareListBlock(deviceSn,this@IOTDeviceViewModel))
    }

    fun shareDevice(deviceSn: String) {
        viewModelScope.launch(coroutineExceptionHandler, block = shareDeviceBlock(deviceSn,this@IOTDeviceViewModel))
    }

    fun deleteDeviceShare(deviceSn: String) {
        viewModelScope.launch(coroutineExceptionHandler, block = deleteDeviceShareBlock(deviceSn,this@IOTDeviceViewModel))
    }
}
