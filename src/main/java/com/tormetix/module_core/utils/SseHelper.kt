/*
 * Streams server-sent events over OkHttp and replays their text with a typewriter effect. connect
 * resets earlier state and opens an event source whose listener parses each event's JSON and
 * queues "message" answers in an unbounded channel. "message_end", a failure or a close all close
 * that channel. startTypewriter, called separately, drains the channel on the main thread and
 * passes the growing text to onMessage every 50 ms.
 */
package com.tormetix.module_core.utils

import android.util.Log
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.net.AiAnswer
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.concurrent.TimeUnit

object SseHelper {
    private var client: OkHttpClient? = null
    private var eventSource: EventSource? = null

    /**
     * Main dispatcher, so onMessage callbacks run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var typewriterJob: Job? = null
    /**
     * Unlimited buffer: trySend in onEvent keeps every chunk while the typewriter loop waits
     * between chunks.
     */
    private var bufferQueue: Channel<String> = Channel(Channel.UNLIMITED)
    /**
     * Accumulated text: each callback receives everything shown so far, not just the newest chunk.
     */
    private val displayedText = StringBuilder()
    var onMessage: ((String) -> Unit?)? = null

    fun connect(url: String, onMessage: ((String) -> Unit?)? = null) {
        // resetState clears onMessage, so it must run before the new callback is stored.
        resetState()
        this.onMessage = onMessage
        if (client == null) {
            // A read timeout of 0 means no read timeout, so long pauses between events don't end
            // the stream; the client is built once and reused.
            client = TrackInstrument.trackOkHttpBuilder(
                OkHttpClient.Builder()
                    .readTimeout(0, TimeUnit.SECONDS)
            )
        }
        val request = Request.Builder()
            .url(url)
            .header("Accept", "text/event-stream")
            .build()
        // This connection's channel: a late failure of a cancelled stream must not close the next one.
        val queue = bufferQueue

        val listener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                Log.d("SseHelper", "###--------sse onOpen")
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                val aiAnswer = Gson().fromJson(data, AiAnswer::class.java)
                // Events with any other name are ignored.
                if (aiAnswer.event == "message") {
                    bufferQueue.trySend(aiAnswer.answer)
                } else if (aiAnswer.event == "message_end") {
                    // Closing the channel lets the typewriter loop end once the buffered chunks
                    // are shown.
                    eventSource.cancel()
                    bufferQueue.close()
                    Log.d("SseHelper", "###--------sse msg end")
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                Log.v("SseHelper", "###--------sse onFailure: ${t?.message}")
                // The typewriter shows what arrived, then finishes, as after message_end.
                queue.close()
            }

            override fun onClosed(eventSource: EventSource) {
                Log.d("SseHelper", "###--------sse onClosed")
                queue.close()
            }
        }

        eventSource = EventSources.createFactory(client!!).newEventSource(request, listener)
    }

 fun resetState() {
        bufferQueue.close()
        // A closed channel can't take new chunks, so the next stream gets a fresh one.
        bufferQueue = Channel(Channel.UNLIMITED)
        displayedText.setLength(0)
        eventSource?.cancel()
        typewriterJob?.cancel()
        typewriterJob = null
        onMessage = null
    }

    fun startTypewriter() {
        // Only one loop runs at a time; a call while it is active does nothing.
        if (typewriterJob?.isActive == true) return
        typewriterJob = scope.launch {
            // Ends once the channel is closed and empty; chunks "He" and "llo" give
            // onMessage("He"), then 50 ms later onMessage("Hello").
            for (text in bufferQueue) {
                displayedText.append(text)
                onMessage?.invoke(displayedText.toString())

                delay(50)
            }
        }
    }
}
