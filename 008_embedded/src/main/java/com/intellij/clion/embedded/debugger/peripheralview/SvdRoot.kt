package com.intellij.clion.embedded.debugger.peripheralview

/** The root of the peripheral tree: the SVD files loaded. */
class SvdRoot : SvdNodeBase<SvdFile>("", "SVD", "")
