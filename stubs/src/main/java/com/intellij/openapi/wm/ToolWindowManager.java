// Stand-in for the host's API: the project's tool windows by id; registering one runs its factory as the host does.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.ui.content.ContentManager;
import java.util.LinkedHashMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.util.Map;

public class ToolWindowManager {
  private final Project project;
  private final Map<String, ToolWindowEx> windows = new LinkedHashMap<>();

  public ToolWindowManager(Project project) { this.project = project; }

  public static ToolWindowManager getInstance(Project project) { return project.getService(ToolWindowManager.class); }

  public synchronized ToolWindow getToolWindow(String id) { return windows.get(id); }

  /** Registers the tool window: the factory's init, its availability, then its contents. */
  public ToolWindow registerToolWindow(String id, ToolWindowFactory factory) {
    Window window = new Window(id);
    synchronized (this) { windows.put(id, window); }
    factory.init(window);
    window.setAvailable(factory.shouldBeAvailable(project));
    factory.createToolWindowContent(project, window);
    return window;
  }

  /** Shows (activates) the tool window, the others no longer active. */
  public synchronized void activate(String id) {
    for (ToolWindowEx window : windows.values()) ((Window)window).active = window.getId().equals(id);
  }

  private final class Window implements ToolWindowEx {
    private final String id;
    private final ContentManager contentManager = new ContentManager();
    private final JComponent component = new JPanel();
    private volatile boolean available = true;
    private volatile boolean active;

    Window(String id) {
      this.id = id;
      component.setName(id);
    }

    @Override public String getId() { return id; }
    @Override public boolean isActive() { return active; }
    @Override public boolean isAvailable() { return available; }
    @Override public void setAvailable(boolean available) { this.available = available; }
    @Override public boolean isDisposed() { return project.isDisposed(); }
    @Override public ContentManager getContentManager() { return contentManager; }
    @Override public Project getProject() { return project; }
    @Override public JComponent getComponent() { return component; }
  }
}
