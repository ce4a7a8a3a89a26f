/*
 * Gives view models one suspend function per main-API call; each call builds a fresh service and
 * returns the DetailResponse as received. A few calls wrap a single argument into the body map
 * their endpoint expects, and the rest forward their maps or query values untouched.
 */
package com.bravinix.news.api.repository

import com.bravinix.news.api.sevice.DLIOTNetworkService
import com.bravinix.news.component.login.LoginModel
import com.bravinix.news.component.netdevice.IOTDeviceModel
import com.bravinix.news.component.renew.RenewPlanData
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.entity.network.CompanyUserModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.entity.response.DetailResponse
import com.bravinix.news.event.MqttOtaEvent
import setting.commonfaults.model.KnowledgeLabel

/** Suspend pass-throughs to DLIOTNetworkService; failures reach the caller unchanged. */
object DLIOTNetworkRepository {
    /**
     * A new service is built on every call: the OkHttp client is reused, but Retrofit is rebuilt,
     * so the base URL follows the language set at that moment.
     */
    private fun getService(): DLIOTNetworkService = DLIOTNetworkService.create()

    /**
     * The map goes out as the JSON body exactly as given; no keys are added here.
     */
    suspend fun phoneLogin(data: Map<String, String>): DetailResponse<LoginModel> =
        getService().phoneLogin(data)

    suspend fun emailLogin(data: Map<String, String>): DetailResponse<LoginModel> =
        getService().emailLogin(data)

    /**
     * Wraps the auth code into a one-key body, {"code": code}.
     */
    suspend fun appLoginByWxAuth(code: String): DetailResponse<LoginModel> =
        getService().appLoginByWxAuth(mapOf("code" to code))

    suspend fun operationsLogin(data: Map<String, String>): DetailResponse<CompanyUserModel> =
        getService().operationsLogin(data)

    /**
     * The phone number is sent as a query parameter, not in a body.
     */
    suspend fun sendPhoneCode(phone: String): DetailResponse<Any> = getService().sendPhoneCode(phone)

    suspend fun sendEmailCode(email: String): DetailResponse<Any> = getService().sendEmailCode(email)

    suspend fun phoneRegister(data: Map<String, String>): DetailResponse<LoginModel> =
        getService().phoneRegister(data)

    suspend fun emailRegister(data: Map<String, String>): DetailResponse<LoginModel> =
        getService().emailRegister(data)

    suspend fun resetPassword(data: Map<String, String>): DetailResponse<Any> =
        getService().resetPassword(data)

    suspend fun iotAppUserInfo(): DetailResponse<Map<String, Any?>> = getService().iotAppUserInfo()

    suspend fun checkUpdate(channel: String): DetailResponse<AppVersionModel> =
        getService().checkUpdate(channel)

    /**
     * The body is {"cid": cid}.
     */
    suspend fun bindCidAndUserRelational(cid: String): DetailResponse<Any> =
        getService().bindCidAndUserRelational(mapOf("cid" to cid))

    suspend fun iotBindAddDevice(data: Map<String, String>): DetailResponse<Any> =
        getService().iotBindAddDevice(data)

    /**
     * The serial is sent as the deviceSn query value.
     */
    suspend fun queryDeviceInfoBySn(deviceSn: String): DetailResponse<IOTDeviceModel> =
        getService().queryDeviceInfoBySn(deviceSn)

    suspend fun wifiDeviceList(): DetailResponse<List<IOTDeviceModel>> = getService().wifiDeviceList()

    /**
     * Returns the account's device list, from a different endpoint than wifiDeviceList.
     */
    suspend fun iotDeviceList(): DetailResponse<List<IOTDeviceModel>> = getService().iotDeviceList()

    suspend fun deviceShareList(deviceSn: String): DetailResponse<List<IOTDeviceModel>> =
        getService().deviceShareList(deviceSn)

    suspend fun shareDevice(deviceSn: String): DetailResponse<String> = getService().shareDevice(deviceSn)

    /**
     * The values are typed Any, so the body can mix value types.
     */
    suspend fun deleteDeviceShare(data: Map<String, Any>): DetailResponse<Any> =
        getService().deleteDeviceShare(data)

    /**
     * connectionType is sent as an integer query parameter.
     */
    suspend fun getRenewalPlan(connectionType: Int): DetailResponse<List<RenewPlanData>> =
        getService().getRenewalPlan(connectionType)
    suspend fun knowledgeList(): DetailResponse<List<KnowledgeLabel>> = getService().knowledgeList()

    suspend fun hotspotList(): DetailResponse<List<KnowledgeLabel>> = getService().hotspotList()

    /**
     * The search text is passed as the query value, with no trimming and no check for empty text.
     */
    suspend fun knowledgeSearch(text: String): DetailResponse<List<KnowledgeLabel>> =
        getService().knowledgeSearch(text)

    suspend fun knowledgeDetail(id: Long): DetailResponse<KnowledgeLabel> = getService().knowledgeDetail(id)

    suspend fun firmwareInfo(code: String): DetailResponse<FirmwareInfoModel> = getService().firmwareInfo(code)

    /**
     * The reply's data is parsed into an MqttOtaEvent.
     */
    suspend fun getNewUpgradeFirmware(deviceSn: String): DetailResponse<MqttOtaEvent> =
        getService().getNewUpgradeFirmware(deviceSn)

    /**
     * Builds {"upgradeId": upgradeId, "status": status}, with both values sent as strings.
     */
    suspend fun getUpdateStatus(upgradeId: String, status: String): DetailResponse<Any> =
        getService().getUpdateStatus(mapOf("upgradeId" to upgradeId, "status" to status))
}
