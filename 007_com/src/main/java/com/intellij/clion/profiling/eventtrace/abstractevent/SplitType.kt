package com.intellij.clion.profiling.eventtrace.abstractevent

enum class SplitType { BEGIN, END }
