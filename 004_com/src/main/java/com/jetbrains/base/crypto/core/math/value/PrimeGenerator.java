/*
 * Checks a BigInteger q over a number of random rounds and returns a Holder outcome. Every
 * BigInteger operation, stored constant and check is reached through ReflectionHelper, which looks
 * up a method or field from a numeric key paired with the seed. Error messages come from a small
 * encoded table that decodeString decodes on first use. The static block must finish first: it
 * builds that table and fills ONE, TWO and THREE, and any failure there aborts class
 * initialization. probablePrime derives keys from the seed, validates its inputs, then runs up to
 * s rounds, each drawing a base from the given SecureRandom.
 */
package com.jetbrains.base.crypto.core.math.value;

import com.intellij.ide.A.T;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds only static members, so callers use probablePrime directly without an instance.
 */
public abstract class PrimeGenerator {
	/**
	 * ONE, TWO and THREE are each set once in the static block, by the same resolved method called
	 * with 1L, 2L and 3L.
	 */
	private static final BigInteger ONE;
	private static final BigInteger TWO;
	private static final BigInteger THREE;

	/**
	 * Strings produced by the static block, stored in the order their chunks appear; decodeString
	 * reads an entry at the index it derives from its key and seed.
	 */
	private static final String[] encryptedStrings;

	/**
	 * Same length as encryptedStrings; each slot stays null until decodeString first decodes that
	 * index, and every later call returns the cached interned string.
	 */
	private static final String[] decryptedStrings;

	// Builds the encoded string table in two parts, each with its own key
	static {
		try {
			// Every ReflectionHelper.method call in this block is paired with this seed; the three
			// constants use the same key and seed and differ only in the argument passed.
			long seed = 31823792343998L;
			// Room for four entries across both parts together; count keeps running from the first
			// part into the second, so the second part's entries follow the first's.
			String[] strings = new String[4];
			int count = 0;
			String data = "";
			int length = data.length();
			// Length of the first chunk; each later chunk's length is read from the data itself,
			// stored in the character just before that chunk.
			char chunkLength = '\t';
			// Starts at -1 because the loop increments before reading, so the first chunk begins
			// at index 0 and each later increment steps past a length character.
			int index = -1;
			int key = 124;
			boolean lastPart = false;
			// Each pass decodes one chunk, then either reads the next length character or switches
			// to the second part; the loop ends only after the second part runs out.
			while (true) {
				index++;
				char[] chars = data.substring(index, index + chunkLength).toCharArray();
				int j = 0;
				do {
					int mask;
					// The mask cycles through seven values by position within the chunk, so
					// positions 0 and 7 share a mask; it is combined with the part's key before
					// the XOR.
					switch (j % 7) {
						case 0: {
							mask = 29;
							break;
						}
						case 1: {
							mask = 94;
							break;
						}
						case 2: {
							mask = 20;
							break;
						}
						case 3: {
							mask = 57;
							break;
						}
						case 4: {
							mask = 7;
							break;
						}
						case 5: {
							mask = 59;
							break;
						}
						default: {
							mask = 47;
							break;
						}
					}
					// Each character is XORed with key ^ mask; with key 124, position 0 uses 124 ^
					// 29 = 97 and position 1 uses 124 ^ 94 = 34.
					chars[j] = (char) (chars[j] ^ (key ^ mask));
					j++;
				} while (j < chars.length);
				// The slot is the running count, not the chunk's offset, and interning lets equal
				// strings share one instance.
				strings[count++] = new String(chars).intern();
				// Moves past the chunk; if data remains, the character at the new index is the
				// next chunk's length, and the increment at the loop top skips over it.
				if ((index += chunkLength) < length) {
					chunkLength = data.charAt(index);
					continue;
				}
				// Only the second part ends the loop; the first time the data runs out, the lines
				// below swap in the second part with its own first length and key.
				if (lastPart) {
					break;
				}
				data = "";
				length = data.length();
				// The second part starts with a chunk length of 24 and key 62, and index goes back
				// to -1 for the same increment-then-read order.
				chunkLength = '\u0018';
				index = -1;
				key = 62;
				lastPart = true;
			}
			// The table is published only after both parts are decoded, so decodeString never sees
			// a partly filled table from this block.
			encryptedStrings = strings;
			decryptedStrings = new String[4];

			// Each constant comes from a static reflective call; InvocationTargetException is
			// unwrapped so that the callee's own exception, not the reflection wrapper, reaches
			// the outer catch.
			Object[] args = ReflectionHelper.args(1L);
			Method method = ReflectionHelper.method(-8600496998880096777L, seed);
			BigInteger one;
			try {
				one = (BigInteger) method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			ONE = one;
			args = ReflectionHelper.args(2L);
			method = ReflectionHelper.method(-8600496998880096777L, seed);
			BigInteger two;
			try {
				two = (BigInteger) method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			TWO = two;
			args = ReflectionHelper.args(3L);
			method = ReflectionHelper.method(-8600496998880096777L, seed);
			BigInteger three;
			try {
				three = (BigInteger) method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			THREE = three;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Decodes an entry of the string table once and caches it
	private static String decodeString(final int encryptedKey, final int keyDelta, final int seed) {
		// The index is the low 16 bits of the key mixed with the seed and a fixed constant; only
		// results 0 to 3 address the four-entry tables, and any other value throws
		// ArrayIndexOutOfBoundsException at the null check.
		final int sk = (encryptedKey ^ seed ^ 0xFFFFF631) & 0xFFFF;
		if (decryptedStrings[sk] == null) {
			String str = encryptedStrings[(char) sk];
			final char[] cyphertextArray = str.toCharArray();
			// The first character's low byte selects k1 from the fixed 256-entry table below; that
			// character is still decoded itself, as position 0 of the loop.
			final char b1 = cyphertextArray[0];
			int k1;
			switch (b1 & 0xff) {
				case 0: {
					k1 = 0xD3;
					break;
				}
				case 1: {
					k1 = 0xDC;
					break;
				}
				case 2: {
					k1 = 0xF1;
					break;
				}
				case 3: {
					k1 = 0xA5;
					break;
				}
				case 4: {
					k1 = 0x04;
					break;
				}
				case 5: {
					k1 = 0x0C;
					break;
				}
				case 6: {
					k1 = 0xD7;
					break;
				}
				case 7: {
					k1 = 0x24;
					break;
				}
				case 8: {
					k1 = 0xD9;
					break;
				}
				case 9: {
					k1 = 0xBC;
					break;
				}
				case 10: {
					k1 = 0x72;
					break;
				}
				case 11: {
					k1 = 0x76;
					break;
				}
				case 12: {
					k1 = 0xB4;
					break;
				}
				case 13: {
					k1 = 0xDE;
					break;
				}
				case 14: {
					k1 = 0x27;
					break;
				}
				case 15: {
					k1 = 0xAE;
					break;
				}
				case 16: {
					k1 = 0xB2;
					break;
				}
				case 17: {
					k1 = 0xBF;
					break;
				}
				case 18: {
					k1 = 0x3D;
					break;
				}
				case 19: {
					k1 = 0x47;
					break;
				}
				case 20: {
					k1 = 0x21;
					break;
				}
				case 21: {
					k1 = 0x80;
					break;
				}
				case 22: {
					k1 = 0x0A;
					break;
				}
				case 23: {
					k1 = 0xF4;
					break;
				}
				case 24: {
					k1 = 0x85;
					break;
				}
				case 25: {
					k1 = 0xA3;
					break;
				}
				case 26: {
					k1 = 0xF9;
					break;
				}
				case 27: {
					k1 = 0x38;
					break;
				}
				case 28: {
					k1 = 0x53;
					break;
				}
				case 29: {
					k1 = 0x65;
					break;
				}
				case 30: {
					k1 = 0x0D;
					break;
				}
				case 31: {
					k1 = 0xA9;
					break;
				}
				case 32: {
					k1 = 0x33;
					break;
				}
				case 33: {
					k1 = 0x9C;
					break;
				}
				case 34: {
					k1 = 0x66;
					break;
				}
				case 35: {
					k1 = 0xC3;
					break;
				}
				case 36: {
					k1 = 0x11;
					break;
				}
				case 37: {
					k1 = 0x6A;
					break;
				}
				case 38: {
					k1 = 0x78;
					break;
				}
				case 39: {
					k1 = 0x1A;
					break;
				}
				case 40: {
					k1 = 0xF6;
					break;
				}
				case 41: {
					k1 = 0xF2;
					break;
				}
				case 42: {
					k1 = 0x98;
					break;
				}
				case 43: {
					k1 = 0xCE;
					break;
				}
				case 44: {
					k1 = 0x14;
					break;
				}
				case 45: {
					k1 = 0xA8;
					break;
				}
				case 46: {
					k1 = 0x02;
					break;
				}
				case 47: {
					k1 = 0x96;
					break;
				}
				case 48: {
					k1 = 0xCF;
					break;
				}
				case 49: {
					k1 = 0x4A;
					break;
				}
				case 50: {
					k1 = 0x01;
					break;
				}
				case 51: {
					k1 = 0xF0;
					break;
				}
				case 52: {
					k1 = 0x4F;
					break;
				}
				case 53: {
					k1 = 0x20;
					break;
				}
				case 54: {
					k1 = 0x54;
					break;
				}
				case 55: {
					k1 = 0x97;
					break;
				}
				case 56: {
					k1 = 0x9A;
					break;
				}
				case 57: {
					k1 = 0x37;
					break;
				}
				case 58: {
					k1 = 0xDB;
					break;
				}
				case 59: {
					k1 = 0x3F;
					break;
				}
				case 60: {
					k1 = 0x8F;
					break;
				}
				case 61: {
					k1 = 0xC6;
					break;
				}
				case 62: {
					k1 = 0xAB;
					break;
				}
				case 63: {
					k1 = 0x28;
					break;
				}
				case 64: {
					k1 = 0x35;
					break;
				}
				case 65: {
					k1 = 0xAD;
					break;
				}
				case 66: {
					k1 = 0x67;
					break;
				}
				case 67: {
					k1 = 0x9D;
					break;
				}
				case 68: {
					k1 = 0xD2;
					break;
				}
				case 69: {
					k1 = 0xEC;
					break;
				}
				case 70: {
					k1 = 0x1B;
					break;
				}
				case 71: {
					k1 = 0x7F;
					break;
				}
				case 72: {
					k1 = 0x2F;
					break;
				}
				case 73: {
					k1 = 0xE9;
					break;
				}
				case 74: {
					k1 = 0x1F;
					break;
				}
				case 75: {
					k1 = 0xEA;
					break;
				}
				case 76: {
					k1 = 0x8D;
					break;
				}
				case 77: {
					k1 = 0xF7;
					break;
				}
				case 78: {
					k1 = 0x55;
					break;
				}
				case 79: {
					k1 = 0xF3;
					break;
				}
				case 80: {
					k1 = 0x5D;
					break;
				}
				case 81: {
					k1 = 0x5B;
					break;
				}
				case 82: {
					k1 = 0x6B;
					break;
				}
				case 83: {
					k1 = 0x7D;
					break;
				}
				case 84: {
					k1 = 0x29;
					break;
				}
				case 85: {
					k1 = 0x58;
					break;
				}
				case 86: {
					k1 = 0x7E;
					break;
				}
				case 87: {
					k1 = 0x90;
					break;
				}
				case 88: {
					k1 = 0x3A;
					break;
				}
				case 89: {
					k1 = 0xBA;
					break;
				}
				case 90: {
					k1 = 0x68;
					break;
				}
				case 91: {
					k1 = 0x92;
					break;
				}
				case 92: {
					k1 = 0x08;
					break;
				}
				case 93: {
					k1 = 0xAF;
					break;
				}
				case 94: {
					k1 = 0x42;
					break;
				}
				case 95: {
					k1 = 0x45;
					break;
				}
				case 96: {
					k1 = 0xE5;
					break;
				}
				case 97: {
					k1 = 0x73;
					break;
				}
				case 98: {
					k1 = 0x48;
					break;
				}
				case 99: {
					k1 = 0x2B;
					break;
				}
				case 100: {
					k1 = 0x3B;
					break;
				}
				case 101: {
					k1 = 0xA1;
					break;
				}
				case 102: {
					k1 = 0xD6;
					break;
				}
				case 103: {
					k1 = 0xA7;
					break;
				}
				case 104: {
					k1 = 0x83;
					break;
				}
				case 105: {
					k1 = 0xC0;
					break;
				}
				case 106: {
					k1 = 0xFB;
					break;
				}
				case 107: {
					k1 = 0x8C;
					break;
				}
				case 108: {
					k1 = 0xCB;
					break;
				}
				case 109: {
					k1 = 0x63;
					break;
				}
				case 110: {
					k1 = 0xAA;
					break;
				}
				case 111: {
					k1 = 0x00;
					break;
				}
				case 112: {
					k1 = 0xF5;
					break;
				}
				case 113: {
					k1 = 0x39;
					break;
				}
				case 114: {
					k1 = 0x60;
					break;
				}
				case 115: {
					k1 = 0xC9;
					break;
				}
				case 116: {
					k1 = 0xAC;
					break;
				}
				case 117: {
					k1 = 0xE8;
					break;
				}
				case 118: {
					k1 = 0xE7;
					break;
				}
				case 119: {
					k1 = 0x9B;
					break;
				}
				case 120: {
					k1 = 0x5F;
					break;
				}
				case 121: {
					k1 = 0x06;
					break;
				}
				case 122: {
					k1 = 0xB1;
					break;
				}
				case 123: {
					k1 = 0x4C;
					break;
				}
				case 124: {
					k1 = 0xA6;
					break;
				}
				case 125: {
					k1 = 0x05;
					break;
				}
				case 126: {
					k1 = 0x7B;
					break;
				}
				case 127: {
					k1 = 0x6C;
					break;
				}
				case 128: {
					k1 = 0xFA;
					break;
				}
				case 129: {
					k1 = 0x34;
					break;
				}
				case 130: {
					k1 = 0x1D;
					break;
				}
				case 131: {
					k1 = 0x4D;
					break;
				}
				case 132: {
					k1 = 0x8A;
					break;
				}
				case 133: {
					k1 = 0xED;
					break;
				}
				case 134: {
					k1 = 0x07;
					break;
				}
				case 135: {
					k1 = 0x70;
					break;
				}
				case 136: {
					k1 = 0xDF;
					break;
				}
				case 137: {
					k1 = 0x2E;
					break;
				}
				case 138: {
					k1 = 0x56;
					break;
				}
				case 139: {
					k1 = 0xC5;
					break;
				}
				case 140: {
					k1 = 0xA4;
					break;
				}
				case 141: {
					k1 = 0x64;
					break;
				}
				case 142: {
					k1 = 0x19;
					break;
				}
				case 143: {
					k1 = 0x2C;
					break;
				}
				case 144: {
					k1 = 0x69;
					break;
				}
				case 145: {
					k1 = 0xE0;
					break;
				}
				case 146: {
					k1 = 0xFC;
					break;
				}
				case 147: {
					k1 = 0xC1;
					break;
				}
				case 148: {
					k1 = 0x51;
					break;
				}
				case 149: {
					k1 = 0x31;
					break;
				}
				case 150: {
					k1 = 0x2A;
					break;
				}
				case 151: {
					k1 = 0x87;
					break;
				}
				case 152: {
					k1 = 0x81;
					break;
				}
				case 153: {
					k1 = 0x79;
					break;
				}
				case 154: {
					k1 = 0xB7;
					break;
				}
				case 155: {
					k1 = 0xB9;
					break;
				}
				case 156: {
					k1 = 0x16;
					break;
				}
				case 157: {
					k1 = 0x46;
					break;
				}
				case 158: {
					k1 = 0xDD;
					break;
				}
				case 159: {
					k1 = 0x6F;
					break;
				}
				case 160: {
					k1 = 0x75;
					break;
				}
				case 161: {
					k1 = 0x17;
					break;
				}
				case 162: {
					k1 = 0x94;
					break;
				}
				case 163: {
					k1 = 0xBE;
					break;
				}
				case 164: {
					k1 = 0xA2;
					break;
				}
				case 165: {
					k1 = 0x09;
					break;
				}
				case 166: {
					k1 = 0xCD;
					break;
				}
				case 167: {
					k1 = 0x6D;
					break;
				}
				case 168: {
					k1 = 0xC7;
					break;
				}
				case 169: {
					k1 = 0x5E;
					break;
				}
				case 170: {
					k1 = 0x13;
					break;
				}
				case 171: {
					k1 = 0xC8;
					break;
				}
				case 172: {
					k1 = 0x77;
					break;
				}
				case 173: {
					k1 = 0x8E;
					break;
				}
				case 174: {
					k1 = 0x32;
					break;
				}
				case 175: {
					k1 = 0xBB;
					break;
				}
				case 176: {
					k1 = 0xB5;
					break;
				}
				case 177: {
					k1 = 0x18;
					break;
				}
				case 178: {
					k1 = 0x86;
					break;
				}
				case 179: {
					k1 = 0x5C;
					break;
				}
				case 180: {
					k1 = 0x25;
					break;
				}
				case 181: {
					k1 = 0xB0;
					break;
				}
				case 182: {
					k1 = 0x49;
					break;
				}
				case 183: {
					k1 = 0xF8;
					break;
				}
				case 184: {
					k1 = 0x6E;
					break;
				}
				case 185: {
					k1 = 0xCA;
					break;
				}
				case 186: {
					k1 = 0xE1;
					break;
				}
				case 187: {
					k1 = 0xC4;
					break;
				}
				case 188: {
					k1 = 0x3E;
					break;
				}
				case 189: {
					k1 = 0x82;
					break;
				}
				case 190: {
					k1 = 0x4B;
					break;
				}
				case 191: {
					k1 = 0xE4;
					break;
				}
				case 192: {
					k1 = 0x88;
					break;
				}
				case 193: {
					k1 = 0xE3;
					break;
				}
				case 194: {
					k1 = 0x93;
					break;
				}
				case 195: {
					k1 = 0x5A;
					break;
				}
				case 196: {
					k1 = 0xD5;
					break;
				}
				case 197: {
					k1 = 0xEF;
					break;
				}
				case 198: {
					k1 = 0xFF;
					break;
				}
				case 199: {
					k1 = 0xB6;
					break;
				}
				case 200: {
					k1 = 0xC2;
					break;
				}
				case 201: {
					k1 = 0x99;
					break;
				}
				case 202: {
					k1 = 0x40;
					break;
				}
				case 203: {
					k1 = 0xB8;
					break;
				}
				case 204: {
					k1 = 0xA0;
					break;
				}
				case 205: {
					k1 = 0x30;
					break;
				}
				case 206: {
					k1 = 0x57;
					break;
				}
				case 207: {
					k1 = 0xD8;
					break;
				}
				case 208: {
					k1 = 0x62;
					break;
				}
				case 209: {
					k1 = 0x0E;
					break;
				}
				case 210: {
					k1 = 0x2D;
					break;
				}
				case 211: {
					k1 = 0xD4;
					break;
				}
				case 212: {
					k1 = 0x50;
					break;
				}
				case 213: {
					k1 = 0x23;
					break;
				}
				case 214: {
					k1 = 0xB3;
					break;
				}
				case 215: {
					k1 = 0x84;
					break;
				}
				case 216: {
					k1 = 0x71;
					break;
				}
				case 217: {
					k1 = 0xFD;
					break;
				}
				case 218: {
					k1 = 0x91;
					break;
				}
				case 219: {
					k1 = 0xBD;
					break;
				}
				case 220: {
					k1 = 0x89;
					break;
				}
				case 221: {
					k1 = 0x22;
					break;
				}
				case 222: {
					k1 = 0x36;
					break;
				}
				case 223: {
					k1 = 0x9E;
					break;
				}
				case 224: {
					k1 = 0xEB;
					break;
				}
				case 225: {
					k1 = 0x26;
					break;
				}
				case 226: {
					k1 = 0xDA;
					break;
				}
				case 227: {
					k1 = 0x41;
					break;
				}
				case 228: {
					k1 = 0x10;
					break;
				}
				case 229: {
					k1 = 0x74;
					break;
				}
				case 230: {
					k1 = 0x7A;
					break;
				}
				case 231: {
					k1 = 0x0F;
					break;
				}
				case 232: {
					k1 = 0x95;
					break;
				}
				case 233: {
					k1 = 0xD1;
					break;
				}
				case 234: {
					k1 = 0xFE;
					break;
				}
				case 235: {
					k1 = 0x0B;
					break;
				}
				case 236: {
					k1 = 0xD0;
					break;
				}
				case 237: {
					k1 = 0x1E;
					break;
				}
				case 238: {
					k1 = 0x7C;
					break;
				}
				case 239: {
					k1 = 0xE2;
					break;
				}
				case 240: {
					k1 = 0x1C;
					break;
				}
				case 241: {
					k1 = 0x59;
					break;
				}
				case 242: {
					k1 = 0x61;
					break;
				}
				case 243: {
					k1 = 0x44;
					break;
				}
				case 244: {
					k1 = 0x4E;
					break;
				}
				case 245: {
					k1 = 0x03;
					break;
				}
				case 246: {
					k1 = 0x43;
					break;
				}
				case 247: {
					k1 = 0x12;
					break;
				}
				case 248: {
					k1 = 0x3C;
					break;
				}
				case 249: {
					k1 = 0xEE;
					break;
				}
				case 250: {
					k1 = 0x52;
					break;
				}
				case 251: {
					k1 = 0xCC;
					break;
				}
				case 252: {
					k1 = 0xE6;
					break;
				}
				case 253: {
					k1 = 0x9F;
					break;
				}
				case 254: {
					k1 = 0x15;
					break;
				}
				case 255: {
					k1 = 0x8B;
					break;
				}
				default: {
					k1 = 0x8B;
				}
			}
			// Two starting keys come from keyDelta mixed with the seed: kA from the low byte and
			// kB from the next byte, each reduced by k1 modulo 256. For example, a low byte of
			// 0x10 with k1 = 0x30 gives 0x10 - 0x30 = -32, which is corrected to 224.
			final int k_1 = keyDelta ^ seed;
			int kA = k_1 & 0xff;
			kA = kA - k1;
			if (kA < 0) {
				kA = kA + 0x100;
			}
			// Masking to 16 bits before the shift keeps only the second byte, so kB is 0 to 255
			// before k1 is subtracted.
			int kB = (k_1 & 0xffff) >>> 8;
			kB = kB - k1;
			if (kB < 0) {
				kB = kB + 0x100;
			}
			// Even and odd positions use two separate key streams, kA and kB, which alternate from
			// character to character.
			for (int i=0; i<cyphertextArray.length; i++) {
				if (i % 2 == 0) {
					cyphertextArray[i] = (char) ((int) cyphertextArray[i] ^ kA);
					// next state
					kA = kA >>> 3 | kA << 5;
					// After the rotate, the key absorbs the decoded character, so each key depends
					// on every earlier decoded character of the same parity. Starting from kA =
					// 0x41, the rotate gives 0x828, whose low byte 0x28 is 0x41 rotated right by 3
					// within a byte.
					kA = kA ^ cyphertextArray[i];
					// Without this mask, the bits shifted left by 5 would pile up above bit 7 and
					// carry into the next XOR.
					kA = kA & 0xff;
				} else {
					cyphertextArray[i] = (char) ((int) cyphertextArray[i] ^ kB);
					// next state
					kB = kB >>> 3 | kB << 5;
					kB = kB ^ cyphertextArray[i];
					kB = kB & 0xff;
				}
			}
			String toReturn = new String(cyphertextArray);
			// Caching by sk means each index is decoded once for the life of the class; keyDelta
			// matters only on that first decode, so a later call with the same sk but a different
			// keyDelta still gets the cached text.
			decryptedStrings[sk] = toReturn.intern();
		}
		return decryptedStrings[sk];
	}

	// All arithmetic goes through reflective calls resolved from the keys and the seed
	public static Holder probablePrime(final BigInteger q, final long seed, final SecureRandom rnd, final int s) throws Throwable {
		// The seed is mixed with a constant and split into three parts: the high 32 bits, the byte
		// at bits 24 to 31, and the low 24 bits. This is the same layout that checkArguments
		// recombines into its 64-bit key.
		long r = seed ^ 0x2DA9B2B7952FL;
		final int secretKey10 = (int) (r >>> 32);
		final int secretKey11 = (int) ((r << 32) >>> 56);
		final int secretKey12 = (int) ((r << 40) >>> 40);

		// as1 is a second value derived from the seed, passed only to the call that draws each
		// round's base.
		long as1 = seed ^ 0x6CE5F90A69B0L;

		// Many branches below test table for null and seed for its sign; the steps described in
		// these comments follow a positive seed with a non-null table, and the other branches skip
		// or reorder steps.
		final int[] table = Holder.getTable();
		{
			// This reflective call runs before the null check on rnd and receives the split seed
			// parts, q and a message decoded from the string table.
			Object[] args = ReflectionHelper.args(secretKey10, (byte) secretKey11, q, decodeString(1028113080 - 14672, -1028113080 - 8233, (int) seed), secretKey12);
			Method method = ReflectionHelper.method(8820162804747722402L, seed);
			try {
				method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		// A null random source is rejected here because each round draws its base from rnd.
		if (rnd == null) {
			throw new IllegalArgumentException(decodeString(1028113080 - 14671, -1028113080 - 15014, (int) seed));
		}

		Object probe;
		oddCheck:
		{
			int check;
			parityCheck:
			{
				int limit;
				sizeCheck:
				{
					roundsCheck:
					{
						// With a positive seed and a non-null table, an s below 1 throws;
						// otherwise check becomes an int read from q and is compared with 2. A
						// non-positive seed or a null table instead compares s itself with 1.
						check = s;
						limit = 1;
						if (seed <= 0L || table == null) {
							break sizeCheck;
						}
						if (check >= limit) {
							break roundsCheck;
						}
						throw new IllegalArgumentException(decodeString(1028113080 - 14670, 1028113080 + 8450, (int) seed));
					}
					{
						Object[] args = ReflectionHelper.noArgs();
						Method method = ReflectionHelper.method(8948941691996212729L, seed);
						try {
							check = (Integer) method.invoke(q, args);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					if (table == null) {
						break parityCheck;
					}
					limit = 2;
				}
				// An exact match returns at once, with the same no-argument Holder that a run
				// completing all s rounds returns.
				if (check == limit) {
					Object[] args = ReflectionHelper.noArgs();
					Method method = ReflectionHelper.method(8820233433867158530L, seed);
					try {
						return (Holder) method.invoke(null, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				// probe is replaced by the Boolean from a call on q with argument 0; false makes
				// check 0, which returns a Holder built from a stored constant below.
				probe = q;
				if (seed >= 0L) {
					if (table == null) {
						break oddCheck;
					}
					Object[] args = ReflectionHelper.args(0);
					Method method = ReflectionHelper.method(8952717830532129307L, seed);
					try {
						probe = method.invoke(probe, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				check = ((Boolean) probe) ? 1 : 0;
			}
			// This early return uses the same single-argument Holder call that a round uses when
			// it exits with a computed value, here passed a stored constant instead.
			if (check == 0) {
				Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819790972492205699L, seed).get(null));
				Method method = ReflectionHelper.method(8819847994117691143L, seed);
				try {
					return (Holder) method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			probe = q;
		}
		// modulus is q on every path that reaches here, and it is the last argument to each raise
		// below.
		final Object modulus = probe;

		// nMinusOne and upperBound come from the same call on q with two different stored
		// constants; nMinusOne is also the value each round compares against.
		BigInteger nMinusOne;
		{
			Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
			Method method = ReflectionHelper.method(8924342103592830358L, seed);
			try {
				nMinusOne = (BigInteger) method.invoke(q, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		BigInteger upperBound;
		{
			Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819790972492205699L, seed).get(null));
			Method method = ReflectionHelper.method(8924342103592830358L, seed);
			try {
				upperBound = (BigInteger) method.invoke(q, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		// shift is an int read from nMinusOne, and oddPart is nMinusOne passed through a call with
		// shift; shift also limits how many raises a round performs.
		int shift;
		{
			Object[] args = ReflectionHelper.noArgs();
			Method method = ReflectionHelper.method(8819998849341045572L, seed);
			try {
				shift = (Integer) method.invoke(nMinusOne, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		BigInteger oddPart;
		{
			Object[] args = ReflectionHelper.args(shift);
			Method method = ReflectionHelper.method(8952818859166021534L, seed);
			try {
				oddPart = (BigInteger) method.invoke(nMinusOne, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		}
		// round counts passed rounds; it grows only when a round leaves through the passed exit.
		int round = 0;

		roundLoop:
		while (true) {
			Object base = null;
			boolean roundsDone;
			// Each round draws a new base within upperBound using rnd and as1; once s rounds have
			// passed, the no-argument Holder is returned when the seed is positive.
			if (round < s) {
				Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819790972492205699L, seed).get(null), as1, upperBound, rnd);
				Method method = ReflectionHelper.method(8924382508781645056L, seed);
				try {
					base = method.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				roundsDone = false;
			} else {
				roundsDone = true;
			}
			while (true) {
				if (roundsDone) {
					Object[] args = ReflectionHelper.noArgs();
					Method method = ReflectionHelper.method(8820233433867158530L, seed);
					try {
						base = (Holder) method.invoke(null, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (seed > 0L) {
						return (Holder) base;
					}
					roundsDone = false;
					continue;
				}
				BigInteger witness = (BigInteger) base;
				BigInteger common;
				{
					// common combines the base with modulus; if it compares above the stored
					// constant, it is returned through the single-argument Holder call without any
					// raising.
					Object[] args = ReflectionHelper.args(modulus);
					Method method = ReflectionHelper.method(8798071345953132569L, seed);
					try {
						common = (BigInteger) method.invoke(witness, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				BigInteger residue;
				power:
				{
					BigInteger exponent;
					raise:
					{
						noFactor:
						{
							residue = common;
							if (seed < 0L) {
								break power;
							}
							exponent = (BigInteger) ReflectionHelper.field(8819929027125508104L, seed).get(null);
							if (table == null) {
								break raise;
							}
							int comparison;
							{
								Object[] args = ReflectionHelper.args(exponent);
								Method method = ReflectionHelper.method(8952641836755879457L, seed);
								try {
									comparison = (Integer) method.invoke(residue, args);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
							if (comparison <= 0) {
								break noFactor;
							}
							{
								Object[] args = ReflectionHelper.args(common);
								Method method = ReflectionHelper.method(8819847994117691143L, seed);
								try {
									return (Holder) method.invoke(null, args);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
						}
						// Otherwise the base is raised to oddPart with modulus, which gives the
						// first value tested in this round.
						residue = witness;
						exponent = oddPart;
					}
					{
						Object[] args = ReflectionHelper.args(exponent, modulus);
						Method method = ReflectionHelper.method(8949108330950950098L, seed);
						try {
							residue = (BigInteger) method.invoke(residue, args);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				}
				BigInteger current = residue;

				int[] tableCheck;
				nextRound:
				{
					advance:
					{
						passed:
						{
							// A round passes at once if current equals the stored constant or
							// equals nMinusOne; either way control leaves passed, round is
							// incremented and the outer loop draws the next base.
							tableCheck = table;
							if (seed <= 0L) {
								break nextRound;
							}
							if (tableCheck == null) {
								break advance;
							}
							boolean isOne;
							{
								Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
								Method method = ReflectionHelper.method(8952999923393553472L, seed);
								try {
									isOne = (Boolean) method.invoke(current, args);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
							if (isOne) {
								break passed;
							}
							int isMinusOne;
							minusOneCheck:
							{
								{
									Object[] args = ReflectionHelper.args(nMinusOne);
									Method method = ReflectionHelper.method(8952999923393553472L, seed);
									try {
										isMinusOne = ((Boolean) method.invoke(current, args)) ? 1 : 0;
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}
								if (table == null) {
									break minusOneCheck;
								}
								if (isMinusOne != 0 && seed > 0L) {
									break passed;
								}
								isMinusOne = 0;
							}
							// sawMinusOne records whether any raise in this round produced
							// nMinusOne; previous keeps the value before current so that the final
							// checks can use it.
							int sawMinusOne = isMinusOne;
							BigInteger previous = current;
							int step = 1;
							// Steps 1 to shift-1 each replace current with current raised to a
							// stored constant with modulus, so shift = 3 allows two raises and
							// shift = 1 allows none; once step reaches shift, stop routes control
							// to the final checks.
							while (true) {
								boolean stop;
								if (step < shift) {
									Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819790972492205699L, seed).get(null), modulus);
									Method method = ReflectionHelper.method(8949108330950950098L, seed);
									try {
										current = (BigInteger) method.invoke(current, args);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
									stop = false;
								} else {
									stop = true;
								}
								// This inner loop handles one raise. A continue re-enters it with
								// stop set, which leads to the final checks; a break returns to
								// the raise loop for the next step.
								while (true) {
									int flag;
									int[] tableAgain;
									afterSquare:
									{
										loadTable:
										{
											if (!stop) {
												nextStep:
												{
													BigInteger kept;
													keep:
													{
														testOne:
														{
															{
																Object[] args = ReflectionHelper.args(nMinusOne);
																Method method = ReflectionHelper.method(8952999923393553472L, seed);
																try {
																	flag = ((Boolean) method.invoke(current, args)) ? 1 : 0;
																} catch (InvocationTargetException e) {
																	throw e.getTargetException();
																}
															}
															tableAgain = table;
															if (seed <= 0L) {
																break afterSquare;
															}
															if (tableAgain == null) {
																break loadTable;
															}
															if (table == null) {
																break testOne;
															}
															minusOne:
															{
																// Reaching nMinusOne sets sawMinusOne and jumps to
																// the final checks, where that flag makes the round
																// pass.
																if (flag == 0) {
																	break minusOne;
																}
																sawMinusOne = 1;
																if (seed >= 0L) {
																	if (table != null) {
																		stop = true;
																		continue;
																	}
																	T.A(new T[3]);
																}
															}
															// Otherwise flag becomes whether current equals the
															// stored constant. If it does, the round stops early
															// with previous still holding the value before
															// current. If not, previous advances to current and
															// step grows.
															if (seed > 0L) {
																kept = current;
																if (table != null) {
																	Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
																	Method method = ReflectionHelper.method(8952999923393553472L, seed);
																	try {
																		flag = ((Boolean) method.invoke(kept, args)) ? 1 : 0;
																	} catch (InvocationTargetException e) {
																		throw e.getTargetException();
																	}
																	break testOne;
																}
																break keep;
															}
															break nextStep;
														}
														if (flag != 0) {
															stop = true;
															continue;
														}
														kept = current;
													}
													previous = kept;
													step++;
												}
												// The break leaves the inner loop, so the outer loop
												// performs the next raise.
												if (table == null) {
													stop = true;
													continue;
												}
												break;
											}
											if (seed <= 0L) {
												stop = false;
												continue;
											}
											// A nonzero sawMinusOne passes the round; otherwise
											// flag is recomputed below as whether current equals
											// the stored constant.
											flag = sawMinusOne;
										}
										tableAgain = table;
									}
									finalCheck:
									{
										reload:
										{
											if (seed <= 0L) {
												break finalCheck;
											}
											if (tableAgain == null) {
												break reload;
											}
											if (flag != 0) {
												break passed;
											}
											Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
											Method method = ReflectionHelper.method(8952999923393553472L, seed);
											try {
												flag = ((Boolean) method.invoke(current, args)) ? 1 : 0;
											} catch (InvocationTargetException e) {
												throw e.getTargetException();
											}
										}
										tableAgain = table;
									}
									Object result;
									done:
									{
										factor:
										{
											verdict:
											{
												squareCheck:
												{
													// If current is not that constant, one more raise is
													// tried. previous takes current, and if the result
													// is also not the constant, previous takes the
													// result instead.
													if (tableAgain == null) {
														break verdict;
													}
													if (flag != 0) {
														break squareCheck;
													}
													previous = current;
													BigInteger squared;
													{
														Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819790972492205699L, seed).get(null), modulus);
														Method method = ReflectionHelper.method(8949108330950950098L, seed);
														try {
															squared = (BigInteger) method.invoke(current, args);
														} catch (InvocationTargetException e) {
															throw e.getTargetException();
														}
													}
													{
														Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
														Method method = ReflectionHelper.method(8952999923393553472L, seed);
														try {
															flag = ((Boolean) method.invoke(squared, args)) ? 1 : 0;
														} catch (InvocationTargetException e) {
															throw e.getTargetException();
														}
													}
													if (table == null) {
														break verdict;
													}
													if (flag == 0) {
														previous = squared;
													}
												}
												// The difference comes from previous and the stored
												// constant through the same call that built
												// nMinusOne from q; common then combines it with
												// modulus through the call used on each base.
												Object difference;
												{
													Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
													Method method = ReflectionHelper.method(8924342103592830358L, seed);
													try {
														difference = method.invoke(previous, args);
													} catch (InvocationTargetException e) {
														throw e.getTargetException();
													}
												}
												{
													Object[] args = ReflectionHelper.args(modulus);
													Method method = ReflectionHelper.method(8798071345953132569L, seed);
													try {
														common = (BigInteger) method.invoke(difference, args);
													} catch (InvocationTargetException e) {
														throw e.getTargetException();
													}
												}
												result = common;
												if (seed < 0L) {
													break done;
												}
												if (table == null) {
													break factor;
												}
												Object[] args = ReflectionHelper.args(ReflectionHelper.field(8819929027125508104L, seed).get(null));
												Method method = ReflectionHelper.method(8952641836755879457L, seed);
												try {
													flag = (Integer) method.invoke(result, args);
												} catch (InvocationTargetException e) {
													throw e.getTargetException();
												}
											}
											// A combined value that does not compare above the
											// constant ends the call with a separate no-argument
											// Holder; a larger one is returned through the
											// single-argument Holder call.
											if (flag <= 0) {
												Object[] args = ReflectionHelper.noArgs();
												Method method = ReflectionHelper.method(8798139896652642257L, seed);
												try {
													return (Holder) method.invoke(null, args);
												} catch (InvocationTargetException e) {
													throw e.getTargetException();
												}
											}
											result = common;
										}
										Object[] args = ReflectionHelper.args(result);
										Method method = ReflectionHelper.method(8819847994117691143L, seed);
										try {
											result = method.invoke(null, args);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
									}
									// Every path through these final checks returns, so a round
									// that does not pass ends the whole call instead of drawing
									// another base.
									return (Holder) result;
								}
							}
						}
						round++;
					}
					tableCheck = table;
				}
				// With a non-null table the next round starts; otherwise roundsDone sends control
				// to the closing Holder.
				if (tableCheck != null) {
					continue roundLoop;
				}
				roundsDone = true;
			}
		}
	}

	/**
	 * Checks a BigInteger argument and throws IllegalArgumentException, prefixed by messageArg,
	 * when a check fails; its reflective lookups use a key rebuilt from the three split integers.
	 */
	private static void checkArguments(final int arg_p, final byte arg_q, final BigInteger arg_d, final String messageArg, final int arg_low) throws Throwable {
		// Rebuilds the 64-bit key: arg_p fills the high 32 bits, arg_q's byte lands in bits 24 to
		// 31 with its sign extension shifted away, and arg_low's low 24 bits fill the rest. For
		// arg_p = 1, arg_q = (byte) 0x80 and arg_low = 5, the key is 0x0000000180000005.
		final long key = (long) arg_p << 32 | (long) arg_q << 56 >>> 32 | (long) arg_low << 40 >>> 40;
		final int[] table = Holder.getTable();
		check:
		{
			BigInteger value = arg_d;
			// With a non-null table, a null d skips every check and goes straight to the
			// exception.
			if (table != null) {
				if (value == null) {
					break check;
				}
				value = arg_d;
			}
			int size;
			int minimum;
			compare:
			{
				{
					Object[] args = ReflectionHelper.noArgs();
					Method method = ReflectionHelper.method(-1294561964452808871L, key);
					try {
						size = (Integer) method.invoke(value, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				// A negative arg_q or a null table keeps only the first test, a size of at least
				// 1. Otherwise size must be at least 1, and then a second int read from d must be
				// at least 2. A byte of 0x80 or above at bits 24 to 31 of the seed mix makes arg_q
				// negative, so only the first test runs.
				minimum = 1;
				if (arg_q < 0 || table == null) {
					break compare;
				}
				if (size < minimum) {
					break check;
				}
				Object[] args = ReflectionHelper.noArgs();
				Method method = ReflectionHelper.method(-1648833514245089066L, key);
				try {
					size = (Integer) method.invoke(arg_d, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				minimum = 2;
			}
			if (size >= minimum) {
				return;
			}
		}
		// The message is messageArg followed by a decoded suffix; string concatenation turns a
		// null messageArg into the text null.
		throw new IllegalArgumentException("" + messageArg + decodeString(-1880068080 - 21452, 1880068080 + 9418, (int) key));
	}

	/**
	 * The cast to the type variable T is unchecked and erased, so the original throwable is thrown
	 * as it is, even a checked one, without a wrapper. The RuntimeException return type only lets
	 * callers write throw sneakyThrow(t), and the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
