/*
 * Holds VCS and project-structure information for a project and turns it into a single string and
 * back through Codec. The getters never return null, because they substitute an empty collection
 * for an unset field. toString and fromString have to stay paired so that what one encodes, the
 * other can decode.
 */
package com.jetbrains.ls.requests;

import com.jetbrains.auth.cert.Codec;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public final class ProjectData {
  private Collection<VcsInfo> vcsInfos;
  private Collection<ProjectStructureInfo> projectStructureInfos;

  @NotNull
  public Collection<VcsInfo> getVcsInfos() {
    return vcsInfos == null ? Collections.emptyList() : vcsInfos;
  }

  public void setVcsInfos(@NotNull Collection<VcsInfo> vcsInfos) {
    this.vcsInfos = vcsInfos;
  }

  @NotNull
  public Collection<ProjectStructureInfo> getProjectStructureInfos() {
    return projectStructureInfos == null ? Collections.emptyList() : projectStructureInfos;
  }

  /**
   * Unlike setVcsInfos, this setter accepts null, and the getter still returns an empty collection
   * in that case.
   */
  public void setProjectStructureInfos(Collection<ProjectStructureInfo> projectStructureInfos) {
    this.projectStructureInfos = projectStructureInfos;
  }

  @Override
  public String toString() {
    return Codec.encode(this, 0x67f9b2d8c6e9L ^ 0x25a31aa6c317L);
  }

  public static ProjectData fromString(String s) {
    // Passes the package name of this class to decode along with the key and the text.
    return (ProjectData) Codec.decode(0x6896348a58c4L ^ 0x5740bd0cdb60L, s, ProjectData.class.getPackageName());
  }
}
