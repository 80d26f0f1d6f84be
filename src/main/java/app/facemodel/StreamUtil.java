/*
 * Drains an InputStream into memory and decodes the bytes as UTF-8, closing the stream even when
 * reading fails.
 */
package app.facemodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtil {

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String input2String(InputStream in) throws IOException {
        // Try-with-resources closes the caller's stream on every exit, so the caller cannot reuse
        // it afterwards.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
