// Stand-in for the absent IDE host: component registration annotations and the service locator.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}

annotation class State(val name: String, val storages: Array<Storage> = [], val category: SettingsCategory = SettingsCategory.OTHER,
                       val presentableName: kotlin.reflect.KClass<out NameGetter> = NameGetter::class) {
  /** Gives the settings' name shown to the user. */
  abstract class NameGetter {
    abstract fun get(): String
  }
}

enum class SettingsCategory { CODE, OTHER }

object StoragePathMacros {
  const val WORKSPACE_FILE = "\$WORKSPACE_FILE\$"
}

annotation class Storage(val value: String = "", val roamingType: RoamingType = RoamingType.DEFAULT, val deprecated: Boolean = false)

enum class RoamingType { DISABLED, LOCAL, PER_OS, DEFAULT }

inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)
