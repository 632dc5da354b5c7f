package com.intellij.clion.embedded.debugger.peripheralview

import java.io.File

/** An SVD file loaded into the peripheral tree, holding its peripherals. */
class SvdFile(val file: File) : SvdNodeBase<SvdNodeBase<*>>(file.path, file.name, "")
