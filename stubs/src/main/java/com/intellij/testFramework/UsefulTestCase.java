// Stand-in for the absent IDE host: the test framework's assertions.
package com.intellij.testFramework;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import junit.framework.TestCase;

public abstract class UsefulTestCase extends TestCase {
  protected static final com.intellij.openapi.diagnostic.Logger LOG = com.intellij.openapi.diagnostic.Logger.getInstance(UsefulTestCase.class);

  private com.intellij.openapi.Disposable testRootDisposable;

  /** Disposed when the test is torn down. */
  public com.intellij.openapi.Disposable getTestRootDisposable() {
    if (testRootDisposable == null) testRootDisposable = com.intellij.openapi.util.Disposer.newDisposable();
    return testRootDisposable;
  }

  protected java.time.Duration getCoroutineTimeout() { return java.time.Duration.ofMinutes(1); }

  /** Whether the test body runs inside a coroutine; here it runs on the calling thread either way. */
  protected boolean runFromCoroutine() { return false; }

  protected boolean shouldContainTempFiles() { return true; }

  private Throwable suppressed;

  /** Keeps a failure of tear-down next to the first one (nothing reports them here). */
  protected void addSuppressedException(Throwable e) {
    if (suppressed == null) suppressed = e; else suppressed.addSuppressed(e);
  }

  /** Runs the test method (through runTestRunnable). */
  @Override
  protected void runTest() throws Throwable {
    runTestRunnable(() -> super.runTest());
  }

  protected void runTestRunnable(com.intellij.util.ThrowableRunnable<Throwable> testRunnable) throws Throwable { testRunnable.run(); }

  @Override
  protected void tearDown() throws Exception {
    try {
      if (testRootDisposable != null) com.intellij.openapi.util.Disposer.dispose(testRootDisposable);
      testRootDisposable = null;
    }
    finally {
      super.tearDown();
    }
  }

  /** The object, failing unless it is an instance of the class. */
  public static <T> T assertInstanceOf(Object o, Class<T> aClass) {
    assertNotNull("Expected instance of: " + aClass.getName() + " actual: null", o);
    assertTrue("Expected instance of: " + aClass.getName() + " actual: " + o.getClass().getName(), aClass.isInstance(o));
    return aClass.cast(o);
  }

  public static void assertExists(java.io.File file) { assertTrue("File should exist " + file, file.exists()); }

  /** The items one per line. */
  public static String toString(Collection<?> collection) {
    StringBuilder out = new StringBuilder();
    for (Object each : collection) out.append(each).append('\n');
    return out.toString();
  }

  @SafeVarargs
  public static <T> void assertOrderedEquals(Collection<? extends T> actual, T... expected) {
    List<T> wanted = Arrays.asList(expected);
    if (!List.copyOf(actual).equals(wanted)) {
      throw new junit.framework.AssertionFailedError("expected:\n" + join(wanted) + "\nbut was:\n" + join(actual));
    }
  }

  public static <T> void assertOrderedEquals(Collection<? extends T> actual, Collection<? extends T> expected) {
    if (!List.copyOf(actual).equals(List.copyOf(expected))) {
      throw new junit.framework.AssertionFailedError("expected:\n" + join(expected) + "\nbut was:\n" + join(actual));
    }
  }

  /** The same elements, in any order (counting repeats). */
  public static <T> void assertSameElements(Collection<? extends T> actual, Collection<? extends T> expected) {
    java.util.Map<Object, Integer> counts = new java.util.HashMap<>();
    for (T t : actual) counts.merge(t, 1, Integer::sum);
    for (T t : expected) counts.merge(t, -1, Integer::sum);
    if (counts.values().stream().anyMatch(c -> c != 0)) {
      throw new junit.framework.AssertionFailedError("expected:\n" + join(expected) + "\nbut was:\n" + join(actual));
    }
  }

  /** Fails unless the value is one of the values. */
  @SafeVarargs
  public static <T> void assertOneOf(T value, T... values) {
    if (!Arrays.asList(values).contains(value)) {
      throw new junit.framework.AssertionFailedError(value + " should be one of " + Arrays.toString(values));
    }
  }

  /** The IDE's home directory. */
  protected String getHomePath() { return com.intellij.openapi.application.PathManager.getHomeDir().toString(); }

  /** The same, failing with the message before what was expected and what was found. */
  public static <T> void assertSameElements(String message, Collection<? extends T> actual, Collection<? extends T> expected) {
    try {
      assertSameElements(actual, expected);
    }
    catch (junit.framework.AssertionFailedError e) {
      throw new junit.framework.AssertionFailedError(message + e.getMessage());
    }
  }

  @SafeVarargs
  public static <T> void assertSameElements(Collection<? extends T> actual, T... expected) {
    assertSameElements(actual, Arrays.asList(expected));
  }

  public static void assertEmpty(Collection<?> collection) {
    if (!collection.isEmpty()) throw new junit.framework.AssertionFailedError("expected empty but was:\n" + join(collection));
  }

  public static void assertSize(int expectedSize, Collection<?> collection) {
    if (collection.size() != expectedSize) {
      throw new junit.framework.AssertionFailedError("expected size " + expectedSize + " but was " + collection.size() + ":\n" + join(collection));
    }
  }

  private static String join(Collection<?> items) { return toString(items).trim(); }

  /** Disposed with the test root disposable when the test is torn down. */
  public <T extends com.intellij.openapi.Disposable> T disposeOnTearDown(T disposable) {
    com.intellij.openapi.util.Disposer.register(getTestRootDisposable(), disposable);
    return disposable;
  }

  public static void assertNotEmpty(Collection<?> collection) {
    assertNotNull(collection);
    assertFalse("Collection is empty", collection.isEmpty());
  }

  @SafeVarargs
  public static <T> void assertContainsElements(Collection<? extends T> collection, T... expected) {
    assertContainsElements(collection, Arrays.asList(expected));
  }

  public static <T> void assertContainsElements(Collection<? extends T> collection, Collection<? extends T> expected) {
    for (T each : expected) assertTrue(toString(collection) + " should contain " + each, collection.contains(each));
  }

  @SafeVarargs
  public static <T> void assertDoesntContain(Collection<? extends T> collection, T... notExpected) {
    for (T each : notExpected) assertFalse(toString(collection) + " should not contain " + each, collection.contains(each));
  }

  public static void assertEmpty(String errorMsg, Collection<?> collection) {
    if (!collection.isEmpty()) throw new junit.framework.AssertionFailedError(errorMsg + "\nexpected empty, but was:\n" + join(collection));
  }

  /** The test's name without the "test" prefix, its first letter lower-cased if asked. */
  public static String getTestName(String name, boolean lowercaseFirstLetter) {
    name = name == null ? "" : name.startsWith("test") ? name.substring(4) : name;
    return lowercaseFirstLetter && !name.isEmpty() && !(name.length() > 1 && Character.isUpperCase(name.charAt(1)))
           ? Character.toLowerCase(name.charAt(0)) + name.substring(1) : name;
  }

  @SafeVarargs
  public static <T> void assertOrderedEquals(String errorMsg, Collection<? extends T> actual, T... expected) {
    List<T> wanted = Arrays.asList(expected);
    if (!List.copyOf(actual).equals(wanted)) {
      throw new junit.framework.AssertionFailedError(errorMsg + "\nexpected:\n" + join(wanted) + "\nbut was:\n" + join(actual));
    }
  }

  /** This test's name without the "test" prefix. */
  protected String getTestName(boolean lowercaseFirstLetter) { return getTestName(getName(), lowercaseFirstLetter); }
}
