/*
 * Groups readable registers into contiguous address ranges so that each range is read with one
 * debugger memory dump. create or loadFrom sorts the registers by address and builds myRanges.
 * updateValues marks each grouped register as collecting, posts one dump per range and passes each
 * result to that range's registers. It runs the listener once first and again after every dump.
 */
package com.intellij.clion.embedded.debugger.peripheralview;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.intellij.xdebugger.impl.ui.XDebuggerUIConstants;
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess;
import com.jetbrains.cidr.execution.debugger.memory.Address;
import com.jetbrains.cidr.execution.debugger.memory.AddressRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SvdAddressCoalescer {

  /**
   * Each entry pairs an address range with the registers it covers; loadFrom only appends and
   * never clears, so loading twice keeps the earlier ranges.
   */
  protected final List<Pair<AddressRange, List<SvdRegister>>> myRanges = new ArrayList<>();

  public void loadFrom(@NotNull Collection<SvdNode<?>> nodes) {
    List<SvdRegister> sorted = nodes.stream()
      .filter(SvdRegister.class::isInstance)
      .map(SvdRegister.class::cast)
      .filter(it -> it.getAccess().isReadable())
      .sorted(Comparator.comparing(SvdRegister::getAddress))
      .toList();
    // With no readable register, no range is stored; otherwise the final flush below would build a
    // range from null bounds.
    if (sorted.isEmpty()) return;

    Address minAddr = null, maxAddr = null;
    List<SvdRegister> regs = null;
    for (SvdRegister reg : sorted) {
      Address end = reg.getAddress().plus(calcSize(reg));
      if (minAddr != null) {
        // maxAddr is one past the last byte, so a register starting exactly there joins the range:
        // registers at 0x00 and 0x04, each 4 bytes, become one range ending before 0x08.
        if (minAddr.compareTo(reg.getAddress()) <= 0 && maxAddr.compareTo(reg.getAddress()) >= 0) {
          // append to tail
          regs.add(reg);
          if (maxAddr.compareTo(end) < 0) maxAddr = end;
        }
        else if (minAddr.compareTo(end) <= 0 && maxAddr.compareTo(end) >= 0) {
          // register ends inside the range
          regs.add(reg);
          if (minAddr.compareTo(reg.getAddress()) < 0) minAddr = reg.getAddress();
        }
        else {
          // break and start new range
          myRanges.add(Pair.create(new AddressRange(minAddr, maxAddr.minus(1)), regs));
          minAddr = reg.getAddress();
          maxAddr = end;
          regs = new SmartList<>();
          regs.add(reg);
        }
      }
      else {
        minAddr = reg.getAddress();
        maxAddr = end;
        regs = new SmartList<>();
        regs.add(reg);
      }
    }
    myRanges.add(Pair.create(new AddressRange(minAddr, maxAddr.minus(1)), regs));
  }

  public static SvdAddressCoalescer create(@NotNull Collection<SvdNode<?>> nodes) {
    final SvdAddressCoalescer ret = new SvdAddressCoalescer();
    ret.loadFrom(nodes);
    return ret;
  }


  /**
   * Bits round up to whole bytes, e.g. 12 bits gives (12 + 7) / 8 = 2.
   */
  private static int calcSize(SvdRegister reg) {
    return (reg.getBitSize() + 7) / 8;
  }


  public void updateValues(@NotNull CidrDebugProcess process, @NotNull Runnable updateListener) {
    for (Pair<AddressRange, List<SvdRegister>> p : myRanges) {
      for (SvdRegister reg : p.getSecond()) {
        reg.markNoValue(XDebuggerUIConstants.getCollectingDataMessage(), false);
      }
    }
    updateListener.run();

    for (Pair<AddressRange, List<SvdRegister>> p : myRanges) {
      AddressRange range = p.first;
      process.postCommand((CidrDebugProcess.SuspendedDebuggerCommand)driver -> driver.dumpMemory(range))
        .whenComplete((ranges, ex) -> {
          try {
          for (SvdRegister reg : p.getSecond()) {
            // A failure in one register marks only that register with the message and logs it, so
            // the rest of the range still get their values.
            try {
              reg.processValue(ranges, ex);
            } catch (Throwable w) {
              reg.markNoValue(StringUtil.notNullize(w.getMessage()), true);
              Logger.getInstance(SvdAddressCoalescer.class).error(w);
            }
          }
          } finally {
            updateListener.run();
          }
        });
    }
  }
}
