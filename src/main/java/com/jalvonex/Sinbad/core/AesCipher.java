/*
 * Encrypts and decrypts strings with AES using a 16-byte key cut from the SHA-1 digest of a seed
 * string, and carries ciphertext as lowercase hex. encrypt runs the seed through deriveKey,
 * encrypts the text bytes and hex-encodes them. decrypt reverses this through fromHex and
 * decryptBytes, so both sides need the same seed and the same "AES" transformation name.
 */
package com.jalvonex.Sinbad.core;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 *基于AES128加解密，密钥取seed的SHA-1摘要
 *
 */
public class AesCipher {

	
	/**
	 * 对String字符串加密，并返回Hex字符串
	 */
	public static String encrypt(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		
		// Both the seed and the text become bytes in the platform default charset, so decrypt must
		// run where that charset is the same.
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] result = encryptBytes(rawKey, cleartext.getBytes());
		
		return toHex(result);
	}

	/**
	 * 将字节数据转换为Hex字符串
	 */
	public static String toHex(byte[] txt) {
		 
		if (txt != null) {
			StringBuffer ret = new StringBuffer(txt.length * 2);
			for (int i = 0; i < txt.length; i++) {
				appendHexByte(ret, txt[i]);
			}
			return ret.toString();
		} else
			return "";
		 
	}
	
	private static final String HEX = "0123456789abcdef";
	
	/**
	 * 附加字节为十六进制字串
	 */
	private static void appendHexByte(StringBuffer buf, byte b) {
		
		// Masking with 0x0f after the shift cancels sign extension: byte -1 (0xff) shifts to -1,
		// masks to 15, and yields "ff".
		buf.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}
	
	/**
	 * 将Hex字符串转换为二进制字节数组
	 */
	public static byte[] fromHex(String hex) {
		 
		// Two hex digits make one byte, so an odd-length string drops its last digit; "ff" parses
		// to 255 and byteValue wraps it to -1.
		byte[] binary = new byte[hex.length() / 2];
		for (int i = 0; i < binary.length; i++) {
			binary[i] = (byte) Integer.valueOf(
					hex.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return binary;
	}
	
	
	
	
	/**
	 * 使用给定的KEY对字节数据加密
	 */
	private static byte[] encryptBytes(byte[] rawKey, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		
		SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
		Cipher encryptor = Cipher.getInstance("AES");
		encryptor.init(Cipher.ENCRYPT_MODE, keySpec);
		 
		return encryptor.doFinal(input);
	}
	 
	/**
	 * 将Hex密文解密为String文本
	 */	
	public static String decrypt(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		byte[] rawKey = deriveKey(seed.getBytes());
		byte[] enc = fromHex(encrypted);
		byte[] result = decryptBytes(rawKey, enc);
		 
		return new String(result);
	}
	
	/**
	 * 由seed生成128位AES KEY
	 */
	private static byte[] deriveKey(byte[] data) throws NoSuchAlgorithmException{
		
		// SHA-1 yields 20 bytes and copyOf keeps the first 16, which gives the 128-bit key that
		// AES is handed.
		return java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-1").digest(data), 16);
	}
	
	
	/**
	 * 使用给定的KEY对字节数据解密
	 */
	private static byte[] decryptBytes(byte[] rawKey, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
		Cipher decryptor = Cipher.getInstance("AES");
		decryptor.init(Cipher.DECRYPT_MODE, keySpec);
		return decryptor.doFinal(encrypted);
	}


	
}
