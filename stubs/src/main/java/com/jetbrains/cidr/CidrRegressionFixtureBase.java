// Stand-in for the host's API: the base of a regression/performance fixture: curves on charts, timing a run, publishing results, TeamCity statistics.
package com.jetbrains.cidr;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.ThrowableRunnable;
import java.io.File;
import java.io.IOException;

public abstract class CidrRegressionFixtureBase {
  /** A measured value: the curve of one project on a chart. */
  public static class CurveOnChart {
    public final String chart;
    public final String curve;

    public CurveOnChart(String chart, String curve) {
      this.chart = chart;
      this.curve = curve;
    }

    @Override
    public String toString() { return chart + " - " + curve; }
  }

  /** A regression test project: its display name, the project to open and the bundle to copy. */
  public static class ProjectDescription {
    public final String projectName;
    public final String projectFile;
    public final String projectBundle;

    public ProjectDescription(String projectName, String projectFile, String projectBundle) {
      this.projectName = projectName;
      this.projectFile = projectFile;
      this.projectBundle = projectBundle;
    }
  }

  public CurveOnChart curveOnChart(String chartName, String curveName) { return new CurveOnChart(chartName, curveName); }

  /** Runs the runnable and reports its time (ms) as a statistic of the curve; with a full GC first and the memory used after. */
  public double testPerformance(boolean forceFullGCAndMeasureMemoryUsage, CurveOnChart curveOnChart,
                                ThrowableRunnable<? extends Exception> runnable) throws Exception {
    if (forceFullGCAndMeasureMemoryUsage) System.gc();
    long start = System.nanoTime();
    runnable.run();
    double millis = (System.nanoTime() - start) / 1e6;
    logTeamcityMessages(Pair.create(curveOnChart.toString(), (long)millis));
    if (forceFullGCAndMeasureMemoryUsage) {
      Runtime runtime = Runtime.getRuntime();
      logTeamcityMessages(Pair.create(curveOnChart + " (memory)", runtime.totalMemory() - runtime.freeMemory()));
    }
    return millis;
  }

  /** Prints each value as a TeamCity build statistic. */
  @SafeVarargs
  public final void logTeamcityMessages(Pair<String, ?>... values) {
    for (Pair<String, ?> each : values) {
      System.out.println("##teamcity[buildStatisticValue key='" + each.first.replace("'", "|'") + "' value='" + each.second + "']");
    }
  }

  protected abstract File getDefaultPublishFolder();

  /** The name results of a curve are published under. */
  public String generateResultName(CurveOnChart curveOnChart) {
    return FileUtil.sanitizeFileName(curveOnChart.chart + "___" + curveOnChart.curve);
  }

  /** Copies the results into the publish folder under the name. */
  public void publish(File results, String name) throws IOException {
    File target = new File(getDefaultPublishFolder(), name);
    if (results.isDirectory()) FileUtil.copyDir(results, target);
    else FileUtil.copy(results, target);
  }
}
