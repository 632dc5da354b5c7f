/*
 * Tells the run-configuration support whether a location is in an entry-point body, judging only
 * by the type of its PSI element.
 */
package com.intellij.clion.radler.core.symbols;

import com.intellij.execution.Location;
import com.intellij.psi.PsiElement;
import com.jetbrains.cidr.execution.CidrTargetConfigurationHelper;

import org.jetbrains.annotations.NotNull;

public class RadTargetConfigurationHelper implements CidrTargetConfigurationHelper {
  public boolean isInEntryPointBody(@NotNull Location location) {
    PsiElement psiElement = location.getPsiElement();
    // A null element gives false, since instanceof rejects null.
    return psiElement instanceof RadMainPsiElement;
  }

}
