// Stand-in for the host's API: builds open-project options in a block.
@file:JvmName("OpenProjectTaskBuilderKt")
package com.intellij.ide.impl

import com.intellij.openapi.project.Project

class OpenProjectTaskBuilder internal constructor() {
  var beforeInit: ((Project) -> Unit)? = null
  var projectPath: String? = null
}

fun OpenProjectTask(block: OpenProjectTaskBuilder.() -> Unit): OpenProjectTask {
  val builder = OpenProjectTaskBuilder().apply(block)
  return OpenProjectTask.build().also { task ->
    builder.beforeInit?.let { step -> task.setBeforeInit { step(it) } }
    task.projectPath = builder.projectPath
  }
}
