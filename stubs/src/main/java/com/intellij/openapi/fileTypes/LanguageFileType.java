// Stand-in for the absent IDE host: a file type of a language.
package com.intellij.openapi.fileTypes;

public abstract class LanguageFileType implements FileType {}
