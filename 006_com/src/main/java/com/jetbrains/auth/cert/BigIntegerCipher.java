/*
 * Turns a string of digit characters into bytes, one chunk at a time. decryptToBytes reads each
 * character as a digit through charToBigInteger and folds it into a BigInteger accumulator. After
 * chunkLength digits, the accumulator goes through a call with modulus and key, and the trailing
 * bytes of that result are appended to the output. Every BigInteger operation runs through methods
 * and a field that ReflectCache resolves from fixed ids plus the caller's long argument, invoked
 * via call and readStatic. The constructor sets chunkLength and maxChunkBytes from a size that a
 * looked-up method returns for the exponent.
 */
package com.jetbrains.auth.cert;

import com.g.A.W.cache.ReflectCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class BigIntegerCipher {
	private static final byte[] EMPTY_ARRAY;
	private BigInteger base;
	private final BigInteger modulus;
	private final BigInteger key;
	private int chunkLength;
	private final int maxChunkBytes;
	private static final String CHARSET;

	static {
		// the charset name is stored masked and unmasked on class load
		char[] chars = "".toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 102;
					break;
				case 1:
					mask = 74;
					break;
				case 2:
					mask = 14;
					break;
				case 3:
					mask = 79;
					break;
				case 4:
					mask = 9;
					break;
				case 5:
					mask = 53;
					break;
				default:
					mask = 88;
					break;
			}
			chars[i] = (char) (chars[i] ^ (53 ^ mask));
			i++;
		} while (i < chars.length);
		CHARSET = new String(chars).intern();
		EMPTY_ARRAY = new byte[0];
	}

	public BigIntegerCipher(BigInteger modulus, long key, BigInteger key2) {
		// Fixes the radix at 16 and passes key, XORed with a constant, as the lookup id for the
		// protected constructor.
		this(key ^ 0x14abcc9ee1c2L, modulus, key2, 16);
	}

	protected BigIntegerCipher(long uniqueIDCount, BigInteger modulusN, BigInteger exponentN, int radix) {
		this.key = exponentN;
		this.modulus = modulusN;
		Object[] sizeArgs = ReflectCache.noArgs();
		Method sizeMethod = ReflectCache.method(-5560748813576466009L, uniqueIDCount);
		// keySize is whatever int the looked-up method returns when called on exponentN, and it
		// sets both chunk sizes below.
		int keySize = (Integer) call(sizeMethod, exponentN, sizeArgs);
		// A keySize of 1024 gives 127 bytes kept per chunk.
		this.maxChunkBytes = keySize / 8 - 1;

		// number of digits per chunk, rounded up to a multiple of 5
		int basicLen = (int) Math.ceil(keySize / Math.log(radix) * Math.log(2.0));
		// This is the number of digits needed for keySize bits in this radix: 1024 bits in radix
		// 16 is about 256 digits, and 256 % 5 != 0, so (256 / 5 + 1) * 5 = 260. Input must arrive
		// in blocks of exactly this many characters.
		this.chunkLength = basicLen % 5 == 0 ? basicLen : (basicLen / 5 + 1) * 5;
		this.base = new BigInteger(Integer.toString(radix));
	}

	public String decryptToString(String enc, long l) throws DecodeException {
		long uniqueIDCount = l ^ 0x5d06acf46640L;
		try {
			// A charset failure yields an empty string instead of an exception, but a
			// DecodeException from decryptToBytes still propagates.
			return new String(this.decryptToBytes(enc, uniqueIDCount), CHARSET);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public byte[] decryptToBytes(String enc, long arc) throws DecodeException {
		// uniqueIDCount only feeds the per-character lookup in charToBigInteger; the other lookups
		// here use arc unchanged.
		long uniqueIDCount = arc ^ 0x22aa5746031eL;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The accumulator starts from a static field's value and is reset to that value after
			// each chunk.
			BigInteger result = (BigInteger) readStatic(ReflectCache.field(-7994511796047336013L, arc));
			int count = 0;
			for (int i = 0; i < enc.length(); i++) {
				char a = enc.charAt(i);
				Object[] shiftArgs = ReflectCache.args(this.base);
				Method shiftMethod = ReflectCache.method(-7994195038550870006L, arc);
				Object shifted = call(shiftMethod, result, shiftArgs);
				Object[] digitArgs = ReflectCache.args(charToBigInteger(a, uniqueIDCount));
				Method addMethod = ReflectCache.method(-7994026649947364488L, arc);
				result = (BigInteger) call(addMethod, shifted, digitArgs);

				count++;
				// a full chunk of digits is converted and written out
				if (count == this.chunkLength) {
					Object[] powArgs = ReflectCache.args(modulus, key);
					Method powMethod = ReflectCache.method(-7993950810532502634L, arc);
					BigInteger chunk = (BigInteger) call(powMethod, result, powArgs);

					Object[] bytesArgs = ReflectCache.noArgs();
					Method bytesMethod = ReflectCache.method(-7995965027308723221L, arc);
					byte[] chunkBytes = (byte[]) call(bytesMethod, chunk, bytesArgs);

					// Keeps at most maxChunkBytes trailing bytes: with 128 bytes and maxChunkBytes
					// 127 the offset is 1 and 127 bytes are written, while with 100 bytes the
					// offset is 0 and all 100 are written.
					baos.write(chunkBytes, Math.max(chunkBytes.length - this.maxChunkBytes, 0), Math.min(chunkBytes.length, this.maxChunkBytes));
					result = (BigInteger) readStatic(ReflectCache.field(-7994511796047336013L, arc));
					count = 0;
				}
			}

			// Leftover digits that don't fill a chunk make the whole input invalid, while an empty
			// string passes and returns an empty array.
			if (count != 0) {
				throw new DecodeException();
			}
			baos.close();
			return baos.toByteArray();
		} catch (IOException e) {
			return EMPTY_ARRAY;
		}
	}

	/**
	 * Maps '0'-'9' to 0-9, 'A'-'Z' to 10-35, 'a'-'z' to 36-61 and '!' through ')' to 62-70, so 'b'
	 * gives 98 - 97 + 36 = 37. Any other character throws DecodeException.
	 */
	private static BigInteger charToBigInteger(char c, long l) throws DecodeException {
		int value;
		if ('0' <= c && c <= '9') {
			value = c - 48;
		} else if ('A' <= c && c <= 'Z') {
			value = c - 65 + 10;
		} else if ('a' <= c && c <= 'z') {
			value = c - 97 + 36;
		} else if ('!' <= c && c <= ')')
			value = c - '!' + 62;
		else {
			throw new DecodeException();
		}
		Object[] valueArgs = ReflectCache.args((long) value);
		Method valueMethod = ReflectCache.method(-7919610374658639847L, l);
		// With a null target, the looked-up method is invoked as a static method.
		return (BigInteger) call(valueMethod, null, valueArgs);
	}

	private static Object call(Method method, Object target, Object[] args) {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Unwraps the reflective wrapper so callers see the invoked method's own exception.
			throw sneakyThrow(e.getTargetException());
		} catch (IllegalAccessException e) {
			throw sneakyThrow(e);
		}
	}

	private static Object readStatic(Field field) {
		try {
			return field.get(null);
		} catch (IllegalAccessException e) {
			throw sneakyThrow(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
