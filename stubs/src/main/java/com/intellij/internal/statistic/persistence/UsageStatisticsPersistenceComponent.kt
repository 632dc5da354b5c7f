// Stand-in for the host's API: the user's usage-statistics consent; not given until the user allows it.
package com.intellij.internal.statistic.persistence

class UsageStatisticsPersistenceComponent {
  @Volatile
  var isAllowed: Boolean = false

  companion object {
    private val instance = UsageStatisticsPersistenceComponent()

    @JvmStatic
    fun getInstance(): UsageStatisticsPersistenceComponent = instance
  }
}
