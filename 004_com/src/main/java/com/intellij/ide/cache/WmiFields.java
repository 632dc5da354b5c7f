package com.intellij.ide.cache;

/** The properties the machine id collector reads from a Windows WMI query. */
enum WmiFields {
  COMPUTER_UUID,
  PROCESSOR_ID
}
