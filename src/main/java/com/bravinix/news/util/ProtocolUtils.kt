/*
 * Stores three consent flags (general, login and register) as booleans under fixed keys in the
 * default MMKV store. Each flag has a read/write property plus a read-only alias that returns the
 * same value.
 */
package com.bravinix.news.util

import com.tencent.mmkv.MMKV

object ProtocolUtils {
    private var mmkv = MMKV.defaultMMKV()


    val isAgreeProtocol: Boolean
        get() = agreeProtocol

    var agreeProtocol: Boolean
        get() = mmkv.decodeBool("protocol")
        set(isAgree) {
            mmkv.encode("protocol", isAgree)
        }


    val isAgreeProtocolLogin: Boolean
        get() = agreeProtocolLogin

    var agreeProtocolLogin: Boolean
        get() = mmkv.decodeBool("protocol_login")
        set(isAgree) {
            mmkv.encode("protocol_login", isAgree)
        }


    // 是否同意协议（注册）
    val isAgreeProtocolRegister: Boolean
        get() = agreeProtocolRegister

    var agreeProtocolRegister: Boolean
        get() = mmkv.decodeBool("protocol_register")
        set(isAgree) {
            mmkv.encode("protocol_register", isAgree)
        }
}
