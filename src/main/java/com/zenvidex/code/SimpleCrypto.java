/*
 * Turns text into uppercase hex cipher text and back. Both directions build their AES cipher
 * through cipher(), so decrypt only gives the text back with the seed that encrypt used.
 */
package com.zenvidex.code;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * AES with a key derived from the seed; the cipher text is written as hex. The same seed and text
 * always give the same hex, so it can be looked up as a note's title.
 */
public class SimpleCrypto {

	public static String encrypt(String seed, String clear) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE, seed).doFinal(clear.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			// The & 0xff stops a negative byte from sign-extending, and %02X pads to two digits,
			// so each byte is always exactly two hex characters; byte -1 gives FF.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		// Two hex characters make one byte. With an odd length the integer division drops the last
		// character.
		byte[] data = new byte[encrypted.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
		}
		// A wrong seed usually makes doFinal throw on the padding check rather than return wrong
		// text.
		return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(data), "UTF-8");
	}

	private static Cipher cipher(int mode, String seed) throws Exception {
		// The first 16 bytes of SHA-256 over the UTF-8 seed make an AES-128 key.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}
