/*
 * Loops over a subscription to the shared broadcast channel, suspending until the channel closes.
 * It passes each matching SendResetDeviceDataChangedEvent to block one at a time, so a slow block
 * holds back later events.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope

/**
 * 接受 SendResetDeviceDataChangedEvent 事件
 *
 * @param tags 只接收带这些标签的事件，为空时全部接收
 * @param block 收到事件时执行
 */
suspend fun CoroutineScope.receiveSendResetDeviceDataChangedEvent(vararg tags: String, block: suspend CoroutineScope.(Any) -> Unit) {
    broadcastChannel.openSubscription().let { channel ->
        for (it in channel) {
            if (it.event is SendResetDeviceDataChangedEvent) {
                if (tags.isEmpty() || it.tag in tags) block(it.event)
            }
        }
    }
}
