// Stand-in for the host's API: a fixture the project fixture tells about the project, and asks which symbol tables to build.
package com.jetbrains.cidr;

import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache;

public interface CidrProjectDependentFixture extends CidrProjectDependentFixtureBase {
  default FileSymbolTablesCache.SymbolsProperties.SymbolsKind shouldBuildSymbolTables() {
    return FileSymbolTablesCache.SymbolsProperties.SymbolsKind.ONLY_USED;
  }
}
