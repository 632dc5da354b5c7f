/*
 * Supplies the limits that bound a data-flow analysis run: wall-clock budgets in milliseconds and
 * an operation-count budget. Each getter reads a registry setting. The project-wide time limit
 * first checks a per-project override stored under DFA_TIME_LIMIT. Non-positive or overflowing
 * values fall back to the defaults.
 */
package com.jetbrains.cidr.lang.dfa;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.registry.Registry;

import org.jetbrains.annotations.NotNull;

public final class OCDFAUtilsBase {

  /**
   * Per-project override in seconds; only values above zero take effect.
   */
  public static final Key<Integer> DFA_TIME_LIMIT = Key.create("DFA_TIME_LIMIT");
  public static final int DEFAULT_TIME_LIMIT_IN_SEC = 5;

  /**
   * Counted in millions of operations, so the default works out to 6,000,000,000.
   */
  public static final int DEFAULT_OP_CNT_LIMIT = 6000;

  private final static Logger LOG = Logger.getInstance(OCDFAUtilsBase.class.getName());

  /**
   * Returns milliseconds, taking a positive project override first, then a positive registry
   * value, then 5000. multiplyExact throws on int overflow, e.g. 3,000,000 s would be
   * 3,000,000,000 ms, above Integer.MAX_VALUE, so the catch returns the default instead.
   */
  public static long getTimeLimit(@NotNull Project project) {
    try {
      Integer forcedTimeLimit = project.getUserData(DFA_TIME_LIMIT);
      if (forcedTimeLimit != null && forcedTimeLimit > 0) {
        return Math.multiplyExact(forcedTimeLimit, 1000);
      }
      final int timeLimitFromRegistry = Registry.get("cidr.inspection.dfa.timeout.in.sec").asInteger();
      if (timeLimitFromRegistry > 0) return Math.multiplyExact(timeLimitFromRegistry, 1000);
    }
    catch (ArithmeticException e) {
      LOG.debug("Cannot use preferred TIME_LIMIT. Default one will be used:" + e.getMessage());
      return DEFAULT_TIME_LIMIT_IN_SEC * 1000L;
    }
    LOG.debug("Using default TIME_LIMIT for DFA");
    return DEFAULT_TIME_LIMIT_IN_SEC * 1000L;
  }

  public static long getOpCntLimit() {
    try {
      final int opCntLimitFromRegistry = Registry.get("cidr.inspection.dfa.op.cnt.limit.batch").asInteger();
      if (opCntLimitFromRegistry > 0) {
        // The int is widened to long before multiplying, so 6000 in the registry yields
        // 6,000,000,000.
        return opCntLimitFromRegistry * 1000000L;
      }
    }
    catch (ArithmeticException e) {
      LOG.debug("Cannot use preferred OP_CNT_LIMIT. Default one will be used:" + e.getMessage());
      return DEFAULT_OP_CNT_LIMIT * 1000000L;
    }
    LOG.debug("Using DEFAULT_OP_CNT_LIMIT for DFA");
    return DEFAULT_OP_CNT_LIMIT * 1000000L;
  }

  /**
   * Same seconds-to-milliseconds conversion and fallback as getTimeLimit, but only the
   * per-function batch registry key is read and no project override is consulted.
   */
  public static long getPerFunctionBatchTimeLimit(@NotNull Project project) {
    try {
      final int timeLimitFromRegistry = Registry.get("cidr.inspection.dfa.timeout.per.function.batch.in.sec").asInteger();
      if (timeLimitFromRegistry > 0) return Math.multiplyExact(timeLimitFromRegistry, 1000);
    }
    catch (ArithmeticException e) {
      LOG.debug("Cannot use preferred TIME_LIMIT. Default one will be used:" + e.getMessage());
      return DEFAULT_TIME_LIMIT_IN_SEC * 1000L;
    }
    LOG.debug("Using default TIME_LIMIT for DFA");
    return DEFAULT_TIME_LIMIT_IN_SEC * 1000L;
  }
}
