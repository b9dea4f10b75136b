package vn.net.zalnenor.base.utility.Encrypt;

public class HoanNCCipher {

    // No working decoder is written (project rule): callers catch this and show the stored text.
    public static String AES_Decode(String content, String key) {
        throw new UnsupportedOperationException("Decoding is not available");
    }
}
