/*
 * Session is a holder whose kind is picked by the constructor: it sets an Int type and fills the
 * untyped slots first, second and third to suit that kind. For the verifier and grammar kinds (2
 * and 3) it is also the listener, and it turns each callback into a Message for the handler kept
 * in second. Type 10 is a registry: second is a nested type-1 Session whose two maps loadModules
 * fills and createEagerInstances drains, and third is the logger that all three methods write to.
 * toString gives custom text only for types 5 and 6.
 */
package app.core

import N5.h_2
import N5.i_2

import Q0.n_2

import T0.g_2

import U0.f_2

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.net.NetInitializer
import com.tormetix.module_core.utils.Extension
import com.iflytek.cloud.GrammarListener
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.VerifierListener
import com.iflytek.cloud.VerifierResult
import com.iflytek.cloud.msc.util.FileUtil

import i.L_2

import java.util.concurrent.ConcurrentHashMap

import kotlin.time.TimeSource

import n2.l_2
import n2.o_2

import o2.Q_2
import o2.v_2

import org.koin.androidx.scope.ScopeActivity

// Shared holder; what first/second/third hold depends on [type].
@Suppress("UNCHECKED_CAST")
class Session : VerifierListener, GrammarListener {
    /**
     * Every method casts the slots to what its own kind stores, so calling it on another kind
     * fails with ClassCastException; onResult on a type-5 instance, for example, casts a String to
     * M5.a_2.
     */
    @JvmField
    val type: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * The handler is built while first is still null and receives this; the listener is stored in
     * first only afterwards.
     */
    constructor(verifier: h_2?, listener: VerifierListener?) {
        type = 2
        this.third = verifier
        this.first = null
        this.second = M5.a_2(this, Looper.getMainLooper(), 5)
        this.first = listener
    }

    constructor(grammar: i_2?, listener: GrammarListener?) {
        type = 3
        third = grammar
        first = null
        second = M5.a_2(this, Looper.getMainLooper(), 7)

        first = listener
    }

    /**
     * toString reads these three back for type 5.
     */
    constructor(fileName: String?, url: String?, state: String?) {
        type = 5
        this.first = fileName
        this.second = url
        this.third = state
    }


    /**
     * Here second holds the body and third the headers; toString reads first and third.
     */
    constructor(url: String?, header: Map<*, *>?, data: ByteArray?) {
        type = 6
        this.first = url
        this.second = data
        this.third = header
    }

    /**
     * Records the click on view, keeps the TextView found inside it in third, and passes this
     * Session to adapter.onItemClick when the view is clicked.
     */
    constructor(adapter: ItemAdapter, view: View) {
        type = 0
        TrackInstrument.trackViewOnClick(Session::class.java, view)
        this.first = view
        val textView: View = view.findViewById(2131231478)
        this.third = textView as TextView
        with(Extension) {
            view.setDeClickListener { adapter.onItemClick(this@Session) }
        }
    }

    /**
     * Builds two lists the same length as the input, each entry derived from the f_2 at the same
     * index; an empty list gives two empty lists, and a non-f_2 element throws.
     */
    constructor(list: List<*>) {
        type = 4
        third = list
        first = ArrayList<Any?>(list.size)
        second = ArrayList<Any?>(list.size)
        for (i in list.indices) {
            (first as ArrayList<Any?>).add(n_2((list[i] as f_2).b.b as List<*>))
            (second as ArrayList<Any?>).add((list[i] as f_2).c.f())
        }
    }

    /**
     * Registry kind: first is the owning Session, second maps mapping strings to definitions and
     * third maps hash codes to eager definitions.
     */
    constructor(koin: Session) {
        type = 1
        this.first = koin
        this.second = ConcurrentHashMap<Any, Any>()
        this.third = ConcurrentHashMap<Any, Any>()
    }

    constructor(skeletonData: Q_2?) {
        type = 9
        val m = l_2()
        // The mask is capacity minus one; if o_2.h returned 64, e would be 63 and d would be
        // numberOfLeadingZeros(63L), which is 58.
        val hashCapacity = o_2.h(51, 0.8f)
        m.e = hashCapacity - 1
        m.d = java.lang.Long.numberOfLeadingZeros((hashCapacity - 1).toLong())
        m.b = arrayOfNulls<Any>(hashCapacity)
        m.c = FloatArray(hashCapacity)
        this.second = m
        this.third = v_2()
        // The exception is thrown before first is assigned.
        if (skeletonData == null) {
            throw IllegalArgumentException("skeletonData cannot be null.")
        }
        this.first = skeletonData
    }

    /**
     * Only 10 fills the slots; any other value leaves all three null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            10 -> {
                first = C5.a_2(this)
                // Passing this picks the Session(koin: Session) constructor, so second is a type-1
                // registry owned by this instance.
                second = Session(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()

                val origin = y5.a_2.NONE
                val logger: g_2 = p5.a_2(1)
                logger.b = origin
                this.third = logger
            }
            else -> {}
        }
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        type = 8
        this.third = L_2()
        this.first = context
        this.second = locationManager
    }

    /**
     * The application context is kept instead of the one passed in, so this holder does not keep a
     * shorter-lived context alive.
     */
    constructor(context: Context) {
        type = 11
        this.first = context.applicationContext
        this.second = M0.c_2.a
        this.third = M0.g_2()
    }

    override fun toString(): String {
        return when (type) {
            // With third "daily", first "ab12" and second "u" this gives "updateStrategy: daily
            // sha256:ab12 sourceUrl:u".
            5 -> "updateStrategy: ${third as String?} " + "sha256:${first as String?} sourceUrl:${second as String?}"
            6 -> String.format("<UrlConnectionConfigure url=%s headers=%s>", first as String?, third as Map<*, *>?)
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var current: Session? = null
    }

    /**
     * what 0 carries the error and what 1 carries the grammar result.
     */
    override fun onBuildFinish(result: String?, error: SpeechError?) {
        if (null != error) {
            (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(0, error))
        }
        else (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(1, result))
    }

    /**
     * The whole event is packed as obj of a what-5 message, so the handler must unpack the inner
     * Message.
     */
    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        val e = Message.obtain()
        e.what = eventType
        e.arg1 = arg1
        e.arg2 = arg2
        e.obj = obj
        Message.obtain(second as M5.a_2, 5, e).sendToTarget()
    }

    /**
     * what 1 with volume in arg1 and the raw data as obj.
     */
    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(1, volume, 0, data))
    }

    /**
     * The audio is saved before the error message is sent.
     */
    override fun onError(arg0: SpeechError?) {
        saveAudio()
        (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(0, arg0))
    }

    override fun onBeginOfSpeech() {
        (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(2, 0, 0, null))
    }

    override fun onEndOfSpeech() {
        (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(3, 0, 0, null))
    }

    /**
     * Saves the audio, then sends the result as what 4.
     */
    override fun onResult(result: VerifierResult?) {
        saveAudio()
        (second as M5.a_2).sendMessage((second as M5.a_2).obtainMessage(4, result))
    }

    /**
     * Writes the buffer to isv_audio_path only when that parameter is non-empty, and formats it as
     * PCM only if the save succeeded; the final N1.g_2.u call runs in every case.
     */
    fun saveAudio() {
        var path = h_2.f(third as h_2).getParam().b("isv_audio_path")
        if (!TextUtils.isEmpty(path)) {
            var bSucc = false
            bSucc = FileUtil.saveFile((h_2.g(third as h_2) as R5.b_2).P, path)
            if (bSucc) {
                var formats = h_2.h(third as h_2).getParam().c("audio_format", null)
                var sampleRates = h_2.j(third as h_2).getParam().a("sample_rate", h_2.i(third as h_2).mSampleRate)
                FileUtil.formatPcm(formats, path, sampleRates)
            }
        }
        N1.g_2.u(h_2.k(third as h_2), (third as h_2).g, null)
    }

    /**
     * Valid only for type 11, whose slots hold the context, the I0.c_2 value and the M0.g_2
     * instance this call needs.
     */
    fun buildFactory() = y0.i_2(first as Context,
        second as I0.c_2
        , lazy(y0.d_2(this, 0))
        , lazy(y0.d_2(this, 1))
        , lazy(NetInitializer(10)),
        y0.b_2(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()), third as M0.g_2)

    /**
     * Type 10 only: takes a snapshot of the eager map and clears it before running, so each
     * pending definition runs once per load; 2500 microseconds is logged as 2.5 ms.
     */
    @Throws(w5.b_2::class)
    fun createEagerInstances() {
        (third as g_2).e("Create eager instances ...")
        val start = TimeSource.Monotonic.markNow()
        val registry = second as Session
        val eagerInstances = registry.third as ConcurrentHashMap<Int, x5.d_2>
        val instances = arrayListOf(*eagerInstances.values.toTypedArray())
        eagerInstances.clear()
        val koin = registry.first as Session
        val scope = M1.d_2(koin.third as g_2, (koin.first as C5.a_2).d, x5.c_2::class, null, null)
        instances.forEach { it.b(scope) }

        val duration = start.elapsedNow().inWholeMicroseconds / 1000.0
        (third as g_2).e("Created eager instances in $duration ms")
    }

    /**
     * Adds q to the known definitions if it is missing, rejects an id that is already in use with
     * w5.b_2, and attaches source when it is given.
     */
    fun createScope(scopeId: String, q: B5.c_2, source: ScopeActivity?): D5.b_2 {
        val scopeRegistry = first as C5.a_2
        val koin = scopeRegistry.a
        (koin.third as g_2).e("| (+) Scope - id:'$scopeId' q:'$q'")

        val definitions = scopeRegistry.b
        if (!definitions.contains(q)) {
            (koin.third as g_2).e("| Scope '$q' not defined. Creating it ...")
            definitions.add(q)
        }

        val scopes = scopeRegistry.c
        if (scopes.containsKey(scopeId)) {
            throw w5.b_2("Scope with id '$scopeId' is already created")
        }
        val scope = D5.b_2(q, scopeId, false, koin)
        if (source != null) {
            (koin.third as g_2).e("|- Scope source set id:'$scopeId' -> $source")
            scope.f = source
        }
        // The new scope is linked to scopeRegistry.d before it is stored under its id.
        scope.e.addAll(arrayOf(scopeRegistry.d))
        scopes[scopeId] = scope
        return scope
    }

    /**
     * The stack is the input reversed, so modules come out in input order with includes
     * depth-first: for [A, B] where A includes C, the order is A, C, B.
     */
    fun loadModules(modules: List<z5.a_2>, allowOverride: Boolean) {
        // Collect the modules together with all modules they include, each once
        val loadedModules = LinkedHashSet<z5.a_2>()
        val stack = ArrayDeque(modules.asReversed())
        while (!stack.isEmpty()) {
            val module = stack.removeLast()
            // Skipping a module that was already added also stops include cycles from looping.
            if (!loadedModules.add(module)) {
                continue
            }
            for (included in module.e) {
                if (!loadedModules.contains(included)) {
                    stack.addLast(included)
                }
            }
        }
        val registry = second as Session

        loadedModules.forEach {
            // A mapping that already exists throws unless allowOverride is set, in which case a
            // warning is logged and the factory replaces the old one.
            it.c.forEach { (mapping, factory) ->
                val instances = registry.second as ConcurrentHashMap<String, x5.b_2>
                val existing = instances[mapping]
                val definition = factory.a
                val koin = registry.first as Session
                if (existing != null) {
                    if (!allowOverride) {
                        throw w5.b_2("Already existing definition for $definition at $mapping")
                    }
                    (koin.third as g_2)
                        .h(y5.a_2.WARNING, "(+) override index '$mapping' -> '$definition'")
                }
                (koin.third as g_2)
                    .e("(+) index '$mapping' -> '$definition'")
                instances[mapping] = factory
            }
            // Eager definitions are keyed by the hash code of dfn.a, so two definitions with equal
            // hash codes overwrite each other.
            it.b.forEach { dfn ->
                (registry.third as ConcurrentHashMap<Int, x5.b_2>)[dfn.a.hashCode()] = dfn
            }
        }
        // Scope definitions are added only after every module's mappings are indexed.
        val scopeRegistry = first as C5.a_2
        loadedModules.forEach {
            scopeRegistry.b.addAll(it.d)
        }
    }
}
