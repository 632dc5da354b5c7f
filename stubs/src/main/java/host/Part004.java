// Stand-in for the absent IDE host: registers the jobs of part 004_com with the launcher.
package host;

import com.jetbrains.ls.data.LicenseData;
import com.jetbrains.ls.data.ProductData;

import java.util.ArrayList;
import java.util.List;

public final class Part004 {
  public static void register(Main.Jobs jobs) {
    jobs.add("ls-license-copy", "004_com", "LICENSE_ID PRODUCT_CODE...", "the licence record's copy (id and product codes)", args -> {
      List<ProductData> products = new ArrayList<>();
      for (int i = 1; i < args.length; i++) products.add(new ProductData(args[i], null, null, false, null));
      LicenseData data = new LicenseData();
      data.setLicenseId(args.length > 0 ? args[0] : null);
      data.setProducts(products);
      LicenseData copy = data.clone();
      StringBuilder out = new StringBuilder("license " + copy.getLicenseId() + ":");
      for (ProductData p : copy.getProducts()) out.append(' ').append(p.getCode());
      return out.toString();
    });
  }
}
