/*
 * Builds a request for a permanent ticket group that covers several products at once and carries
 * an email and an activation code. The constructor turns the selectors into a comma-joined list of
 * family ids for the superclass, and it also keeps the selectors themselves. Selectors travel as
 * one text property. getProductSelectors joins each selector's
 * "{family|version|buildDate|edition}" form with commas, and setProductSelectors parses that text
 * back. The two round-trip as long as no field holds a comma, pipe or closing brace.
 */
package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.ObtainPermanentTicketGroupResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NotNull;

public class ObtainPermanentTicketGroupRequest extends AbstractObtainTicketRequest<ObtainPermanentTicketGroupResponse> {
  public static final String ACTION_NAME = "obtainPermanentTicketGroup.action";

  private String email;
  private String activationCode;
  /**
   * Null means no selectors. setProductSelectors stores null instead of an empty list, and
   * getAllProductSelectors turns that null into an empty collection.
   */
  private Collection<ProductSelector> productSelectors;

  public ObtainPermanentTicketGroupRequest() {
  }

  public ObtainPermanentTicketGroupRequest(long salt,
                                           Collection<ProductSelector> products,
                                           String machineId,
                                           String hostName,
                                           String userName,
                                           String ideProductCode,
                                           String email,
                                           String activationCode) {
    // products must not be null, because getProductFamilyIds calls isEmpty on it. An empty
    // collection passes a null family-id string.
    super(salt,
          getProductFamilyIds(products),
          machineId,
          hostName,
          userName,
          ideProductCode,
          0,
          0,
          false);

    this.email = email;
    this.activationCode = activationCode;
    // Stores the caller's collection reference, so later changes the caller makes to that
    // collection show up here.
    productSelectors = products;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getActivationCode() {
    return activationCode;
  }

  public void setActivationCode(String activationCode) {
    this.activationCode = activationCode;
  }

  /**
   * Returns null when no selectors are held. An empty non-null collection, which only the
   * constructor can leave here, gives "". For example, selectors (A,1,2,null) and (B,3,4,x) give
   * "{A|1|2|null},{B|3|4|x}".
   */
  public String getProductSelectors() {
    if (productSelectors == null) {
      return null;
    }

    StringBuilder sb = new StringBuilder();
    for (ProductSelector s : productSelectors) {
      // Puts a comma before every selector except the first. This works because each toString
      // result starts with "{" and so is never empty.
      if (!sb.isEmpty()) {
        sb.append(",");
      }
      sb.append(s.toString());
    }
    return sb.toString();
  }

  /**
   * Drops any token that does not parse, without reporting it. If nothing survives, including for
   * null or blank input, the field becomes null.
   */
  public void setProductSelectors(String selectorString) {
    List<ProductSelector> selectors = new ArrayList<>();

    if (selectorString != null) {
      StringTokenizer st = new StringTokenizer(selectorString, ",", false);
      while (st.hasMoreTokens()) {
        // Trimming is needed because fromString requires '{' exactly at position 0.
        String token = st.nextToken().trim();
        ProductSelector p = ProductSelector.fromString(token, 0);
        if (p != null) {
          selectors.add(p);
        }
      }
    }

    productSelectors = selectors.isEmpty() ? null : selectors;
  }

  @NotNull
  public Collection<ProductSelector> getAllProductSelectors() {
    return this.productSelectors != null ? this.productSelectors : Collections.emptyList();
  }

  @Override
  public String getActionName() {
    return ACTION_NAME;
  }

  /**
   * Example: selectors for families A, A and B give "A,A,B". Duplicates are kept.
   */
  private static String getProductFamilyIds(Collection<ProductSelector> selectors) {
    if (selectors.isEmpty()) {
      return null;
    }

    StringBuilder sb = new StringBuilder();
    for (ProductSelector s : selectors) {
      if (!sb.isEmpty()) {
        sb.append(",");
      }
      sb.append(s.getProductFamilyId());
    }
    return sb.toString();
  }

  public static final class ProductSelector {
    public final String productFamilyId;
    public final int version;
    public final int buildDate;
    public final String edition;

    public ProductSelector(String productFamilyId,
                           int version,
                           int buildDate,
                           String edition) {
      this.productFamilyId = productFamilyId;
      this.version = version;
      this.buildDate = buildDate;
      // null, "" and "null" in any letter case all become null. This way the literal "null" that
      // toString writes for a missing edition parses back to null.
      this.edition = edition == null || edition.isEmpty() || "null".equalsIgnoreCase(edition) ? null : edition;
    }

    public String getProductFamilyId() {
      return productFamilyId;
    }

    public int getVersion() {
      return version;
    }

    public int getBuildDate() {
      return buildDate;
    }

    public String getEdition() {
      return edition;
    }

    @Override
    public String toString() {
      return "{" +
             productFamilyId +
             "|" +
             version +
             "|" +
             buildDate +
             "|" +
             edition +
             "}";
    }

    /**
     * Parses a single selector that begins at start. It returns null if start is not a '{', if any
     * of the three '|' or the closing '}' is missing, or if version or buildDate is not an int.
     * Trace for "{X| 12 |345|}": pfid "X", version 12, buildDate 345, and an empty edition that
     * the constructor turns into null. Any text after the '}' is ignored.
     */
    public static ProductSelector fromString(String s, int start) {
      int pos = start;
      if (pos >= s.length() || s.charAt(pos) != '{') return null;
      pos++;

      int rPos = s.indexOf('|', pos);
      if (rPos < 0) return null;

      String pfid = s.substring(pos, rPos).trim();
      pos = rPos + 1;

      rPos = s.indexOf('|', pos);
      if (rPos < 0) return null;

      String version = s.substring(pos, rPos).trim();
      pos = rPos + 1;

      rPos = s.indexOf('|', pos);
      if (rPos < 0) return null;

      String buildDate = s.substring(pos, rPos).trim();
      pos = rPos + 1;

      rPos = s.indexOf('}', pos);
      if (rPos < 0) return null;

      String edition = s.substring(pos, rPos).trim();

      // A bad number is swallowed, so it gives null the same way other malformed input does.
      try {
        return new ProductSelector(pfid,
                                   Integer.parseInt(version),
                                   Integer.parseInt(buildDate),
                                   edition);
      }
      catch (NumberFormatException e) {
      }

      return null;
    }
  }
}
