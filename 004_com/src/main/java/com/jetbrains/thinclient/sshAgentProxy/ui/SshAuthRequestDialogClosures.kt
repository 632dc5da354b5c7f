package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.SpacingConfiguration
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.io.File
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope
import javax.swing.SwingUtilities

/** The tighter spacing of the requester process rows. */
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelSpacingConfigurationClosure1x2x1 : SpacingConfiguration

/** The key file field's value: the key path of the connection parameters. */
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelKeyTextFieldClosure1x3x2x3(params: ConnectionParams) :
  KMutableProperty0<String> by params::filePath

/** The forwarding type the radio buttons choose. */
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x4(params: ConnectionParams) :
  KMutableProperty0<ForwardingType> by params::forwardingType

/** For how long the answer holds, as the combo box chooses. */
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x5x1(state: AuthDialogState) :
  KMutableProperty0<ProvideAccessType> by state::accessType

/**
 * Looks for a key in the default location (~/.ssh, the usual key names) off the UI thread; the one found is kept as the
 * autodetected key (an empty key field then stands for it) and shown as the field's tool tip.
 */
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x3x2x1(
  private val state: AuthDialogState,
  private val textField: Cell<TextFieldWithBrowseButton>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val sshDir = File(System.getProperty("user.home"), ".ssh")
    val found = listOf("id_ed25519", "id_ecdsa", "id_rsa").map { File(sshDir, it) }.firstOrNull { it.isFile } ?: return
    state.connectionParams.autodetectedKeyPath = found.path
    SwingUtilities.invokeLater { textField.component.toolTipText = found.path }
  }
}
