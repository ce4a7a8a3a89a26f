package com.bravinix.news.component.bledevicedetail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.blankj.utilcode.util.Utils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_FOUR
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_ONE
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_THREE
import com.bravinix.news.constant.BLE_SEND_SETTING_DATA_PART_TWO
import com.bravinix.news.constant.DLBLE_SEND_REAL_TIME_DATA
import com.bravinix.news.constant.DLBLE_SEND_REAL_TIME_DATA_LAST
import com.bravinix.news.constant.DLBLE_SEND_VERSION_DATA
import com.bravinix.news.constant.DL_NOTIFY_UUID
import com.bravinix.news.constant.DL_SERVICE_UUID
import com.bravinix.news.constant.DL_WRITE_UUID
import com.bravinix.news.constant.DL_WRITE_UUID_2
import com.bravinix.news.entity.bluetooth.MessageEvent
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.BsjRealTimeData
import com.bravinix.news.event.SendHistoryLogChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.util.StringUtils
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/**
 * The connected Bluetooth battery: connects, polls its registers over Modbus RTU (slave 0x81) and
 * parses the replies into DLBleDeviceRealDataModel (BleRegisters), sends what the setting pages
 * and the other screens write, and tells when a write gets no answer.
 */
class BleDeviceDetailViewModel : BaseViewModel() {

    lateinit var bleDevice: BleDevice
    var isBleScreenEnter = false
    var isSetting = false
    var historyIndex = 1
    var isStartHistoryStatus = false
    var reportCount = 0

    val restoreTimer = MutableLiveData<Boolean>()
    val isReportPlatform = MutableLiveData<Boolean>()
    val modelTips = MutableLiveData<Boolean>()
    val hideloading = MutableLiveData<Boolean>()

    private val model = DLBleDeviceRealDataModel.instance
    private val registers = mutableMapOf<Int, Int>()
    private var disConnectWhileClose = false
    private var connected = false
    private var watching = false
    private var polling: Job? = null
    private var lastCmdList: List<String>? = null
    private var batteryTypeModel = false
    private val waiting = mutableListOf<ByteArray>()
    private var incoming = byteArrayOf()
    private var readStart = -1
    private val writes = mutableMapOf<Int, List<Int>>()
    private val history = mutableListOf<DLHistoricalFaultDetailModel>()
    private val charger = YcCharger()

    fun init(device: BleDevice, context: Context, disConnectWhileClose: Boolean) {
        bleDevice = device
        this.disConnectWhileClose = disConnectWhileClose
    }

    /** Connects; losing the connection afterwards, unless it is closed on purpose, is told with MessageEvent. */
    fun initBluetoothConnectionScope() {
        watching = true
        startBluetoothConnectionTask()
    }

    fun startBluetoothConnectionTask() {
        BleManager.get().connect(bleDevice) {
            onConnectSuccess { _, _ ->
                connected = true
                // back after the restart into the loader: listen again, then the transfer
                if (isOTAUpdate) {
                    notifyListener()
                    btResultConnectRequest.value = true
                }
            }
            onConnectFail { _, _ -> if (watching) sendEvent(MessageEvent()) }
            onDisConnected { _, _, _, _ ->
                connected = false
                if (watching) sendEvent(MessageEvent())
            }
        }
    }

    fun stopBluetoothConnectionOnly() {
        watching = false
    }

    /** Listens to the battery's replies, then sends what was written before. */
    fun notifyListener() {
        BleManager.get().notify(bleDevice, DL_SERVICE_UUID, DL_NOTIFY_UUID) {
            onCharacteristicChanged { onNotify(it) }
        }
        waiting.toList().also { waiting.clear() }.forEach { send(DL_WRITE_UUID, it) }
    }

    /** Reads the real-time, setting and version registers in turn until stopped. */
    fun restartBluetoothCoroutines() {
        stopAllCoroutines()
        polling = viewModelScope.launch {
            while (true) {
                for (read in READS + charger.reads()) {
                    writeData(read)
                    delay(READ_GAP)
                }
                delay(POLL_PAUSE)
            }
        }
    }

    fun stopAllCoroutines() {
        polling?.cancel()
        polling = null
    }

    /**
     * Writes a frame given as hex bytes. The framing of Modbus RTU is added here and only here: the
     * byte count of a write-multiple (0x10) frame, which the frames in the code leave out, and the
     * CRC-16/MODBUS, low byte first.
     */
    fun writeData(data: List<String>) {
        val bytes = data.map { it.toInt(16) }.toMutableList()
        val start = bytes[2] shl 8 or bytes[3]
        when (bytes[1]) {
            0x03 -> readStart = start
            0x10 -> {
                bytes.add(6, bytes.size - 6)
                writes[start] = bytes.drop(7).chunked(2) { it[0] shl 8 or it[1] }
            }
        }
        val crc = crc16(bytes)
        val frame = (bytes + (crc and 0xFF) + (crc shr 8)).map { it.toByte() }.toByteArray()
        if (connected) send(DL_WRITE_UUID, frame) else waiting += frame
    }

    /** Writes a text command to the Bluetooth module, such as "AT+NAME=<name>". */
    fun writeData2(data: String) = send(DL_WRITE_UUID_2, data.toByteArray())

    private fun send(uuid: String, frame: ByteArray) = BleManager.get().writeData(bleDevice, DL_SERVICE_UUID, uuid, frame)

    fun setLastCmdList(list: List<String>) {
        lastCmdList = list
    }

    /** The battery did not answer a write in time. */
    fun sendNotResponse() {
        _tip.value = R.string.ble_no_response
        hideloading.value = true
    }

    fun setBatteryTypeModel(flag: Boolean) {
        batteryTypeModel = flag
    }

    /** Gathers a reply from its packets; a frame whose CRC fails is dropped. */
    private fun onNotify(data: ByteArray) {
        incoming += data
        val frame = incoming.map { it.toInt() and 0xFF }
        if (frame[0] != SLAVE && frame[0] != YC_SLAVE) {
            incoming = byteArrayOf()
            return onAnswer()
        }
        if (frame.size < 3) return
        val length = when {
            frame[1] == 0x03 -> 5 + frame[2]
            frame[1] and 0x80 != 0 -> 5
            else -> 8
        }
        if (frame.size < length) return
        incoming = byteArrayOf()
        val body = frame.take(length - 2)
        if (crc16(body) != frame[length - 2] or (frame[length - 1] shl 8)) return
        onReply(body)
    }

    private fun onReply(body: List<Int>) {
        if (body[0] == YC_SLAVE) {
            if (charger.reply(body, readStart, bleDevice.deviceName)) onAnswer()
            return
        }
        val word = { at: Int -> body[at] shl 8 or body[at + 1] }
        when (body[1]) {
            0x03 -> for (i in 0 until body[2] / 2) registers[readStart + i] = word(3 + i * 2)
            0x06 -> registers[word(2)] = word(4)
            0x10 -> writes.remove(word(2))?.forEachIndexed { i, value -> registers[word(2) + i] = value }
        }
        if (body[1] != 0x03) onAnswer()
        if (body[1] == 0x10 && isOTAUpdate) onOtaAnswer(word(2))
        if (body[1] == 0x03 && readStart >= BleRegisters.HISTORY_START) return onHistoryPage()
        BleRegisters.parse(registers, model)
        BleStatus.setSn(model.sn)
        if (model.batteryType > 3 && !batteryTypeModel) modelTips.value = true
        if (body[1] == 0x03 && readStart >= 0x0100) sendEvent(SettingDataChangedEvent(model))
        if (body[1] == 0x03 && readStart < 0x0100) sendEvent(BsjRealTimeData(realTimeData()))
    }

    /** The live data in the form the home page takes it. */
    private fun realTimeData() = DLNetDeviceRealDataModel().also { net ->
        net.totalBatteryVoltage = model.totalBatteryVoltage
        net.currentData = model.currentData
        net.remainingBatteryCapacity = model.remainingBatteryCapacity
        net.soc = model.socData
        net.socSet = model.socData?.removeSuffix("%")?.toDoubleOrNull() ?: 0.0
        net.cdMosState = model.cdMosState
        net.fdMosState = model.fdMosState
        net.equilibriumState = model.equilibriumState
        net.heatingState = model.heatingState
        net.cyclesNum = model.cyclesNum
        net.batteryType = model.batteryType
        net.batteryNum = model.batteryNum
        net.list = model.cellVoltages.mapIndexed { i, mv ->
            DLCellVoltageItemModel().apply { cellVoltage = String.format(Locale.US, "%.3f", mv / 1000.0); address = i; indexType = 1000 }
        }
        net.maxAndMinSingleCellVoltageDifference = model.cellVoltages.takeIf { it.isNotEmpty() }
            ?.let { String.format(Locale.US, "%.3fV", (it.max() - it.min()) / 1000.0) }
        net.cgqNum = model.temperatures.size
        net.temperatures = model.temperatures.map { t -> DLTemperatureItemModel().apply { temperature = "$t°C" } }
        net.softwareVersion = model.softwareVersion
        net.hardwareVersion = model.hardwareVersion
        net.sn = model.sn
        net.paramSetPassword = model.paramSetPassword
    }

    /** Reads the history log's page historyIndex (from 1); the pages follow until the log ends. */
    fun writeHistoryAlarmCommandWithData() {
        if (historyIndex == 1) history.clear()
        val words = BleRegisters.HISTORY_PAGE * BleRegisters.RECORD_WORDS
        val start = BleRegisters.HISTORY_START + (historyIndex - 1) * words
        writeData(listOf("81", "03") + StringUtils.splitStringEveryTwo(String.format("%04x%04x", start, words)))
    }

    private fun onHistoryPage() {
        val page = BleRegisters.history(registers, readStart, BleRegisters.HISTORY_PAGE)
        history += page
        reportCount = history.size
        sendEvent(SendHistoryLogChangedEvent(history.toMutableList()))
        if (isStartHistoryStatus && page.size == BleRegisters.HISTORY_PAGE) {
            historyIndex++
            writeHistoryAlarmCommandWithData()
        }
    }

    /** An answer to a write. */
    private fun onAnswer() {
        AppContext.instance.isResponse = true
        if (isSetting) hideloading.value = true
        isSetting = false
    }

    /** Looks the battery up on the platform; a known one reports its data there. */
    fun queryDeviceInfoBySn(sn: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val response = DLIOTNetworkRepository.queryDeviceInfoBySn(sn)
            isReportPlatform.value = response.code == 200 && response.data != null
        }
    }

    // The firmware upgrade (OTA) state and calls, as the activity uses them.
    var isOTAUpdate = false
    var isOTAFindResult = false
    var isTimeOutResult = false
    var otaCode: String? = null
    var otaBinSize = 0
    var crcIdList: List<String> = listOf()
    var binIdList: List<String> = listOf()
    var upgradeData: List<String> = listOf()
    var send0F06List: List<String> = listOf()
    var resetSendData: List<String>? = null
    var currentBMSDataIndex = 0

    var bmsOta = ""
    private var filePath: String? = null

    private val _firmwareData = MutableSharedFlow<FirmwareInfoModel>()
    val firmwareData: Flow<FirmwareInfoModel> = _firmwareData
    val btResultConnectRequest = MutableLiveData<Boolean>()
    val binSendBinDataOTA = MutableLiveData<Boolean>()
    val resetBinGetOTARequest = MutableLiveData<Boolean>()
    val progressMsg = MutableLiveData<String>()
    val finishPage = MutableLiveData<Boolean>()

    fun setFilePath(path: String) {
        filePath = path
    }

    /*
     * The upgrade on the wire, after the query (81 10 0F 05 / 0F 06, built by the activity) is
     * answered: OTA_RESET sets the upgrade register 0x0F03 to 1 and the battery restarts into its
     * loader, dropping the connection; once it is back, each chunk is a write of the chunk register
     * OTA_CHUNK: the chunk's index, then its CHUNK bytes (the last one padded with FF to whole
     * words), and the battery's usual answer to that write acknowledges it; OTA_END sets 0x0F03
     * back to 0 and the battery runs the new image.
     */
    private var bin: ByteArray? = null

    /** Sends chunk index of the downloaded image; 0 reads the image and starts the transfer. */
    fun binSendBinDataToBMSWithIndex(index: Int) {
        currentBMSDataIndex = index
        if (index == 0) {
            bin = File(filePath ?: File(Utils.getApp().cacheDir, AppContext.instance.fileName!!).path).readBytes()
            binSendBinDataOTA.value = true
        }
        val image = bin ?: return
        val part = image.copyOfRange(index * CHUNK, minOf(image.size, (index + 1) * CHUNK)).map { it.toInt() and 0xFF }
        val data = if (part.size % 2 == 0) part else part + 0xFF
        progressMsg.value = Utils.getApp().getString(R.string.ota_progress, index * CHUNK * 100 / image.size)
        writeData(OTA_CHUNK + StringUtils.splitStringEveryTwo(String.format("%04x%04x", 1 + data.size / 2, index)) + data.map { String.format("%02x", it) })
    }

    /** The battery's answer to an upgrade write (the frames above). */
    private fun onOtaAnswer(register: Int) {
        val image = bin
        when {
            register == 0x0F05 || register == 0x0F06 -> {
                isOTAFindResult = true
                if (resetSendData == null) {
                    resetSendData = OTA_RESET
                    resetBinGetOTARequest.value = true
                }
            }
            image == null -> return
            register == 0x0F10 && ++currentBMSDataIndex * CHUNK < image.size -> binSendBinDataToBMSWithIndex(currentBMSDataIndex)
            register == 0x0F10 -> writeData(OTA_END)
            register == 0x0F03 && currentBMSDataIndex * CHUNK >= image.size -> {
                isOTAUpdate = false
                hideloading.value = true
                finishPage.value = true
            }
        }
    }

    /** Fetches the firmware package of a code for firmwareData. */
    fun firmwareInfo(code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.firmwareInfo(code).onSuccess(this@BleDeviceDetailViewModel) { info ->
                info?.let { _firmwareData.emit(it) }
            }
        }
    }

    /** Asks the platform for an upgrade waiting for the battery; one found is offered as a pushed one. */
    fun getNewUpgradeFirmware(sn: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val upgrade = DLIOTNetworkRepository.getNewUpgradeFirmware(sn).data
            if (!upgrade?.firmwareCode.isNullOrEmpty()) sendEvent(upgrade!!)
        }
    }

    /** Tells the platform how an upgrade went. */
    fun getUpdateStatus(upgradeId: String, status: String) {
        viewModelScope.launch(coroutineExceptionHandler) { DLIOTNetworkRepository.getUpdateStatus(upgradeId, status) }
    }

    companion object {
        const val SLAVE = 0x81
        const val YC_SLAVE = 0xD2
        const val READ_GAP = 300L
        const val POLL_PAUSE = 1000L
        const val CHUNK = 128
        val OTA_RESET = listOf("81", "10", "0F", "03", "00", "01", "00", "01")
        val OTA_END = listOf("81", "10", "0F", "03", "00", "01", "00", "00")
        val OTA_CHUNK = listOf("81", "10", "0F", "10")
        val READS = listOf(
            DLBLE_SEND_REAL_TIME_DATA, DLBLE_SEND_REAL_TIME_DATA_LAST, BLE_SEND_SETTING_DATA_PART_ONE,
            BLE_SEND_SETTING_DATA_PART_TWO, DLBLE_SEND_VERSION_DATA, BLE_SEND_SETTING_DATA_PART_THREE,
            BLE_SEND_SETTING_DATA_PART_FOUR
        )

        /** CRC-16/MODBUS of the bytes. */
        fun crc16(bytes: List<Int>): Int {
            var crc = 0xFFFF
            for (b in bytes) {
                crc = crc xor b
                repeat(8) { crc = if (crc and 1 != 0) crc ushr 1 xor 0xA001 else crc ushr 1 }
            }
            return crc
        }
    }
}
