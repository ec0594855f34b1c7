/*
 * Reads a whole file or stream into memory in 4 KB chunks and decodes all the bytes as UTF-8 only
 * at the end, so a multi-byte character split across two chunks still decodes intact.
 */
package com.tordenix.rum.android.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file reads as UTF-8 text.
 */
public final class FileReader {
    private FileReader() {}

    public static String readText(File file) throws IOException {
        // This overload closes the file stream itself; the InputStream overload leaves closing to
        // its caller.
        try (InputStream in = new FileInputStream(file)) {
            return readText(in);
        }
    }

    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Malformed byte sequences decode to replacement characters rather than throwing.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
