package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.entity.bluetooth.MessageEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 接受消息事件
 *
 * @param tags 只接收带这些标签的事件，为空时全部接收
 * @param block 收到事件时执行
 */
suspend fun CoroutineScope.receiveMessageEvent(vararg tags: String, block: suspend CoroutineScope.(Any) -> Unit) {
    // Suspends while the channel stays open; the subscription is cancelled when this ends or is
    // cancelled. block runs inline, so a slow block delays later events.
    broadcastChannel.openSubscription().consume {
        for (it in this) {
            if (it.event is MessageEvent) {
                if (tags.isEmpty() || it.tag in tags) block(it.event)
            }
        }
    }
}
