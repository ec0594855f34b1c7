package com.tormetix

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Path

/**
 * One stub server per Robolectric sandbox (a test class with other settings, such as native graphics, gets a
 * sandbox of its own); each use points the app's address settings, which are JVM-wide, at this sandbox's server.
 */
object TestBackend {
    private val started: StubServer by lazy { StubServer.start(0, Path.of("stubs/server/seed.json")) }
    val server: StubServer
        get() = started.also { s ->
            for (key in listOf("huanke.baseUrl", "huanke.ipLocationUrl", "huanke.rumEndpoint")) System.setProperty(key, s.baseUrl())
        }

    /** Registers a new user at the stub by SMS login, as the login screens do; returns its token. */
    fun newUser(phone: String): String {
        fun post(path: String, body: String): JsonObject = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        post("auth/mobile-login-send", """{"mobile":"$phone"}""")
        val check = post("auth/mobile-login-check", """{"mobile":"$phone","code":"${server.lastSmsCode(phone)}"}""")
        return check.getAsJsonObject("data").getAsJsonObject("user")["token"].asString
    }
}
