/*
 * Keeps login, session, language, display and other settings in one MMKV store, with get, set and
 * remove helpers that each map to a fixed string key. The store `p` is created on first use and
 * shared by every helper, so values written in one place are read back everywhere else. Login
 * state comes from two stored values: the token and the login type, which is saved as its enum
 * name. `logout` and `clearLoginInfo` remove the same session keys, but only `logout` resets the
 * type. `chooseToInterfaceByLoginType` reads both values to decide which screen to open.
 */
package com.bravinix.news.util

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LanguageUtils
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.tencent.mmkv.MMKV

object PreferenceUtil {

    /**
     * Created lazily on first access; the `!!` throws a NullPointerException if `defaultMMKV()`
     * returns null.
     */
    val p: MMKV by lazy {
        MMKV.defaultMMKV()!!
    }

    /**
     * These strings are the storage identity of each value, so renaming one leaves values saved
     * under the old key unreadable.
     */
    private const val DL_LOGON_PHONE = "dl_login_phone"
    private const val DL_LOGON_EMAIL = "dl_login_email"
    private const val DL_LOGON_PWD = "dl_login_password"
    private const val DL_LOAD_MAP = "dl_load_map"

    private const val TOKEN = "iot_token"
    private const val USER_ID = "user"
    private const val CURRENT_LANGUAGE = "CURRENT_LANGUAGE"
    private const val BSJ_USER_ID = "bsj_user"
    private const val BSJ_TOKEN = "bsj_token"
    private const val NET_PASSWORD = "net_password"

    /**
     * Compares the stored name with each enum name, so "NORMAL" gives NORMAL; a missing key reads
     * as "NOT_LOGIN", and a name that matches no constant also falls back to NOT_LOGIN.
     */
    fun getLoginType(): LoginType =
        LoginType.values().firstOrNull { it.name == p.decodeString(CURRENT_LOGIN_TYPE,"NOT_LOGIN") } ?:
    LoginType.NOT_LOGIN

    fun saveLoginType(type: LoginType) {
        p.encode(CURRENT_LOGIN_TYPE,type.name)
    }

    fun getUserId(): Long {
        // With no stored id this returns MMKV's default long of 0.
        return p.decodeLong(USER_ID)
    }

    fun setUserId(value: Long) {
        p.encode(USER_ID, value)
    }

    fun removeUserId() {
        p.removeValueForKey(USER_ID)
    }

    fun getBsjUserId(): String? {
        return p.decodeString(BSJ_USER_ID)
    }

    fun setBsjUserId(value: String?) {
        p.encode(BSJ_USER_ID, value)
    }

    fun removeBsjUserId() {
        p.removeValueForKey(BSJ_USER_ID)
    }

    /**
     * Besides clearing the ids and both tokens, this also resets the login type, so the next
     * routing call opens the plain account login screen.
     */
    fun logout() {
        saveLoginType(LoginType.NOT_LOGIN)
        removeUserId()
        removeToken()
        removeBsjToken()
        removeBsjUserId()
    }

    /**
     * Keeps the saved login type, so after this call an OPERATIONS user is still routed to
     * OperationsLoginActivity rather than the normal login screen.
     */
    fun clearLoginInfo() {
        removeUserId()
        removeToken()
        removeBsjToken()
        removeBsjUserId()
    }

    fun isLogin(): Boolean {
        // Only the main token decides login state; the bsj token and user id are not checked, and
        // an empty string counts as logged out.
        val token = getToken()
        return !token.isNullOrEmpty()
    }

    fun getCurrentLanguage(): String {
        // When no language is saved, the system language code is returned as the default; the `!!`
        // relies on that default being non-null.
        return p.decodeString(CURRENT_LANGUAGE, LanguageUtils.getSystemLanguage().language)!!
    }

    fun setCurrentLanguage(value: String) {
        p.encode(CURRENT_LANGUAGE, value)
    }

    fun getToken(): String? {
        return p.decodeString(TOKEN)
    }

    fun setToken(value: String?) {
        p.encode(TOKEN, value)
    }

    fun removeToken() {
        p.removeValueForKey(TOKEN)
    }

    fun setNetPassword(key: String, value: String) {
        // Each key gets its own entry, e.g. key "abc" is stored under "net_password-abc".
        p.encode("$NET_PASSWORD-${key}", value)
    }

    fun getNetPassword(key: String): String? {
        return p.decodeString("$NET_PASSWORD-${key}")
    }


    fun getBsjToken(): String? {
        return p.decodeString(BSJ_TOKEN)
    }

    fun setBsjToken(value: String?) {
        p.encode(BSJ_TOKEN, value)
    }

    fun removeBsjToken() {
        p.removeValueForKey(BSJ_TOKEN)
    }

    fun getLoginPhone(): String? {
        // Because of the "" default, this and the other getters below that pass "" return an empty
        // string, not null, when nothing is saved.
        return p.decodeString(DL_LOGON_PHONE, "")
    }

    fun setLoginPhone(value: String) {
        p.encode(DL_LOGON_PHONE, value)
    }

    fun getLoadMapStatus(): String? {
        return p.decodeString(DL_LOAD_MAP, "")
    }

    fun setLoadMapStatus(value: String) {
        p.encode(DL_LOAD_MAP, value)
    }

    fun removeLoginPhone() {
        p.removeValueForKey(DL_LOGON_PHONE)
    }

    fun getLoginEmail(): String? {
        return p.decodeString(DL_LOGON_EMAIL, "")
    }

    fun setLoginEmail(value: String) {
        p.encode(DL_LOGON_EMAIL, value)
    }

    fun removeLoginEmail() {
        p.removeValueForKey(DL_LOGON_EMAIL)
    }

    fun getLoginPwd(): String? {
        return p.decodeString(DL_LOGON_PWD, "")
    }

    fun setLoginPwd(value: String) {
        p.encode(DL_LOGON_PWD, value)
    }

    /**
     * When a token exists, OPERATIONS goes to OperationsDeviceActivity and any other type,
     * including NOT_LOGIN (token saved but type never set), goes to IOTDeviceActivity. Without a
     * token, OPERATIONS goes to OperationsLoginActivity and the other two go to
     * LoginAccountActivity.
     */
    fun chooseToInterfaceByLoginType() {
        if (isLogin()) {
            when (getLoginType()) {
                LoginType.OPERATIONS -> {
                    ActivityUtils.startActivity(OperationsDeviceActivity::class.java)
                }
                LoginType.NORMAL -> {
                    ActivityUtils.startActivity(IOTDeviceActivity::class.java)
                }
                LoginType.NOT_LOGIN -> {
                    ActivityUtils.startActivity(IOTDeviceActivity::class.java)
                }
            }
        } else {
            when (getLoginType()) {
                LoginType.NOT_LOGIN -> {
                    ActivityUtils.startActivity(LoginAccountActivity::class.java)
                }
                LoginType.OPERATIONS -> {
                    ActivityUtils.startActivity(OperationsLoginActivity::class.java)
                }
                LoginType.NORMAL -> {
                    ActivityUtils.startActivity(LoginAccountActivity::class.java)
                }
            }
        }
    }

    private const val OPERATION_ACCOUNT = "operation_account"

    /**
     * The inferred return type is the nullable String from `decodeString`.
     */
    fun getOperationAccount() = p.decodeString(OPERATION_ACCOUNT,"")

    fun setOperationAccount(value : String) {
        p.encode(OPERATION_ACCOUNT,value)
    }

    private const val OPERATION_PWD = "operation_pwd"

    fun getOperationPwd() = p.decodeString(OPERATION_PWD,"")

    fun setOperationPwd(value : String) {
        p.encode(OPERATION_PWD, value)
    }

    private const val KEY_SELECTED_SKIN_ID = "key_selected_skin_id"

    /**
     * 保存当前选择的皮肤 ID
     */
    fun saveSelectedSkinId(skinId: Int) {
        p.encode(KEY_SELECTED_SKIN_ID, skinId)
    }

    /**
     * 获取当前保存的皮肤 ID
     * @return 默认皮肤 ID 为 1
     */
    fun getSelectedSkinId(): Int {
        return p.decodeInt(KEY_SELECTED_SKIN_ID, 1) // 默认皮肤 ID 为 1
    }

    /**
     * The constant names are what gets stored, so renaming one makes saved values fall back to
     * NOT_LOGIN when read.
     */
    enum class LoginType {
        OPERATIONS,
        NORMAL,
        NOT_LOGIN
    }

    // 保存变量
    private const val CURRENT_LOGIN_TYPE = "current_login_type"


}
