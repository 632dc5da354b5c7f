// Stand-in for the host's API: a backend-defined UI control (the "be" control model).
package com.jetbrains.ide.model.uiautomation

open class BeControl
