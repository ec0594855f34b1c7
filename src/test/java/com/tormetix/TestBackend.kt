package com.tormetix

import stub.StubServer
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
}
