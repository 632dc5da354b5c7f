// Stand-in for the absent IDE host: the MISRA checks inspection: the checks of each MISRA edition it runs.
package com.jetbrains.cidr.lang.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public class MisraInspection extends LocalInspectionTool {
  private String myMisraC2012Checks = "";
  private String myMisraCPP2008Checks = "";
  private String myMisraCPP2023Checks = "";

  public String getMyMisraC2012Checks() { return myMisraC2012Checks; }

  public void setMyMisraC2012Checks(String checks) { myMisraC2012Checks = checks; }

  public String getMyMisraCPP2008Checks() { return myMisraCPP2008Checks; }

  public void setMyMisraCPP2008Checks(String checks) { myMisraCPP2008Checks = checks; }

  public String getMyMisraCPP2023Checks() { return myMisraCPP2023Checks; }

  public void setMyMisraCPP2023Checks(String checks) { myMisraCPP2023Checks = checks; }
}
