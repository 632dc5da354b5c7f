package com.intellij.clion.radler.core.globalNavigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import org.junit.jupiter.api.Test;

class RadSeContributorFactoryTest {
  @Test
  void classAndSymbolTabsHandOnlyBackendItemsToTheRequestor() throws Throwable {
    assertEquals("""
                   ClassSearchEverywhereContributor
                     RadClassSearchEverywhereContributorModule: model GotoClassModel2, without a project null
                       protocol: false
                       x: null
                   SymbolSearchEverywhereContributor
                     RadSymbolSearchEverywhereContributorModule: model GotoSymbolModel2, without a project null
                       protocol: false
                       x: null""", Main.run("search-everywhere", "protocol", "x"));
  }
}
