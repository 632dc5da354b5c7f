// Stand-in for the host's API: an input event the frontend sends to a lux (remote UI) panel.
package com.jetbrains.rd.ide.model

open class LxEvent
