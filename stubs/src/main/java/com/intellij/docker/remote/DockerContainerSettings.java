// Stand-in for the absent IDE host: a container's volume bindings (host path -> container path).
package com.intellij.docker.remote;

import java.util.ArrayList;
import java.util.List;

public class DockerContainerSettings {
  public record DockerVolumeBindingImpl(String hostPath, String containerPath) {}

  private final List<DockerVolumeBindingImpl> volumeBindings = new ArrayList<>();

  public List<DockerVolumeBindingImpl> getVolumeBindings() { return volumeBindings; }
}
