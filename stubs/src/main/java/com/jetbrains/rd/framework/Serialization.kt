// Stand-in for the absent IDE host: the protocol's binary buffer, marshallers and polymorphic serializers.
package com.jetbrains.rd.framework

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlin.reflect.KClass

data class RdId(val hash: Long)

/** A growable big-endian byte buffer: written first, then read from the start. */
class AbstractBuffer(bytes: ByteArray = ByteArray(0)) {
  private val out = ByteArrayOutputStream().also { it.write(bytes) }
  private val data = DataOutputStream(out)
  private var input: DataInputStream? = null

  val size: Int get() = out.size()
  fun toByteArray(): ByteArray = out.toByteArray()

  private fun reader(): DataInputStream = input ?: DataInputStream(out.toByteArray().inputStream()).also { input = it }

  fun writeInt(value: Int) = data.writeInt(value)
  fun readInt(): Int = reader().readInt()
  fun writeLong(value: Long) = data.writeLong(value)
  fun readLong(): Long = reader().readLong()
  fun writeBoolean(value: Boolean) = data.writeBoolean(value)
  fun readBoolean(): Boolean = reader().readBoolean()
  fun writeString(value: String) = data.writeUTF(value)
  fun readString(): String = reader().readUTF()
}

inline fun <reified T : Enum<T>> AbstractBuffer.readEnum(): T = enumValues<T>()[readInt()]

inline fun <T : Any> AbstractBuffer.readNullable(inner: () -> T): T? = if (readBoolean()) inner() else null

inline fun <T : Any> AbstractBuffer.writeNullable(value: T?, inner: (T) -> Unit) {
  if (value == null) writeBoolean(false) else { writeBoolean(true); inner(value) }
}

interface ISerializer<T> {
  fun read(ctx: SerializationCtx, buffer: AbstractBuffer): T
  fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: T)
}

interface IMarshaller<T : Any> : ISerializer<T> {
  val _type: KClass<T>
  val id: RdId
}

/** The declared base type of a polymorphic value. */
interface IAbstractDeclaration<T>

/** Marshallers by type and id: a polymorphic value is written as its marshaller's id, then its fields. */
class Serializers() {
  /** Serializers with the root marshallers of a provider. */
  constructor(provider: com.jetbrains.rd.protocol.IdeRootMarshallersProvider) : this()

  private val byId = HashMap<RdId, IMarshaller<*>>()
  private val byType = HashMap<KClass<*>, IMarshaller<*>>()

  fun register(marshaller: IMarshaller<*>) {
    byId[marshaller.id] = marshaller
    byType[marshaller._type] = marshaller
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> readPolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, abstractDeclaration: IAbstractDeclaration<T>? = null): T {
    val id = RdId(buffer.readLong())
    val marshaller = byId[id] ?: error("no marshaller registered for $id")
    return marshaller.read(ctx, buffer) as T
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> writePolymorphic(ctx: SerializationCtx, buffer: AbstractBuffer, value: T) {
    val marshaller = byType[value::class] as IMarshaller<T>? ?: error("no marshaller registered for ${value::class}")
    buffer.writeLong(marshaller.id.hash)
    marshaller.write(ctx, buffer, value)
  }
}

class SerializationCtx(val serializers: Serializers)
