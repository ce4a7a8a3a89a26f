/*
 * Holds one firmware record from the backend as an immutable data class and builds it from a
 * JSONObject through the companion's fromJson. Only firmwareUrl and firmwareName have no defaults,
 * so direct construction must pass both, while every other field falls back to an empty string or
 * zero. fromJson reads each field from the JSON key of the same name, so a payload missing any key
 * still yields a complete object instead of an exception. As a data class, equals, hashCode and
 * copy take all fields into account.
 */
package com.bravinix.news.ota

import org.json.JSONObject

/**
 * 固件信息数据类，对应后端返回的固件数据
 */
data class FirmwareInfo(
    val firmwareUrl: String, // 固件下载地址
    val firmwareName: String, // 固件名称
    
    val createBy: String = "", // 创建者
    val createTime: String = "", // 创建时间
    val updateBy: String = "", // 更新者
    val updateTime: String = "", // 更新时间
    val remark: String = "", // 备注信息
    val id: Int = 0, // 固件ID
    val messageId: Int = 0, // 消息ID
    val productKey: String = "", // 产品Key
    val productName: String = "", // 产品名称
    val firmwareType: Int = 0, // 固件类型
    val firmwareCode: String = "", // 固件编码
    val productCode: String = "", // 产品编码
    val productModel: String = "", // 产品型号
    val chipModel: String = "", // 芯片型号
    val connectionType: Int = 0, // 连接类型
    val module: String = "", // 模组型号
    val destVersion: String = "", // 目标版本号
    val build: Int = 0, // 构建号
    val sourceVersion: String = "", // 源固件版本
    val signMethod: String = "", // 签名方法
    val firmwareSign: String = "", // 固件签名
    val sliceNum: Int = 0, // 分片数
    val firmwareSize: Long = 0L, // 固件大小
    val firmwareDesc: String = "", // 固件描述
    val verifyStatus: Int = 0, // 验证状态
    val isDeleted: Int = 0, // 是否删除
    val userId: Int = 0, // 用户ID
    val deptId: Int = 0, // 部门ID
    val mcuType: Int = 0, // MCU类型
    val upgradeId: Int = 0 // 升级ID
) {
    /**
     * Holds the factory on the type itself, so callers write FirmwareInfo.fromJson(obj) without
     * needing an existing instance.
     */
    companion object {
        /**
         * 从JSONObject解析FirmwareInfo对象
         */
        fun fromJson(jsonObject: JSONObject): FirmwareInfo {
            // The opt* getters return the given fallback instead of throwing when a key is absent,
            // so a sparse payload always parses; optInt and optLong also coerce numeric strings,
            // for example "12" becomes 12, and return the fallback for text that is not a number.
            // firmwareName alone falls back to "unknown_firmware", whereas a missing firmwareUrl
            // leaves an empty string, which is indistinguishable from a blank URL sent by the
            // server.
            return FirmwareInfo(
                firmwareUrl = jsonObject.optString("firmwareUrl", ""),
                firmwareName = jsonObject.optString("firmwareName", "unknown_firmware"),
                
                createBy = jsonObject.optString("createBy", ""),
                createTime = jsonObject.optString("createTime", ""),
                updateBy = jsonObject.optString("updateBy", ""),
                updateTime = jsonObject.optString("updateTime", ""),
                remark = jsonObject.optString("remark", ""),
                id = jsonObject.optInt("id", 0),
                messageId = jsonObject.optInt("messageId", 0),
                productKey = jsonObject.optString("productKey", ""),
                productName = jsonObject.optString("productName", ""),
                firmwareType = jsonObject.optInt("firmwareType", 0),
                firmwareCode = jsonObject.optString("firmwareCode", ""),
                productCode = jsonObject.optString("productCode", ""),
                productModel = jsonObject.optString("productModel", ""),
                chipModel = jsonObject.optString("chipModel", ""),
                connectionType = jsonObject.optInt("connectionType", 0),
                module = jsonObject.optString("module", ""),
                destVersion = jsonObject.optString("destVersion", ""),
                build = jsonObject.optInt("build", 0),
                sourceVersion = jsonObject.optString("sourceVersion", ""),
                signMethod = jsonObject.optString("signMethod", ""),
                firmwareSign = jsonObject.optString("firmwareSign", ""),
                sliceNum = jsonObject.optInt("sliceNum", 0),
                firmwareSize = jsonObject.optLong("firmwareSize", 0),
                firmwareDesc = jsonObject.optString("firmwareDesc", ""),
                verifyStatus = jsonObject.optInt("verifyStatus", 0),
                isDeleted = jsonObject.optInt("isDeleted", 0),
                userId = jsonObject.optInt("userId", 0),
                deptId = jsonObject.optInt("deptId", 0),
                mcuType = jsonObject.optInt("mcuType", 0),
                upgradeId = jsonObject.optInt("upgradeId", 0)
            )
        }
    }
}
