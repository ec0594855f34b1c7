/*
 * Wraps a cloud speech recognizer as a process-wide singleton that turns one dictation session
 * into a single string. speechStart stores the caller's callback, clears the text buffer, sets up
 * the SDK once, resets the recognizer parameters and then starts listening with the shared
 * listener. That listener parses each partial JSON result into the buffer. On the last result it
 * passes the gathered text to the stored callback, and on an error it passes an empty string. Only
 * one callback is held at a time, so each speechStart replaces the previous one.
 */
package com.tormetix.module_core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.Setting
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object SpeechUtil {
    private const val TAG = "SpeechUtil"
    /**
     * Set once init has created the recognizer; later init calls return early, so the SDK and
     * recognizer are created once per process.
     */
    var mscInitialize = false
    private var mIat: SpeechRecognizer? = null
    /**
     * Collects recognized text across the partial results of one session; speechStart empties it
     * before each session.
     */
    private val buffer = StringBuffer()
    private val mEngineType = SpeechConstant.TYPE_CLOUD

    /**
     * Return code of the last startListening call; ErrorCode.SUCCESS means the session began.
     */
    var ret = 0

    // 用HashMap存储听写结果
    private val mIatResults: HashMap<String?, String?> = LinkedHashMap()


    private val resultType = "json"
    /**
     * Replaced on every speechStart; receives the full text on the last result or an empty string
     * on error.
     */
    var endCallback: (String) -> Unit = {}

    private val mInitListener = object : InitListener {
        override fun onInit(code: Int) {
            if (code != ErrorCode.SUCCESS) {
                Log.d(TAG, "初始化失败，错误码：$code")
            }
        }
    }

    private val mRecognizerListener = object : RecognizerListener {
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {

        }

        override fun onBeginOfSpeech() {
            Log.d(TAG, "开始说话")
        }

        override fun onEndOfSpeech() {
            Log.d(TAG, "结束说话")
        }

        // isLast marks the final partial result, and only then is the buffer handed to the
        // callback.
        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            Log.d(TAG, results.resultString)
            if ("json" == resultType) {
                printResult(results)
            }

            if (isLast) {
                Log.d(TAG, "onResult 结束")
                val string = buffer.toString()
                if (string.isEmpty()) {
                    CommonUtil.showToast("未识别到内容")
                }
                endCallback(string)
            }
        }

        // Errors also end the session by calling the callback with an empty string, after a toast
        // with the error description.
        override fun onError(error: SpeechError) {
            Log.d(TAG, "onError " + error.getPlainDescription(true))
            CommonUtil.showToast(error.getPlainDescription(true))
            endCallback("")
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }
    }

    /**
     * Keys the parsed text by the result's sn field. Because the map is cleared first, each call
     * appends only this result's text to the buffer. If the JSON cannot be parsed, sn stays null
     * and the text is stored under a null key.
     */
    private fun printResult(result: RecognizerResult) {
        Log.d(TAG, "printResult")
        mIatResults.clear()
        val text = CommonUtil.parseIatResult(result.resultString)
        var sn: String? = null
        // 读取json结果中的sn字段
        try {
            val resultJson = JSONObject(result.resultString)
            sn = resultJson.optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mIatResults[sn] = text
        for (key in mIatResults.keys) {
            Log.d(TAG, "result: " + key + "=" + mIatResults[key])
            buffer.append(mIatResults[key])
        }
    }


    /**
     * Can be called before every session; after the first successful run it returns at once.
     */
    fun init(context: Context) {
        Log.d(TAG, "### SpeechUtil只init一次 ###")
        if (mscInitialize) {
            return
        }

        SpeechUtility.createUtility(context, SpeechConstant.APPID + "=YOUR_APP_ID")

        // 设置日志开关
        Setting.setShowLog(false)

        // 创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener)
        mscInitialize = true
        Log.d(TAG, "@@@ SpeechUtil init 成功 @@@")
    }

    /**
     * Needs init to have created the recognizer first. Clearing PARAMS drops earlier settings
     * before these dictation settings are applied: cloud engine, Mandarin, JSON results, 4000 ms
     * silence limits at both ends, punctuation on, and a WAV copy in the app's external msc
     * folder.
     */
    fun setParam(context: Context) {
        // 清空参数
        mIat!!.setParameter(SpeechConstant.PARAMS, null)

        // 设置听写引擎
        mIat!!.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType)

        // 设置返回结果格式
        mIat!!.setParameter(SpeechConstant.RESULT_TYPE, resultType)

        // 设置语言
        mIat!!.setParameter(SpeechConstant.LANGUAGE, "zh_cn")

        // 设置语言区域
        mIat!!.setParameter(SpeechConstant.ACCENT, "mandarin")

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat!!.setParameter(SpeechConstant.VAD_BOS, "4000")

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat!!.setParameter(SpeechConstant.VAD_EOS, "4000")

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat!!.setParameter(SpeechConstant.ASR_PTT, "1")

        // 设置音频保存路径，保存音频格式为wav
        mIat!!.setParameter(SpeechConstant.AUDIO_FORMAT, "wav")
        mIat!!.setParameter(SpeechConstant.ASR_AUDIO_PATH, "${context.getExternalFilesDir("msc")?.absolutePath}/iat.wav")
    }

    /**
     * The buffer is reset before listening so text from an earlier session is not delivered again.
     * init runs before setParam because setParam dereferences the recognizer.
     */
    fun speechStart(context: Context, callback: (String) -> Unit) {
        Log.d(TAG, "SpeechUtil speechStart")
        endCallback = callback
        buffer.setLength(0)
        //设置
        init(context)
        setParam(context)
        //开始听写
        mIat?.let {
            ret = mIat!!.startListening(mRecognizerListener)
            if (ret != ErrorCode.SUCCESS) {
                Log.d(TAG, "听写失败,错误码：$ret")
            }
        }
    }

    /**
     * Stops recording early; the final result still arrives through the same listener.
     */
    fun speechStop() {
        Log.d(TAG, "SpeechUtil speechStop")
        mIat?.stopListening()
    }
}
