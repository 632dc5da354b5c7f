/*
 * Project-level service that answers entry-point queries and keeps subscribers for
 * resolve-references notifications. The entry-point methods delegate to RadExternalSymbolsProvider
 * and turn a null answer into false. When the protocol model is created for a session, the nested
 * listener installs handlers for the work-amount and progress signals on the Default dispatcher.
 * Subscribers join copy-on-write lists tied to a Lifetime and leave them when it terminates.
 */
package com.intellij.clion.radler.core.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.setSuspend
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rider.model.RadResolveReferencesProgressParams
import com.jetbrains.rider.model.RadResolveReferencesWorkAmountParams
import com.jetbrains.rider.model.RadSymbolsModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers

@Service(Service.Level.PROJECT)
class RadSymbolsHost(private val project: Project) : LifetimedService() {
  class RadSymbolsModelExtListener : SolutionExtListener<RadSymbolsModel> {
    override fun extensionCreated(lifetime: Lifetime, session: ClientProjectSession, model: RadSymbolsModel) {
      // Handlers are built from the session, so each session gets its own pair.
      model.notifyResolveReferencesWorkAmount.setSuspend(Dispatchers.Default, handler = RadSymbolsHostRadSymbolsModelExtListenerExtensionCreatedClosure(session))
      model.notifyResolveReferencesProgress.setSuspend(Dispatchers.Default, handler = RadSymbolsHostRadSymbolsModelExtListenerExtensionCreatedClosure2(session))
    }
  }

  /**
   * Copy-on-write lets readers iterate while other threads add or remove listeners, at the cost of
   * copying on each change.
   */
  internal val myResolveReferencesWorkAmountListeners = CopyOnWriteArrayList<(RadResolveReferencesWorkAmountParams) -> Unit>()
  internal val myResolveReferencesProgressListeners = CopyOnWriteArrayList<(RadResolveReferencesProgressParams) -> Unit>()

  fun hasEntryPoint(file: PsiFile): Boolean {
    // With no provider registered this returns false.
    return RadExternalSymbolsProvider.hasEntryPoint(file) ?: false
  }

  fun isInEntryPoint(file: VirtualFile, offset: Int): Boolean {
    return RadExternalSymbolsProvider.isInEntryPoint(project, file, offset) ?: false
  }

  fun isEntryPointOffset(file: VirtualFile, offset: Int): Boolean {
    return RadExternalSymbolsProvider.isEntryPointOffset(project, file, offset) ?: false
  }

  fun addResolveReferencesWorkAmountListener(lifetime: Lifetime, listener: (RadResolveReferencesWorkAmountParams) -> Unit) {
    myResolveReferencesWorkAmountListeners.add(listener)
    // Removes only the first matching occurrence, so a lambda added twice under two lifetimes is
    // dropped once per termination.
    lifetime.onTermination { myResolveReferencesWorkAmountListeners.remove(listener) }
  }

  fun addResolveReferencesProgressListener(lifetime: Lifetime, listener: (RadResolveReferencesProgressParams) -> Unit) {
    myResolveReferencesProgressListeners.add(listener)
    lifetime.onTermination { myResolveReferencesProgressListeners.remove(listener) }
  }

  companion object {
    /**
     * Returns the platform-managed instance for this project, created on first request.
     */
    fun getInstance(project: Project): RadSymbolsHost {
      return project.service()
    }
  }
}
