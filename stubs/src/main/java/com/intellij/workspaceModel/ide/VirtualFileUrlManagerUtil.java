// Stand-in for the host's API: turns a file URL of the workspace model into a path.
package com.intellij.workspaceModel.ide;

import com.intellij.platform.workspace.storage.url.VirtualFileUrl;
import java.nio.file.Path;

public final class VirtualFileUrlManagerUtil {
  public static Path toPath(VirtualFileUrl url) {
    String u = url.getUrl();
    return Path.of(u.startsWith("file://") ? u.substring("file://".length()) : u);
  }
}
