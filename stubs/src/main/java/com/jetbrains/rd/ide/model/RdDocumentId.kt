// Stand-in for the absent IDE host: the protocol's id of a document shared by frontend and backend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IAbstractDeclaration
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import kotlin.reflect.KClass

data class RdDocumentId(val name: String) : IPrintable {
  companion object : IMarshaller<RdDocumentId>, IAbstractDeclaration<RdDocumentId> {
    override val _type: KClass<RdDocumentId> = RdDocumentId::class
    override val id: RdId get() = RdId(1)
    override fun read(ctx: SerializationCtx, buffer: AbstractBuffer) = RdDocumentId(buffer.readString())
    override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: RdDocumentId) = buffer.writeString(value.name)
  }

  override fun print(printer: PrettyPrinter) = printer.print("RdDocumentId($name)")
}
