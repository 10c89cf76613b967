/*
 * Round-trips type|account strings through SecureCodec with a 32-character hex key. It checks that
 * a different key does not give the plaintext back, that a token still decrypts with its trailing
 * '=' padding stripped, and that null becomes an empty string in both directions.
 */
package com.dalvatra.h_car.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalvatra.h_car.activity.ServerTestBase;

import org.junit.Test;

public class SecureCodecTest extends ServerTestBase {

	private static final String KEY = "0123456789abcdef0123456789abcdef";

	@Test
	public void decryptsWhatItEncryptedWithTheSameKey() {
		String first = SecureCodec.encrypt("phone|13800138000", KEY);
		String second = SecureCodec.encrypt("phone|13800138000", KEY);
		// The same plaintext gives a different token each time, so tokens can only be matched to
		// accounts by decrypting them, never by comparing them.
		assertNotEquals(first, second);
		assertEquals("phone|13800138000", SecureCodec.decrypt(first, KEY));
		assertEquals("phone|13800138000", SecureCodec.decrypt(second, KEY));
		assertEquals("qq|张三", SecureCodec.decrypt(SecureCodec.encrypt("qq|张三", KEY), KEY));
	}

	@Test
	public void refusesAnotherKeyAndReadsTokensWithoutPadding() {
		String token = SecureCodec.encrypt("phone|13800138000", KEY);
		assertNotEquals("phone|13800138000", SecureCodec.decrypt(token, "fedcba9876543210fedcba9876543210"));
		assertEquals("phone|13800138000", SecureCodec.decrypt(token.replace("=", ""), KEY));
		assertEquals("", SecureCodec.encrypt(null, KEY));
		assertEquals("", SecureCodec.decrypt(null, KEY));
	}
}
