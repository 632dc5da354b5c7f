package com.intellij.clion.embedded.execution.wizard

import com.intellij.openapi.util.SystemInfo
import org.jdom.input.SAXBuilder
import java.io.File

/**
 * The SEGGER J-Link gdb server: its executable's name, the probe speeds it offers and the devices it knows.
 */
class JLinkServer {
  companion object {
    val DEFAULT_GDBSERVER_NAME: String = if (SystemInfo.isWindows) "JLinkGDBServerCL.exe" else "JLinkGDBServerCLExe"

    /** Probe speeds in kHz. */
    val SPEEDS: Array<String> = arrayOf("5", "10", "20", "30", "50", "100", "200", "300", "400", "500", "600", "750", "900",
                                        "1000", "1334", "1600", "2000", "2667", "3200", "4000", "4800", "5334", "6000", "8000",
                                        "9600", "12000", "15000", "20000", "25000", "30000", "40000", "50000")

    /** The J-Link installation directory (`-Djlink.install.dir`, else the default one of this OS). */
    val installDir: File
      get() = File(System.getProperty("jlink.install.dir") ?: when {
        SystemInfo.isWindows -> "C:\\Program Files\\SEGGER\\JLink"
        SystemInfo.isMac -> "/Applications/SEGGER/JLink"
        else -> "/opt/SEGGER/JLink"
      })

    /**
     * The devices of the installation's device database (JLinkDevices.xml: `<Device><ChipInfo Vendor Name/>` entries),
     * as a tree by vendor; an empty tree when there is none.
     */
    fun readDevicesList(): DevicesTreeNode {
      val builder = DevicesTreeBuilder()
      val file = File(installDir, "JLinkDevices.xml")
      if (file.isFile) {
        val root = SAXBuilder().build(file).rootElement
        for (device in root.getChildren("Device").filterIsInstance<org.jdom.Element>()) {
          val chip = device.getChild("ChipInfo") ?: continue
          val name = chip.getAttributeValue("Name") ?: continue
          builder.addNode(Device(chip.getAttributeValue("Vendor") ?: "", "", name, chip.getAttributeValue("Core")))
        }
      }
      return builder.build()
    }
  }
}
