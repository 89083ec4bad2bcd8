package com.ralbetor.ttp.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// AES-128: 키는 16 바이트로 채우거나 자르고, 결과는 URL 에 그대로 넣을 수 있는 Base64
public final class Crypto {
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] k = new byte[16];
		byte[] b = key.getBytes("UTF-8");
		System.arraycopy(b, 0, k, 0, Math.min(b.length, 16));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "AES"));
		return c;
	}

	public static String encrypt(String key, String text) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), FLAGS);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String decrypt(String key, String text) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, FLAGS)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
