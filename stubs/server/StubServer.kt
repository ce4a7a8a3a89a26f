// Stand-in for the app's two backends, the main API (under /prod-api-app/) and the BSJ open API
// (at the host root), served by one in-memory HTTP server for runs and tests here.
// It serves the accounts (verification codes, register, login, operations login, password reset),
// user info, app version, push id, the device lists, binding and unbinding, shares and their codes,
// renewal plans, the use guide's knowledge base, the firmware portal and its file downloads, and a
// BSJ battery's real-time data, register writes, position, track and heating reservations. Data comes from
// a JSON file (see sample-data.json); writes only change the memory. To add an endpoint, add one
// entry to mainRoutes or bsjRoutes.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer(dataFile: File, private val clock: () -> Long = System::currentTimeMillis) {

    // Records of the data file. Every field is nullable: Gson fills them without a constructor.
    private class FileUser(
        val kind: String?, val phone: String?, val email: String?, val userName: String?,
        val password: String?, val userType: String?, val isApplyEngineeringMode: Boolean?
    )
    private class FilePoint(val terminalNo: String?, val address: String?, val lat: Double?, val lon: Double?, val time: String?)
    private class FileOperator(val userName: String?, val password: String?, val companyName: String?)
    private class FileDevice(
        var id: Long?, val kind: String?, val deviceSn: String?, val terminalNo: String?, var plate: String?,
        val prodCode: String?, val createdAt: String?, val createTime: String?, val sign: String?, var owner: String?
    )
    private class DataFile(
        val appVersion: JsonObject?, val operators: List<FileOperator>?,
        val users: List<FileUser>?, val devices: List<FileDevice>?, val renewPlans: List<JsonObject>?,
        val knowledge: List<FileKnowledge>?, val bsjRealData: Map<String, JsonObject>?, val reservations: List<JsonObject>?,
        val positions: List<FilePoint>?, val tracks: List<FilePoint>?
    )

    /** A main-API account: a phone or email user, or an operations (company) account. */
    private class User(
        val id: Long, val phone: String?, val email: String?, val userName: String?, var password: String,
        val operator: Boolean = false, val companyName: String? = null, val engineeringMode: Boolean = false
    ) {
        var cid: String? = null
        val account: String get() = phone ?: email ?: userName.orEmpty()
        fun isNamed(name: String?) = name != null && listOf(phone, email, userName).any { it.equals(name, true) }
    }
    private class BsjUser(val id: Long, val userName: String, var password: String, val userType: String?)
    private class Code(val code: String, val expiresAt: Long)

    /** What a handler answers: data == NO_DATA leaves "data" out of the reply. */
    private class Reply(val code: Int, val msg: String?, val data: Any? = NO_DATA)
    private class Req(private val query: Map<String, String>, val body: JsonObject, val headers: Headers) {
        fun q(name: String): String? = query[name]
        fun b(name: String): String? = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString
    }

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val lock = Any()
    private val users = mutableListOf<User>()
    private val bsjUsers = mutableListOf<BsjUser>()
    private val tokens = HashMap<String, User>()
    private val sessions = HashMap<String, BsjUser>()
    private val codes = HashMap<String, Code>()
    private val sent = mutableListOf<String>()
    private var nextUserId = 1L
    private var nextBsjUserId = 1001L
    private val appVersion: JsonObject?
    private val devices: List<FileDevice>
    private val renewPlans: List<JsonObject>
    /** The ids of the users each device (by serial) is shared with, and the share codes of the devices. */
    private val shares = HashMap<String, MutableSet<Long>>()
    private val shareCodes = HashMap<String, String>()
    private val knowledge: List<FileKnowledge>
    private val realData = HashMap<String, JsonObject>()
    private val positions: List<FilePoint>
    private val tracks: List<FilePoint>
    private val reservations = mutableListOf<JsonObject>()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The verification-code messages "sent" so far, newest last. */
    val outbox: List<String> get() = synchronized(lock) { sent.toList() }

    init {
        val data = gson.fromJson(dataFile.readText(), DataFile::class.java)
            ?: throw IllegalArgumentException("empty data file $dataFile")
        appVersion = data.appVersion
        for (u in data.users.orEmpty()) {
            if (u.kind.equals("bsj", true)) {
                val name = requireNotNull(u.userName) { "a bsj user needs a userName" }
                bsjUsers += BsjUser(nextBsjUserId++, name, u.password.orEmpty(), u.userType)
            } else {
                require(u.phone != null || u.email != null) { "a user needs a phone or an email" }
                users += User(nextUserId++, u.phone, u.email?.lowercase(), null, u.password.orEmpty(),
                    engineeringMode = u.isApplyEngineeringMode == true)
            }
        }
        for (o in data.operators.orEmpty()) {
            users += User(nextUserId++, null, null, requireNotNull(o.userName) { "an operator needs a userName" },
                o.password.orEmpty(), operator = true, companyName = o.companyName)
        }
        devices = data.devices.orEmpty()
        renewPlans = data.renewPlans.orEmpty()
        knowledge = data.knowledge.orEmpty()
        positions = data.positions.orEmpty()
        tracks = data.tracks.orEmpty()
        devices.forEachIndexed { i, d -> if (d.id == null) d.id = i + 1L }
        data.bsjRealData.orEmpty().forEach { (sn, json) -> realData[sn] = json.deepCopy() }
        // a reservation's start is given in days from the server's start: "startInDays" at "startAt"
        for (json in data.reservations.orEmpty()) reservations += json.deepCopy().apply {
            val day = java.time.LocalDate.now().plusDays(remove("startInDays")?.asLong ?: 0)
            addProperty("startTime", "$day ${remove("startAt")?.asString ?: "00:00:00"}")
        }
    }

    // ---- lifecycle ----

    /** Binds 127.0.0.1 on [port] (0 = any free port) and returns the bound port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        check(http == null) { "already started" }
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        // Binds the loopback address only, so only clients on this machine can reach it, whereas
        // the app's real backends are reached over the network.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        server.createContext("/bin/") { sendFirmware(it, it.requestURI.path.removePrefix("/bin/")) }
        server.executor = pool
        server.start()
        http = server
        executor = pool
        return server.address.port
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
        executor = null
    }

    // ---- routes: "<METHOD> <path>" without the API prefix ----

    private val mainRoutes: Map<String, (Req) -> Reply> = mapOf(
        "GET app/code/phone" to { r -> sendCode(r.q("phone"), email = false) },
        "GET app/code/email" to { r -> sendCode(r.q("email"), email = true) },
        "POST app/register/phone" to { r -> register(r.b("phone"), r, email = false) },
        "POST app/register/email" to { r -> register(r.b("email"), r, email = true) },
        "POST app/login/phone" to { r -> login(r.b("phone"), r, email = false) },
        "POST app/login/email" to { r -> login(r.b("email"), r, email = true) },
        "POST app/login/wx" to { _ -> fail("WeChat sign-in is not available") },
        "POST app/login/operations" to { r -> operationsLogin(r) },
        "POST app/user/resetPassword" to { r -> resetPassword(r) },
        "GET app/user/info" to authed { u, _ ->
            ok(mapOf("isApplyEngineeringMode" to u.engineeringMode,
                "user" to mapOf("userId" to u.id, "phone" to u.phone, "email" to u.email)))
        },
        "GET app/version/check" to { _ -> appVersion?.let { ok(it.deepCopy()) } ?: fail("No version published") },
        "POST app/push/bindCid" to authed { u, r ->
            val cid = r.b("cid")?.trim()
            if (cid.isNullOrEmpty()) fail("cid is required") else { u.cid = cid; ok() }
        },
        "GET app/device/list" to authed { u, _ -> ok(iotDevices(u, "gps")) },
        "GET app/device/wifiList" to authed { u, _ -> ok(iotDevices(u, "wifi")) },
        "POST app/device/bind" to authed { u, r -> bindDevice(u, r) },
        "GET app/device/info" to authed { _, r -> mainDevice(r.q("deviceSn"))?.let { ok(deviceData(it)) } ?: fail(NO_DEVICE) },
        "GET app/device/share/code" to authed { u, r -> shareCode(u, r.q("deviceSn")) },
        "GET app/device/share/list" to authed { u, r -> shareList(u, r.q("deviceSn")) },
        "POST app/device/share/delete" to authed { u, r -> deleteShare(u, r) },
        "GET app/renew/planList" to authed { _, r ->
            ok(renewPlans.filter { p -> r.q("connectionType")?.let { p.get("connectionType")?.asString == it } ?: true })
        },
        "GET app/knowledge/labels" to { _ -> ok(knowledge.map { label(it) }) },
        "GET app/knowledge/hot" to { _ -> ok(knowledge.filter { it.hot != null }.sortedBy { it.hot }.map { label(it) }) },
        "GET app/knowledge/search" to { r -> searchKnowledge(r.q("text")) },
        "GET app/knowledge/detail" to { r ->
            knowledge.find { it.id == r.q("id")?.toLongOrNull() && it.content != null }
                ?.let { ok(label(it) + ("content" to it.content)) } ?: fail("No such article")
        },
        "GET application/app/firmwarePackage/getInfoByCode" to { r -> firmwareInfo(r) },
        "GET application/app/firmwarePackage/getNewUpgradeFirmware" to { r ->
            ok(firmware.find { it.newerFor != null && it.newerFor == r.q("deviceSn") }?.let { mapOf("firmwareCode" to it.code, "upgradeId" to it.upgradeId) })
        },
        "POST application/app/firmwarePackage/updateStatus" to { r ->
            val id = r.b("upgradeId")
            if (id == null || r.b("status") == null) fail("upgradeId and status are required") else { upgradeStatus[id] = r.b("status")!!; ok() }
        },
    )

    private val bsjRoutes: Map<String, (Req) -> Reply> = mapOf(
        "GET openApi/getCode" to { r -> bsj(sendCode(r.q("data"), email = r.q("data").orEmpty().contains('@'))) },
        "POST openApi/register" to { r -> bsjRegister(r) },
        "POST openApi/login" to { r ->
            val user = bsjUsers.find { it.userName.equals(r.b("userName")?.trim(), true) }
            // a refused login is a session failure too: the app's BSJ login is secondary
            if (user == null || user.password != r.b("password")) Reply(BSJ_NOT_LOGIN, "Wrong account or password")
            else bsjOk(mapOf("sessionId" to newId().also { sessions[it] = user }, "userId" to user.id))
        },
        "GET openApi/getBindDevice" to withSession { u, r -> bindDevices(u, r) },
        "GET openApi/getDeviceInfo" to withSession { _, r -> bsjDevice(r.q("terminalNo"))?.let { bsjOk(bsjData(it)) } ?: bsjFail(NO_DEVICE) },
        "POST openApi/addDeviceBind" to withSession { u, r ->
            val d = bsjDevice(r.b("terminalNo"))
            when {
                d == null -> bsjFail(NO_DEVICE)
                d.owner != null -> bsjFail(BOUND)
                else -> { d.owner = u.userName; d.plate = r.b("plate")?.trim()?.ifEmpty { null } ?: d.plate; bsjOk() }
            }
        },
        "POST openApi/deviceUnbind" to withSession { u, r ->
            val d = bsjDevice(r.b("terminalNo"))
            if (d == null || !u.userName.equals(d.owner, true)) bsjFail(NOT_YOURS) else { d.owner = null; bsjOk() }
        },
        "GET openApi/outLogin" to { r ->
            if (sessions.remove(r.headers.getFirst("sessionId")?.trim()) == null) Reply(BSJ_NOT_LOGIN, "Please log in") else bsjOk()
        },
        "GET openApi/getDevicePosInfo" to withSession { u, r -> devicePosition(u, r) },
        "GET openApi/getPosTrack" to withSession { u, r -> deviceTrack(u, r) },
        "POST openApi/updateDeviceInfo" to withSession { u, r ->
            withDevice(u, r.b("terminalNo")) { d -> d.plate = r.b("plate")?.trim(); bsjOk() }
        },
        "GET openApi/getDeviceRealBMSData" to withSession { u, r ->
            withDevice(u, r.q("terminalNo")) { d -> bsjOk(realData[d.terminalNo]?.deepCopy()) }
        },
        "POST openApi/instructionIssuanceWriteRegister" to withSession { u, r ->
            writeRegisters(u, r.b("terminalNo"), listOf(r.b("registerAddress") to r.b("data")))
        },
        "POST openApi/instructionIssuanceBatchWriteRegister" to withSession { u, r ->
            val list = r.body.getAsJsonArray("list")?.map { it.asJsonObject } ?: emptyList()
            writeRegisters(u, r.b("terminalNo"), list.map { it.get("registerAddress")?.asString to it.get("data")?.asString })
        },
        "GET openApi/pageInstructionIssuanceReservation" to withSession { u, r -> withDevice(u, r.q("terminalNo")) { d -> reservationPage(d, r) } },
        "POST openApi/cancelReservationHeating" to withSession { u, r ->
            withDevice(u, r.b("terminalNo")) { d ->
                val reservation = reservations.find { it.str("terminalNo") == d.terminalNo && it.str("id") == r.b("id")?.removeSuffix(".0") }
                if (reservation == null) bsjFail("No such reservation") else { reservation.addProperty("status", 2); bsjOk() }
            }
        },
    )

    // ---- main API ----

    private fun ok(data: Any? = NO_DATA) = Reply(200, "success", data)
    private fun fail(msg: String) = Reply(500, msg)

    private fun authed(block: (User, Req) -> Reply): (Req) -> Reply = { r ->
        val header = r.headers.getFirst("Authorization")?.trim().orEmpty()
        val user = if (header.startsWith("Bearer ", true)) tokens[header.substring(7).trim()] else null
        if (user == null) Reply(401, "Please log in") else block(user, r)
    }

    private fun isPhone(s: String) = s.matches(Regex("\\d{5,15}"))

    /** Checks the account's form for [email] or phone; null when fine. */
    private fun badAccount(account: String, email: Boolean): String? = when {
        email && !account.contains('@') -> "Invalid email address"
        !email && !isPhone(account) -> "Invalid phone number"
        else -> null
    }

    private fun sendCode(raw: String?, email: Boolean): Reply {
        val account = raw?.trim().orEmpty()
        badAccount(account, email)?.let { return fail(it) }
        // The code goes to no phone or mailbox. It is printed and kept in outbox for a run or test
        // to read, whereas the real main API sends it by SMS or mail.
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[account.lowercase()] = Code(code, clock() + CODE_LIFETIME_MS)
        val line = "[${if (email) "mail" else "sms"}] $account: your verification code is $code"
        println(line)
        sent += line
        return ok()
    }

    /** Uses up the account's code if [given] matches it; answers an error message otherwise. */
    private fun useCode(account: String, given: String?): String? {
        val key = account.lowercase()
        val code = codes[key]
        return when {
            code == null || given.isNullOrBlank() || code.code != given.trim() -> "Wrong verification code"
            clock() > code.expiresAt -> { codes.remove(key); "Verification code expired" }
            else -> { codes.remove(key); null }
        }
    }

    private fun findUser(account: String, email: Boolean): User? =
        users.find { !it.operator && (if (email) it.email else it.phone).equals(account, true) }

    private fun loginData(u: User) = mapOf("accessToken" to newId().also { tokens[it] = u }, "userId" to u.id)

    private fun register(raw: String?, r: Req, email: Boolean): Reply {
        val account = raw?.trim().orEmpty()
        badAccount(account, email)?.let { return fail(it) }
        val password = r.b("password").orEmpty()
        if (password.isEmpty()) return fail("Password is required")
        if (users.any { it.isNamed(account) }) return fail("Account already exists")
        useCode(account, r.b("code"))?.let { return fail(it) }
        val user = User(nextUserId++, if (email) null else account, if (email) account.lowercase() else null, null, password)
        users += user
        return ok(loginData(user))
    }

    /** A non-empty password means a password login, otherwise a non-empty code means a code login. */
    private fun login(raw: String?, r: Req, email: Boolean): Reply {
        val account = raw?.trim().orEmpty()
        if (account.isEmpty()) return fail(if (email) "Email is required" else "Phone number is required")
        val user = findUser(account, email)
        val password = r.b("password").orEmpty()
        when {
            password.isNotEmpty() -> if (user == null || user.password != password) return fail("Wrong account or password")
            !r.b("code").isNullOrBlank() -> {
                if (user == null) return fail("Account does not exist")
                useCode(account, r.b("code"))?.let { return fail(it) }
            }
            else -> return fail("Password or verification code is required")
        }
        return ok(loginData(user))
    }

    private fun operationsLogin(r: Req): Reply {
        val user = users.find { it.operator && it.userName.equals(r.b("userName")?.trim(), true) }
        if (user == null || user.password != r.b("password")) return fail("Wrong account or password")
        val token = newId().also { tokens[it] = user }
        return ok(mapOf("userId" to user.id, "userName" to user.userName, "companyName" to user.companyName, "accessToken" to token))
    }

    private fun resetPassword(r: Req): Reply {
        val account = r.b("account")?.trim().orEmpty()
        if (account.isEmpty()) return fail("Account is required")
        val password = r.b("password").orEmpty()
        if (password.isEmpty()) return fail("Password is required")
        val user = findUser(account, email = account.contains('@')) ?: return fail("Account does not exist")
        useCode(account, r.b("code"))?.let { return fail(it) }
        user.password = password
        return ok()
    }

    /** The user's own devices of [kind], then those shared with the user; userId is the owner's. */
    private fun iotDevices(u: User, kind: String) =
        devices.filter { it.kind.equals(kind, true) && (u.isNamed(it.owner) || shares[it.deviceSn]?.contains(u.id) == true) }
            .sortedBy { !u.isNamed(it.owner) }.map(::deviceData)

    private fun deviceData(d: FileDevice) =
        mapOf("id" to d.id, "deviceSn" to d.deviceSn, "plate" to d.plate, "prodCode" to d.prodCode,
            "createdAt" to (d.createdAt ?: d.createTime), "userId" to users.find { it.isNamed(d.owner) }?.id, "userName" to d.owner)

    /** A device of the main API (not a BSJ one) by its serial. */
    private fun mainDevice(sn: String?) = devices.find { !it.kind.equals("bsj", true) && it.deviceSn != null && it.deviceSn == sn?.trim() }

    /** operationType "1": the owner unbinds. "0": binds a free device, or a share code adds its device as shared. */
    private fun bindDevice(u: User, r: Req): Reply {
        val sn = r.b("deviceSn")?.trim().orEmpty()
        val shared = shareCodes[sn.uppercase()]?.let(::mainDevice)
        val d = shared ?: mainDevice(sn) ?: return fail(if (sn.isEmpty()) "deviceSn is required" else NO_DEVICE)
        return when {
            r.b("operationType") == "1" -> if (!u.isNamed(d.owner)) fail(NOT_YOURS) else {
                d.owner = null
                shares.remove(d.deviceSn)
                shareCodes.values.removeAll { it == d.deviceSn }
                ok()
            }
            shared != null && u.isNamed(d.owner) -> fail("This is your own device")
            shared != null -> { shares.getOrPut(d.deviceSn!!) { mutableSetOf() } += u.id; ok() }
            d.owner != null -> fail(BOUND)
            else -> { d.owner = u.account; r.b("nickName")?.trim()?.takeIf { it.isNotEmpty() }?.let { d.plate = it }; ok() }
        }
    }

    /** The owner's code for a device: another user binding it gets the device shared. */
    private fun shareCode(u: User, sn: String?): Reply {
        val d = mainDevice(sn)?.takeIf { u.isNamed(it.owner) } ?: return fail(NOT_YOURS)
        val code = shareCodes.entries.find { it.value == d.deviceSn }?.key
            ?: "S%07d".format(random.nextInt(10_000_000)).also { shareCodes[it] = d.deviceSn!! }
        return ok(code)
    }

    private fun shareList(u: User, sn: String?): Reply {
        val d = mainDevice(sn)?.takeIf { u.isNamed(it.owner) } ?: return fail(NOT_YOURS)
        return ok(shares[d.deviceSn].orEmpty().mapNotNull { id -> users.find { it.id == id } }.map {
            mapOf("deviceSn" to d.deviceSn, "plate" to d.plate, "userId" to it.id, "userName" to it.account)
        })
    }

    /** With a userId, that user's share goes (by that user or the owner); without, the owner stops all shares. */
    private fun deleteShare(u: User, r: Req): Reply {
        val d = mainDevice(r.b("deviceSn")) ?: return fail(NO_DEVICE)
        val userId = r.b("userId")?.toDoubleOrNull()?.toLong()
        val owner = u.isNamed(d.owner)
        return when {
            userId == null && owner -> { shares.remove(d.deviceSn); ok() }
            userId != null && (owner || userId == u.id) && shares[d.deviceSn]?.remove(userId) == true -> ok()
            else -> fail("No such share")
        }
    }

    // ---- knowledge base (the use guide): a label tree, its articles and the hot questions ----

    /** A label or article of the data file; roots have parentCode 0, hot ranks the hot questions. */
    private class FileKnowledge(
        val id: Long?, val labelCode: Double?, val parentCode: Double?, val labelName: String?,
        val content: String?, val hot: Int?
    )

    /** A label with its children, and theirs, filled in. */
    private fun label(k: FileKnowledge): Map<String, Any?> = mapOf(
        "id" to k.id, "labelName" to k.labelName, "labelCode" to k.labelCode, "parentCode" to (k.parentCode ?: 0.0),
        "children" to knowledge.filter { it.parentCode == k.labelCode && it !== k }.map { label(it) }
    )

    /** The articles whose title or content holds the text, ignoring case. */
    private fun searchKnowledge(raw: String?): Reply {
        val text = raw?.trim().orEmpty()
        if (text.isEmpty()) return fail("text is required")
        return ok(knowledge.filter { k ->
            k.content != null && (k.labelName.orEmpty().contains(text, true) || k.content.contains(text, true))
        }.map { label(it) })
    }

    // ---- BSJ open API ----

    private fun bsjOk(data: Any? = NO_DATA) = Reply(0, "success", data)
    private fun bsjFail(msg: String) = Reply(1, msg)
    private fun bsj(main: Reply) = if (main.code == 200) bsjOk(main.data) else bsjFail(main.msg.orEmpty())

    private fun withSession(block: (BsjUser, Req) -> Reply): (Req) -> Reply = { r ->
        val user = r.headers.getFirst("sessionId")?.trim()?.let { sessions[it] }
        if (user == null) Reply(BSJ_NOT_LOGIN, "Please log in") else block(user, r)
    }

    private fun bsjRegister(r: Req): Reply {
        val name = r.b("userName")?.trim().orEmpty()
        val password = r.b("password").orEmpty()
        return when {
            name.isEmpty() -> bsjFail("userName is required")
            password.isEmpty() -> bsjFail("Password is required")
            bsjUsers.any { it.userName.equals(name, true) } -> bsjFail("Account already exists")
            else -> { bsjUsers += BsjUser(nextBsjUserId++, name, password, r.b("userType")); bsjOk() }
        }
    }

    private fun bsjDevice(terminalNo: String?) =
        devices.find { it.kind.equals("bsj", true) && it.terminalNo != null && it.terminalNo == terminalNo?.trim() }

    private fun bsjData(d: FileDevice) =
        mapOf("id" to d.id, "terminalNo" to d.terminalNo, "plate" to d.plate, "createTime" to (d.createTime ?: d.createdAt), "sign" to d.sign)

    private fun bindDevices(u: BsjUser, r: Req): Reply {
        val size = r.q("pageSize")?.let { it.toIntOrNull() ?: 0 } ?: 10
        val number = r.q("pageNumber")?.let { it.toIntOrNull() ?: 0 } ?: 1
        if (size < 1 || number < 1) return bsjFail("Invalid pageSize or pageNumber")
        val skip = ((number - 1).toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val page = devices.filter { it.kind.equals("bsj", true) && u.userName.equals(it.owner, true) }
            .drop(skip).take(size)
        return bsjOk(page.map(::bsjData))
    }

    // ---- BSJ positions and tracks (the data file's "positions" and "tracks", by terminalNo) ----

    private val timeFormat = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /**
     * The position is the data file's last entry for the terminal and never changes. The real open
     * API gives the device's latest reported position.
     */
    private fun devicePosition(u: BsjUser, r: Req): Reply = withDevice(u, r.q("terminalNo")) { d ->
        positions.lastOrNull { it.terminalNo == d.terminalNo }
            ?.let { p -> bsjOk(mapOf("terminalNo" to d.terminalNo, "address" to p.address, "lat" to p.lat, "lon" to p.lon)) }
            ?: bsjFail("No position for this device yet")
    }

    /** The points from beginTime to endTime, both included, oldest first. */
    private fun deviceTrack(u: BsjUser, r: Req): Reply = withDevice(u, r.q("terminalNo")) { d ->
        val time = { text: String? -> runCatching { java.time.LocalDateTime.parse(text, timeFormat) }.getOrNull() }
        val begin = time(r.q("beginTime"))
        val end = time(r.q("endTime"))
        if (begin == null || end == null) return@withDevice bsjFail("beginTime and endTime must be yyyy-MM-dd HH:mm:ss")
        // The track comes only from the data file's fixed points, so no new points appear while
        // the server runs.
        val track = tracks.filter { it.terminalNo == d.terminalNo }.mapNotNull { p -> time(p.time)?.let { it to p } }
            .filter { (t, _) -> !t.isBefore(begin) && !t.isAfter(end) }.sortedBy { it.first }
        if (track.isEmpty()) bsjFail("No track in this period")
        else bsjOk(track.map { (_, p) -> mapOf("time" to p.time, "lat" to p.lat, "lon" to p.lon) })
    }

    // ---- BSJ device data ----

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    /** Runs block with the session user's BSJ device [terminalNo]. */
    private fun withDevice(u: BsjUser, terminalNo: String?, block: (FileDevice) -> Reply): Reply {
        val device = devices.find { it.kind.equals("bsj", true) && it.terminalNo == terminalNo?.trim() }
        return if (device == null || !u.userName.equals(device.owner, true)) bsjFail("No such device") else block(device)
    }

    /**
     * What a register write changes in the real-time data: the field, and how the written text
     * shows there (its unit, "int" for a number, "x1000" for a value sent in thousandths).
     */
    private val registers = mapOf(
        "80" to ("ratedCapacity" to "AH"), "81" to ("individualReferenceVoltage" to "x1000"), "8A" to ("waitTime" to "s"),
        "89" to ("batteryType" to "int"), "A7" to ("soc" to "%"), "D2" to ("inverterManufacturer" to "int"),
        "D1" to ("communicationName" to "bus"), "8C" to ("singleCellVoltageHighTwoAlarm" to "V"),
        "8E" to ("singleCellVoltageLowTwoAlarm" to "V"), "90" to ("totalSingleCellVoltageHighTwoAlarm" to "V"),
        "92" to ("totalSingleCellVoltageLowTwoAlarm" to "V"), "A0" to ("differentialPressureHighTwoAlarm" to "V"),
        "96" to ("fdCurrentHighTwoAlarm" to "A"), "94" to ("chargingCurrentHighTwoAlarm" to "A"), "83" to ("boardsNumOne" to "int"),
        "98" to ("cdtemperatureHighTwoAlarm" to "°C"), "9A" to ("cdtemperatureLowTwoAlarm" to "°C"),
        "9C" to ("fdtemperatureHighTwoAlarm" to "°C"), "9E" to ("fdtemperatureLowTwoAlarm" to "°C"),
        "A2" to ("differentialTemperatureHighTwoAlarm" to "°C"), "A8" to ("powerTubeTemperatureprotectionAlarm" to "°C"),
        "E4" to ("heatingActivationTemperature" to "°C"), "E7" to ("heatingShutOffTemperature" to "°C"),
        "86" to ("boardsTemperatureNumOne" to "int"), "A3" to ("balancedVoltage" to "V"), "E3" to ("balancedCutOffVoltage" to "V"),
        "A4" to ("balancedPressure" to "V"), "D0" to ("activeCurrentBalancing" to "A"), "CF" to ("activeBalanceSwitch" to "int"),
        "C0" to ("cdMosState" to "int"), "C1" to ("fdMosState" to "int"), "C2" to ("heatingState" to "int"),
        "C3" to ("forceStart" to "int"), "C4" to ("restart" to "int"), "C5" to ("restore" to "int"), "C6" to ("sleep" to "int"),
        "C7" to ("shutdown" to "int"), "C8" to ("uploadCloud" to "int"), "C9CACB" to ("paramSetPassword" to "password"),
    )

    /** Applies the writes to the device's data, all or none; an offline device takes none. */
    private fun writeRegisters(u: BsjUser, terminalNo: String?, writes: List<Pair<String?, String?>>): Reply =
        withDevice(u, terminalNo) { d ->
            val data = realData[d.terminalNo] ?: return@withDevice bsjFail("No data for this device")
            if (d.sign != "1") return@withDevice bsjFail("The device is offline")
            if (writes.isEmpty()) return@withDevice bsjFail("Nothing to write")
            val changes = writes.map { (register, text) ->
                val (field, form) = registers[register?.uppercase()] ?: return@withDevice bsjFail("Unknown register $register")
                val number = text?.trim()?.toDoubleOrNull()
                val value: Any = when {
                    form == "password" -> text?.takeIf { it.matches(Regex("\\d{6}")) }
                        ?: return@withDevice bsjFail("The password must be 6 digits")
                    number == null -> return@withDevice bsjFail("Invalid data for register $register")
                    form == "int" -> number.toInt()
                    form == "bus" -> if (number.toInt() == 0) "RS485" else "CAN"
                    form == "x1000" -> "%.3fV".format(number / 1000)
                    else -> text.trim() + form
                }
                field to value
            }
            // Each write shows in the real-time data at once and reaches no battery. The real open
            // API issues it to the device as a command.
            for ((field, value) in changes) {
                if (value is Int) data.addProperty(field, value) else data.addProperty(field, value.toString())
                if (field == "soc") data.addProperty("socSet", value.toString().removeSuffix("%").toDouble())
            }
            bsjOk()
        }

    /** The device's reservations starting in [startTime, endTime), pageSize per page. */
    private fun reservationPage(d: FileDevice, r: Req): Reply {
        val size = r.q("pageSize")?.toIntOrNull() ?: 10
        val number = r.q("pageNumber")?.toIntOrNull() ?: 1
        if (size < 1 || number < 1) return bsjFail("Invalid pageSize or pageNumber")
        val from = r.q("startTime").orEmpty()
        val to = r.q("endTime") ?: "9999"
        return bsjOk(reservations.filter { it.str("terminalNo") == d.terminalNo && it.str("startTime").orEmpty().let { s -> s >= from && s < to } }
            .drop((number - 1) * size).take(size).map { it.deepCopy() })
    }

    // ---- firmware portal: a package's info by its code, the upgrade waiting for a device (by
    // serial), the statuses the app reports, and the package files, made from the data file's
    // "firmware" (sizeKB of a counting pattern; a Bluetooth module's carries AB D5 at bytes 26-27;
    // a package without sizeKB has no file) ----

    private class FileFirmware(
        val code: String?, val firmwareName: String?, val sizeKB: Int?, val bluetooth: Boolean?, val newerFor: String?, val upgradeId: String?
    )
    private class FirmwareData(val firmware: List<FileFirmware>?)
    private val firmware = gson.fromJson(dataFile.readText(), FirmwareData::class.java).firmware.orEmpty()

    /** The upgrade statuses the app reported, by upgrade id. */
    val upgradeStatus = HashMap<String, String>()

    private fun firmwareInfo(r: Req): Reply {
        val f = firmware.find { it.code.equals(r.q("code")?.trim(), true) } ?: return fail("No firmware with this code")
        val url = "http://${r.headers.getFirst("Host")}$FIRMWARE_FILES${f.firmwareName}"
        return ok(mapOf("firmwareCode" to f.code, "firmwareName" to f.firmwareName, "firmwareUrl" to url))
    }

    private fun sendFirmware(ex: HttpExchange, name: String) {
        val f = firmware.find { it.firmwareName == name && it.sizeKB != null }
        val bytes = f?.let { ByteArray(it.sizeKB!! * 1024) { i -> (i * 31 + 7).toByte() } }
        if (f?.bluetooth == true) bytes!![26] = 0xAB.toByte().also { bytes[27] = 0xD5.toByte() }
        try {
            ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            bytes?.let { ex.responseBody.write(it) }
        } catch (_: java.io.IOException) {
            // the client went away
        } finally {
            ex.close()
        }
    }

    // ---- HTTP plumbing ----

    private fun newId() = UUID.randomUUID().toString().replace("-", "")

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod
        val path = ex.requestURI.path.orEmpty()
        if (path.startsWith(FIRMWARE_FILES)) return sendFirmware(ex, path.removePrefix(FIRMWARE_FILES))
        val main = path.startsWith(MAIN_PREFIX)
        val failure = { msg: String -> if (main) fail(msg) else bsjFail(msg) }
        val reply = try {
            val route = path.removePrefix(if (main) MAIN_PREFIX else "/").trimEnd('/')
            val handler = (if (main) mainRoutes else bsjRoutes)["$method $route"]
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else runCatching { JsonParser.parseString(text) }.getOrNull()
            when {
                handler == null -> { println("[stub] unknown path: $method $path"); failure("Unknown path") }
                body == null || !body.isJsonObject -> failure("Bad request body")
                else -> {
                    val req = Req(parseQuery(ex.requestURI.rawQuery), body.asJsonObject, ex.requestHeaders)
                    synchronized(lock) { handler(req) }
                }
            }
        } catch (t: Throwable) {
            println("[stub] error on $method $path: $t")
            failure("Server error")
        }
        val json = JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("msg", reply.msg)
            if (reply.data !== NO_DATA) add("data", gson.toJsonTree(reply.data))
        }
        val bytes = gson.toJson(json).toByteArray(Charsets.UTF_8)
        try {
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } catch (_: java.io.IOException) {
            // the client went away
        } finally {
            ex.close()
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore('=')
            val value = if (pair.contains('=')) pair.substringAfter('=') else ""
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    private companion object {
        const val MAIN_PREFIX = "/prod-api-app/"
        const val FIRMWARE_FILES = "/files/firmware/"
        const val CODE_LIFETIME_MS = 5 * 60 * 1000L
        const val BSJ_NOT_LOGIN = 4001
        const val NO_DEVICE = "Device does not exist"
        const val BOUND = "Device is already bound"
        const val NOT_YOURS = "Not your device"
        val NO_DATA = Any()
    }
}
