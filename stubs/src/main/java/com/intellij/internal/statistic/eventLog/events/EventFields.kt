// Stand-in for the absent IDE host: factory of usage event fields.
package com.intellij.internal.statistic.eventLog.events

object EventFields {
  @JvmStatic fun Int(name: String): EventField<Int> = EventField(name)

  @JvmStatic fun StringList(name: String, allowedValues: List<String>): EventField<List<String>> = EventField(name)

  @JvmStatic fun Boolean(name: String): EventField<Boolean> = EventField(name)

  @JvmStatic fun Long(name: String): EventField<Long> = EventField(name)

  @JvmStatic fun String(name: String, allowedValues: List<String>): StringEventField = StringEventField(name, allowedValues)

  @JvmStatic fun <T : Enum<T>> Enum(name: String, enumClass: Class<T>): EnumEventField<T> = EnumEventField(name)

  inline fun <reified T : Enum<T>> Enum(name: String): EnumEventField<T> = Enum(name, T::class.java)
}
