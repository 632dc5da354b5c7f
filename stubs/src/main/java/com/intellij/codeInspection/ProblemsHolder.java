// Stand-in for the absent IDE host: collects the problems an inspection reports.
package com.intellij.codeInspection;

public class ProblemsHolder {

  private final java.util.List<ProblemDescriptor> problems = new java.util.ArrayList<>();
  private com.intellij.psi.PsiFile file;

  public ProblemsHolder() {}

  public ProblemsHolder(InspectionManager manager, com.intellij.psi.PsiFile file, boolean onTheFly) { this.file = file; }

  public com.intellij.psi.PsiFile getFile() { return file; }

  public void registerProblem(ProblemDescriptor problem) { problems.add(problem); }

  public java.util.List<ProblemDescriptor> getResults() { return problems; }
}
