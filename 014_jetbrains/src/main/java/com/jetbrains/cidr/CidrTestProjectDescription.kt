package com.jetbrains.cidr

/** The test project a fixture sets up: its path under the test data, the folder to copy (else the project's own), and whether to open it. */
data class CidrTestProjectDescription @JvmOverloads constructor(
  val relativeProjectPath: String,
  val relativeFolderToCopy: String? = null,
  val openProject: Boolean = true,
)
