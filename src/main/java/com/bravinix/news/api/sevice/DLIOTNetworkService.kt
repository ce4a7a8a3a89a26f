package com.bravinix.news.api.sevice

import com.bravinix.news.api.network.DLIOTNetworkModule
import com.bravinix.news.component.login.LoginModel
import com.bravinix.news.component.netdevice.IOTDeviceModel
import com.bravinix.news.component.renew.RenewPlanData
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.entity.network.CompanyUserModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.entity.response.DetailResponse
import com.bravinix.news.event.MqttOtaEvent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import setting.commonfaults.model.KnowledgeLabel

/**
 * The main (DLIOT) API. Every reply is a DetailResponse whose code 200 means success.
 */
interface DLIOTNetworkService {

    /** {phone, password} for a password login, {phone, code} for a code login. */
    @POST("app/login/phone")
    suspend fun phoneLogin(@Body data: Map<String, String>): DetailResponse<LoginModel>

    /** {email, password} or {email, code}. */
    @POST("app/login/email")
    suspend fun emailLogin(@Body data: Map<String, String>): DetailResponse<LoginModel>

    @POST("app/login/wx")
    suspend fun appLoginByWxAuth(@Body data: Map<String, String>): DetailResponse<LoginModel>

    @POST("app/login/operations")
    suspend fun operationsLogin(@Body data: Map<String, String>): DetailResponse<CompanyUserModel>

    @GET("app/code/phone")
    suspend fun sendPhoneCode(@Query("phone") phone: String): DetailResponse<Any>

    @GET("app/code/email")
    suspend fun sendEmailCode(@Query("email") email: String): DetailResponse<Any>

    /** {phone, password, code} */
    @POST("app/register/phone")
    suspend fun phoneRegister(@Body data: Map<String, String>): DetailResponse<LoginModel>

    /** {email, password, code} */
    @POST("app/register/email")
    suspend fun emailRegister(@Body data: Map<String, String>): DetailResponse<LoginModel>

    /** {account, code, password}: the account is a phone number or an email address. */
    @POST("app/user/resetPassword")
    suspend fun resetPassword(@Body data: Map<String, String>): DetailResponse<Any>

    @GET("app/user/info")
    suspend fun iotAppUserInfo(): DetailResponse<Map<String, Any?>>

    @GET("app/version/check")
    suspend fun checkUpdate(@Query("channel") channel: String): DetailResponse<AppVersionModel>

    @POST("app/push/bindCid")
    suspend fun bindCidAndUserRelational(@Body data: Map<String, String>): DetailResponse<Any>

    /** {deviceSn, nickName, operationType}: operationType "0" binds, "1" unbinds (owner). */
    @POST("app/device/bind")
    suspend fun iotBindAddDevice(@Body data: Map<String, String>): DetailResponse<Any>

    @GET("app/device/info")
    suspend fun queryDeviceInfoBySn(@Query("deviceSn") deviceSn: String): DetailResponse<IOTDeviceModel>

    @GET("app/device/wifiList")
    suspend fun wifiDeviceList(): DetailResponse<List<IOTDeviceModel>>

    @GET("app/device/list")
    suspend fun iotDeviceList(): DetailResponse<List<IOTDeviceModel>>

    @GET("app/device/share/list")
    suspend fun deviceShareList(@Query("deviceSn") deviceSn: String): DetailResponse<List<IOTDeviceModel>>

    /** The code another user enters to get the device shared. */
    @GET("app/device/share/code")
    suspend fun shareDevice(@Query("deviceSn") deviceSn: String): DetailResponse<String>

    /** {userId, deviceSn} */
    @POST("app/device/share/delete")
    suspend fun deleteDeviceShare(@Body data: Map<String, @JvmSuppressWildcards Any>): DetailResponse<Any>

    /** The renewal plans of one connection type. */
    @GET("app/renew/planList")
    suspend fun getRenewalPlan(@Query("connectionType") connectionType: Int): DetailResponse<List<RenewPlanData>>

    /** Every label of the use guide, each with its children. */
    @GET("app/knowledge/labels")
    suspend fun knowledgeList(): DetailResponse<List<KnowledgeLabel>>

    @GET("app/knowledge/hot")
    suspend fun hotspotList(): DetailResponse<List<KnowledgeLabel>>

    @GET("app/knowledge/search")
    suspend fun knowledgeSearch(@Query("text") text: String): DetailResponse<List<KnowledgeLabel>>

    @GET("app/knowledge/detail")
    suspend fun knowledgeDetail(@Query("id") id: Long): DetailResponse<KnowledgeLabel>

    /** The firmware package of a code: its file name and where to download it. */
    @GET("application/app/firmwarePackage/getInfoByCode")
    suspend fun firmwareInfo(@Query("code") code: String): DetailResponse<FirmwareInfoModel>

    /** The upgrade waiting for a device, if any: {firmwareCode, upgradeId}. */
    @GET("application/app/firmwarePackage/getNewUpgradeFirmware")
    suspend fun getNewUpgradeFirmware(@Query("deviceSn") deviceSn: String): DetailResponse<MqttOtaEvent>

    /** {upgradeId, status}: how an upgrade went ("5": the user declined it). */
    @POST("application/app/firmwarePackage/updateStatus")
    suspend fun getUpdateStatus(@Body data: Map<String, String>): DetailResponse<Any>

    companion object {
        fun create(): DLIOTNetworkService {
            val client = DLIOTNetworkModule.provideOkHttpClient()
            val retrofit = DLIOTNetworkModule.provideRetrofit(client)
            return retrofit.create(DLIOTNetworkService::class.java)
        }
    }
}
