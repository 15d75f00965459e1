package a;

import android.util.Base64;

/**
 * The Base64 step that turns the catalogue's cipher bytes into text.
 */
public class ByteEncoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
