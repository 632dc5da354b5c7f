// Stand-in for the absent IDE host: writes an object's properties as XML attributes and reads them back.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets

import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggerKind
import com.jetbrains.cidr.cpp.execution.remote.DebuggerData
import org.jdom.Element
import kotlin.reflect.KMutableProperty1

/**
 * One stored value (or group of values) of an entity. Values are attributes of the element they are written to;
 * a missing attribute reads as the given default, or leaves the property as it is when there is none.
 */
abstract class CustomXmlizer {
  abstract fun write(obj: Any, element: Element)
  abstract fun read(element: Element, obj: Any)

  private class Field(val name: String, property: KMutableProperty1<*, *>, val default: Any?) : CustomXmlizer() {
    @Suppress("UNCHECKED_CAST")
    val property = property as KMutableProperty1<Any, Any?>

    override fun write(obj: Any, element: Element) {
      val value = property.get(obj) ?: return
      element.setAttribute(name, if (value is Enum<*>) value.name else value.toString())
    }

    override fun read(element: Element, obj: Any) {
      val text = element.getAttributeValue(name)
      if (text == null) {
        if (default != null) property.set(obj, default)
        return
      }
      property.set(obj, convert(text, default ?: property.get(obj)))
    }

    private fun convert(text: String, sample: Any?): Any? = when (sample) {
      is Int -> text.trim().toInt()
      is Long -> text.trim().toLong()
      is UInt -> text.trim().toUInt()
      is Boolean -> text.trim().toBoolean()
      is Enum<*> -> sample.javaClass.enumConstants.first { (it as Enum<*>).name == text }
      else -> text
    }
  }

  /** A string-to-string map stored as `<env name="…" value="…"/>` children of an `<envs>` element. */
  private class EnvsField(property: KMutableProperty1<*, *>) : CustomXmlizer() {
    @Suppress("UNCHECKED_CAST")
    val property = property as KMutableProperty1<Any, Map<String, String>>

    override fun write(obj: Any, element: Element) {
      val envs = Element("envs")
      property.get(obj).forEach { (name, value) -> envs.addContent(Element("env").setAttribute("name", name).setAttribute("value", value)) }
      element.addContent(envs)
    }

    @Suppress("UNCHECKED_CAST")
    override fun read(element: Element, obj: Any) {
      val envs = element.getChild("envs") ?: return
      property.set(obj, (envs.getChildren("env") as List<Element>).associate { it.getAttributeValue("name") to (it.getAttributeValue("value") ?: "") })
    }
  }

  companion object {
    @JvmStatic
    @JvmOverloads
    fun field(name: String, property: KMutableProperty1<*, *>, default: Any? = null): CustomXmlizer = Field(name, property, default)

    /** A program's working directory, environment file, environment and whether the parent environment is passed. */
    @JvmStatic
    fun utilityParameters(
      workingDirectory: KMutableProperty1<*, *>?,
      environmentFile: KMutableProperty1<*, *>?,
      envs: KMutableProperty1<*, *>?,
      passParentEnvs: KMutableProperty1<*, *>?,
      vararg more: CustomXmlizer
    ): Array<CustomXmlizer> = listOfNotNull(
      workingDirectory?.let { field("working-dir", it, "") },
      environmentFile?.let { field("env-file", it) },
      envs?.let { EnvsField(it) },
      passParentEnvs?.let { field("pass-parent-envs", it, true) }
    ).toTypedArray() + more
  }
}

/** The debugger chosen for a target: `debugger-kind` (bundled GDB or LLDB, else a custom path). */
class DebuggerXmlizer(property: KMutableProperty1<*, *>) : CustomXmlizer() {
  @Suppress("UNCHECKED_CAST")
  private val property = property as KMutableProperty1<Any, DebuggerData>

  override fun write(obj: Any, element: Element) {
    element.setAttribute("debugger-kind", property.get(obj).kind.toString())
  }

  override fun read(element: Element, obj: Any) {
    val text = element.getAttributeValue("debugger-kind") ?: return
    property.set(obj, DebuggerData(CLionDebuggerKind.fromString(text)))
  }
}

/** The stored form of an entity: for each element name (`""`: the entity's own element) the values kept there. */
class EntityXmliser<T : Any>(private val layout: Map<String, Array<out CustomXmlizer>>) {
  fun serialize(obj: T, element: Element) {
    layout.forEach { (name, fields) ->
      val target = if (name.isEmpty()) element else Element(name).also { element.addContent(it) }
      fields.forEach { it.write(obj, target) }
    }
  }

  fun deserialize(element: Element, obj: T) {
    layout.forEach { (name, fields) ->
      val source = if (name.isEmpty()) element else element.getChild(name) ?: Element(name)
      fields.forEach { it.read(source, obj) }
    }
  }
}
