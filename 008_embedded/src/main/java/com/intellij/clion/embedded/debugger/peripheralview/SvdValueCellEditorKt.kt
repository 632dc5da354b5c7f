package com.intellij.clion.embedded.debugger.peripheralview

internal fun SvdValue<*>.getRegister(): SvdRegister = this as? SvdRegister ?: (this as SvdField).parent

// Negative values are accepted when their sign-extended bits lie outside the mask.
internal fun SvdValue<*>.isValueInRange(value: Long): Boolean {
  // With bitMask 0xFF, 0x100 is rejected, while -1 inverts to 0 and is accepted.
  val mask = bitMask.inv()
  return if (value >= 0) (value and mask == 0L) else (value.inv() and mask == 0L)
}

internal fun SvdField.tryParseWriteEnumValue(text: String) =
  if (!isWriteEnumSupported) null else svdEnumWrite.getEnumValue(text)?.value

// Accepts a "0b" binary prefix in addition to the formats of Long.decode.
internal fun decodeLongOrNull(text: String): Long? = runCatching {
  // Malformed or overflowing text yields null instead of throwing.
  return if (text.startsWith("0b")) java.lang.Long.parseLong(text.substring(2), 2)
  else java.lang.Long.decode(text)
}.getOrNull()
