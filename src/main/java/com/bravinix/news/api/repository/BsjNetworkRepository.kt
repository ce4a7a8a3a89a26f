/*
 * Gives the rest of the app suspend functions for the BSJ device, account and instruction APIs,
 * each forwarding its arguments unchanged to BsjNetworkService and returning the DetailResponse it
 * yields. No state is held: every call asks getService() for a service, and anything the service
 * throws reaches the caller, since nothing here catches it.
 */
package com.bravinix.news.api.repository

import com.bravinix.news.api.sevice.BsjNetworkService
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

object BsjNetworkRepository {
    /**
     * Calls BsjNetworkService.create() for every request instead of keeping one instance, so each
     * repository call works through a freshly created service.
     */
    private fun getService(): BsjNetworkService {
        return BsjNetworkService.create()
    }

    suspend fun getBindDevice(
        pageSize: Int,
        pageNumber: Int
    ): DetailResponse<List<NetDeviceModel>> {
        return getService().getBindDevice(pageSize, pageNumber)
    }

    suspend fun deviceUnbind(data: Map<String, String>): DetailResponse<BaseModel> {
        return getService().deviceUnbind(data)
    }

    suspend fun addDeviceBind(data: Map<String, String>): DetailResponse<BaseModel> {
        return getService().addDeviceBind(data)
    }

    suspend fun getRealBMSData(terminalNo: String): DetailResponse<DLNetDeviceRealDataModel> {
        return getService().getRealBMSData(terminalNo)
    }

    suspend fun updateDeviceInfo(data: Map<String, String>): DetailResponse<BaseResponse> {
        return getService().updateDeviceInfo(data)
    }

    /**
     * The single write takes string values only; the batch variant below accepts Map<String, Any>,
     * so values such as lists or numbers can be sent.
     */
    suspend fun instructionIssuanceWriteRegister(data: Map<String, String>): DetailResponse<BaseModel> {
        return getService().instructionIssuanceWriteRegister(data)
    }

    suspend fun instructionIssuanceBatchWriteRegister(data: Map<String, Any>): DetailResponse<BaseModel> {
        return getService().instructionIssuanceBatchWriteRegister(data)
    }

    suspend fun bsjAddInstructionIssuanceReservation(data: Map<String, String>): DetailResponse<BaseModel> {
        return getService().bsjAddInstructionIssuanceReservation(data)
    }

    suspend fun pageInstructionIssuanceReservation(
        terminalNo: String,
        startTime: String,
        endTime: String
    ): DetailResponse<Any> {
        // The last two arguments are fixed at 10 and 1, so callers choose only the terminal and
        // the time range.
        return getService().pageInstructionIssuanceReservation(terminalNo, startTime, endTime, 10, 1)
    }

    /**
     * Takes Map<String, Any>, unlike the String-only map used for booking a reservation, so
     * non-string values can be passed through.
     */
    suspend fun cancelReservationHeating(data: Map<String, Any>): DetailResponse<BaseModel> {
        return getService().cancelReservationHeating(data)
    }

    suspend fun getDevicePosInfo(terminalNo: String): DetailResponse<DLDeviceAddressModel> {
        return getService().getDevicePosInfo(terminalNo)
    }

    /**
     * beginTime and endTime go through as the strings given; no check of their format or order
     * happens here.
     */
    suspend fun getPosTrack(
        terminalNo: String,
        beginTime: String,
        endTime: String
    ): DetailResponse<List<DLTrackModel>> {
        return getService().getPosTrack(terminalNo, beginTime, endTime)
    }

    suspend fun getDeviceInfo(terminalNo: String): DetailResponse<NetDeviceModel> {
        return getService().getDeviceInfo(terminalNo)
    }

    suspend fun logOut(): DetailResponse<BaseModel> {
        return getService().logOut()
    }



    suspend fun register(data: Map<String, String>): DetailResponse<BaseResponse> {
        return getService().register(data)
    }
    suspend fun getCode(type: String, data: String): DetailResponse<CodeModel> {
        return getService().getCode(type, data)
    }
    suspend fun login(data: Map<String, String>): DetailResponse<LoginModel> {
        return getService().login(data)
    }



    /**
     * The file arrives as a prebuilt multipart part, so the caller must build it with its form
     * name and media type; the remaining values are forwarded as plain strings.
     */
    suspend fun iotSendFileToEmail(
        file: MultipartBody.Part,
        deviceSn: String,
        targetEmail: String,
        title: String,
        content: String
    ): DetailResponse<BaseModel> {
        return getService().iotSendFileToEmail(file, deviceSn, targetEmail, title, content)
    }


}
