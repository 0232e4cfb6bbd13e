/*
 * Reads a sender id from the app options in the constructor. It also derives a short id from an
 * RSA public key stored in the "com.google.android.gms.appid" preferences. a() locks on those
 * preferences while reading and hashing, and returns null when no key is stored or the key cannot
 * be parsed.
 */
package oe;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ed.e_2;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class b_2 {
   public static final String[] c = new String[]{"*", "FCM", "GCM", ""};
   public final SharedPreferences a;
   public final String b;

   public b_2(@NonNull e_2 app) {
      app.a();
      a = app.a.getSharedPreferences("com.google.android.gms.appid", 0);
      app.a();
      String senderId = app.c.e;
      // When app.c.e is null, app.c.b is parsed instead. "1:123:android:abc" splits into four
      // parts and yields "123"; any other part count, or an empty second part, yields null.
      if (senderId == null) {
         app.a();
         senderId = app.c.b;
         // App ids of the form "1:<number>:..." or "2:<number>:..." carry the number in the second part
         if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
            String[] parts = senderId.split(":");
            if (parts.length == 4) {
               senderId = parts[1];
               if (senderId.isEmpty()) {
                  senderId = null;
               }
            } else {
               senderId = null;
            }
         }
      }
      b = senderId;
   }

   // Derives an id from the SHA-1 of the stored public key
   @Nullable
   public final String a() {
      synchronized (this.a) {
         String fingerprint = null;
         String storedKey = this.a.getString("|S||P|", null);
         if (storedKey == null) {
            return null;
         }
         Key key;
         try {
            // Flag 8 is URL_SAFE. The decoded bytes are read as an X.509 RSA public key, and any
            // parse failure gives null.
            byte[] keyBytes = Base64.decode(storedKey, 8);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
         } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
            e.toString();
            key = null;
         }
         if (key == null) {
            return null;
         }
         byte[] encoded = key.getEncoded();
         try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
            // The first digest byte keeps its low four bits and gets high bits 0111, e.g. 0xAB
            // becomes 0x7B. Only the first 8 bytes are then encoded, with flags 11 (URL_SAFE,
            // NO_WRAP, NO_PADDING), giving 11 characters.
            digest[0] = (byte) (112 + (digest[0] & 15) & 255);
            fingerprint = Base64.encodeToString(digest, 0, 8, 11);
         } catch (NoSuchAlgorithmException ignored) {
         }
         return fingerprint;
      }
   }
}
