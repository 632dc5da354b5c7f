// Stand-in for the absent IDE host: finds Boost.Test suites and tests for run configurations.
package com.jetbrains.cidr.execution.testing.boost;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.search.GlobalSearchScope;
import com.jetbrains.cidr.execution.testing.CidrTestScopeElement;
import com.jetbrains.cidr.execution.testing.CidrTestScopeElementImpl;
import java.util.Collection;
import java.util.Set;
import java.util.function.Function;

public interface BoostTestLanguageSupport {
  Collection<CidrTestScopeElement> findTestScopeElementsSync(String locationPath, String configName, String metainfo, Project project,
                                                              GlobalSearchScope scope,
                                                              Function<CidrTestScopeElementImpl, CidrTestScopeElementImpl.AbstractPropertiesGenerator> generator);

  Set<String> collectAllSuiteNames(Project project, Condition<String> conditionForSuiteName);
}
