// Stand-in for the absent IDE host: an in-memory entity storage and its mutable form.
package com.intellij.platform.workspace.storage

import java.lang.reflect.Proxy

open class EntityStorage internal constructor(internal val entities: MutableList<WorkspaceEntity> = mutableListOf()) {
  fun <E : WorkspaceEntity> entities(entityClass: Class<E>): Sequence<E> = entities.asSequence().filterIsInstance(entityClass)
}

class MutableEntityStorage internal constructor(entities: MutableList<WorkspaceEntity>) : EntityStorage(entities) {
  /** Stores the builder's values as a new entity of its type. */
  fun <T : WorkspaceEntity> addEntity(builder: WorkspaceEntity.Builder<T>): T {
    val bag = Proxy.getInvocationHandler(builder) as PropertyBag
    @Suppress("UNCHECKED_CAST")
    val entity = PropertyBag(bag.entityClass, bag.builderClass, LinkedHashMap(bag.values)).proxy(bag.entityClass) as T
    entities += entity
    return entity
  }

  fun removeEntity(entity: WorkspaceEntity): Boolean = entities.remove(entity)

  /** Replaces [e] by a copy changed through its builder. */
  fun <T : WorkspaceEntity, M : WorkspaceEntity.Builder<T>> modifyEntity(clazz: Class<M>, e: T, change: M.() -> Unit): T {
    val bag = Proxy.getInvocationHandler(e) as PropertyBag
    val values = LinkedHashMap(bag.values)
    values.replaceAll { _, v -> if (v is List<*>) v.toMutableList() else v }
    PropertyBag(bag.entityClass, clazz, values).proxy(clazz).change()
    @Suppress("UNCHECKED_CAST")
    val modified = PropertyBag(bag.entityClass, clazz, values).proxy(bag.entityClass) as T
    entities[entities.indexOf(e)] = modified
    return modified
  }
}
