/*
 * Holds a document position (document id plus offset), an evaluation mode and an optional second
 * position given by a nullable document id and an offset. The companion object turns the value
 * into bytes and back. `write` puts the fields into the buffer in declaration order, and `read`
 * takes them out again in that same order. `print` writes a readable multi-line dump of the
 * fields.
 */
package com.jetbrains.rider.model

import com.jetbrains.rd.framework.AbstractBuffer
import com.jetbrains.rd.framework.IMarshaller
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.SerializationCtx
import com.jetbrains.rd.framework.readEnum
import com.jetbrains.rd.framework.readNullable
import com.jetbrains.rd.framework.writeNullable
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter
import com.jetbrains.rd.util.string.print
import kotlin.reflect.KClass

data class ResolveExpressionArgs (
    val documentId: RdDocumentId,
    val offset: Int,
    val evaluationMode: ExpressionEvaluationMode,
    val evaluationPointDocumentId: RdDocumentId?,
    val evaluationPointOffset: Int
) : IPrintable {
    
    companion object : IMarshaller<ResolveExpressionArgs> {
        override val _type: KClass<ResolveExpressionArgs> = ResolveExpressionArgs::class
        /**
         * The getter builds a new `RdId` on each access, but always from the same constant, so
         * both ends of the connection get one fixed id for this type.
         */
        override val id: RdId get() = RdId(-7578406164108577202)
        
        @Suppress("UNCHECKED_CAST")
        override fun read(ctx: SerializationCtx, buffer: AbstractBuffer): ResolveExpressionArgs  {
            // `read` must consume fields in exactly the order `write` emits them. A swap between
            // the two would shift every later field, since the buffer holds no field names.
            val documentId = ctx.serializers.readPolymorphic<RdDocumentId>(ctx, buffer, RdDocumentId)
            val offset = buffer.readInt()
            // The enum comes back from the ordinal written in `write`, so adding or reordering
            // `ExpressionEvaluationMode` constants changes which mode a stored int maps to.
            val evaluationMode = buffer.readEnum<ExpressionEvaluationMode>()
            // `readNullable` pairs with `writeNullable` and handles the null marker before the
            // polymorphic read.
            val evaluationPointDocumentId = buffer.readNullable { ctx.serializers.readPolymorphic<RdDocumentId>(ctx, buffer, RdDocumentId) }
            // `evaluationPointOffset` is a plain int and is always written, even when the point's
            // document id is null.
            val evaluationPointOffset = buffer.readInt()
            return ResolveExpressionArgs(documentId, offset, evaluationMode, evaluationPointDocumentId, evaluationPointOffset)
        }
        
        override fun write(ctx: SerializationCtx, buffer: AbstractBuffer, value: ResolveExpressionArgs)  {
            ctx.serializers.writePolymorphic(ctx, buffer, value.documentId)
            buffer.writeInt(value.offset)
            buffer.writeInt(value.evaluationMode.ordinal)
            buffer.writeNullable(value.evaluationPointDocumentId) { ctx.serializers.writePolymorphic(ctx, buffer, it) }
            buffer.writeInt(value.evaluationPointOffset)
        }
        
        
    }
    /**
     * Prints each field as `name = value` on its own indented line inside `ResolveExpressionArgs (
     * ... )`.
     */
    override fun print(printer: PrettyPrinter) {
        printer.println("ResolveExpressionArgs (")
        printer.indent {
            print("documentId = "); documentId.print(printer); println()
            print("offset = "); offset.print(printer); println()
            print("evaluationMode = "); evaluationMode.print(printer); println()
            print("evaluationPointDocumentId = "); evaluationPointDocumentId.print(printer); println()
            print("evaluationPointOffset = "); evaluationPointOffset.print(printer); println()
        }
        printer.print(")")
    }
}
