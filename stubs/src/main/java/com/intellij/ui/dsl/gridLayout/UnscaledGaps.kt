// Stand-in for the absent IDE host: gaps around a cell of the UI DSL grid.
package com.intellij.ui.dsl.gridLayout

class UnscaledGaps(val top: Int = 0, val left: Int = 0, val bottom: Int = 0, val right: Int = 0)
