// Stand-in for the host's API: the licensing facade a licence check publishes (none is ever published here).
package com.intellij.ui;

public class LicensingFacade {
}
