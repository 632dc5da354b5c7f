package com.g.plugin.ui;

/**
 * Interface for components that can be refreshed.
 */
interface Refreshable {

  void refresh();
}
