/*
 * Holds one license's data (licensee and assignee details, restriction, flags, product list,
 * metadata, hash and grace period) as a mutable bean with a no-argument constructor, a full
 * constructor and a getter and setter per property. The auto-prolongation flag lives in two fields
 * that the full constructor and setAutoProlongated keep equal, while the getter reads only
 * isAutoProlongated. clone gives a shallow copy that shares the products list and its ProductData
 * entries with the original.
 */
package com.jetbrains.ls.data;

import java.util.List;

/**
 * Implements Cloneable so that Object.clone, called from clone(), copies the fields instead of
 * throwing CloneNotSupportedException.
 */
public class LicenseData implements Cloneable {
  String licenseId;
  String licenseeName;
  String licenseeType;
  String assigneeName;
  String assigneeEmail;
  String licenseRestriction;
  Boolean checkConcurrentUse;
  /**
   * Stored and returned by reference in the constructor, getter and setter, so a caller that
   * changes the list changes this object, and clones share it too.
   */
  List<ProductData> products;
  String metadata;
  String hash;
  /**
   * Primitive, so after the no-argument constructor it is zero, while the Boolean flags are null.
   */
  int gracePeriodDays;

  /**
   * Kept equal to isAutoProlongated by the full constructor and setAutoProlongated; a direct field
   * write from elsewhere in the package can make the two differ.
   */
  @Deprecated
  Boolean autoProlongated;
  /**
   * These Boolean flags may be null, for example after the no-argument constructor, and unboxing a
   * null one in a condition throws NullPointerException.
   */
  Boolean isAutoProlongated;
  Boolean isTrial;
  Boolean isAiAllowed;

  public LicenseData() {
  }

  public LicenseData(String licenseId,
                     String licenseeName,
                     String licenseeType,
                     String assigneeName,
                     String assigneeEmail,
                     String licenseRestriction,
                     Boolean checkConcurrentUse,
                     Boolean isAutoProlongated,
                     List<ProductData> products,
                     String hash,
                     int gracePeriodDays,
                     String metadata, Boolean isTrial, Boolean isAIAllowed) {
    this.licenseId = licenseId;
    this.licenseeName = licenseeName;
    this.licenseeType = licenseeType;
    this.assigneeName = assigneeName;
    this.assigneeEmail = assigneeEmail;
    this.licenseRestriction = licenseRestriction;
    this.checkConcurrentUse = checkConcurrentUse;
    this.isAutoProlongated = isAutoProlongated;

    // Copies the same value into the deprecated field so both auto-prolongation fields agree from
    // construction on.
    this.autoProlongated = isAutoProlongated;
    this.products = products;
    this.metadata = metadata;
    this.hash = hash;
    this.gracePeriodDays = gracePeriodDays;
    this.isTrial = isTrial;
    this.isAiAllowed = isAIAllowed;
  }

  public String getLicenseId() {
    return licenseId;
  }

  public void setLicenseId(String licenseId) {
    this.licenseId = licenseId;
  }

  public String getLicenseeName() {
    return licenseeName;
  }

  public void setLicenseeName(String licenseeName) {
    this.licenseeName = licenseeName;
  }

  public String getLicenseeType() {
    return licenseeType;
  }

  public void setLicenseeType(String licenseeType) {
    this.licenseeType = licenseeType;
  }

  public String getAssigneeName() {
    return assigneeName;
  }

  public void setAssigneeName(String assigneeName) {
    this.assigneeName = assigneeName;
  }

  public String getAssigneeEmail() {
    return assigneeEmail;
  }

  public void setAssigneeEmail(String assigneeEmail) {
    this.assigneeEmail = assigneeEmail;
  }

  public String getLicenseRestriction() {
    return licenseRestriction;
  }

  public void setLicenseRestriction(String licenseRestriction) {
    this.licenseRestriction = licenseRestriction;
  }

  public Boolean getCheckConcurrentUse() {
    return checkConcurrentUse;
  }

  public void setCheckConcurrentUse(Boolean checkConcurrentUse) {
    this.checkConcurrentUse = checkConcurrentUse;
  }

  public List<ProductData> getProducts() {
    return products;
  }

  public void setProducts(List<ProductData> products) {
    this.products = products;
  }

  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public int getGracePeriodDays() {
    return gracePeriodDays;
  }

  public void setGracePeriodDays(int gracePeriodDays) {
    this.gracePeriodDays = gracePeriodDays;
  }

  /**
   * Reads isAutoProlongated, not the deprecated field.
   */
  public Boolean getAutoProlongated() {
    return isAutoProlongated;
  }

  public void setAutoProlongated(Boolean autoProlongated) {
    // Writes both fields so they stay in step, matching the full constructor.
    isAutoProlongated = autoProlongated;
    this.autoProlongated = autoProlongated;
  }

  public Boolean getTrial() {
    return isTrial;
  }

  public void setTrial(Boolean trial) {
    isTrial = trial;
  }

  public Boolean getAiAllowed() {
    return isAiAllowed;
  }

  public void setAiAllowed(Boolean aiAllowed) {
    isAiAllowed = aiAllowed;
  }

  /**
   * Built once at class load and used as the message of the AssertionError thrown by clone.
   */
  private static final String cloneFailureMessage = decode("");

  // Reverses the XOR encoding of an embedded string
  private static String decode(String encoded) {
    // Each character is XORed with 121 ^ mask, with the mask picked by position modulo seven; for
    // example index 8 gives 8 % 7 = 1, mask 22, and 121 ^ 22 = 111. Because XOR undoes itself,
    // applying the same step twice returns the input.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 96;
          break;
        case 1:
          mask = 22;
          break;
        case 2:
          mask = 43;
          break;
        case 3:
          mask = 101;
          break;
        case 4:
          mask = 109;
          break;
        case 5:
          mask = 127;
          break;
        default:
          mask = 90;
          break;
      }
      chars[i] = (char)(chars[i] ^ (121 ^ mask));
    }
    // intern returns the pooled instance, so equal results share one String object.
    return new String(chars).intern();
  }

  @Override
  public LicenseData clone() {
    try {
      // Copies field references only: String and Boolean values are immutable, but the products
      // list is the same object in both copies.
      return (LicenseData)super.clone();
    }
    catch (CloneNotSupportedException e) {
      // Cannot be reached while the class implements Cloneable; the caught exception is kept as
      // the cause.
      throw new AssertionError(cloneFailureMessage, e); // can't happen
    }
  }
}
