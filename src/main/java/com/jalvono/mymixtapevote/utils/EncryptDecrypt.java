package com.jalvono.mymixtapevote.utils;

import android.util.Base64;

import com.jalvono.mymixtapevote.jncryptor.AES256JNCryptor;
import com.jalvono.mymixtapevote.jncryptor.CryptorException;
import com.jalvono.mymixtapevote.jncryptor.JNCryptor;

import java.io.UnsupportedEncodingException;

/**
 * The encoding of the server protocol: a request is encrypted with the shared password and sent as
 * Base64 text, and a reply comes back the same way.
 */
public class EncryptDecrypt {

    private static final String PASSWORD = "MixTapeVote-Form-2015";

    private JNCryptor cryptor = new AES256JNCryptor();

    public String AESEncryptEntity(String text) throws CryptorException, UnsupportedEncodingException {
        byte[] cipherText = cryptor.encryptData(text.getBytes("UTF-8"), PASSWORD.toCharArray());
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public String AESDecryptEntity(String text) throws CryptorException, UnsupportedEncodingException {
        byte[] plainText = cryptor.decryptData(Base64.decode(text, Base64.NO_WRAP), PASSWORD.toCharArray());
        return new String(plainText, "UTF-8");
    }
}
