package a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads all of one stream and writes its transformed bytes to the other.
 */
public interface StreamTransform {
    void transform(InputStream in, OutputStream out) throws IOException;
}
