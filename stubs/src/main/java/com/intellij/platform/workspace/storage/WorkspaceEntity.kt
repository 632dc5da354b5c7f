// Stand-in for the absent IDE host: the workspace model's entities, their sources, builders and types.
// An entity type's builder and entity are property bags (java.lang.reflect.Proxy) over the interfaces the part declares.
package com.intellij.platform.workspace.storage

import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import java.lang.reflect.InvocationHandler
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

interface WorkspaceEntity {
  val entitySource: EntitySource

  interface Builder<T : WorkspaceEntity> {
    var entitySource: EntitySource
  }
}

interface EntitySource {
  val virtualFileUrl: VirtualFileUrl?
    get() = null
}

@Target(AnnotationTarget.CLASS)
annotation class GeneratedCodeApiVersion(val version: Int)

abstract class EntityType<E : WorkspaceEntity, B : WorkspaceEntity.Builder<E>> {
  abstract val entityClass: Class<E>

  @Suppress("UNCHECKED_CAST")
  protected fun builder(): B {
    val builderClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<B>
    return PropertyBag(entityClass, builderClass, LinkedHashMap()).proxy(builderClass)
  }
}

/** The values of one entity: the builder writes them, the entity made from it reads a copy. */
internal class PropertyBag(val entityClass: Class<*>, val builderClass: Class<*>, val values: MutableMap<String, Any?>) : InvocationHandler {
  fun <T> proxy(cls: Class<T>): T = cls.cast(Proxy.newProxyInstance(cls.classLoader, arrayOf(cls), this))

  override fun invoke(proxy: Any, method: java.lang.reflect.Method, args: Array<out Any?>?): Any? {
    val name = method.name
    return when {
      name == "toString" -> "${entityClass.simpleName}$values"
      name == "hashCode" -> System.identityHashCode(proxy)
      name == "equals" -> proxy === args?.get(0)
      name.startsWith("set") && args?.size == 1 -> { values[property(name.removePrefix("set"))] = args[0]; null }
      name.startsWith("get") -> values[property(name.removePrefix("get"))]
      name.startsWith("is") -> values[property(name.removePrefix("is"))]
      else -> throw UnsupportedOperationException(name)
    }
  }

  private fun property(name: String) = name.replaceFirstChar { it.lowercase() }
}
