package com.jalvono.mymixtapevote.rest;

import android.util.Base64;

import com.google.gson.Gson;
import com.jalvono.mymixtapevote.AppTestSupport;
import com.jalvono.mymixtapevote.jncryptor.AES256JNCryptor;
import com.jalvono.mymixtapevote.jncryptor.CryptorException;
import com.jalvono.mymixtapevote.jncryptor.InvalidHMACException;
import com.jalvono.mymixtapevote.model.songlist.SongListResponse;
import com.jalvono.mymixtapevote.utils.EncryptDecrypt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import mixtapeserver.MixTapeServer;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    private MixTapeServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void encryptionRoundTripsAndRefusesWrongPasswordOrTamperedText() throws Exception {
        EncryptDecrypt encryptDecrypt = new EncryptDecrypt();
        String json = "{\"cmd\":\"search_mixtape\",\"params\":[{\"offset\":\"0\",\"limit\":\"100\",\"text\":\"Café\"}]}";
        String encrypted = encryptDecrypt.testEncryption(json);
        assertEquals(json, encryptDecrypt.AESDecryptEntity(encrypted));

        byte[] cipherText = Base64.decode(encrypted, Base64.NO_WRAP);
        try {
            new AES256JNCryptor().decryptData(cipherText, "not the password".toCharArray());
            fail("wrong password decrypted");
        } catch (InvalidHMACException expected) {
        }
        // Byte 34 is the first byte after the 34-byte header (version, options, two salts, IV).
        cipherText[34] ^= 1;
        try {
            encryptDecrypt.AESDecryptEntity(Base64.encodeToString(cipherText, Base64.NO_WRAP));
            fail("tampered text decrypted");
        } catch (InvalidHMACException expected) {
        }
        try {
            encryptDecrypt.AESDecryptEntity("AAAA");
            fail("text that is no cipher text decrypted");
        } catch (CryptorException expected) {
        }
    }

    @Test
    public void loginAndRateReachTheServer() throws Exception {
        JSONObject login = new JSONObject(send("android2015", "{\"cmd\":\"login\",\"params\":[{\"password\":"
                + JSONObject.quote("demo123") + ",\"username\":" + JSONObject.quote("demo") + "}]}"));
        assertEquals("1", login.getString("status"));
        assertEquals("demo@example.com", login.getJSONObject("response").getString("email"));
        String userId = login.getJSONObject("response").getString("user_id");

        String songList = "{\"cmd\":\"mixtape_music_list\",\"params\":[{\"mixtapeid\":\"3\",\"offset\":\"0\",\"limit\":\"100\"}]}";
        SongListResponse before = songListResponse(send("android2015", songList));

        JSONObject rate = new JSONObject(send("android2015", "{\"cmd\":\"rate\",\"params\":[{\"user_id\":\"" + userId
                + "\",\"album_id\":\"3\",\"points\":\"5\",\"type\":\"album\"}]}"));
        assertEquals("1", rate.getString("status"));

        SongListResponse after = songListResponse(send("android2015", songList));
        assertEquals(Integer.parseInt(before.getVote()) + 1, Integer.parseInt(after.getVote()));
        assertNotEquals(before.getAverageRating(), after.getAverageRating());
        assertEquals((float) rate.getJSONObject("response").getDouble("average_rating"), after.getAverageRating(), 0.001f);
        assertEquals(after.getTotalCount().intValue(), after.getAlbumsList().size());
    }

    /** Sends a command the way the app does and decrypts the body as getJsonFromResponse does. */
    private String send(String apiKey, String json) throws Exception {
        EncryptDecrypt encryptDecrypt = new EncryptDecrypt();
        Response response = RestClient.getWebServices().GetData(apiKey, encryptDecrypt.testEncryption(json));
        assertEquals(200, response.getStatus());
        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return encryptDecrypt.AESDecryptEntity(sb.toString());
    }

    private static SongListResponse songListResponse(String json) throws Exception {
        return new Gson().fromJson(new JSONObject(json).getJSONObject("response").toString(), SongListResponse.class);
    }
}
