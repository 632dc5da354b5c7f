/*
 * Calling an instance with Unit asks the wrapped service to repaint everything.
 */
package com.jetbrains.thinclient.ui

private class FrontendImageIconConverterServiceRepaint(private val service: FrontendImageIconConverterService) {
    suspend operator fun invoke(value: Unit) {
        service.repaintEverything()
    }
}
