/*
 * Sends project data to the server and always uses POST. It carries the user and asset ids
 * together with the caller's product version, build date and edition. The project data itself is
 * held as an already-built string, not as a ProjectData object. The superclass receives the salt
 * and the machine, host, user and product identity. This class keeps only the fields that belong
 * to this action.
 */
package com.jetbrains.ls.requests;

import com.jetbrains.auth.cert.MethodMarker;
import com.jetbrains.ls.responses.ProjectDataResponse;

import org.jetbrains.annotations.NotNull;

public class ProjectDataRequest extends AbstractGlobalLicenseServerRequest<ProjectDataResponse> {
  public static final String ACTION_NAME = "projectData.action";
  private String userId;
  private String assetId;
  /**
   * After the no-arg constructor, buildDate and version are 0 and the string fields are null until
   * their setters run.
   */
  private long buildDate = 0;
  private int version;
  private String edition;
  private String projectData;

  public ProjectDataRequest() {
  }

  public ProjectDataRequest(long salt,
                            String userId,
                            String assetId,
                            String machineId,
                            String machineUUID,
                            String hostName,
                            String userName,
                            String productCode,
                            long buildDate,
                            int version,
                            String edition,
                            @NotNull String projectData,
                            @NotNull String ideProductCode) {
    super(salt, productCode, machineId, machineUUID, hostName, userName, ideProductCode);
    this.userId = userId;
    this.assetId = assetId;
    this.buildDate = buildDate;
    this.version = version;
    this.edition = edition;
    this.projectData = projectData;
  }

  @Override
  public RequestMethod getRequestMethod() {
    // Overrides the base request method so this action is always sent as POST.
    return RequestMethod.POST;
  }

  public String getEdition() {
    return edition;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public long getBuildDate() {
    return buildDate;
  }

  public void setBuildDate(long buildDate) {
    this.buildDate = buildDate;
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  /**
   * Only the full constructor sets this field. After the no-arg constructor it stays null until
   * setProjectData is called.
   */
  @MethodMarker
  @NotNull
  public String getProjectData() {
    return projectData;
  }

  public void setProjectData(String projectData) {
    this.projectData = projectData;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getAssetId() {
    return assetId;
  }

  public void setAssetId(String assetId) {
    this.assetId = assetId;
  }
}
