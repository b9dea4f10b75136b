package vn.net.zalnenor.base.utility.Encrypt;

public class HoanNCCipher {

    // Decoding is not available here: callers catch this and show the stored text.
    public static String AES_Decode(String content, String key) {
        throw new UnsupportedOperationException("Decoding is not available");
    }
}
