/*
 * Wraps the iFlytek cloud speech recognizer to turn one spoken utterance into text. init must run
 * first: it creates the recognizer and sets its parameters; until then iatStart and iatStop do
 * nothing. iatStart clears the text buffer, stores the callback and starts listening; each partial
 * result in onResult is parsed and appended to the buffer, and the final one hands the whole
 * buffer to the callback. An error calls the callback with an empty string instead, and release
 * cancels and destroys the recognizer.
 */
package com.tormetix.module_core.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import org.json.JSONException
import org.json.JSONObject

class IatUtil {
    val TAG = "SpeechUtil"
    val mEngineType = SpeechConstant.TYPE_CLOUD
    var mIat: SpeechRecognizer? = null
    /**
     * Holds only the current result chunk, keyed by its "sn" field, since printResult clears it
     * each time.
     */
    val mIatResults: HashMap<String?, String?> = LinkedHashMap()
    var ret = 0
    val resultType = "json"
    /**
     * Collects text across all chunks of one session; iatStart resets it to empty.
     */
    val buffer = StringBuffer()
    /**
     * Replaced on each iatStart, so only the latest caller gets the result.
     */
    var endCallback: (String) -> Unit = {}
    private val mInitListener = InitListener { code ->
        if (code != ErrorCode.SUCCESS) Log.d(TAG, "初始化失败，错误码：$code")
    }

    private val mRecognizerListener = object : RecognizerListener {
        override fun onBeginOfSpeech() {
            Log.d(TAG, "开始说话")
        }

        override fun onEndOfSpeech() {
            Log.d(TAG, "结束说话")
        }

        override fun onError(error: SpeechError) {
            Log.v(TAG, "onError " + error.getPlainDescription(true))
            CommonUtil.showToast(error.getPlainDescription(true))
            endCallback("")
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {}

        // Partial results are appended as they arrive; on isLast the joined text goes to the
        // callback, after a toast if it is empty.
        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            Log.d(TAG, results.resultString)
            if (resultType == "json") {
                printResult(results)
            }
            if (isLast) {
                Log.d(TAG, "onResult 结束")
                val str = buffer.toString()
                if (str.isEmpty()) {
                    CommonUtil.showToast("未识别到内容")
                }
                endCallback(str)
            }
        }
    }

    /**
     * Appends the chunk's parsed text to buffer, so chunks join in arrival order; if the JSON
     * fails to parse, the text is stored under a null key and still appended.
     */
    private fun printResult(results: RecognizerResult) {
        Log.d(TAG, "printResult")
        mIatResults.clear()
        val text = CommonUtil.parseIatResult(results.getResultString())
        var sn: String? = null
        try {
            val resultJson = JSONObject(results.getResultString())
            sn = resultJson.optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mIatResults[sn] = text
        for (key in mIatResults.keys) {
            Log.d(TAG, "result: $key=${mIatResults[key]}")
            buffer.append(mIatResults[key])
        }
    }

    /**
     * startListening's return code is stored in ret; on failure it is only logged and the callback
     * is not called.
     */
    fun iatStart(callback: (String) -> Unit) {
        Log.d(TAG, "SpeechUtil speechStart")
        mIat?.let {
            endCallback = callback
            buffer.setLength(0)
            ret = it.startListening(mRecognizerListener)
            if (ret != ErrorCode.SUCCESS) Log.d(TAG, "听写失败,错误码：$ret")
        }
    }

    fun iatStop() {
        Log.d(TAG, "SpeechUtil speechStop")
        mIat?.stopListening()
    }

    fun init(context: Context) {
        Log.d(TAG, "### SpeechUtil只init一次 ###")
        CommonUtil.initSpeech()
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener)
        setParam(context)
    }

    fun release() {
        mIat?.let {
            it.cancel()
            it.destroy()
        }
    }

    /**
     * Clears all parameters first, then sets cloud engine, Mandarin, JSON results, 4000 ms start
     * and end silence timeouts and saving the audio as iat.wav in the app's external "msc" folder.
     */
    fun setParam(context: Context) {
        mIat!!.setParameter(SpeechConstant.PARAMS, null)
        mIat!!.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType)
        mIat!!.setParameter(SpeechConstant.RESULT_TYPE, resultType)
        mIat!!.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
        mIat!!.setParameter(SpeechConstant.ACCENT, "mandarin")
        mIat!!.setParameter(SpeechConstant.VAD_BOS, "4000")
        mIat!!.setParameter(SpeechConstant.VAD_EOS, "4000")
        mIat!!.setParameter(SpeechConstant.ASR_PTT, "1")
        mIat!!.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
        mIat!!.setParameter(
            SpeechConstant.ASR_AUDIO_PATH,
            context.getExternalFilesDir("msc")?.absolutePath + "/iat.wav"
        )
    }
}
