/*
 * Requests license assets, trials, free licenses and end-user agreement documents for one product
 * through a Services connection, checks each response, and turns the returned encoded assets into
 * LicenseInfo objects bundled in an AssetBatch. The public entry points take a LabelText (or an
 * AssetRef) and resolve an id and a display name. They pick a request kind by MatchMode and pass
 * each response through checkResponse and buildResult. Most calls are made on Method objects from
 * MethodTable.method(id, key) with arguments built by MethodTable.pack, and each
 * InvocationTargetException is unwrapped so the real failure propagates. The product code, mode,
 * seed and dates are fixed at construction and shared by every request. Log and message keys come
 * from decode, which caches strings from a table unpacked once in the static initializer.
 */
package com.A.n.n.proxy;

import com.account.client.service.AssetParseException;
import com.account.client.service.ComponentNode;
import com.account.client.service.LicenseRequestException;
import com.account.client.service.LookupResult;
import com.account.client.plugins.Messages2;
import com.account.client.service.Services;
import com.A.format.messages.LabelText;
import com.account.license.asset.Asset;
import com.account.license.hash.KeyHasher;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseService {
  /**
   * Assigned last in the static initializer, because building its name calls decode, which reads
   * encodedStrings.
   */
  static final Logger logger;
  /**
   * Source of the current LookupResult for trial and agreement requests; fetchAgreement may also
   * call lookup on it after casting to Config2.
   */
  private final @NotNull Services connection;
  private final @NotNull String productCode;
  /**
   * Passed unchanged as an argument to every license, trial and free-license request.
   */
  private final int mode;
  /**
   * Computed once in the constructor from startDate by KeyHasher.hash and sent with every request,
   * so every request made by one instance carries the same seed.
   */
  private final long seed;
  private final @NotNull Date startDate;
  private final @NotNull Date endDate;
  /**
   * Filled in the static initializer with 56 interned entries that decode still has to transform;
   * decode looks an entry up by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; decode fills an entry on first use of its slot and returns the
   * cached value afterwards.
   */
  private static final String[] decodedStrings;
  
  // Unpacks the string table: every chunk is prefixed by its length and xor-masked with the table key.
  static {
    long decodeKey = 138831970140824L;
    String[] strings = new String[56];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Holds the length of the chunk about to be read; after each chunk it is reloaded from the
    // character that follows, which the offset++ at the top of the loop then skips.
    char chunkLength = '?';
    // Starts at -1 so the first offset++ points at index 0, the start of the first chunk, since
    // the first length is preset here rather than read from the data.
    int offset = -1;
    int tableKey = 58;
    boolean secondTable = false;
    while (true)
    {
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do
      {
        int mix;
        // The mask cycles with period 7 over the position inside the chunk. For index 9, 9 % 7 =
        // 2, so that character is xored with tableKey ^ 67.
        switch (index % 7)
        {
        case 0: 
          mix = 87;
          break;
        case 1: 
          mix = 100;
          break;
        case 2: 
          mix = 67;
          break;
        case 3: 
          mix = 8;
          break;
        case 4: 
          mix = 53;
          break;
        case 5: 
          mix = 45;
          break;
        default: 
          mix = 67;
        }
        chars[index] = (char) (chars[index] ^ (tableKey ^ mix));
        index++;
      } while (index < chars.length);
      // count keeps running across both tables, so entries of the second table follow those of the
      // first in the same array.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if data remains, the character at the new offset is the next chunk's
      // length.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // The loop ends only when the second table is used up; the first time the data runs out, the
      // state is reset for the second table with its own first length and key.
      if (secondTable) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u001b';
      offset = -1;
      tableKey = 71;
      secondTable = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[56];
    
    // Must stay after the two array assignments above, since decode indexes both arrays.
    logger = Logger.getInstance(decode(1447274940 + 3290, 1447274940 + 21618, (int) decodeKey));
  }
  
  /**
   * Takes the product code, mode and both dates from the node and delegates to the full
   * constructor.
   */
  public LicenseService(@NotNull Services services, @NotNull ComponentNode node)
  {
    this(services, node.getProduct().getCode(), node.getMode(), node.getStartDate(), node.getEndDate());
  }
  
  public LicenseService(@NotNull Services services, @NotNull String productCode, int mode, @NotNull Date startDate, @NotNull Date endDate)
  {
    // The xor gives a 48-bit value that is split into three fields: bits 32..47 (top 16), bits
    // 16..47 shifted down (middle 32 bits via <<16 then >>>32), and bits 0..15. For example
    // 0x0001_23456789_ABCD splits into 0x0001, 0x23456789 and 0xABCD.
    long hashKey = 0xe3df524f090L ^ 0x17f8d35a3df3L;
    int hashHigh = (int) (hashKey >>> 48);
    int hashMid = (int) (hashKey << 16 >>> 32);
    int hashLow = (int) (hashKey << 48 >>> 48);
    connection = services;
    this.productCode = productCode;
    this.mode = mode;
    
    // The seed depends only on startDate and the three fixed parts, so it is recomputed only when
    // a new instance is built.
    seed = KeyHasher.hash((char) hashHigh, hashMid, startDate, hashLow);
    this.startDate = startDate;
    this.endDate = endDate;
  }
  
  @NotNull
  public AssetBatch obtainLicense(@NotNull AssetRef ref)
    throws AssetParseException
  {
    // Unpacks the ref and delegates; the match mode decides in buildLicense which of the three
    // request kinds is sent.
    List<String> codes = ref.getCodes();
    MatchMode matchMode = ref.getMatchMode();
    LabelText source = ref.getSource();
    
    return obtainLicense(source, matchMode, codes);
  }
  
  @NotNull
  public AssetBatch obtainLicense(@NotNull LabelText source, @NotNull MatchMode matchMode, @NotNull List<String> codes)
    throws AssetParseException
  {
    String id = source.getId();
    String displayName;
    // With no token, the raw id doubles as the display name. Otherwise a null id is rejected
    // before any request, and the source's display name is used.
    if (Config2.token() == null)
    {
      displayName = id;
    }
    else
    {
      if (id == null) {
        throw createException(null);
      }
      displayName = source.getDisplayName();
    }
    // The id passed on is declared not-null; a null id can get through only on the no-token
    // branch.
    return buildLicense(displayName, id, matchMode, codes);
  }
  
  @NotNull
  public AssetBatch obtainLicenseForSource(@NotNull LabelText source)
    throws AssetParseException
  {
    // This one key feeds both the MethodTable lookup and decode for the error prefix, so the two
    // must change together.
    long key = 64563097733277L;
    String id = source.getId();
    String displayName;
    if (Config2.token() == null)
    {
      displayName = id;
    }
    else
    {
      if (id == null) {
        throw createException(null);
      }
      displayName = source.getDisplayName();
    }
    try
    {
      // Runs before any request; whatever it throws is caught below and wrapped like any other
      // failure.
      ServiceGuard.check();
      Object[] args = MethodTable.noArgs();
      // Unlike buildLicense, the codes here are not supplied by the caller but come from a static
      // no-argument method resolved through MethodTable.
      Method method = MethodTable.method(-8601048901560466881L, key);
      List<String> codes;
      try {
        codes = (List<String>) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping makes the catch below log and wrap the target's own exception class rather
        // than InvocationTargetException.
        throw e.getTargetException();
      }
      // Passing true selects the request shape in requestTrial that sends requestKey and does not
      // send the codes.
      return requestLicenseWithFlag(displayName, id, true, codes);
    }
    catch (Throwable e)
    {
      // Every throwable, AssetParseException included, is wrapped and logged here, whereas
      // buildLicense rethrows AssetParseException unchanged.
      throw wrapError(e, decode(1149352830 + 283, -1149352830 - -13781, (int) key));
    }
  }
  
  @NotNull
  public AssetBatch buildLicense(@Nullable String displayName, @NotNull String id, @NotNull MatchMode matchMode, @NotNull List<String> codes)
    throws AssetParseException
  {
    long key = 125462731455678L;
    try
    {
      ServiceGuard.check();
      // MatchModeMapping.cases maps the enum ordinal to 1, 2 or 3: 1 sends a trial request with
      // the caller's codes, 2 a free-license request with the codes, and 3 a plain license request
      // that ignores the codes.
      switch (MatchModeMapping.cases[matchMode.ordinal()])
      {
      case 1: 
        return requestLicenseWithFlag(displayName, id, false, codes);
      case 2: 
        return requestLicenseList(displayName, id, codes);
      case 3: 
        return requestLicense(displayName, id);
      default: 
        // Reached for any mapped value other than 1 to 3; the error is a Throwable, so the catch
        // below wraps it into an AssetParseException.
        throw new IncompatibleClassChangeError();
      }
    }
    catch (AssetParseException e)
    {
      // AssetParseException passes through unchanged, so it is neither wrapped again nor logged a
      // second time by wrapError.
      throw e;
    }
    catch (Throwable e)
    {
      throw wrapError(e, decode(-1853198730 - 9659, 1853198730 + 18964, (int) key));
    }
  }
  
  private static AssetParseException wrapError(Throwable error, String prefix)
  {
    long key = 37109996852290L;
    // The derived key is split into top 16, middle 32 and low 16 bits, the same layout as in the
    // constructor, and passed to AssetParseException.create with the cause.
    long createKey = key ^ 0x6a2ebad13d4eL;
    int createHigh = (int) (createKey >>> 48);
    int createMid = (int) (createKey << 16 >>> 32);
    int createLow = (int) (createKey << 48 >>> 48);
    String token = Config2.token();
    AssetParseException exception = AssetParseException.create((char) createHigh, createMid, createLow, error);
    String detail = exception.getDetail();
    // With a token, a null detail becomes empty, so string concatenation does not write the word
    // null into the log line.
    if (token != null) {
      detail = detail != null ? detail : "";
    }
    String name = error.getClass().getName();
    
    // The log line joins prefix, detail, a decoded separator and the cause's class name; the
    // exception is returned, not thrown, so callers write throw wrapError(...).
    logger.info(prefix + detail + decode(1479387090 + 30834, 1479387090 + (char) -23756, (int) key) + name + "");
    
    return exception;
  }
  
  @NotNull
  private AssetBatch requestLicense(@Nullable String displayName, @NotNull String id)
    throws AssetParseException, IOException, com.jetbrains.a.A.A
  {
    // The response's own asset list is the extractor, so every asset in the response goes on to
    // toLicenses.
    return buildResult(displayName, id, fetchLicenseResponse(id), ObtainLicenseResponse::getAssets);
  }
  
  @NotNull
  private AssetBatch requestLicenseWithFlag(@Nullable String displayName, @NotNull String id, boolean fromSource, @NotNull List<String> codes)
    throws AssetParseException, IOException, com.jetbrains.a.A.A
  {
    // The extractor is a Function and cannot throw checked exceptions, so failures inside it are
    // rethrown through sneakyThrow. It reads one EncodedAsset from the response by reflection, and
    // then turns that asset into a list through a static method taking it as argument.
    return buildResult(displayName, id, requestTrial(id, Boolean.valueOf(fromSource), codes), response -> {
      try {
        long key = 29021983471377L;
        String token = Config2.token();
        Object[] args = MethodTable.noArgs();
        Method method = MethodTable.method(-625309335609329611L, key);
        EncodedAsset asset;
        try {
          asset = (EncodedAsset) method.invoke(response, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a token and no asset, a list from a static no-argument method is returned instead,
        // so the asset itself is never packed here.
        if (token != null && asset == null) {
          args = MethodTable.noArgs();
          method = MethodTable.method(-635342600689418829L, key);
          try {
            return (List<EncodedAsset>) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        args = MethodTable.pack(asset);
        method = MethodTable.method(-624912677462458583L, key);
        try {
          return (List<EncodedAsset>) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    });
  }
  
  @NotNull
  private AssetBatch requestLicenseList(@Nullable String displayName, @NotNull String id, @NotNull List<String> codes)
    throws AssetParseException, IOException, com.jetbrains.a.A.A
  {
    // Same shape as the trial extractor, using its own method ids; the free-license response also
    // yields one EncodedAsset that is turned into a list.
    return buildResult(displayName, id, requestFreeLicense(id, codes), response -> {
      try {
        long key = 24911537904180L;
        String token = Config2.token();
        Object[] args = MethodTable.noArgs();
        Method method = MethodTable.method(1907004536216661982L, key);
        EncodedAsset asset;
        try {
          asset = (EncodedAsset) method.invoke(response, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a token, a missing asset leads to a list from a static no-argument method rather
        // than the one-asset path below.
        if (token != null && asset == null) {
          args = MethodTable.noArgs();
          method = MethodTable.method(1876808659844337814L, key);
          try {
            return (List<EncodedAsset>) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        args = MethodTable.pack(asset);
        method = MethodTable.method(1906942346904982028L, key);
        try {
          return (List<EncodedAsset>) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    });
  }
  
  @NotNull
  private <T extends AbstractResponse> AssetBatch buildResult(@Nullable String displayName, @NotNull String id, @NotNull T response, @NotNull Function<? super T, ? extends Collection<EncodedAsset>> assets)
    throws AssetParseException
  {
    try
    {
      long key = 10152894643635L;
      // The response is checked before any asset is read, so a rejected response throws with a
      // message formatted for productCode and the display name as detail. The license list is
      // never built then.
      checkResponse(response, Messages2.message(decode(-408020910 + -(char) -29026, -408020910 - 8666, (int) key), productCode), displayName);
      
      Object[] args = MethodTable.pack(response);
      Method method = MethodTable.method(-4760103040679737951L, key);
      Object result;
      try {
        // The reflected method is invoked on the extractor object itself with the response as its
        // one argument; the result is treated as the asset collection.
        result = method.invoke(assets, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Assets that fail to convert are skipped inside toLicenses, so the list may be shorter than
      // the collection.
      List<LicenseInfo> licenses = toLicenses(displayName, id, (Collection<? extends EncodedAsset>) result);
      
      args = MethodTable.noArgs();
      method = MethodTable.method(-4760039783379499015L, key);
      long firstTimestamp;
      try {
        // The two long values come from two no-argument getters on the response and are handed to
        // AssetBatch unchanged, in this order.
        firstTimestamp = (Long) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = MethodTable.noArgs();
      method = MethodTable.method(-4758331208231292226L, key);
      long secondTimestamp;
      try {
        secondTimestamp = (Long) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      return new AssetBatch(licenses, firstTimestamp, secondTimestamp);
    }
    catch (Throwable e)
    {
      // Rethrows the original throwable unchanged, so any declared or undeclared checked exception
      // reaches the caller as it is.
      throw sneakyThrow(e);
    }
  }
  
  @NotNull
  private List<@NotNull LicenseInfo> toLicenses(@Nullable String displayName, @NotNull String id, @NotNull Collection<? extends EncodedAsset> assets)
  {
    try
    {
      long key = 139874672833392L;
      String token = Config2.token();
      Object[] args = MethodTable.noArgs();
      Method method = MethodTable.method(-914475870849816675L, key);
      boolean empty;
      try {
        // The empty check and the later traversal are all reflective calls on the collection and
        // its iterator, each keyed by an id and the one key above.
        empty = (Boolean) method.invoke(assets, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (empty)
      {
        // For an empty collection the result comes from a static no-argument method rather than a
        // new SmartList.
        args = MethodTable.noArgs();
        method = MethodTable.method(-914325181456451118L, key);
        try {
          return (List<LicenseInfo>) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // SmartList keeps small lists compact, which suits batches that often hold one license.
      SmartList<LicenseInfo> licenses = new SmartList<>();
      args = MethodTable.noArgs();
      method = MethodTable.method(-917849995243038206L, key);
      Iterator<?> iterator;
      try {
        iterator = (Iterator<?>) method.invoke(assets, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true)
      {
        args = MethodTable.noArgs();
        method = MethodTable.method(-917890771508298217L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) method.invoke(iterator, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext)
        {
          args = MethodTable.noArgs();
          method = MethodTable.method(-918002680413947583L, key);
          Object next;
          try {
            next = method.invoke(iterator, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          LicenseInfo license = toLicense(displayName, id, (EncodedAsset) next);
          // toLicense returns null for an excluded license or a failed conversion, so a single bad
          // asset is skipped instead of failing the whole batch.
          if (license != null)
          {
            args = MethodTable.pack(license);
            // The add goes through a reflective call on the SmartList with the license packed as
            // its one argument.
            method = MethodTable.method(-922399044577681355L, key);
            try {
              method.invoke(licenses, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (token != null) {
            continue;
          }
        }
        return licenses;
      }
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @Nullable
  private LicenseInfo toLicense(@Nullable String displayName, @NotNull String id, @NotNull EncodedAsset asset)
  {
    long key = 75403585117678L;
    String token = Config2.token();
    try
    {
      // Conversion may throw AssetParseException for an asset that cannot be parsed; that case is
      // handled by the first catch below.
      LicenseInfo license = createLicense(displayName, id, productCode, startDate, endDate, asset);
      if (token == null) {
        return license;
      }
      // With a token, a license that reports itself excluded is dropped by returning null.
      if (!license.isExcluded()) {
        return license;
      }
      return null;
    }
    catch (AssetParseException e)
    {
      // With a token, the log line is the exception message followed, when present, by a decoded
      // separator and the detail; without a token nothing is logged and null is returned.
      StringBuilder builder = new StringBuilder(e.getMessage());
      String detail = e.getDetail();
      if (token == null) {
        return null;
      }
      if (detail != null) {
        builder.append(decode(1139260440 + 11734, 1139260440 - 3461, (int) key)).append(detail);
      }
      logger.info(builder.toString());
    }
    catch (Throwable e)
    {
      // Any other failure is logged by its message alone and the asset is skipped.
      logger.info(e.getMessage());
    }
    return null;
  }
  
  @NotNull
  static LicenseInfo createLicense(@Nullable String displayName, @NotNull String id, @NotNull String productCode, @NotNull Date startDate, @NotNull Date endDate, @NotNull EncodedAsset asset)
    throws AssetParseException, com.jetbrains.a.A.a1
  {
    try
    {
      long key = 123170312548245L;
      String token = Config2.token();
      Object[] args = MethodTable.noArgs();
      // The License is read from the asset first; the choice among the three LicenseInfo kinds
      // below depends only on two of its getters.
      Method method = MethodTable.method(-1165865257695086880L, key);
      License license;
      try {
        license = (License) method.invoke(asset, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token != null)
      {
        // With a token, a non-null string from this getter selects ProductLicenseInfo, the only
        // kind that also carries the product code and the service's start and end dates.
        args = MethodTable.noArgs();
        method = MethodTable.method(-1165619249262296485L, key);
        String value;
        try {
          value = (String) method.invoke(license, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (value != null) {
          return new ProductLicenseInfo(id, displayName, productCode, startDate, endDate, asset, license);
        }
      }
      args = MethodTable.noArgs();
      method = MethodTable.method(-1165700759151481433L, key);
      Date date;
      try {
        // With no date, or no token and no string above, a null date yields PerpetualLicenseInfo
        // and any date yields ExpiringLicenseInfo.
        date = (Date) method.invoke(license, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (date == null) {
        return new PerpetualLicenseInfo(id, displayName, asset, license);
      }
      return new ExpiringLicenseInfo(id, displayName, asset, license);
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @NotNull
  private ObtainLicenseResponse fetchLicenseResponse(@NotNull String id)
    throws IOException, com.jetbrains.a.A.A
  {
    try
    {
      long key = 13547993884261L;
      // Three keys derive from one base: requestKey goes whole into the request, while the other
      // two are split into char, int and int in the same layout as in the constructor.
      long requestKey = key ^ 0x5c940e0a43e6L;
      long extractKey = key ^ 0x3f4ecf1cbc1dL;
      int extractHigh = (int) (extractKey >>> 48);
      int extractMid = (int) (extractKey << 16 >>> 32);
      int extractLow = (int) (extractKey << 48 >>> 48);
      long checkKey = key ^ 0x4819fc97188dL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      String token = Config2.token();
      
      // Argument order is fixed by the target method: id, product code, mode, a null, seed,
      // requestKey and 0.
      Object[] args = MethodTable.pack(id, productCode, mode, null, seed, requestKey, 0);
      Method method = MethodTable.method(-1863508954345502479L, key);
      ObtainLicenseResponse response;
      try {
        response = (ObtainLicenseResponse) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      args = MethodTable.noArgs();
      method = MethodTable.method(-1864224987926811439L, key);
      String responseText;
      try {
        // A string is read from the response itself, and a second string is then derived from the
        // response by a static call taking the split extractKey parts.
        responseText = (String) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = MethodTable.pack((char) extractHigh, extractMid, response, extractLow);
      method = MethodTable.method(-1863604785114158088L, key);
      String responseData;
      try {
        responseData = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token != null) {
        // With a token, a missing response string becomes empty before the final check.
        responseText = responseText == null ? "" : responseText;
      }
      
      // The final static call gets both strings, the split checkKey and a one-element options
      // array; it returns nothing, so the response is returned only if that call does not throw.
      com.jetbrains.a.A.z[] options = {com.jetbrains.a.A.z.a_2};
      args = MethodTable.pack(responseData, responseText, (char) checkHigh, checkMid, checkLow, options);
      method = MethodTable.method(-1864309463255789630L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @NotNull
  private ObtainTrialResponse requestTrial(@NotNull String id, Boolean fromSource, @NotNull List<String> codes)
    throws IOException, com.jetbrains.a.A.A
  {
    try
    {
      long key = 99011188175683L;
      long requestKey = key ^ 0x4b92caf2c659L;
      long listKey = key ^ 0x33f2356b28d5L;
      int listHigh = (int) (listKey >>> 48);
      int listMid = (int) (listKey << 16 >>> 32);
      int listLow = (int) (listKey << 48 >>> 48);
      long extractKey = key ^ 0x69107af3693bL;
      int extractHigh = (int) (extractKey >>> 48);
      int extractMid = (int) (extractKey << 16 >>> 32);
      int extractLow = (int) (extractKey << 48 >>> 48);
      long checkKey = key ^ 0x1e474978cdabL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      String token = Config2.token();
      
      // The asset value may be null when the current lookup's asset is not the expected kind; it
      // is still passed as the last argument.
      String assetValue = extractStringValue(connection.getLookupResult().getAsset());
      Object[] args;
      Method method;
      ObtainTrialResponse response;
      // With fromSource set, the request carries requestKey and leaves out the codes. Otherwise it
      // carries the codes with the split listKey parts around them and never uses requestKey.
      if (fromSource)
      {
        args = MethodTable.pack(id, requestKey, productCode, mode, null, seed, assetValue);
        method = MethodTable.method(3676613627246807735L, key);
      }
      else
      {
        args = MethodTable.pack(id, productCode, mode, null, (char) listHigh, seed, listMid, codes, listLow, assetValue);
        method = MethodTable.method(3676523423301198763L, key);
      }
      try {
        response = (ObtainTrialResponse) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      // From here on the steps match fetchLicenseResponse: read a string from the response, derive
      // a second one with extractKey, then run the check with checkKey.
      args = MethodTable.noArgs();
      method = MethodTable.method(3676809895515585015L, key);
      String responseText;
      try {
        responseText = (String) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = MethodTable.pack((char) extractHigh, extractMid, response, extractLow);
      method = MethodTable.method(3676471170093465310L, key);
      String responseData;
      try {
        responseData = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token != null) {
        responseText = responseText == null ? "" : responseText;
      }
      
      // As in the other request methods, the response is returned only after this check call
      // completes without throwing.
      com.jetbrains.a.A.z[] options = {com.jetbrains.a.A.z.a_2};
      args = MethodTable.pack(responseData, responseText, (char) checkHigh, checkMid, checkLow, options);
      method = MethodTable.method(3676892455356242660L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @NotNull
  private ObtainFreeLicenseResponse requestFreeLicense(@NotNull String id, @NotNull List<String> codes)
    throws IOException, com.jetbrains.a.A.A
  {
    try
    {
      long key = 66504733565636L;
      long requestKey = key ^ 0x288b1c52457dL;
      long extractKey = key ^ 0xf60fb4578bcL;
      int extractHigh = (int) (extractKey >>> 48);
      int extractMid = (int) (extractKey << 16 >>> 32);
      int extractLow = (int) (extractKey << 48 >>> 48);
      long checkKey = key ^ 0x7837c8cedc2cL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      String token = Config2.token();
      
      // Like fetchLicenseResponse, except the last argument is the caller's codes instead of 0.
      Object[] args = MethodTable.pack(id, productCode, mode, null, seed, requestKey, codes);
      Method method = MethodTable.method(2486859549779568078L, key);
      ObtainFreeLicenseResponse response;
      try {
        response = (ObtainFreeLicenseResponse) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      args = MethodTable.noArgs();
      method = MethodTable.method(2486481147768268912L, key);
      String responseText;
      try {
        responseText = (String) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The extract-and-check steps match the other two request methods, each with its own method
      // ids and keys.
      args = MethodTable.pack((char) extractHigh, extractMid, response, extractLow);
      method = MethodTable.method(2486573568357609305L, key);
      String responseData;
      try {
        responseData = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token != null) {
        responseText = responseText == null ? "" : responseText;
      }
      
      com.jetbrains.a.A.z[] options = {com.jetbrains.a.A.z.a_2};
      args = MethodTable.pack(responseData, responseText, (char) checkHigh, checkMid, checkLow, options);
      method = MethodTable.method(2486431495630392163L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return response;
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @Nullable
  public EndUserAgreement.Document getAgreement(@NotNull LabelText source, @NotNull String documentKind, @NotNull Version version)
    throws AssetParseException
  {
    long key = 48885556068051L;
    String id = source.getId();
    // Unlike obtainLicense, a null id is rejected no matter what the token is, and no request is
    // sent.
    if (id == null) {
      throw createException(null);
    }
    try
    {
      return fetchAgreement(source, documentKind, version);
    }
    catch (AssetParseException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // Failures other than AssetParseException are logged with a decoded prefix and rethrown as
      // AssetParseException.
      throw wrapError(e, decode(238285260 + 6406, 238285260 + 25072, (int) key));
    }
  }
  
  @Nullable
  private EndUserAgreement.Document fetchAgreement(@NotNull LabelText source, @NotNull String documentKind, @NotNull Version version)
    throws IOException, com.jetbrains.a.A.A, AssetParseException
  {
    try
    {
      long key = 65061870916843L;
      long agreementKey = key ^ 0x6af35b8c3dc0L;
      int agreementHigh = (int) (agreementKey >>> 48);
      int agreementMid = (int) (agreementKey << 16 >>> 32);
      int agreementLow = (int) (agreementKey << 48 >>> 48);
      String token = Config2.token();
      
      LookupResult current = connection.getLookupResult();
      // A static check on the current account id and product code decides both whether a
      // product-specific lookup is needed and whether the agreement is requested in EAP form.
      Object[] args = MethodTable.pack(current.getAccount().getId(), productCode);
      Method method = MethodTable.method(6102218295086573782L, key);
      boolean matched;
      try {
        matched = (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      boolean eapAgreement;
      if (token == null) {
        eapAgreement = matched;
      } else {
        // With a token, the EAP flag needs both a match and an EAP build according to
        // ApplicationInfoImpl.
        eapAgreement = matched && ApplicationInfoImpl.getShadowInstance().isEAP();
      }
      
      LookupResult lookup = null;
      if (!matched)
      {
        Services services = connection;
        // With a token, the product-specific lookup is attempted only when the connection is a
        // Config2; otherwise lookup stays null.
        if (token == null || services instanceof Config2) {
          lookup = ((Config2) services).lookup(productCode);
        }
      }
      LookupResult selected = lookup;
      // With a token, a missing product-specific lookup falls back to the current one, so the
      // asset value below comes from whichever is available.
      if (token != null) {
        selected = selected != null ? lookup : current;
      }
      String assetValue = extractStringValue(selected.getAsset());
      
      // The argument order is fixed by the target method: split agreementKey parts are interleaved
      // with product code, document kind, version text, asset value, source id, a null, seed and
      // the EAP flag.
      args = MethodTable.pack((char) agreementHigh, productCode, documentKind, version.toString(), agreementMid, assetValue, agreementLow, source.getId(), null, seed, eapAgreement);
      method = MethodTable.method(6102237736800627960L, key);
      ObtainAgreementResponse response;
      try {
        response = (ObtainAgreementResponse) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      String message;
      // The message key used for a rejected response depends on whether the requested version is
      // unknown; both are formatted with productCode.
      if (version.isUnknown()) {
        message = Messages2.message(decode(1706269260 + (char) -14691, 1706269260 + (char) -19109, (int) key), productCode);
      } else {
        message = Messages2.message(decode(1706269260 + (char) -14692, -1706269260 + -(char) -7352, (int) key), productCode);
      }
      // The check runs before the document is built, so a rejected response throws here and
      // toAgreementDocument sees only accepted responses.
      checkResponse(response, message, source.getDisplayName());
      
      return toAgreementDocument(response);
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @Nullable
  private static EndUserAgreement.Document toAgreementDocument(@NotNull ObtainAgreementResponse response)
  {
    try
    {
      long key = 19375588644012L;
      String token = Config2.token();
      String documentHtml = response.getDocumentHtml();
      // With a token, a response without HTML yields no document rather than an empty one.
      if (token != null && (documentHtml == null || documentHtml.isEmpty())) {
        return null;
      }
      String documentName = documentHtml;
      if (token != null)
      {
        Object[] args = MethodTable.noArgs();
        Method method = MethodTable.method(1505340024149955625L, key);
        try {
          documentName = (String) method.invoke(response, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if ((token != null && documentName == null) || documentName.isEmpty()) {
        return null;
      }
      return new EndUserAgreement.Document(documentName, documentHtml);
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  private static <T extends AbstractResponse> void checkResponse(@NotNull T response, @NlsSafe @NotNull String message, @Nullable String detail)
    throws AssetParseException
  {
    try
    {
      long key = 71882400707078L;
      String token = Config2.token();
      // With a token, a response code equal to the value of this static field is the only way out
      // of checkResponse without an exception; every other path ends in a throw.
      if (token != null && response.getResponseCode() == (ResponseCode) MethodTable.field(-5606814109099204920L, key).get(null)) {
        return;
      }
      String serverMessage = response.getMessage();
      // For a second static code value, the response's action is read, and one particular action
      // turns the server's own message into a LicenseRequestException.
      if (token == null || response.getResponseCode() == (ResponseCode) MethodTable.field(-5601505157053807142L, key).get(null))
      {
        Object[] args = MethodTable.noArgs();
        Method method = MethodTable.method(-5601720582517649710L, key);
        Action action;
        try {
          action = (Action) method.invoke(response, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (action == (Action) MethodTable.field(-5601600560340154898L, key).get(null)) {
          throw createException(serverMessage);
        }
      }
      String text;
      if (token == null)
      {
        // Without a token the detail alone is the error text; with one, the caller's message is
        // extended by a decoded separator and the detail when present.
        text = detail;
      }
      else
      {
        if (detail != null) {
          message = message + decode(1828033290 - 3328, -1828033290 - 790, (int) key) + detail;
        }
        text = message;
      }
      // ResponseErrors.create receives the response too, so it can build the exception from the
      // response's data as well as the text.
      throw ResponseErrors.create(text, response);
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }
  
  @NotNull
  private static LicenseRequestException createException(@NlsSafe String message)
  {
    long key = 93551055831786L;
    String token = Config2.token();
    String text;
    // Without a token the message is always looked up through Messages2. With one, a non-blank
    // message is used as is, and a null or blank message is replaced by a decoded default key.
    if (token == null) {
      text = Messages2.message(message);
    } else if (!StringUtil.isEmptyOrSpaces(message)) {
      text = message;
    } else {
      text = Messages2.message(decode(-1921748340 + -(char) -17499, -1921748340 + -(char) -27134, (int) key));
    }
    return new LicenseRequestException(text);
  }
  
  @Nullable
  private static String extractStringValue(@Nullable Asset asset)
  {
    String token = Config2.token();
    // With a token, an asset that is not a LegacyAsset, including null, yields null instead of a
    // value.
    if (token != null && !(asset instanceof LegacyAsset)) {
      return null;
    }
    // The property value is found by visiting the asset's properties with a ValueProperty visitor;
    // with a token, a non-String result yields null.
    Object value = ((LegacyAsset) asset).getProperties().visit(new ValueProperty());
    if (token != null && !(value instanceof String)) {
      return null;
    }
    return (String) value;
  }
  
  private static String decode(int id, int mask, int key)
  {
    // Only the low 16 bits of id ^ key ^ 0x3404 select the slot, which must fall below 56 to index
    // the tables. For example id 0x3400 and key 0x0005 give 0x3405 ^ 0x3404 = 0x0001, slot 1.
    int slot = (id ^ key ^ 0x3404) & 0xFFFF;
    if (decodedStrings[slot] == null)
    {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded character picks a base from this 256-entry table; the
      // default covers the last value, 255.
      switch (chars[0] & 0xFF)
      {
      case 0: 
        shift = 197;
        break;
      case 1: 
        shift = 204;
        break;
      case 2: 
        shift = 182;
        break;
      case 3: 
        shift = 138;
        break;
      case 4: 
        shift = 196;
        break;
      case 5: 
        shift = 57;
        break;
      case 6: 
        shift = 180;
        break;
      case 7: 
        shift = 97;
        break;
      case 8: 
        shift = 247;
        break;
      case 9: 
        shift = 83;
        break;
      case 10: 
        shift = 94;
        break;
      case 11: 
        shift = 25;
        break;
      case 12: 
        shift = 219;
        break;
      case 13: 
        shift = 61;
        break;
      case 14: 
        shift = 50;
        break;
      case 15: 
        shift = 171;
        break;
      case 16: 
        shift = 5;
        break;
      case 17: 
        shift = 140;
        break;
      case 18: 
        shift = 141;
        break;
      case 19: 
        shift = 245;
        break;
      case 20: 
        shift = 147;
        break;
      case 21: 
        shift = 177;
        break;
      case 22: 
        shift = 18;
        break;
      case 23: 
        shift = 253;
        break;
      case 24: 
        shift = 191;
        break;
      case 25: 
        shift = 92;
        break;
      case 26: 
        shift = 165;
        break;
      case 27: 
        shift = 124;
        break;
      case 28: 
        shift = 136;
        break;
      case 29: 
        shift = 71;
        break;
      case 30: 
        shift = 250;
        break;
      case 31: 
        shift = 79;
        break;
      case 32: 
        shift = 194;
        break;
      case 33: 
        shift = 152;
        break;
      case 34: 
        shift = 224;
        break;
      case 35: 
        shift = 58;
        break;
      case 36: 
        shift = 33;
        break;
      case 37: 
        shift = 87;
        break;
      case 38: 
        shift = 209;
        break;
      case 39: 
        shift = 73;
        break;
      case 40: 
        shift = 91;
        break;
      case 41: 
        shift = 118;
        break;
      case 42: 
        shift = 217;
        break;
      case 43: 
        shift = 159;
        break;
      case 44: 
        shift = 241;
        break;
      case 45: 
        shift = 60;
        break;
      case 46: 
        shift = 62;
        break;
      case 47: 
        shift = 220;
        break;
      case 48: 
        shift = 89;
        break;
      case 49: 
        shift = 145;
        break;
      case 50: 
        shift = 155;
        break;
      case 51: 
        shift = 116;
        break;
      case 52: 
        shift = 65;
        break;
      case 53: 
        shift = 15;
        break;
      case 54: 
        shift = 208;
        break;
      case 55: 
        shift = 14;
        break;
      case 56: 
        shift = 192;
        break;
      case 57: 
        shift = 139;
        break;
      case 58: 
        shift = 102;
        break;
      case 59: 
        shift = 59;
        break;
      case 60: 
        shift = 163;
        break;
      case 61: 
        shift = 95;
        break;
      case 62: 
        shift = 42;
        break;
      case 63: 
        shift = 66;
        break;
      case 64: 
        shift = 54;
        break;
      case 65: 
        shift = 153;
        break;
      case 66: 
        shift = 186;
        break;
      case 67: 
        shift = 158;
        break;
      case 68: 
        shift = 239;
        break;
      case 69: 
        shift = 207;
        break;
      case 70: 
        shift = 77;
        break;
      case 71: 
        shift = 49;
        break;
      case 72: 
        shift = 76;
        break;
      case 73: 
        shift = 213;
        break;
      case 74: 
        shift = 206;
        break;
      case 75: 
        shift = 198;
        break;
      case 76: 
        shift = 189;
        break;
      case 77: 
        shift = 246;
        break;
      case 78: 
        shift = 100;
        break;
      case 79: 
        shift = 41;
        break;
      case 80: 
        shift = 30;
        break;
      case 81: 
        shift = 123;
        break;
      case 82: 
        shift = 131;
        break;
      case 83: 
        shift = 22;
        break;
      case 84: 
        shift = 121;
        break;
      case 85: 
        shift = 67;
        break;
      case 86: 
        shift = 150;
        break;
      case 87: 
        shift = 195;
        break;
      case 88: 
        shift = 51;
        break;
      case 89: 
        shift = 143;
        break;
      case 90: 
        shift = 167;
        break;
      case 91: 
        shift = 1;
        break;
      case 92: 
        shift = 37;
        break;
      case 93: 
        shift = 166;
        break;
      case 94: 
        shift = 199;
        break;
      case 95: 
        shift = 105;
        break;
      case 96: 
        shift = 8;
        break;
      case 97: 
        shift = 98;
        break;
      case 98: 
        shift = 21;
        break;
      case 99: 
        shift = 29;
        break;
      case 100: 
        shift = 7;
        break;
      case 101: 
        shift = 178;
        break;
      case 102: 
        shift = 144;
        break;
      case 103: 
        shift = 2;
        break;
      case 104: 
        shift = 113;
        break;
      case 105: 
        shift = 193;
        break;
      case 106: 
        shift = 240;
        break;
      case 107: 
        shift = 81;
        break;
      case 108: 
        shift = 90;
        break;
      case 109: 
        shift = 19;
        break;
      case 110: 
        shift = 31;
        break;
      case 111: 
        shift = 254;
        break;
      case 112: 
        shift = 202;
        break;
      case 113: 
        shift = 107;
        break;
      case 114: 
        shift = 212;
        break;
      case 115: 
        shift = 151;
        break;
      case 116: 
        shift = 126;
        break;
      case 117: 
        shift = 132;
        break;
      case 118: 
        shift = 115;
        break;
      case 119: 
        shift = 173;
        break;
      case 120: 
        shift = 130;
        break;
      case 121: 
        shift = 162;
        break;
      case 122: 
        shift = 55;
        break;
      case 123: 
        shift = 80;
        break;
      case 124: 
        shift = 119;
        break;
      case 125: 
        shift = 12;
        break;
      case 126: 
        shift = 218;
        break;
      case 127: 
        shift = 170;
        break;
      case 128: 
        shift = 211;
        break;
      case 129: 
        shift = 82;
        break;
      case 130: 
        shift = 210;
        break;
      case 131: 
        shift = 157;
        break;
      case 132: 
        shift = 23;
        break;
      case 133: 
        shift = 3;
        break;
      case 134: 
        shift = 111;
        break;
      case 135: 
        shift = 69;
        break;
      case 136: 
        shift = 88;
        break;
      case 137: 
        shift = 125;
        break;
      case 138: 
        shift = 174;
        break;
      case 139: 
        shift = 103;
        break;
      case 140: 
        shift = 221;
        break;
      case 141: 
        shift = 243;
        break;
      case 142: 
        shift = 200;
        break;
      case 143: 
        shift = 112;
        break;
      case 144: 
        shift = 48;
        break;
      case 145: 
        shift = 214;
        break;
      case 146: 
        shift = 52;
        break;
      case 147: 
        shift = 64;
        break;
      case 148: 
        shift = 183;
        break;
      case 149: 
        shift = 93;
        break;
      case 150: 
        shift = 238;
        break;
      case 151: 
        shift = 28;
        break;
      case 152: 
        shift = 148;
        break;
      case 153: 
        shift = 237;
        break;
      case 154: 
        shift = 99;
        break;
      case 155: 
        shift = 215;
        break;
      case 156: 
        shift = 230;
        break;
      case 157: 
        shift = 45;
        break;
      case 158: 
        shift = 38;
        break;
      case 159: 
        shift = 133;
        break;
      case 160: 
        shift = 128;
        break;
      case 161: 
        shift = 56;
        break;
      case 162: 
        shift = 234;
        break;
      case 163: 
        shift = 156;
        break;
      case 164: 
        shift = 203;
        break;
      case 165: 
        shift = 39;
        break;
      case 166: 
        shift = 154;
        break;
      case 167: 
        shift = 134;
        break;
      case 168: 
        shift = 84;
        break;
      case 169: 
        shift = 40;
        break;
      case 170: 
        shift = 229;
        break;
      case 171: 
        shift = 231;
        break;
      case 172: 
        shift = 104;
        break;
      case 173: 
        shift = 43;
        break;
      case 174: 
        shift = 75;
        break;
      case 175: 
        shift = 16;
        break;
      case 176: 
        shift = 205;
        break;
      case 177: 
        shift = 242;
        break;
      case 178: 
        shift = 137;
        break;
      case 179: 
        shift = 142;
        break;
      case 180: 
        shift = 228;
        break;
      case 181: 
        shift = 109;
        break;
      case 182: 
        shift = 248;
        break;
      case 183: 
        shift = 168;
        break;
      case 184: 
        shift = 184;
        break;
      case 185: 
        shift = 160;
        break;
      case 186: 
        shift = 110;
        break;
      case 187: 
        shift = 114;
        break;
      case 188: 
        shift = 249;
        break;
      case 189: 
        shift = 244;
        break;
      case 190: 
        shift = 27;
        break;
      case 191: 
        shift = 233;
        break;
      case 192: 
        shift = 32;
        break;
      case 193: 
        shift = 46;
        break;
      case 194: 
        shift = 85;
        break;
      case 195: 
        shift = 164;
        break;
      case 196: 
        shift = 122;
        break;
      case 197: 
        shift = 255;
        break;
      case 198: 
        shift = 26;
        break;
      case 199: 
        shift = 96;
        break;
      case 200: 
        shift = 161;
        break;
      case 201: 
        shift = 135;
        break;
      case 202: 
        shift = 0;
        break;
      case 203: 
        shift = 190;
        break;
      case 204: 
        shift = 188;
        break;
      case 205: 
        shift = 232;
        break;
      case 206: 
        shift = 252;
        break;
      case 207: 
        shift = 44;
        break;
      case 208: 
        shift = 6;
        break;
      case 209: 
        shift = 129;
        break;
      case 210: 
        shift = 36;
        break;
      case 211: 
        shift = 175;
        break;
      case 212: 
        shift = 101;
        break;
      case 213: 
        shift = 172;
        break;
      case 214: 
        shift = 235;
        break;
      case 215: 
        shift = 20;
        break;
      case 216: 
        shift = 223;
        break;
      case 217: 
        shift = 106;
        break;
      case 218: 
        shift = 11;
        break;
      case 219: 
        shift = 78;
        break;
      case 220: 
        shift = 24;
        break;
      case 221: 
        shift = 108;
        break;
      case 222: 
        shift = 70;
        break;
      case 223: 
        shift = 216;
        break;
      case 224: 
        shift = 187;
        break;
      case 225: 
        shift = 13;
        break;
      case 226: 
        shift = 127;
        break;
      case 227: 
        shift = 201;
        break;
      case 228: 
        shift = 185;
        break;
      case 229: 
        shift = 53;
        break;
      case 230: 
        shift = 179;
        break;
      case 231: 
        shift = 9;
        break;
      case 232: 
        shift = 117;
        break;
      case 233: 
        shift = 225;
        break;
      case 234: 
        shift = 63;
        break;
      case 235: 
        shift = 35;
        break;
      case 236: 
        shift = 74;
        break;
      case 237: 
        shift = 222;
        break;
      case 238: 
        shift = 236;
        break;
      case 239: 
        shift = 17;
        break;
      case 240: 
        shift = 227;
        break;
      case 241: 
        shift = 86;
        break;
      case 242: 
        shift = 169;
        break;
      case 243: 
        shift = 226;
        break;
      case 244: 
        shift = 72;
        break;
      case 245: 
        shift = 120;
        break;
      case 246: 
        shift = 176;
        break;
      case 247: 
        shift = 68;
        break;
      case 248: 
        shift = 181;
        break;
      case 249: 
        shift = 146;
        break;
      case 250: 
        shift = 149;
        break;
      case 251: 
        shift = 10;
        break;
      case 252: 
        shift = 4;
        break;
      case 253: 
        shift = 251;
        break;
      case 254: 
        shift = 34;
        break;
      default: 
        shift = 47;
      }
      int base = shift;
      
      // The even key is the low byte of mask ^ key minus the base, wrapped into 0..255, and the
      // odd key is the second byte minus the base. For 0x1234 and base 64: 0x34 - 64 = -12 wraps
      // to 244, and 0x12 - 64 = -46 wraps to 210.
      int evenKey = ((mask ^ key) & 0xFF) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = (((mask ^ key) & 0xFFFF) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each use a key is rotated right by
      // 3 within 8 bits and xored with the character just produced, so each character depends on
      // all earlier ones of the same parity. For example key 0x01 rotates to 0x20 before the xor.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = ((char) (chars[index] ^ evenKey));
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xFF;
        }
        else {
          chars[index] = ((char) (chars[index] ^ oddKey));
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xFF;
        }
      }
      // The result is cached by slot, so later calls with the same slot return it whatever mask
      // and key they pass.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased at run time, so any Throwable, checked or not, is thrown as is. The
    // method never returns; the RuntimeException return type only lets callers write throw
    // sneakyThrow(e).
    throw (T) thrown;
  }
}
