// Stand-in for the absent IDE host: the solution initializer activity (its log) and the waits on backend model values.
package com.jetbrains.rider.projectView

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CompletableDeferred

class SolutionInitializerActivity {
  companion object {
    val LOG: Logger = Logger.getInstance(SolutionInitializerActivity::class.java)
  }
}

/** Suspends until the property holds a non-null value and returns it. */
suspend fun <T : Any> nextNotNullValue(property: IPropertyView<T?>): T {
  val result = CompletableDeferred<T>()
  (property as Property<T?>).advise { if (it != null) result.complete(it) }
  return result.await()
}

/** Suspends until the property is true. */
suspend fun nextTrueValue(property: IPropertyView<Boolean>) {
  val result = CompletableDeferred<Unit>()
  (property as Property<Boolean>).advise { if (it) result.complete(Unit) }
  result.await()
}
