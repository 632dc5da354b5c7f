package com.intellij.ide.remote;

import com.intellij.ide.dialog.BannerMode;
import com.intellij.openapi.util.Pair;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** One step of an experiment: its banner mode and the values it keeps per argument. */
public interface ExperimentStep {
  BannerMode getBannerMode(int first, byte second, int third);

  void setValue(Argument first, long second, Object third);

  Object getValue(long first, Argument second);

  Result2 compute(long first, Argument second, Argument third, Function fourth);

  Result2 applyBi(Argument first, Argument second, Argument third, int fourth, BiFunction fifth, byte sixth, int seventh);

  Result2 forEachValue(long key, Argument first, Consumer second);

  Result2 iterate(Argument first, int second, byte third, Argument fourth, int fifth, Consumer sixth);

  /** Calls the listener with the values of both arguments (as a pair) now and whenever they change. */
  void subscribe(Argument first, int keyHigh, byte keyMid, Argument second, int keyLow, Consumer<? super Pair<Object, Object>> listener);

  /** The context a notification action of the given place runs in. */
  Object createContext(long key, String place);

  /** Clears the value of the argument (a dismissed notification). */
  void dismiss(Argument argument, long key, Object value);
}
