// Stand-in for drake Channel (an event bus served only from JitPack): the called members only.
// Events go through one broadcast channel; receivers live as long as their lifecycle owner.
package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ChannelEvent<T>(val event: T, val tag: String? = null)

/** Hands each event sent to every subscription open at that moment. */
class EventBroadcast {
    private val subscriptions = CopyOnWriteArrayList<Channel<ChannelEvent<Any>>>()

    fun openSubscription(): ReceiveChannel<ChannelEvent<Any>> {
        val channel = Channel<ChannelEvent<Any>>(Channel.UNLIMITED)
        channel.invokeOnClose { subscriptions.remove(channel) }
        subscriptions.add(channel)
        return channel
    }

    fun send(event: ChannelEvent<Any>) {
        subscriptions.forEach { it.trySend(event) }
    }
}

val broadcastChannel = EventBroadcast()

/** Sends event to every receiver open now; receivers run on the main thread. */
fun sendEvent(event: Any, tag: String? = null) {
    broadcastChannel.send(ChannelEvent(event, tag))
}

/**
 * Calls block on the main thread for each event of type T (with one of tags, when given) until
 * the owner is destroyed.
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val subscription = broadcastChannel.openSubscription()
    val job = MainScope().launch(Dispatchers.Main.immediate) {
        try {
            for (it in subscription) {
                val event = it.event
                if (event is T && (tags.isEmpty() || it.tag in tags)) block(event)
            }
        } finally {
            subscription.cancel()
        }
    }
    lifecycle.addObserver(LifecycleEventObserver { _, e ->
        if (e == Lifecycle.Event.ON_DESTROY) job.cancel()
    })
    return job
}

/** A main-thread coroutine scope that is cancelled when owner reaches event. */
class ChannelScope(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == event) cancel() })
    }
}
