// Stand-in for the host's test API: a known flaky outcome; when it holds the test is skipped (an assumption fails) rather than failed.
package com.jetbrains.cidr

fun flakyCondition(description: String, condition: Boolean) {
  if (condition) throw org.junit.AssumptionViolatedException("Flaky: $description")
}
