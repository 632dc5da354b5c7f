// Stand-in for the absent IDE host: the C++ typing-assist option kinds.
package com.intellij.resharper.cpp.assist

enum class PreprocessorIndent { None, Normal, LeaveAsIs }
enum class NamespaceIndentationKind { None, Inner, All }
enum class SmartBraceInsertType { DISABLED, ON_LBRACE, ON_ENTER, ON_ENTER_OR_LBRACE }
