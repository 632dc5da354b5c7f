/*
 * Holds one product entry of a license, namely a code, two dates, an extended flag and a string
 * property map, as a mutable bean whose constructor and setters store the given references as they
 * are.
 */
package com.jetbrains.ls.data;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ProductData {
  String code;
  /**
   * Date is mutable and kept by reference, so changing a Date that was passed in or returned
   * changes this entry.
   */
  Date fallbackDate;
  Date paidUpTo;
  Boolean extended;
  /**
   * The same map object is stored and returned, so edits made through getProperties show up in
   * this entry.
   */
  Map<String, String> properties;

  public ProductData() {
  }

  public ProductData(String code,
                     Date fallbackDate,
                     Date paidUpTo,
                     Boolean extended,
                     Map<String, String> properties) {
    this.code = code;
    this.fallbackDate = fallbackDate;
    this.paidUpTo = paidUpTo;
    this.extended = extended;
    this.properties = properties;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * The no-argument constructor leaves this null, so callers must check before use.
   */
  @Nullable
  public Date getFallbackDate() {
    return fallbackDate;
  }

  public void setFallbackDate(Date fallbackDate) {
    this.fallbackDate = fallbackDate;
  }

  @Nullable
  public Date getPaidUpTo() {
    return paidUpTo;
  }

  public void setPaidUpTo(Date paidUpTo) {
    this.paidUpTo = paidUpTo;
  }

  @Nullable
  public Boolean getExtended() {
    return extended;
  }

  public void setExtended(Boolean extended) {
    this.extended = extended;
  }

  public Map<String, String> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }
}
