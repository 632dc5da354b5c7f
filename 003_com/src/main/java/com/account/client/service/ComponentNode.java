package com.account.client.service;

import java.util.Date;

/** A product's licence node: the product, the licensing mode and the product's release period. */
public class ComponentNode {
  /** A product known by its code. */
  public static final class Product {
    private final String code;

    public Product(String code) { this.code = code; }

    public String getCode() { return code; }
  }

  private final Product product;
  private final int mode;
  private final Date startDate;
  private final Date endDate;

  public ComponentNode(Product product, int mode, Date startDate, Date endDate) {
    this.product = product;
    this.mode = mode;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  public Product getProduct() { return product; }

  public int getMode() { return mode; }

  public Date getStartDate() { return startDate; }

  public Date getEndDate() { return endDate; }
}
