/*
 * A suspend callback that mirrors each thin-client connection state it receives into the boolean
 * property: true for Connected, false for any other state, overwriting the previous value on every
 * call.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.diagnostics.ThinClientConnectionState

internal class PopupCustomValuesInsertCustomValuesFromClientClosure3x1(
    private val connected: Property<Boolean>
) : suspend (ThinClientConnectionState) -> Unit {
    override suspend fun invoke(data: ThinClientConnectionState) {
        connected.set(data is ThinClientConnectionState.Connected)
    }
}
