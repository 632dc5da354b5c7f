// Stand-in for the absent IDE host: a project's services (created on first request with the project and a
// coroutine scope of its own), its coroutine scope and its message bus.
package com.intellij.openapi.project

import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.MessageBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import java.util.WeakHashMap

object ProjectServices {
  private class Container(val scope: CoroutineScope, val bus: MessageBus, val services: MutableMap<Class<*>, Any> = HashMap())

  private val containers = WeakHashMap<Project, Container>()

  private fun of(project: Project): Container = synchronized(containers) {
    containers.getOrPut(project) { Container(CoroutineScope(SupervisorJob()), MessageBus()) }
  }

  @JvmStatic
  fun <T> service(project: Project, serviceClass: Class<T>): T {
    val container = of(project)
    synchronized(container) {
      container.services[serviceClass]?.let { return serviceClass.cast(it) }
    }
    val instance = create(project, serviceClass, container.scope)
    synchronized(container) {
      return serviceClass.cast(container.services.getOrPut(serviceClass) { instance as Any })
    }
  }

  /** Sets the instance the project gives for the service class. */
  @JvmStatic
  fun <T : Any> registerInstance(project: Project, serviceClass: Class<T>, instance: T) {
    val container = of(project)
    synchronized(container) { container.services[serviceClass] = instance }
  }

  @JvmStatic
  fun <T> serviceIfCreated(project: Project, serviceClass: Class<T>): T? {
    val container = of(project)
    synchronized(container) { return container.services[serviceClass]?.let { serviceClass.cast(it) } }
  }

  private fun <T> create(project: Project, cls: Class<T>, scope: CoroutineScope): T {
    for (c in cls.declaredConstructors.sortedByDescending { it.parameterCount }) {
      val args = c.parameterTypes.map {
        when {
          it == Project::class.java -> project
          it == CoroutineScope::class.java -> scope
          else -> null
        }
      }
      if (args.any { it == null }) continue
      c.isAccessible = true
      val instance = cls.cast(c.newInstance(*args.toTypedArray()))
      (instance as? com.intellij.openapi.components.SimplePersistentStateComponent<*>)?.initializeComponent()
      return instance
    }
    throw IllegalStateException("cannot create project service ${cls.name}")
  }

  @JvmStatic
  fun scope(project: Project): CoroutineScope = of(project).scope

  @JvmStatic
  fun messageBus(project: Project): MessageBus = of(project).bus

  /** Waits until the tasks launched in the project's scope (and the ones they launch) are done. */
  @JvmStatic
  fun awaitBackgroundTasks(project: Project) = runBlocking {
    val job = scope(project).coroutineContext.job
    while (true) {
      val active = job.children.filter { it.isActive }.toList()
      if (active.isEmpty()) break
      active.joinAll()
    }
  }

  /** Closes the project: cancels its scope. */
  @JvmStatic
  fun dispose(project: Project) {
    synchronized(containers) { containers.remove(project) }?.scope?.cancel()
  }
}

fun Project.guessProjectDir(): VirtualFile? = basePath?.let { LocalFileSystem.getInstance().findFileByPath(it) }
