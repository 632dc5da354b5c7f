// Stand-in for the host's API: the test file-structure DSL (a tree of directories and files a console-filter test
// describes), with the projects the console-filter tests use. withFileImitation really creates the tree on disk,
// runs the block, then deletes what it created.
package com.jetbrains.cidr.execution.console

import java.nio.file.Files
import java.nio.file.Path

object TestFileStructure {
  /** Directories and (empty) files under one directory, in the order they were described. */
  class FileStructure {
    val files = mutableListOf<String>()
    val directories = linkedMapOf<String, FileStructure>()

    fun file(name: String) { files.add(name) }

    fun directory(name: String, init: FileStructure.() -> Unit = {}) {
      directories.getOrPut(name) { FileStructure() }.init()
    }

    internal fun create(root: Path, created: MutableList<Path>) {
      for ((name, dir) in directories) {
        val path = root.resolve(name)
        if (!Files.exists(path)) created.add(Files.createDirectories(path))
        dir.create(path, created)
      }
      for (name in files) {
        val path = root.resolve(name)
        if (!Files.exists(path)) created.add(Files.createFile(path))
      }
    }
  }

  fun fileImitation(init: FileStructure.() -> Unit): FileStructure = FileStructure().apply(init)

  fun <T> withFileImitation(root: Path, structure: FileStructure, block: () -> T): T {
    val created = mutableListOf<Path>()
    if (!Files.exists(root)) created.add(Files.createDirectories(root))
    try {
      structure.create(root, created)
      return block()
    }
    finally {
      for (path in created.asReversed()) path.toFile().deleteRecursively()
    }
  }
}

/** A project with one source, src/source.cpp. */
fun simpleProject(): TestFileStructure.FileStructure = TestFileStructure.fileImitation {
  directory("src") { file("source.cpp") }
}

/** A project whose sources are named in Russian, Chinese, Korean and Greek. */
fun unicodeProject(): TestFileStructure.FileStructure = TestFileStructure.fileImitation {
  directory("русский") { file("ахаха сорец на русском.cpp") }
  directory("中文") { file("文件.cpp") }
  directory("한국어") { file("파일.cpp") }
  directory("ελληνικά") { file("αρχείο.cpp") }
}

/** A larger tree of sources, the one the recursive-traversal test walks. */
fun randomFiles(): TestFileStructure.FileStructure = TestFileStructure.fileImitation {
  directory("src") {
    directory("bean") {
      file("grpc_bridge.cpp"); file("api.cpp"); file("network_handler.cpp")
      directory("domain") {
        file("user_service.cpp"); file("order_service.cpp")
        directory("models") { file("user.cpp"); file("order.cpp"); file("product.cpp") }
      }
      directory("utils") {
        file("string_utils.cpp"); file("math_utils.cpp")
        directory("crypto") { file("hash.cpp"); file("encryption.cpp") }
        directory("empty_folder")
      }
      directory("tests") {
        file("test_runner.cpp")
        directory("unit") { file("bean_tests.cpp"); file("domain_tests.cpp") }
        directory("integration") { file("api_tests.cpp"); directory("empty_test_folder") }
      }
    }
    directory("tests") { file("main2.cpp") }
  }
  directory("lib") {
    file("external_lib.cpp")
    directory("third_party") { file("json_parser.cpp"); file("http_client.cpp") }
  }
  file("main.cpp")
}
