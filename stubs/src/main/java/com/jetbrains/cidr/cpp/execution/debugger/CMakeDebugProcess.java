// Stand-in for the absent IDE host: the CMake debug process's link to CMake's debug server. It turns the
// debugger's commands into the part's client packets and reads the server's packets with the part's readers.
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.openapi.util.registry.Registry;
import com.jetbrains.cidr.cpp.execution.debugger.CMakeDebugConstants.CMakePacketType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CMakeDebugProcess {
  private CMakeDebugProcess() {}

  public static boolean isEnabled() {
    return Registry.is("cmake.debugger.enabled", true);
  }

  /** Writes one debugger command (`handshake:TOKEN`, `break:FILE:LINE`, `continue` …) as its client packet; returns the packet. */
  @NotNull
  public static Object send(@NotNull OutputStream out, @NotNull String command) throws IOException {
    String[] a = command.split(":");
    CMakePackets.CMakePacket packet = switch (a[0]) {
      case "handshake" -> new CMakePackets.CMakePacketCsHandshake(a.length > 1 ? a[1] : "");
      case "break" -> new CMakePackets.CMakePacketCsCreateBreakpoint(a[1], Integer.parseInt(a[2]));
      case "delete" -> new CMakePackets.CMakePacketCsDeleteBreakpoint(Integer.parseInt(a[1]));
      case "expr" -> new CMakePackets.CMakePacketCsCreateExpression(Integer.parseInt(a[1]), a[2]);
      case "children" -> new CMakePackets.CMakePacketCsQueryExpressionChildren(Integer.parseInt(a[1]));
      case "vars" -> new CMakePackets.CMakePacketCsVarsIn(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
      case "continue" -> new CMakePackets.CMakePacketCsContinue();
      case "break-in" -> new CMakePackets.CMakePacketCsBreakIn();
      case "terminate" -> new CMakePackets.CMakePacketCsTerminate();
      case "step-in" -> new CMakePackets.CMakePacketCsStepIn();
      case "step-out" -> new CMakePackets.CMakePacketCsStepOut();
      case "step-over" -> new CMakePackets.CMakePacketCsStepOver();
      default -> throw new IllegalArgumentException("unknown debugger command " + command);
    };
    packet.writeToStream(out);
    out.flush();
    return packet;
  }

  /** Reads the server's next packet (type, length, payload), or null at the end of the stream. */
  @Nullable
  public static Object readPacket(@NotNull InputStream in) throws IOException, CMakePackets.CMakeParsePacketException {
    DataInputStream data = new DataInputStream(in);
    byte[] header = new byte[8];
    int first = data.read(header, 0, 1);
    if (first < 0) return null;
    data.readFully(header, 1, 7);
    CMakePackets.Payload head = new CMakePackets.Payload(header);
    int type = head.readInt();
    int length = head.readInt();
    if (length < 0) throw new CMakePackets.CMakeParsePacketException("Negative packet length " + length, head.formatPayload());
    byte[] body = new byte[length];
    try {
      data.readFully(body);
    }
    catch (EOFException e) {
      throw new CMakePackets.CMakeParsePacketException("Unexpected end of stream", e);
    }
    CMakePackets.Payload payload = new CMakePackets.Payload(type, body);
    CMakePacketType packetType = 0 <= type && type < CMakePacketType.values().length ? CMakePacketType.values()[type] : CMakePacketType.Invalid;
    return switch (packetType) {
      case scHandshake -> CMakePackets.readHandshake(payload);
      case scTargetStopped -> CMakePackets.readTargetStopped(payload);
      case scError -> CMakePackets.readScError(payload);
      case scDebugMessage -> CMakePackets.readDebugMessage(payload);
      case scBreakpointCreated -> CMakePackets.readBreakpointCreated(payload);
      case scBreakpointUpdated -> CMakePackets.readBreakpointUpdated();
      case scTargetRunning -> CMakePackets.readTargetRunning();
      case scTargetExited -> CMakePackets.readTargetExited(payload);
      case scExpressionCreated -> CMakePackets.readScExpressionCreated(payload);
      case scVarsOut -> CMakePackets.readVarsOut(payload);
      case scExpressionChildrenQueried -> CMakePackets.readScExpressionChildrenQueried(payload);
      default -> CMakePackets.readGenericPacket(type, payload);
    };
  }
}
