/*
 * Defines the packets exchanged with a CMake debugger and their binary encoding. Packets whose
 * type names start with cs are encoded by writeToStream overrides, while those starting with sc
 * are decoded by the static read methods. Each packet on the wire is a little-endian 32-bit type
 * ordinal, a 32-bit payload length, then the payload. Strings are a 32-bit UTF-8 byte count
 * followed by the bytes. readFully pulls an exact byte count from a stream, Payload walks such an
 * array with a moving index, and each read method consumes fields in a fixed order that must match
 * the peer exactly.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.openapi.util.NlsSafe;
import com.jetbrains.cidr.cpp.execution.debugger.CMakeDebugConstants.CMakeExpressionType;
import com.jetbrains.cidr.cpp.execution.debugger.CMakeDebugConstants.CMakePacketType;
import com.jetbrains.cidr.cpp.execution.debugger.CMakeDebugConstants.CMakeTargetStopReason;

import it.unimi.dsi.fastutil.bytes.ByteArrayList;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Holder for the nested packet types and the static codec helpers; it keeps no state of its own.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public final class CMakePackets {

  // Base of every packet. The type's enum ordinal is the id written on the wire, so reordering the
  // CMakePacketType constants changes the encoding.
  static class CMakePacket {
    protected final CMakePacketType type;

    CMakePacket(@NotNull CMakePacketType type) {
      this.type = type;
    }

    /**
     * Writes only the header. Subclasses with arguments override this and must emit the same
     * two-int header before their payload. For example, a type with ordinal 3 becomes 03 00 00 00
     * followed by 00 00 00 00.
     */
    void writeToStream(@NotNull OutputStream out) throws IOException {
      // Packets that take no arguments are 0 bytes long.
      writeInt(out, type.ordinal());
      writeInt(out, 0);
    }

    @Override
    public String toString() {
      return "CmakePacket{" +
             "type=" + type +
             '}';
    }
  }

  // Wraps an undecoded payload together with the raw numeric type id it arrived with.
  static class CMakePacketGeneric extends CMakePacket {
    private final int typeId;
    private final byte[] payload;

    CMakePacketGeneric(int type, byte[] payload) {
      // An out-of-range id becomes Invalid instead of indexing past the enum array. typeId keeps
      // the raw number, so id -1 prints as Invalid(-1).
      super((0 <= type && type < CMakePacketType.values().length) ? CMakePacketType.values()[type] : CMakePacketType.Invalid);
      this.typeId = type;
      this.payload = payload;
    }

    @Override
    public String toString() {
      return "CMakePacketGeneric{" +
             "type=" + type + "(" + typeId + ")" +
             ", payload=" + Arrays.toString(payload) +
             '}';
    }
  }

  static class CMakePacketScHandshake extends CMakePacket {
    private final int version;
    private final String delim;

    CMakePacketScHandshake(int version, @NotNull String delim) {
      super(CMakePacketType.scHandshake);
      this.version = version;
      this.delim = delim;
    }

    @Override
    public String toString() {
      return "CmakePacketScHandshake{" +
             "version=" + version +
             ", delim='" + delim + '\'' +
             '}';
    }
  }

  static class CMakePacketCsHandshake extends CMakePacket {
    private final String debugToken;

    CMakePacketCsHandshake(@NotNull String debugToken) {
      super(CMakePacketType.csHandshake);
      this.debugToken = debugToken;
    }

    @Override
    void writeToStream(@NotNull OutputStream out) throws IOException {
      writeInt(out, type.ordinal());

      ByteArrayList buf = new ByteArrayList();
      writeString(buf, debugToken);
      writeInt(out,  buf.size());
      writeBytes(out, buf.toByteArray());
    }

    @Override
    public String toString() {
      return "CmakePacketCsHandshake{" +
             "debugToken='" + debugToken + '\'' +
             '}';
    }
  }

  static class CMakePacketCsContinue extends CMakePacket {
    CMakePacketCsContinue() {
      super(CMakePacketType.csContinue);
    }

    @Override
    public String toString() {
      return "CMakePacketCsContinue{}";
    }
  }

  static class CMakePacketCsCreateBreakpoint extends CMakePacket {
    private final String file;
    private final int line1;

    CMakePacketCsCreateBreakpoint(@NotNull String file, int line1) {
      super(CMakePacketType.csCreateBreakpoint);
      // Lines are 1-based. Zero or a negative value is rejected at construction, so such a
      // breakpoint can never be serialized.
      if (line1 < 1)
        throw new IllegalArgumentException("Unexpected line " + line1);

      this.file = file;
      this.line1 = line1;
    }

    @Override
    void writeToStream(@NotNull OutputStream out) throws IOException {
      writeInt(out, type.ordinal());

      ByteArrayList buf = new ByteArrayList();
      writeString(buf, file);
      writeInt(buf, line1);

      writeInt(out,  buf.size());
      writeBytes(out, buf.toByteArray());
    }

    @Override
    public String toString() {
      return "CMakePacketCsCreateBreakpoint{" +
             "file='" + file + '\'' +
             ", line=" + line1 +
             '}';
    }
  }

  static class CMakePacketCsDeleteBreakpoint extends CMakePacket {
    private final int breakpointId;

    CMakePacketCsDeleteBreakpoint(int breakpointId) {
      super(CMakePacketType.csDeleteBreakpoint);
      this.breakpointId = breakpointId;
    }

    @Override
    void writeToStream(@NotNull OutputStream out) throws IOException {
      writeInt(out, type.ordinal());
      // Fixed 4-byte payload holding only the breakpoint id.
      writeInt(out, Integer.BYTES);
      writeInt(out, breakpointId);
    }

    @Override
    public String toString() {
      return "CMakePacketCsDeleteBreakpoint{" +
             "breakpointId=" + breakpointId +
             '}';
    }
  }

  static class CMakePacketCsCreateExpression extends CMakePacket {
    private final int frameId;
    private final String varName;

    CMakePacketCsCreateExpression(int frameId, String varName) {
      super(CMakePacketType.csCreateExpression);
      this.frameId = frameId;
      this.varName = varName;
    }

    @Override
    void writeToStream(@NotNull OutputStream out) throws IOException {
      writeInt(out, type.ordinal());
      // The length is computed up front rather than buffered: 4 for frameId, 4 for the string's
      // own length prefix, plus the UTF-8 byte count, which can exceed the char count. For
      // example, "é" gives 4 + 4 + 2 = 10. This sum must stay in step with what writeString emits.
      writeInt(out, Integer.BYTES + Integer.BYTES + varName.getBytes(UTF_8).length);
      writeInt(out, frameId);
      writeString(out, varName);
    }

    @Override
    public String toString() {
      return "CMakePacketCsCreateExpression{" +
             "frameId=" + frameId +
             ", varName='" + varName + '\'' +
             '}';
    }
  }

  // Decoded description of one expression. readScExpressionChildrenQueried also uses it for each
  // child record.
  static class CMakePacketScExpressionCreated extends CMakePacket {
    final int exprId;
    final String name;
    private final String exprTypeStr;
    final String value;
    private final int flags;
    final int childCount;
    private final int exprTypeId;
    final CMakeExpressionType exprType;
    final int exprSubType;

    CMakePacketScExpressionCreated(int exprId, String name, String exprTypeStr, String value, int flags, int childCount, int exprTypeId, int exprSubType) {
      super(CMakePacketType.scExpressionCreated);
      this.exprId = exprId;
      this.name = name;
      this.exprTypeStr = exprTypeStr;
      this.value = value;
      this.flags = flags;
      this.childCount = childCount;
      this.exprTypeId = exprTypeId;
      // Same range guard as the generic packet: an unknown exprTypeId yields Invalid, while the
      // raw id stays in exprTypeId.
      this.exprType = (0 <= exprTypeId && exprTypeId < CMakeExpressionType.values().length) ? CMakeExpressionType.values()[exprTypeId] : CMakeExpressionType.Invalid;
      this.exprSubType = exprSubType;
    }

    @Override
    public String toString() {
      return "CMakePacketScExpressionCreated{" +
             "exprId=" + exprId +
             ", name='" + name + '\'' +
             ", value='" + value + '\'' +
             ", exprType='" + exprTypeStr + '\'' +
             ", flags=" + flags +
             ", childCount=" + childCount +
             ", exprTypeId='" + exprTypeId + '\'' +
             ", exprType='" + exprType + '\'' +
             ", exprSubType='" + exprSubType + '\'' +
             '}';
    }
  }

  static class CMakePacketCsQueryExpressionChildren extends CMakePacket {
    private final int exprId;

    CMakePacketCsQueryExpressionChildren(int exprId) {
      super(CMakePacketType.csQueryExpressionChildren);
      this.exprId = exprId;
    }

    @Override
    void writeToStream(@NotNull OutputStream out) throws IOException {
      writeInt(out, type.ordinal());
      // Fixed 4-byte payload holding only the expression id.
      writeInt(out, Integer.BYTES);
      writeInt(out, exprId);
    }

    @Override
    public String toString() {
      return "CMakePacketCsQueryExpressionChildren{" +
             "myExprId=" + exprId +
             '}';
    }
  }

  static class CMakePacketScExpressionChildrenQueried extends CMakePacket {
    private final List<CMakePacketScExpressionCreated> children;

    CMakePacketScExpressionChildrenQueried(@NotNull List<CMakePacketScExpressionCreated> children) {
      super(CMakePacketType.scExpressionChildrenQueried);
      this.children = children;
    }

    /**
     * Returns the list that was passed to the constructor, not a copy.
     */
    @NotNull List<CMakePacketScExpressionCreated> getChildren() {
      return children;
    }

    @Override
    public String toString() {
      return "CMakePacketScExpressionChildrenQueried{" +
             "myChildren=" + children +
             '}';
    }
  }

  static class CMakePacketScTargetStopped extends CMakePacket {
    final CMakeTargetStopReason stopReason;
    private final int stopReasonInt;
    final String strArg;
    final int intArg;
    final List<CMakeBacktraceEntry> backtrace;

    CMakePacketScTargetStopped(int stopReason, String strArg, int intArg, @NotNull List<CMakeBacktraceEntry> backtrace) {
      super(CMakePacketType.scTargetStopped);
      // Only values from 0 up to, but excluding, Invalid's ordinal map directly; anything else,
      // including negatives, becomes Invalid. stopReasonInt keeps the raw value so toString can
      // show it, e.g. Invalid(-1).
      this.stopReason = (0 <= stopReason && stopReason < CMakeTargetStopReason.Invalid.ordinal()) ? CMakeTargetStopReason.values()[stopReason] : CMakeTargetStopReason.Invalid;
      this.stopReasonInt = stopReason;
      this.strArg = strArg;
      this.intArg = intArg;
      this.backtrace = backtrace;
    }

    @Override
    public String toString() {
      return "CMakePacketScTargetStopped{" +
             "stopReason=" + stopReason + ((stopReason == CMakeTargetStopReason.Invalid) ? "(" + stopReasonInt + ")" : "") +
             ", strArg='" + strArg + '\'' +
             ", intArg=" + intArg +
             ", backtrace=[" + backtrace.stream().map(Object::toString).collect(Collectors.joining(", ")) + "]" +
             '}';
    }
  }

  static class CMakePacketCsBreakIn extends CMakePacket {
    CMakePacketCsBreakIn() {
      super(CMakePacketType.csBreakIn);
    }

    @Override
    public String toString() {
      return "CMakePacketCsBreakIn{}";
    }
  }

  static class CMakePacketCsTerminate extends CMakePacket {
    CMakePacketCsTerminate() {
      super(CMakePacketType.csTerminate);
    }

    @Override
    public String toString() {
      return "CMakeCsTerminate{}";
    }
  }

  static class CMakePacketCsStepIn extends CMakePacket {
    CMakePacketCsStepIn() {
      super(CMakePacketType.csStepIn);
    }

    @Override
    public String toString() {
      return "CMakePacketCsStepIn{}";
    }
  }

  static class CMakePacketCsStepOut extends CMakePacket {
    CMakePacketCsStepOut() {
      super(CMakePacketType.csStepOut);
    }

    @Override
    public String toString() {
      return "CMakePacketCsStepOut{}";
    }
  }

  static class CMakePacketCsStepOver extends CMakePacket {
    CMakePacketCsStepOver() {
      super(CMakePacketType.csStepOver);
    }

    @Override
    public String toString() {
      return "CMakePacketCsStepOver{}";
    }
  }

  static class CMakePacketScTargetExited extends CMakePacket {
    private final int exitCode;

    CMakePacketScTargetExited(int exitCode) {
      super(CMakePacketType.scTargetExited);
      this.exitCode = exitCode;
    }

    @Override
    public String toString() {
      return "CMakeScTargetExited{" +
             "exitCode=" + exitCode +
             '}';
    }
  }

  static class CMakePacketScTargetRunning extends CMakePacket {
    CMakePacketScTargetRunning() {
      super(CMakePacketType.scTargetRunning);
    }

    @Override
    public String toString() {
      return "CMakeScTargetRunning{}";
    }
  }

  static class CMakePacketScBreakpointCreated extends CMakePacket {
    final int breakpointId;

    CMakePacketScBreakpointCreated(int breakpointId) {
      super(CMakePacketType.scBreakpointCreated);
      this.breakpointId = breakpointId;
    }

    @Override
    public String toString() {
      return "CMakePacketScBreakpointCreated{" +
             "breakpointId=" + breakpointId +
             '}';
    }
  }

  static class CMakePacketScBreakpointUpdated extends CMakePacket {
    CMakePacketScBreakpointUpdated() {
      super(CMakePacketType.scBreakpointUpdated);
    }

    @Override
    public String toString() {
      return "CMakePacketScBreakpointUpdated{}";
    }
  }

  static class CMakePacketScError extends CMakePacket {
    final String details;

    CMakePacketScError(String details) {
      super(CMakePacketType.scError);
      this.details = details;
    }

    @Override
    public String toString() {
      return "CMakePacketScError{" +
             "details='" + details + '\'' +
             '}';
    }
  }

  static class CMakePacketDebugMessage extends CMakePacket {
    private final int stream;
    private final String text;

    CMakePacketDebugMessage(int stream, String text) {
      super(CMakePacketType.scDebugMessage);
      this.stream = stream;
      this.text = text;
    }

    @Override
    public String toString() {
      return "CMakeDebugMessage{" +
             "stream=" + stream +
             ", text='" + text + '\'' +
             '}';
    }
  }

  // Has no toString override, so it prints through the base class's form.
  static class CMakePacketCsVarsIn extends CMakePacket {
    private final int frameId;
    private final int fromLine1;
    private final int toLine1;

    CMakePacketCsVarsIn(int frameId, int fromLine1, int toLine1) {
      super(CMakePacketType.csVarsIn);
      // Both bounds are 1-based line numbers. A value below 1 in either one is rejected before any
      // field is set.
      if (fromLine1 < 1)
        throw new IllegalArgumentException("Unexpected fromLine " + fromLine1);
      if (toLine1 < 1)
        throw new IllegalArgumentException("Unexpected toLine " + toLine1);

      this.frameId = frameId;
      this.fromLine1 = fromLine1;
      this.toLine1 = toLine1;
    }

    @Override
    void writeToStream(@NotNull OutputStream out) throws IOException {
      writeInt(out, type.ordinal());
      // Three ints, 12 bytes, written in order: frameId, fromLine1, toLine1.
      writeInt(out, Integer.BYTES + Integer.BYTES + Integer.BYTES);
      writeInt(out, frameId);
      writeInt(out, fromLine1);
      writeInt(out, toLine1);
    }
  }

  static class CMakePacketScVarsOut extends CMakePacket {
    final List<CMakeVarValue> vars;

    CMakePacketScVarsOut(@NotNull List<CMakeVarValue> vars) {
      super(CMakePacketType.scVarsOut);
      this.vars = vars;
    }

    @Override
    public String toString() {
      return "CMakePacketScVarsOut{" +
             "vars=" + vars +
             '}';
    }
  }

  static class CMakeVarValue {
    final String varName;
    final String varValue;
    final int line1;

    CMakeVarValue(@NotNull String varName, @Nullable String varValue, int line1) {
      // varValue may be null, but the line must be 1-based. readVarsOut passes the wire value
      // through unchanged, so a line of 0 there surfaces as IllegalArgumentException rather than
      // as a parse exception.
      if (line1 < 1)
        throw new IllegalArgumentException("Unexpected line " + line1);

      this.varName = varName;
      this.varValue = varValue;
      this.line1 = line1;
    }

    @Override
    public String toString() {
      return "CMakeVarValue{" +
             "varName='" + varName + '\'' +
             ", varValue='" + varValue + '\'' +
             ", line=" + line1 +
             '}';
    }
  }

  // One stack frame of a stop event. args holds the decoded argument list, while argsStr keeps the
  // separate string sent alongside it.
  static class CMakeBacktraceEntry {
    final int frameId;
    @NlsSafe
    final String function;
    private final String argsStr;
    final String file;
    final int line1;
    final List<String> args;

    CMakeBacktraceEntry(int frameId, String function, String argsStr, String file, int line1, List<String> args) {
      // Every decoded frame passes through this check, so the reader must adjust or reject lines
      // below 1 first.
      if (line1 < 1)
        throw new IllegalArgumentException("Unexpected line " + line1);

      this.frameId = frameId;
      this.function = function;
      this.argsStr = argsStr;
      this.file = file;
      this.line1 = line1;
      this.args = args;
    }

    @Override
    public String toString() {
      return "CMakeBacktraceEntry{" +
             "frameId=" + frameId +
             ", function='" + function + '\'' +
             ", argsStr='" + argsStr + '\'' +
             ", file='" + file + '\'' +
             ", line='" + line1 + '\'' +
             ", args='" + args + '\'' +
             '}';
    }
  }

  // Raised when a payload cannot be decoded. payload carries the formatPayload dump for
  // diagnostics, or null when built with the message-and-cause constructor.
  static class CMakeParsePacketException extends Exception {
    final String payload;

    CMakeParsePacketException(String message, String payload) {
      super(message);
      this.payload = payload;
    }

    CMakeParsePacketException(String message, String payload, Throwable cause) {
      super(message, cause);
      this.payload = payload;
    }

    CMakeParsePacketException(String message, Throwable cause) {
      super(message, cause);
      this.payload = null;
    }

    String getPayload() {
      return payload;
    }
  }

  @NotNull
  static CMakePacket readGenericPacket(int type, @NotNull CMakePackets.Payload payload) {
    // Hands over the whole byte array, regardless of how far the cursor has moved.
    return new CMakePacketGeneric(type, payload.getData());
  }

  @NotNull
  static CMakePacketScHandshake readHandshake(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    // Field order is a version int, then the delimiter string.
    int version = payload.readInt();
    String delimiter = payload.readString();
    return new CMakePacketScHandshake(version, delimiter);
  }

  @NotNull
  static CMakePacketScTargetStopped readTargetStopped(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    // Wire order is the stop reason, the int argument, the string argument, then a counted list of
    // frames. intArg is read before the string even though the constructor takes them the other
    // way round.
    int stopReason = payload.readInt();
    int intArg = payload.readInt();
    String stringArg = payload.readString();

    int backtraceEntryCount = payload.readInt();
    List<CMakeBacktraceEntry> backtrace = new ArrayList<>();
    // A zero or negative count yields an empty backtrace. A count larger than the data fails with
    // a parse exception once a read runs out of bytes.
    for (int i = 0; i < backtraceEntryCount; i++) {
      int frameId = payload.readInt();
      String func = payload.readString();
      String argsStr = payload.readString();
      String file = payload.readString();
      int line = payload.readInt();
      // CMakeBacktraceEntry rejects lines below 1. Only 0 is rewritten here, so a negative line
      // still throws IllegalArgumentException.
      if (line == 0)
        line = 1; // A reported line 0 is treated as the first line.
      // Each frame ends with its own counted list of argument strings.
      int argCount = payload.readInt();
      List<String> argList = new ArrayList<>();
      for (int j = 0; j < argCount; j++) {
        String arg = payload.readString();
        argList.add(arg);
      }
      backtrace.add(new CMakeBacktraceEntry(frameId, func, argsStr, file, line, argList));
    }

    return new CMakePacketScTargetStopped(stopReason, stringArg, intArg, backtrace);
  }

  @NotNull
  static CMakePacketScError readScError(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    String details = payload.readString();
    return new CMakePacketScError(details);
  }

  @NotNull static CMakePacketDebugMessage readDebugMessage(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    int stream = payload.readInt();
    String text = payload.readString();
    return new CMakePacketDebugMessage(stream, text);
  }

  @NotNull static CMakePacketScBreakpointCreated readBreakpointCreated(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    int breakpointId = payload.readInt();
    return new CMakePacketScBreakpointCreated(breakpointId);
  }

  // Takes no payload, since this packet carries no fields; nothing is consumed.
  @NotNull static CMakePacketScBreakpointUpdated readBreakpointUpdated() {
    return new CMakePacketScBreakpointUpdated();
  }

  // Takes no payload, since this packet carries no fields; nothing is consumed.
  @NotNull static CMakePacketScTargetRunning readTargetRunning() {
    return new CMakePacketScTargetRunning();
  }

  @NotNull static CMakePacketScTargetExited readTargetExited(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    // The payload is a single int holding the exit code.
    int exitCode = payload.readInt();
    return new CMakePacketScTargetExited(exitCode);
  }

  @NotNull
  static CMakePacketScExpressionCreated readScExpressionCreated(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    // Eight fields in fixed order: id, name, type text, value, flags, child count, numeric type
    // id, subtype. Each read advances the shared cursor.
    int exprId = payload.readInt();
    String name = payload.readString();
    String exprType = payload.readString();
    String value = payload.readString();
    int flags = payload.readInt();
    int count = payload.readInt();
    int exprTypeId = payload.readInt();
    int exprSubTypeId = payload.readInt();
    return new CMakePacketScExpressionCreated(exprId, name, exprType, value, flags, count, exprTypeId, exprSubTypeId);
  }

  @NotNull
  static CMakePacketScVarsOut readVarsOut(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    // A counted list of name, value, line triples. The line is not adjusted, so it must already be
    // 1-based.
    int count = payload.readInt();
    List<CMakeVarValue> varWrites = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      String varName = payload.readString();
      String varValue = payload.readString();
      int line = payload.readInt();
      varWrites.add(new CMakeVarValue(varName, varValue, line));
    }
    return new CMakePacketScVarsOut(varWrites);
  }

  @NotNull
  static CMakePacketScExpressionChildrenQueried readScExpressionChildrenQueried(@NotNull CMakePackets.Payload payload) throws CMakePackets.CMakeParsePacketException {
    int childCount = payload.readInt();
    List<CMakePacketScExpressionCreated> children = new ArrayList<>();
    for (int i = 0; i < childCount; i++) {
      // Each call advances the shared cursor, so children must be read strictly in sequence. A
      // truncated child aborts the whole reply.
      children.add(readScExpressionCreated(payload));
    }
    return new CMakePacketScExpressionChildrenQueried(children);
  }

  // Read cursor over one packet's bytes. myIdx starts at 0 and each successful read moves it
  // forward, so calls must follow the packet's field order. A failed readInt leaves the index
  // unchanged.
  static class Payload
  {
    /**
     * Used only to label the diagnostic dump. It is null when the Payload is built from data
     * alone.
     */
    @Nullable private final Integer myPacketType;
    private final byte[] myData;
    private int myIdx;

    Payload(byte[] data) {
      this(null, data);
    }

    Payload(@Nullable Integer packetType, byte[] data)
    {
      myData = data;
      myPacketType = packetType;
    }

    byte[] getData() {
      return myData;
    }

    int readInt() throws CMakePackets.CMakeParsePacketException
    {
      // Needs four bytes left. Otherwise the full dump is attached to the exception.
      if (myIdx + 4 > myData.length)
        throw new CMakePackets.CMakeParsePacketException("Unexpected end of packet", formatPayload());

      // Little-endian: the first byte is the lowest. Masking with 0xff stops sign extension, so
      // byte 0x80 contributes 128 rather than filling the upper bits. For example, 01 02 00 00
      // decodes to 513.
      int result =  (myData[  myIdx] & 0xff)
                   |((myData[ myIdx + 1] & 0xff)<<8)
                   |((myData[ myIdx + 2] & 0xff)<<16)
                   |((myData[ myIdx + 3] & 0xff)<<24);
      myIdx += 4;

      return result;
    }

    String readString() throws CMakePackets.CMakeParsePacketException
    {
      // The length prefix counts UTF-8 bytes, not characters. Its four bytes are consumed even if
      // a check below then fails.
      final int len = readInt();
      if (len < 0)
        throw new CMakePackets.CMakeParsePacketException("Negative string length " + len, formatPayload());

      if (myIdx > myData.length)
        throw new CMakePackets.CMakeParsePacketException("Unexpected end of packet", formatPayload());

      // For example, with 10 bytes, the cursor at 8 and len 5, 8 + 5 > 10 fails. A length of 0
      // passes and consumes no bytes.
      if (myIdx + len > myData.length)
        throw new CMakePackets.CMakeParsePacketException("Wrong string length " + len, formatPayload());

      String result = new String(myData, myIdx, len, UTF_8);
      myIdx += len;
      return result;
    }

    @NotNull
    String formatPayload() {
      // Builds a dump of the optional packet type, the cursor position and every byte in hex, for
      // exception messages.
      StringBuilder result = new StringBuilder();
      if (myPacketType != null)
        result.append("packetType=").append(myPacketType).append(", ");

      result.append("idx=").append(myIdx).append(", ");
      result.append("data=[");
      for (int i = 0; i < myData.length; i++) {
        if (i > 0)
          result.append(", ");

        // Formatter prints a negative byte as its unsigned value, so -1 appears as 0xff.
        result.append(String.format("0x%x", myData[i]));
      }
      result.append("]");

      return result.toString();
    }
  }

  // Little-endian, matching Payload.readInt: 513 emits 01 02 00 00 and -1 emits ff ff ff ff.
  // OutputStream.write(int) keeps only the low 8 bits of its argument.
  static void writeInt(@NotNull OutputStream out, int x) throws IOException {
    out.write((byte)(x & 0xff));
    out.write((byte)((x >> 8) & 0xff));
    out.write((byte)((x >> 16) & 0xff));
    out.write((byte)((x >> 24) & 0xff));
  }

  // Same byte order as the stream overload, but it appends to a buffer so the caller can measure a
  // payload before writing its length.
  static void writeInt(@NotNull ByteArrayList buf, int x) {
    buf.add((byte)(x & 0xff));
    buf.add((byte)((x >> 8) & 0xff));
    buf.add((byte)((x >> 16) & 0xff));
    buf.add((byte)((x >> 24) & 0xff));
  }

  static void writeString(@NotNull OutputStream out, @NotNull String s) throws IOException {
    // The prefix is the UTF-8 byte count, matching what Payload.readString expects.
    byte[] bytes = s.getBytes(UTF_8);
    writeInt(out, bytes.length);
    out.write(bytes, 0, bytes.length);
  }

  static void writeString(@NotNull ByteArrayList buf, @NotNull String s) {
    // Buffer variant of the stream overload, used when the enclosing payload's length must be
    // known first.
    byte[] bytes = s.getBytes(UTF_8);
    writeInt(buf, bytes.length);
    for (byte aByte : bytes) {
      buf.add(aByte);
    }
  }

  static void writeBytes(@NotNull OutputStream out, byte[] bytes) throws IOException {
    out.write(bytes, 0, bytes.length);
  }

  // InputStream.read may return fewer bytes than asked, so this loops until nbytes are collected.
  // Reaching end of stream first throws EOFException and drops the partial data. An nbytes of 0
  // returns an empty array without reading.
  static byte[] readFully(@NotNull InputStream in, int nbytes) throws IOException {
    byte[] result = new byte[nbytes];
    for (int nread = 0; nread < nbytes;) {
      int count = in.read(result, nread, (nbytes - nread));
      if (count < 0)
        throw new EOFException();
      nread += count;
    }
    return result;
  }

}
