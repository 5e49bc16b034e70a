/*
 * Checks that encrypt is repeatable and that decrypt reverses it under the same seed but not under
 * another seed.
 */
package com.zenvidex.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SimpleCryptoTest {
	@Test
	public void decryptGivesTheTextBack() throws Exception {
		String hex = SimpleCrypto.encrypt("mb", "试用30天");
		assertEquals(hex, SimpleCrypto.encrypt("mb", "试用30天"));
		assertEquals("试用30天", SimpleCrypto.decrypt("mb", hex));
	}

	@Test
	public void anotherSeedDoesNotGiveTheTextBack() throws Exception {
		String hex = SimpleCrypto.encrypt("mb", "类别学习");
		String back;
		// Decrypting under another seed may throw or may return garbage, and both outcomes count
		// as not giving the text back.
		try {
			back = SimpleCrypto.decrypt("other", hex);
		} catch (Exception e) {
			back = null;
		}
		assertNotEquals("类别学习", back);
	}
}
