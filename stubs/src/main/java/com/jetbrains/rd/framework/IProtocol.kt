// Stand-in for the absent IDE host: the protocol to the language backend; it holds one instance of each model.
package com.jetbrains.rd.framework

import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

interface IProtocol {
  val lifetime: Lifetime

  fun <T : Any> getOrCreateExtension(modelClass: Class<T>, create: () -> T): T

  /** Where the protocol's handlers run: here on the thread that fires the change. */
  val scheduler: com.jetbrains.rd.util.threading.IScheduler
    get() = com.jetbrains.rd.util.threading.IScheduler(kotlinx.coroutines.Dispatchers.Unconfined)
}

class Protocol private constructor(private val project: Project?, override val lifetime: Lifetime, val serializers: Serializers) : IProtocol {
  constructor(project: Project?) : this(project, Lifetime.Eternal.createNested(), Serializers())

  /** A protocol of that name over a wire, for a lifetime. */
  constructor(name: String, serializers: Serializers, identities: Identities,
              scheduler: com.jetbrains.rd.util.threading.IScheduler, wire: Any, lifetime: Lifetime) : this(null, lifetime, serializers)

  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  /** Creates the model on first use and tells the registered extension listeners of that model's type. */
  override fun <T : Any> getOrCreateExtension(modelClass: Class<T>, create: () -> T): T {
    extensions[modelClass]?.let { return modelClass.cast(it) }
    val model = create()
    extensions[modelClass] = model
    val session = project?.let { p -> ClientProjectSession { p } }
    if (session != null) {
      for (listener in SolutionExtListener.EP_NAME.extensionList) {
        val type = listener.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
          .firstOrNull { it.rawType == SolutionExtListener::class.java }?.actualTypeArguments?.get(0)
        @Suppress("UNCHECKED_CAST")
        if (type == modelClass) (listener as SolutionExtListener<T>).extensionCreated(lifetime, session, model)
      }
    }
    return model
  }
}
