// Stand-in for the absent IDE host: reads and writes backend settings as <option name type value/> elements.
package com.jetbrains.rider.settings

import com.jetbrains.rd.ide.model.BooleanValue
import com.jetbrains.rd.ide.model.IntValue
import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.NullValue
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rd.ide.model.StringValue
import org.jdom.Element

object RiderBackendSettingsSerializer {
  @JvmStatic
  fun readSettingsFromElement(settings: MutableMap<KeyPathComponents, PredefinedValue>, element: Element) {
    for (option in element.getChildren("option").filterIsInstance<Element>()) {
      val value = when (val type = option.getAttributeValue("type")) {
        "Bool" -> BooleanValue(option.getAttributeValue("value").toBoolean())
        "Int" -> IntValue(option.getAttributeValue("value").toInt())
        "String" -> StringValue(option.getAttributeValue("value") ?: "")
        "Null" -> NullValue()
        else -> throw IllegalArgumentException("unknown settings value type $type")
      }
      settings[KeyPathComponents(option.getAttributeValue("name"))] = value
    }
  }

  @JvmStatic
  fun writeSettingsToElement(componentName: String, settings: Map<KeyPathComponents, PredefinedValue>): Element {
    val element = Element("component").setAttribute("name", componentName)
    for ((key, value) in settings.entries.sortedBy { it.key.rawKey }) {
      element.addContent(Element("option").setAttribute("name", key.rawKey).setAttribute("type", value.type).setAttribute("value", value.text))
    }
    return element
  }

  @JvmStatic
  fun cleanSettingsByKeys(settings: MutableMap<KeyPathComponents, PredefinedValue>, filter: (String) -> Boolean) {
    for (key in settings.keys.filter { filter(it.rawKey) }) settings.remove(key)
  }
}
