/*
 * Encrypts a string with a cipher whose transformation, algorithm and IV charset are set through
 * public fields before calling encrypt. The content is padded with spaces to a multiple of 16
 * bytes before doFinal.
 */
package app.ads.core;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.permission.PermissionUtils;

public final class AesCipher {
    public String transformation;
    public String charset;
    public String algorithm;
    /** The feedback form's ad issue, when the feedback code uses this class as its request. */
    public String adIssue;

    public byte[] encrypt(String content, String key, String iv)
            throws Exception {
        if (content == null || content.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes(charset));
            SecretKeySpec skey = new SecretKeySpec(key.getBytes(), algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, skey, zeroIv);
            int blockSize = 16;
            int plaintextLength = content.getBytes().length;

            // pad with spaces up to the next multiple of 16 bytes
            int plaintextLengthPlus = plaintextLength % blockSize;
            // A 20-byte string has remainder 4 and gets 12 spaces to reach 32; a 16-byte string
            // has remainder 0 and gets a full 16 spaces, making 32.
            for (int i = 0; i < blockSize - plaintextLengthPlus; i++) {
                content += " ";
            }
            byte[] encrypted = cipher.doFinal(content.getBytes());
            return encrypted;
        } catch (NoSuchAlgorithmException e) {
            PermissionUtils.logError("oauth_", e.toString());
            throw e;
        }
    }
}
