// Stand-in for the host's API: the test application, holding the data provider tests set.
package com.intellij.testFramework;

public final class TestApplicationManager {
  private static final TestApplicationManager INSTANCE = new TestApplicationManager();
  private volatile TestDataProvider dataProvider;

  public static TestApplicationManager getInstance() { return INSTANCE; }

  public void setDataProvider(TestDataProvider provider) { dataProvider = provider; }

  public TestDataProvider getDataProvider() { return dataProvider; }

  /** Ends the test application: drops what tests set on it. */
  public void dispose() { dataProvider = null; }
}
