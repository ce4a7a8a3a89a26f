/*
 * Suspends while reading a subscription to the shared broadcast channel. It runs block inline for
 * each SendDataChangedNameEvent whose tag matches, or for every one when tags is empty.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendDataChangedNameEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receiveSendDataChangedNameEvent(vararg tags: String, block: suspend CoroutineScope.(Any) -> Unit) {
    broadcastChannel.openSubscription().let { channel ->
        for (it in channel) {
            if (it.event is SendDataChangedNameEvent) {
                if (tags.isEmpty() || it.tag in tags) block(it.event)
            }
        }
    }
}
