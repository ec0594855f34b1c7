package com.tormetix

import stub.StubServer
import java.nio.file.Path

/** One stub server for the whole test run; the app's address settings point at it. */
object TestBackend {
    val server: StubServer by lazy {
        StubServer.start(0, Path.of("stubs/server/seed.json")).also { s ->
            for (key in listOf("huanke.baseUrl", "huanke.ipLocationUrl", "huanke.rumEndpoint")) System.setProperty(key, s.baseUrl())
        }
    }
}
