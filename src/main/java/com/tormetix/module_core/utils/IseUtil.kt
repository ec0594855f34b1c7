/*
 * Records the user reading a text aloud with the iFlytek speech evaluator and turns the scored
 * result into JSON. init() creates the engine and applies fixed parameters: English, sentence
 * reading, complete result level. iseStart() sets the category and starts a session whose events
 * all go to mEvaluatorListener. iseStop() ends recording early. The listener keeps the final XML
 * result and the session id, and parseResult() converts them into an IseEntity for resultCallback.
 * release() destroys the engine, after which iseStart() does nothing until init() runs again.
 */
package com.tormetix.module_core.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.tormetix.module_core.net.IseEntity
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.tormetix.module_core.utils.ise.result.entity.Sentence
import com.tormetix.module_core.utils.ise.result.entity.Word
import com.tormetix.module_core.utils.ise.result.xml.XmlResultParser
import com.google.gson.Gson
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator

class IseUtil {

    var TAG = "IseUtil"

    // 评测引擎
    var mIse: SpeechEvaluator? = null

    // 评测语种
    var language = ""

    // 评测题型
    var category = ""

    // 结果等级 complete/每个词语音素信息   plain/文本结果
    var result_level = ""

    /**
     * iseStart() replaces this on every call, so an instance has one active callback and the most
     * recent start receives all results.
     */
    var resultCallback: (String) -> Unit = { _ -> }

    // 评测结果
    var mLastResult: String = ""

    // 当前评测会话id
    var currentSid = ""

    /**
     * The speech SDK is set up before the evaluator is created, and setParams() needs a non-null
     * mIse to apply its parameters.
     */
    fun init(context: Context) {
        CommonUtil.initSpeech()
        mIse = SpeechEvaluator.createEvaluator(context, null)
        setParams(context)
    }

    fun iseStart(type: String, content: String,
                         onResult: (String) -> Unit) {
        // Without init(), or after release(), this returns without ever calling onResult.
        if (mIse == null) return
        SlsLogManager.addLog("ise_record_start")
        this.resultCallback = onResult
        // The category is kept so parseResult() can reject types it cannot parse.
        this.category = type
        //设置评测类型
        mIse!!.setParameter("category", type)
        //开始录音评测
        mIse!!.startEvaluating(content, null, mEvaluatorListener)
    }

    /**
     * This does nothing without an engine or when no session is recording.
     */
    fun iseStop() {
        if (mIse != null) {
            if (mIse!!.isEvaluating) {
                SlsLogManager.addLog("ise_record_stop")
                // 停止录音
                mIse!!.stopEvaluating()
            }
        }
    }

    /**
     * 参数设置
     */
    fun setParams(context: Context) {
        // These values are reset on every call; iseStart() later overrides category for each
        // session.
        language = "en_us"
        category = "read_sentence"
        result_level = "complete"

        // 当选择汉语时设置引擎
        if ("zh_cn" == "en_us") {
            mIse!!.setParameter("ent", "cn_vip")
        }

        if ("en_us" == language) {
            mIse!!.setParameter("ent", "en_vip")
        }

        mIse!!.setParameter("subject", "ise")
        mIse!!.setParameter("plev", "0")
        mIse!!.setParameter("ise_unite", "1")
        mIse!!.setParameter("rst", "entirety")
        mIse!!.setParameter(
            "extra_ability",
            "syll_phone_err_msg;pitch;multi_dimension"
        )
        mIse!!.setParameter("language", language)
        mIse!!.setParameter("text_encoding", "utf-8")
        mIse!!.setParameter("vad_bos", "4000")
        mIse!!.setParameter("vad_eos", "4000")
        mIse!!.setParameter("speech_timeout", "-1")
        // 设置结果等级
        mIse!!.setParameter("result_level", result_level)
        // 设置ise保存音频为压缩
        mIse!!.setParameter("aue", "opus")
        mIse!!.setParameter("audio_format", "wav")
        // Recorded audio is saved to CommonUtil.iseAudioPath.
        mIse!!.setParameter("ise_audio_path", CommonUtil.iseAudioPath)
    }

    val mEvaluatorListener: EvaluatorListener = object : EvaluatorListener {
        override fun onResult(result: EvaluatorResult, isLast: Boolean) {
            Log.d(TAG, "result---")
            // Only the last chunk is stored and parsed; earlier onResult calls are just logged.
            if (isLast) {
                Log.d(TAG, "result---last")
                mLastResult = result.resultString
                parseResult()
            }
        }

        override fun onError(error: SpeechError?) {
            if (error != null) {
                Log.d(TAG, "error:" + error.errorCode + "," + error.errorDescription)
            } else {
                Log.d(TAG, "evaluator over")
            }
            // Errors and a null error both deliver "", so callers must treat an empty string as
            // "no score".
            resultCallback.invoke("")
        }

        override fun onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.d(TAG, "evaluator begin")
        }

        override fun onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.d(TAG, "evaluator stoped")
        }

        override fun onVolumeChanged(volume: Int, data: ByteArray) {
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            Log.d(TAG, "onEvent")
            // 会话id事件
            if (20001 == eventType) {
                if (obj != null) {
                    // A missing session_id becomes the text "null", which then appears in the
                    // entity's session field.
                    currentSid = obj.getString("session_id").toString()
                    Log.v(TAG, "session id =$currentSid")
                }
            }
        }
    }

    fun release(){
        if (mIse != null) {
            mIse!!.destroy()
            mIse = null
        }
    }


    fun parseResult() {
        Log.d(TAG, "parseResult")

        // With no result the callback is not invoked at all.
        if (mLastResult.isEmpty()) {
            return
        }
        // Because setParams() fixes the level at complete, any of these categories shows a toast
        // and ends without calling resultCallback.
        if ("complete" == result_level && ("simple_expression" == category
                    || "read_choice" == category || "topic" == category
                    || "retell" == category || "picture_talk" == category
                    || "oral_translation" == category)
        ) {
            CommonUtil.showToast("不支持解析该类型")
            return
        }

        val result = XmlResultParser().parse(mLastResult)
        // Words are flattened in sentence order, then word order; two sentences of 3 and 2 words
        // give a list of 5 word scores.
        val entity = IseEntity(
            category, result.total_score,
            currentSid, buildList {
                for (sentence: Sentence in result.sentences) {
                    for (word: Word in sentence.words) {
                        this += IseEntity.WordEntity(word.content,
                            word.total_score)
                    }
                }
            }
        )
        Log.d(TAG, "parseResult:$entity")
        resultCallback.invoke(Gson().toJson(entity))
    }
}
