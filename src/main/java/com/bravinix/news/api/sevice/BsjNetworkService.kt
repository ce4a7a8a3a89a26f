/*
 * Declares the Retrofit HTTP API for a remote device platform, covering account access, device
 * binding and details, position and track queries, instruction reservations and register writes,
 * live battery data, and emailing a file. Each method is a suspend function, so callers must run
 * it inside a coroutine. Retrofit builds each request from the annotations, and the configured
 * converter turns the reply into a DetailResponse around the model named in the return type.
 * Request bodies are plain maps whose keys the caller chooses. The companion create() joins the
 * module's OkHttp client to Retrofit and returns the generated implementation.
 */
package com.bravinix.news.api.sevice

import com.bravinix.news.api.network.BsjNetworkModule
import com.bravinix.news.bsj.DLDeviceAddressModel
import com.bravinix.news.bsj.DLTrackModel
import com.bravinix.news.bsj.NetDeviceModel
import com.bravinix.news.component.login.LoginModel
import com.bravinix.news.component.register.CodeModel
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.response.BaseResponse
import com.bravinix.news.entity.response.DetailResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard generics such as Map<String, ? extends Object> into the Java
 * signatures, so Retrofit reads the Map body types as plain types.
 */
@JvmSuppressWildcards
interface BsjNetworkService {

    /**
     * The caller's map is serialized as the request body, and the result carries a LoginModel.
     */
    @POST("openApi/login")
    suspend fun login(@Body data: Map<String, String>): DetailResponse<LoginModel>

    @POST("openApi/register")
    suspend fun register(@Body data: Map<String, String>): DetailResponse<BaseResponse>

    /**
     * Both arguments are sent as URL query parameters, for example openApi/getCode?type=a&data=b.
     */
    @GET("openApi/getCode")
    suspend fun getCode(
        @Query("type") type: String,
        @Query("data") data: String
    ): DetailResponse<CodeModel>

    @POST("openApi/updateDeviceInfo")
    suspend fun updateDeviceInfo(@Body data: Map<String, String>): DetailResponse<BaseResponse>

    @GET("openApi/getDeviceInfo")
    suspend fun getDeviceInfo(
        @Query("terminalNo") terminalNo: String
    ): DetailResponse<NetDeviceModel>

    @POST("openApi/addDeviceBind")
    suspend fun addDeviceBind(@Body data: Map<String, String>): DetailResponse<BaseModel>

    /**
     * Returns one page of bound devices, with pageSize and pageNumber sent as query parameters.
     */
    @GET("openApi/getBindDevice")
    suspend fun getBindDevice(
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
    ): DetailResponse<List<NetDeviceModel>>

    @POST("openApi/deviceUnbind")
    suspend fun deviceUnbind(@Body data: Map<String, String>): DetailResponse<BaseModel>

    /**
     * 获取当前设备上次上传的GPS位置信息
     */
    @GET("openApi/getDevicePosInfo")
    suspend fun getDevicePosInfo(
        @Query("terminalNo") terminalNo: String,
    ): DetailResponse<DLDeviceAddressModel>

    /**
     * 获取设备的行车轨迹
     */
    @GET("openApi/getPosTrack")
    suspend fun getPosTrack(
        @Query("terminalNo") terminalNo: String,
        @Query("beginTime") beginTime: String,
        @Query("endTime") endTime: String,
    ): DetailResponse<List<DLTrackModel>>

    /**
     * Lists reservations for one terminal between startTime and endTime, one page at a time. The
     * payload is left untyped as Any.
     */
    @GET("openApi/pageInstructionIssuanceReservation")
    suspend fun pageInstructionIssuanceReservation(
        @Query("terminalNo") terminalNo: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
    ): DetailResponse<Any>

    /**
     * 指令下发预约
     */
    @POST("openApi/addInstructionIssuanceReservation")
    suspend fun bsjAddInstructionIssuanceReservation(@Body data: Map<String, String>): DetailResponse<BaseModel>

    /**
     * 指令预约批量写寄存器
     */
    @POST("openApi/instructionIssuanceBatchWriteRegister")
    suspend fun instructionIssuanceBatchWriteRegister(@Body data: Map<String, Any>): DetailResponse<BaseModel>

    /**
     * 指令下发写寄存器
     */
    @POST("openApi/instructionIssuanceWriteRegister")
    suspend fun instructionIssuanceWriteRegister(@Body data: Map<String, String>): DetailResponse<BaseModel>

    /**
     * 获取电池实时信息
     */
    @GET("openApi/getDeviceRealBMSData")
    suspend fun getRealBMSData(@Query("terminalNo") terminalNo: String): DetailResponse<DLNetDeviceRealDataModel>

    /**
     * 退出登录
     */
    @GET("openApi/outLogin")
    suspend fun logOut(): DetailResponse<BaseModel>

    /**
     * 取消预约加热
     */
    @POST("openApi/cancelReservationHeating")
    suspend fun cancelReservationHeating(@Body data: Map<String, Any>): DetailResponse<BaseModel>

    @Multipart
    @POST("application/openApi/email/sendWithAttachmentEmail")
    suspend fun iotSendFileToEmail(
        @Part file: MultipartBody.Part,
        @Query("deviceSn") deviceSn: String,
        @Query("targetEmail") targetEmail: String,
        @Query("title") title: String,
        @Query("content") content: String
    ): DetailResponse<BaseModel>

    companion object {
        // The client is built first because provideRetrofit takes it. Retrofit then generates the
        // implementation of this interface.
        fun create(): BsjNetworkService {
            val client = BsjNetworkModule.provideOkHttpClient()
            val retrofit = BsjNetworkModule.provideRetrofit(client)
            return retrofit.create(BsjNetworkService::class.java)
        }
    }
}
