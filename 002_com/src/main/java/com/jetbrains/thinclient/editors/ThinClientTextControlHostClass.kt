package com.jetbrains.thinclient.editors

/** Hosts the backend's text controls in the thin client's editors. */
internal class ThinClientTextControlHost
