// Stand-in for the host's API: evaluates expressions in a frame through the debug process's driver: gdb's `print` (a batch gdb on the program file here).
package com.jetbrains.cidr.execution.debugger;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.CidrNumberValuePresentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CidrEvaluator extends XDebuggerEvaluator {
  private static final Pattern RESULT = Pattern.compile("^\\$\\d+ = (.*)$", Pattern.DOTALL);
  private final CidrStackFrame frame;

  public CidrEvaluator(CidrStackFrame frame) { this.frame = frame; }

  @Override
  public void evaluate(String expression, XEvaluationCallback callback, XSourcePosition expressionPosition) {
    frame.getProcess().postCommand(driver -> {
      if (!(driver instanceof GDBDriver)) throw new com.intellij.execution.ExecutionException("No debugger to evaluate " + expression);
      String output = ((GDBDriver)driver).interruptAndExecuteConsole("print " + expression).trim();
      String type = ((GDBDriver)driver).interruptAndExecuteConsole("whatis " + expression).trim().replaceFirst("^type = ", "");
      return new String[]{output, type};
    }).whenComplete((result, error) -> {
      if (error != null) {
        callback.errorOccurred(error.getMessage());
        return;
      }
      Matcher m = RESULT.matcher(result[0]);
      if (!m.matches()) {
        callback.errorOccurred(result[0].isEmpty() ? "Cannot evaluate " + expression : result[0]);
        return;
      }
      String value = m.group(1).trim();
      callback.evaluated(new XValue() {
        @Override
        public void computePresentation(XValueNode node, XValuePlace place) {
          node.setPresentation(null, new CidrNumberValuePresentation(result[1], value, value), false);
        }
      });
    });
  }
}
