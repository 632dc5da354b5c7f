package com.intellij.clion.radler.core.settings

/** Marks a C++ code-style option: the settings page, the group on it and the option's text. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RadSettingEntry(val page: String, val group: String, val description: String)

/** Marks a C++ code-style option with a choice of values: page, group, text and the nested class listing the values. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RadEnumSettingEntry(val page: String, val group: String, val description: String, val enumClassName: String)
