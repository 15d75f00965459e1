/*
 * Decodes Base64 text from the input stream back into bytes on the output stream, the reverse of
 * ByteEncoder.
 */
package a;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Base64 step back: catalogue text in, cipher bytes out.
 */
public class StreamTransformImpl implements StreamTransform {
    @Override
    public void transform(InputStream in, OutputStream out) throws IOException {
        // The whole input is buffered first, since the decode call takes one complete array.
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            text.write(buffer, 0, count);
        }
        out.write(Base64.decode(text.toByteArray(), Base64.DEFAULT));
    }
}
