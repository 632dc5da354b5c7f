package com.A.n.n.proxy;

import com.account.license.asset.Asset;
import java.util.Map;

/** An asset of the older kind: its properties, which queries read. */
public class LegacyAsset extends Asset {
  /** The asset's properties. */
  public static final class Properties {
    private final Map<String, Object> values;

    Properties(Map<String, Object> values) { this.values = values; }

    /** The answer to a query: for a {@link ValueProperty}, the asset's "value" property; else none. */
    public Object visit(Object query) { return query instanceof ValueProperty ? values.get("value") : null; }
  }

  private final Properties properties;

  public LegacyAsset(Map<String, Object> values) { this.properties = new Properties(Map.copyOf(values)); }

  public Properties getProperties() { return properties; }

  /** The verifier of this asset's licence data (its properties). */
  public LicenseVerifier getVerifier() { return new LicenseVerifier(properties.values); }

  /** The key of the flag this asset's licence is queried for (its "key" property). */
  public String getQueryKey() { return (String)properties.values.get("key"); }
}
