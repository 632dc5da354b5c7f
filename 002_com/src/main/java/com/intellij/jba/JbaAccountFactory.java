package com.intellij.jba;

import com.intellij.ide.g.AccountSettings;
import com.intellij.ide.notification.Account;
import com.intellij.ide.account.Checker;
import com.intellij.ide.account.LicensedAsset;
import com.intellij.ide.account.model.LicensesResponse;
import com.intellij.ide.account.SessionApi;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.beans.reflect.Product;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountFactory {

  private static boolean enabled;

  // Builds the encoded string table: two blocks of length-prefixed chunks, each block XOR-ed with its own key.
  static {
    String[] strings = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    setEnabled(false);
    char chunkLength = '\u0006';
    int position = -1;
    int chunkKey = 64;
    boolean lastBlock = false;
    while (true) {
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 7; break;
          case 1: mask = 90; break;
          case 2: mask = 85; break;
          case 3: mask = 76; break;
          case 4: mask = 84; break;
          case 5: mask = 92; break;
          default: mask = 117; break;
        }
        chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u001e';
      position = -1;
      chunkKey = 17;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[23];
  }

  // Members are resolved through the reflection table by numeric id.
  public static @Nullable JBAccountInfoService.JBAData fetchAccountData(@Nullable Account account, byte aByte, long number) {
    try {
      long key = (long)aByte << 56 | number << 8 >>> 8;
      long encodedNumber1 = key ^ 0x3d974093df67L;
      long encodedNumber2 = key ^ 0x7d84841a7e37L;
      long encodedNumber3 = key ^ 0x6cbfa6d3b538L;
      int encodedByte3 = (int)(encodedNumber3 >>> 56);
      long encodedRest3 = encodedNumber3 << 8 >>> 8;

      if (isDisabled() && account == null) return null;
      Object[] idArgs = ReflectionTable.emptyArgs();
      Method idGetter = ReflectionTable.lookupMethod(2739882153779585066L, key);
      String id;
      try {
        id = (String)idGetter.invoke(account, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (id == null) return null;

      Object[] nameArgs = ReflectionTable.keyArgs(encodedNumber1);
      Method nameGetter = ReflectionTable.lookupMethod(2752986320226375716L, key);
      String name;
      try {
        name = (String)nameGetter.invoke(account, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] emailArgs = ReflectionTable.keyArgs(encodedNumber2);
      Method emailGetter = ReflectionTable.lookupMethod(2673737510421030187L, key);
      String email;
      try {
        email = (String)emailGetter.invoke(account, emailArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] avatarUrlArgs = ReflectionTable.splitKeyArgs((byte)encodedByte3, encodedRest3);
      Method avatarUrlGetter = ReflectionTable.lookupMethod(2790153016088625330L, key);
      String avatarUrl;
      try {
        avatarUrl = (String)avatarUrlGetter.invoke(account, avatarUrlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JBAData(id, name, email, avatarUrl);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList readLicenseList(@NotNull long number,
                                                                                   @NotNull LicensesResponse response) {
    try {
      Object assets = response;
      if (number >= 0L) {
        Object[] args = ReflectionTable.emptyArgs();
        Method method = ReflectionTable.lookupMethod(-4587382087484707639L, number);
        try {
          assets = method.invoke(response, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List<LicensedAsset> licensedAssets = (List<LicensedAsset>)assets;

      List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(licensedAssets, asset -> {
        try {
          long assetKey = 1483165235365L;
          Object[] assetArgs = ReflectionTable.assetKeyArgs(asset, assetKey ^ 0x6d4aedfe5283L);
          Method licenseReader = ReflectionTable.lookupMethod(8977706369115121495L, assetKey);
          try {
            return (JBAccountInfoService.JbaLicense)licenseReader.invoke(null, assetArgs);
          }
          catch (InvocationTargetException invocationException) {
            throw invocationException.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      JBAccountInfoService.LicenseListResult.LicenseList licenseList = new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
      return licenseList;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense readLicense(@NotNull LicensedAsset licensedAsset,
                                                            long number) {
    try {
      long encodedNumber1 = number ^ 0x10710b9b9e70L;
      long encodedNumber2 = number ^ 0x7b9f55a2cbb1L;
      long encodedNumber3 = number ^ 0x1c4f946234fdL;
      int encodedByte3 = (int)(encodedNumber3 >>> 56);
      long encodedRest3 = encodedNumber3 << 8 >>> 8;
      long encodedNumber4 = number ^ 0x3a872bbd015dL;
      long encodedNumber5 = number ^ 0x87e4251f8caL;
      long encodedNumber6 = number ^ 0x2861ff45f74dL;
      long encodedNumber7 = number ^ 0x40659e8daddcL;
      int encodedByte7 = (int)(encodedNumber7 >>> 56);
      long encodedRest7 = encodedNumber7 << 8 >>> 8;

      boolean enabled = getEnabled();

      Object[] nameArgs = ReflectionTable.keyArgs(encodedNumber1);
      Method nameGetter = ReflectionTable.lookupMethod(3148167758423887132L, number);
      String licenseName;
      try {
        licenseName = (String)nameGetter.invoke(licensedAsset, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tierArgs = ReflectionTable.keyArgs(encodedNumber2);
      Method tierGetter = ReflectionTable.lookupMethod(2897690038631520278L, number);
      String licenseTier;
      try {
        licenseTier = (String)tierGetter.invoke(licensedAsset, tierArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionTable.assetSplitKeyArgs(licensedAsset, (byte)encodedByte3, encodedRest3);
      Method kindReader = ReflectionTable.lookupMethod(3317059416954855714L, number);
      JBAccountInfoService.LicenseKind licenseKind;
      try {
        licenseKind = (JBAccountInfoService.LicenseKind)kindReader.invoke(null, kindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionTable.keyAssetArgs(encodedNumber4, licensedAsset);
      Method typeReader = ReflectionTable.lookupMethod(3317299027344449545L, number);
      JBAccountInfoService.LicenseeType licenseeType;
      try {
        licenseeType = (JBAccountInfoService.LicenseeType)typeReader.invoke(null, typeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] packArgs = ReflectionTable.keyAssetArgs(encodedNumber5, licensedAsset);
      Method packReader = ReflectionTable.lookupMethod(3317198121026533080L, number);
      JBAccountInfoService.LicensePack licensePack;
      try {
        licensePack = (JBAccountInfoService.LicensePack)packReader.invoke(null, packArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licenseeNameArgs = ReflectionTable.keyArgs(encodedNumber6);
      Method licenseeNameGetter = ReflectionTable.lookupMethod(3120082799508156472L, number);
      String licenseeName;
      try {
        licenseeName = (String)licenseeNameGetter.invoke(licensedAsset, licenseeNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] expiresAtArgs = ReflectionTable.splitKeyArgs((byte)encodedByte7, encodedRest7);
      Method expiresAtGetter = ReflectionTable.lookupMethod(3120003708829680549L, number);
      Date licenseExpiresAt;
      try {
        licenseExpiresAt = (Date)expiresAtGetter.invoke(licensedAsset, expiresAtArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Instant licenseExpiresAt1 = enabled || licenseExpiresAt != null ? licenseExpiresAt.toInstant() : Instant.MAX;
      JBAccountInfoService.JbaLicense jbaLicense

        = new JBAccountInfoService.JbaLicense(licenseName, licenseTier, licenseKind,
                                              licenseeType, licensePack, licenseeName,
                                              licenseExpiresAt1);
      int count = enabled ? 1 : 0;
      if (number > 0L) {
        if (count == 0) {
          return jbaLicense;
        }
        count = 3;
      }
      AccountSettings.register(new AccountSettings[count]);
      return jbaLicense;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicensePack readLicensePack(@NotNull long number,
                                                                  @NotNull LicensedAsset licensedAsset) {
    try {
      long encodedNumber1 = number ^ 0x51652439b8c7L;
      long encodedNumber2 = number ^ 0xdd6199c43bL;
      long encodedNumber3 = number ^ 0x6e4af0dc6e7fL;
      int encodedByte3 = (int)(encodedNumber3 >>> 56);
      long encodedRest3 = encodedNumber3 << 8 >>> 8;

      boolean isDisabled = isDisabled();
      JBAccountInfoService.LicensePack licensePack;
      resolve:
      {
        Object[] args = ReflectionTable.keyArgs(encodedNumber1);
        Method method = ReflectionTable.lookupMethod(-2971379111639266690L, number);
        boolean matches;
        try {
          matches = (Boolean)method.invoke(licensedAsset, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (number > 0L && isDisabled) {
          if (matches) {
            licensePack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
            if (number < 0L || isDisabled) break resolve;
          }
          args = ReflectionTable.keyArgs(encodedNumber2);
          method = ReflectionTable.lookupMethod(-2964421389464656476L, number);
          try {
            matches = (Boolean)method.invoke(licensedAsset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (isDisabled) {
          if (matches) {
            licensePack = JBAccountInfoService.LicensePack.DOTULTIMATE;
            if (number < 0L || isDisabled) break resolve;
          }
          args = ReflectionTable.splitKeyArgs((byte)encodedByte3, encodedRest3);
          method = ReflectionTable.lookupMethod(-2964454179524302831L, number);
          try {
            matches = (Boolean)method.invoke(licensedAsset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (matches) {
          licensePack = JBAccountInfoService.LicensePack.STUDENT;
          if (number < 0L || isDisabled) break resolve;
        }
        licensePack = JBAccountInfoService.LicensePack.NONE;
      }
      return licensePack;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType readLicenseeType(@NotNull long number,
                                                                    @NotNull LicensedAsset licensedAsset) {
    try {
      long encodedNumber1 = number ^ 0x6ee1941d611dL;
      long encodedNumber2 = number ^ 0x2d4656d0e762L;
      long encodedNumber3 = number ^ 0x86cf7226ac6L;
      long encodedNumber4 = number ^ 0x637884a80e7dL;
      long encodedNumber5 = number ^ 0x7b6cb62490adL;
      int encodedByte5 = (int)(encodedNumber5 >>> 56);
      long encodedRest5 = encodedNumber5 << 8 >>> 8;

      boolean disabled = isDisabled();
      JBAccountInfoService.LicenseeType licenseeType;
      resolve:
      {
        Object[] args = ReflectionTable.keyArgs(encodedNumber1);
        Method method = ReflectionTable.lookupMethod(3408085080328130690L, number);
        boolean matches;
        try {
          matches = (Boolean)method.invoke(licensedAsset, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (number > 0L && disabled) {
          if (matches) {
            licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
            if (number <= 0L || disabled) break resolve;
          }
          args = ReflectionTable.keyArgs(encodedNumber2);
          method = ReflectionTable.lookupMethod(3408013216499809592L, number);
          try {
            matches = (Boolean)method.invoke(licensedAsset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (number > 0L && disabled) {
          if (!matches) {
            args = ReflectionTable.keyArgs(encodedNumber3);
            method = ReflectionTable.lookupMethod(3407672852174956794L, number);
            try {
              matches = (Boolean)method.invoke(licensedAsset, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (matches) {
            licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            if (number < 0L || disabled) break resolve;
          }
          args = ReflectionTable.keyArgs(encodedNumber4);
          method = ReflectionTable.lookupMethod(3407548584277108687L, number);
          try {
            matches = (Boolean)method.invoke(licensedAsset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (disabled) {
          if (matches) {
            licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
            if (number <= 0L || disabled) break resolve;
          }
          args = ReflectionTable.splitKeyArgs((byte)encodedByte5, encodedRest5);
          method = ReflectionTable.lookupMethod(3407763742398274155L, number);
          try {
            matches = (Boolean)method.invoke(licensedAsset, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (matches) {
          licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
          if (number <= 0L || disabled) break resolve;
        }
        licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
      }
      return licenseeType;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind readLicenseKind(@NotNull LicensedAsset licensedAsset,
                                                                  byte aByte,
                                                                  long number) {
    try {
      long encodedNumber1 = (long)aByte << 56 | number << 8 >>> 8;
      long encodedNumber2 = encodedNumber1 ^ 0x2421b1e02dd2L;
      long encodedNumber3 = encodedNumber1 ^ 0x22f0ba73e621L;

      boolean disabled = isDisabled();
      String codeName;
      if (disabled && !(licensedAsset instanceof SessionApi)) {
        codeName = "";
      }
      else {
        SessionApi sessionApi = (SessionApi)licensedAsset;
        Object[] args = ReflectionTable.keyArgs(encodedNumber2);
        Method method = ReflectionTable.lookupMethod(2284138440164380210L, encodedNumber1);
        Object value;
        try {
          value = method.invoke(sessionApi, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] checkArgs = ReflectionTable.checkerKeyArgs(new Checker(), encodedNumber3);
        Method checkMethod = ReflectionTable.lookupMethod(2284037672637211360L, encodedNumber1);
        Object result;
        try {
          result = checkMethod.invoke(value, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        codeName = String.valueOf(result);
      }
      boolean matches = codeName.startsWith(decode(706074090 - 28956, 706074090 - 24801, (int)encodedNumber1));
      if (number > 0L && disabled) {
        if (matches) {
          return JBAccountInfoService.LicenseKind.TRIAL;
        }
        matches = codeName.startsWith(decode(706074090 - 28955, 706074090 - (char)-13402, (int)encodedNumber1));
      }
      if (matches) {
        return JBAccountInfoService.LicenseKind.FREE;
      }
      return JBAccountInfoService.LicenseKind.STANDARD;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration readServiceConfiguration(long arg) throws IOException {
    try {
      long encodedArg1 = arg ^ 0x23316662e88fL;
      long encodedArg2 = arg ^ 0x323a15f2480fL;
      int encodedByte2 = (int)(encodedArg2 >>> 56);
      long encodedRest2 = encodedArg2 << 8 >>> 8;
      long encodedArg3 = arg ^ 0x3a30807022ecL;
      int encodedByte3 = (int)(encodedArg3 >>> 56);
      long encodedRest3 = encodedArg3 << 8 >>> 8;
      long encodedArg4 = arg ^ 0x156dffd90c6bL;
      long encodedArg5 = arg ^ 0x3cbd0e486995L;

      Object[] accountApiUrlArgs = ReflectionTable.keyArgs(encodedArg1);
      Method accountApiUrlGetter = ReflectionTable.lookupMethod(-3582177159315408142L, arg);
      String accountApiUrl;
      try {
        accountApiUrl = (String)accountApiUrlGetter.invoke(null, accountApiUrlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] licensingApiUrlArgs = ReflectionTable.splitKeyArgs((byte)encodedByte2, encodedRest2);
      Method licensingApiUrlGetter = ReflectionTable.lookupMethod(-3727064261444244648L, arg);
      String licensingApiUrl;
      try {
        licensingApiUrl = (String)licensingApiUrlGetter.invoke(null, licensingApiUrlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tokenEndpointArgs = ReflectionTable.splitKeyArgs((byte)encodedByte3, encodedRest3);
      Method tokenEndpointGetter = ReflectionTable.lookupMethod(-3895463505662184199L, arg);
      String tokenEndpoint;
      try {
        tokenEndpoint = (String)tokenEndpointGetter.invoke(null, tokenEndpointArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] configurationArgs = ReflectionTable.keyArgs(encodedArg4);
      Method configurationGetter = ReflectionTable.lookupMethod(-3499534669343426924L, arg);
      Object configuration;
      try {
        configuration = configurationGetter.invoke(null, configurationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] providersArgs = ReflectionTable.keyArgs(encodedArg5);
      Method providersGetter = ReflectionTable.lookupMethod(-3531095336790477356L, arg);
      List<Product> oauthProviders;
      try {
        oauthProviders = (List<Product>)providersGetter.invoke(configuration, providersArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List<JBAccountInfoService.JbaOAuthProvider> oAuthProviders = ContainerUtil.map(oauthProviders, (Product oauthProvider) -> {
        JBAccountInfoService.JbaOAuthProvider jbaAccountServiceJbaOAuthProvider = readOAuthProvider(oauthProvider);
        return jbaAccountServiceJbaOAuthProvider;
      });
      JBAccountInfoService.JbaServiceConfiguration jbaServiceConfiguration

        = new JBAccountInfoService.JbaServiceConfiguration(accountApiUrl, licensingApiUrl, tokenEndpoint,
                                                           oAuthProviders);
      return jbaServiceConfiguration;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider readOAuthProvider(@NotNull Product oauthProvider) {
    try {
      long encodedArg1 = 122794520738810L;
      long encodedArg2 = encodedArg1 ^ 0x3eec8f0dcc34L;
      long encodedArg3 = encodedArg1 ^ 0x2410832962c5L;
      long encodedArg4 = encodedArg1 ^ 0x799be4ba5108L;
      long encodedArg5 = encodedArg1 ^ 0x36824fb310b1L;

      Object[] providerArgs = ReflectionTable.keyArgs(encodedArg2);
      Method providerGetter = ReflectionTable.lookupMethod(-386552407756657928L, encodedArg1);
      String provider;
      try {
        provider = (String)providerGetter.invoke(oauthProvider, providerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = ReflectionTable.keyArgs(encodedArg3);
      Method nameGetter = ReflectionTable.lookupMethod(-545431088019948924L, encodedArg1);
      String name;
      try {
        name = (String)nameGetter.invoke(oauthProvider, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] apiUrlArgs = ReflectionTable.keyArgs(encodedArg4);
      Method apiUrlGetter = ReflectionTable.lookupMethod(-545294299858723760L, encodedArg1);
      String apiUrl;
      try {
        apiUrl = (String)apiUrlGetter.invoke(oauthProvider, apiUrlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] loginUrlArgs = ReflectionTable.keyArgs(encodedArg5);
      Method loginUrlGetter = ReflectionTable.lookupMethod(-545229849479075411L, encodedArg1);
      String loginUrl;
      try {
        loginUrl = (String)loginUrlGetter.invoke(oauthProvider, loginUrlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JbaOAuthProvider(provider, name, apiUrl, loginUrl);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static @Nullable String readSetting(byte aByte, long number) {
    try {
      long encodedNumber1 = (long)aByte << 56 | number << 8 >>> 8;
      long encodedNumber2 = encodedNumber1 ^ 0x80611131ad7L;
      int encodedByte2 = (int)(encodedNumber2 >>> 56);
      long encodedRest2 = encodedNumber2 << 8 >>> 8;

      try {
        Object[] args = ReflectionTable.splitKeyArgs((byte)encodedByte2, encodedRest2);
        Method method = ReflectionTable.lookupMethod(-1512403355936830131L, encodedNumber1);
        try {
          return (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IOException e) {
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void publishAuthState(@Nullable JBAccountInfoService.JBAData currentAccount, long number) {
    boolean disabled = isDisabled();
    Application application = ApplicationManager.getApplication();
    Object publisher = application;
    if (disabled) {
      if (application == null) return;
      publisher = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener)publisher).authStateChanged(currentAccount);
  }

  public static @NotNull AccountSettings readAccountSession(byte aByte, long number) {
    try {
      long arg1 = (long)aByte << 56 | number << 8 >>> 8;
      long encodedArg1 = arg1 ^ 0x6ac33ba3cd91L;
      int encodedByte1 = (int)(encodedArg1 >>> 56);
      long encodedRest1 = encodedArg1 << 8 >>> 8;
      long encodedArg2 = arg1 ^ 0x183c02895573L;
      int encodedByte2 = (int)(encodedArg2 >>> 56);
      long encodedRest2 = encodedArg2 << 8 >>> 8;

      Object[] checkArgs = ReflectionTable.splitKeyArgs((byte)encodedByte1, encodedRest1);
      Method checkMethod = ReflectionTable.lookupMethod(7842803424022960529L, arg1);
      boolean available;
      try {
        available = (Boolean)checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!available) {
        throw new IllegalStateException(decode(-1813746660 - 22333, 1813746660 + 10080, (int)arg1));
      }
      Object[] sessionArgs = ReflectionTable.splitKeyArgs((byte)encodedByte2, encodedRest2);
      Method sessionMethod = ReflectionTable.lookupMethod(8051577380475369373L, arg1);
      AccountSettings session;
      try {
        session = (AccountSettings)sessionMethod.invoke(null, sessionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return session;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void validateName(@NotNull long arg,
                                  @NotNull String userName) {
    try {
      boolean enabled = getEnabled();
      char[] chars = userName.toCharArray();
      int index = 0;
      while (index < chars.length) {
        char ch = chars[index];
        if (arg >= 0L && !enabled) {
          if (ch != '_' && !Character.isLetterOrDigit(ch)) {
            throw new IllegalArgumentException(decode(-746574720 - -(char)-19410, 746574720 - 22613, (int)arg) + userName);
          }
          index++;
        }
        if (enabled) break;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void setEnabled(boolean enabled) {
    JbaAccountFactory.enabled = enabled;
  }

  public static boolean getEnabled() {
    return enabled;
  }

  public static boolean isDisabled() {
    return !getEnabled();
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int elementIndex, int elementHashCode1, int elementHashCode2) {
    final String[] encodedElements = encodedStrings;
    int shift = (elementIndex ^ elementHashCode2 ^ 0x7a15) & 0xFFFF;
    if (decodedStrings[shift] != null) return decodedStrings[shift];
    char[] chars = encodedElements[shift].toCharArray();
    int masked1 = chars[0] & 0xFF;
    int lowShift;
    switch (masked1) {
      case 0: lowShift = 36; break;
      case 1: lowShift = 224; break;
      case 2: lowShift = 129; break;
      case 3: lowShift = 109; break;
      case 4: lowShift = 3; break;
      case 5: lowShift = 19; break;
      case 6: lowShift = 131; break;
      case 7: lowShift = 222; break;
      case 8: lowShift = 246; break;
      case 9: lowShift = 165; break;
      case 10: lowShift = 41; break;
      case 11: lowShift = 69; break;
      case 12: lowShift = 28; break;
      case 13: lowShift = 95; break;
      case 14: lowShift = 199; break;
      case 15: lowShift = 53; break;
      case 16: lowShift = 84; break;
      case 17: lowShift = 55; break;
      case 18: lowShift = 210; break;
      case 19: lowShift = 174; break;
      case 20: lowShift = 72; break;
      case 21: lowShift = 50; break;
      case 22: lowShift = 201; break;
      case 23: lowShift = 85; break;
      case 24: lowShift = 112; break;
      case 25: lowShift = 17; break;
      case 26: lowShift = 47; break;
      case 27: lowShift = 75; break;
      case 28: lowShift = 100; break;
      case 29: lowShift = 204; break;
      case 30: lowShift = 20; break;
      case 31: lowShift = 117; break;
      case 32: lowShift = 42; break;
      case 33: lowShift = 115; break;
      case 34: lowShift = 160; break;
      case 35: lowShift = 135; break;
      case 36: lowShift = 61; break;
      case 37: lowShift = 22; break;
      case 38: lowShift = 8; break;
      case 39: lowShift = 83; break;
      case 40: lowShift = 128; break;
      case 41: lowShift = 24; break;
      case 42: lowShift = 212; break;
      case 43: lowShift = 122; break;
      case 44: lowShift = 142; break;
      case 45: lowShift = 12; break;
      case 46: lowShift = 51; break;
      case 47: lowShift = 25; break;
      case 48: lowShift = 97; break;
      case 49: lowShift = 71; break;
      case 50: lowShift = 242; break;
      case 51: lowShift = 183; break;
      case 52: lowShift = 244; break;
      case 53: lowShift = 231; break;
      case 54: lowShift = 102; break;
      case 55: lowShift = 217; break;
      case 56: lowShift = 255; break;
      case 57: lowShift = 253; break;
      case 58: lowShift = 232; break;
      case 59: lowShift = 208; break;
      case 60: lowShift = 158; break;
      case 61: lowShift = 190; break;
      case 62: lowShift = 188; break;
      case 63: lowShift = 250; break;
      case 64: lowShift = 214; break;
      case 65: lowShift = 143; break;
      case 66: lowShift = 207; break;
      case 67: lowShift = 37; break;
      case 68: lowShift = 156; break;
      case 69: lowShift = 150; break;
      case 70: lowShift = 94; break;
      case 71: lowShift = 77; break;
      case 72: lowShift = 104; break;
      case 73: lowShift = 241; break;
      case 74: lowShift = 221; break;
      case 75: lowShift = 176; break;
      case 76: lowShift = 249; break;
      case 77: lowShift = 194; break;
      case 78: lowShift = 106; break;
      case 79: lowShift = 141; break;
      case 80: lowShift = 172; break;
      case 81: lowShift = 111; break;
      case 82: lowShift = 90; break;
      case 83: lowShift = 33; break;
      case 84: lowShift = 101; break;
      case 85: lowShift = 247; break;
      case 86: lowShift = 78; break;
      case 87: lowShift = 252; break;
      case 88: lowShift = 1; break;
      case 89: lowShift = 238; break;
      case 90: lowShift = 49; break;
      case 91: lowShift = 57; break;
      case 92: lowShift = 203; break;
      case 93: lowShift = 218; break;
      case 94: lowShift = 161; break;
      case 95: lowShift = 229; break;
      case 96: lowShift = 181; break;
      case 97: lowShift = 74; break;
      case 98: lowShift = 48; break;
      case 99: lowShift = 76; break;
      case 100: lowShift = 116; break;
      case 101: lowShift = 119; break;
      case 102: lowShift = 2; break;
      case 103: lowShift = 130; break;
      case 104: lowShift = 98; break;
      case 105: lowShift = 43; break;
      case 106: lowShift = 46; break;
      case 107: lowShift = 114; break;
      case 108: lowShift = 63; break;
      case 109: lowShift = 39; break;
      case 110: lowShift = 184; break;
      case 111: lowShift = 202; break;
      case 112: lowShift = 27; break;
      case 113: lowShift = 163; break;
      case 114: lowShift = 230; break;
      case 115: lowShift = 189; break;
      case 116: lowShift = 154; break;
      case 117: lowShift = 187; break;
      case 118: lowShift = 66; break;
      case 119: lowShift = 157; break;
      case 120: lowShift = 237; break;
      case 121: lowShift = 81; break;
      case 122: lowShift = 21; break;
      case 123: lowShift = 146; break;
      case 124: lowShift = 239; break;
      case 125: lowShift = 149; break;
      case 126: lowShift = 248; break;
      case 127: lowShift = 147; break;
      case 128: lowShift = 92; break;
      case 129: lowShift = 124; break;
      case 130: lowShift = 65; break;
      case 131: lowShift = 140; break;
      case 132: lowShift = 45; break;
      case 133: lowShift = 60; break;
      case 134: lowShift = 168; break;
      case 135: lowShift = 30; break;
      case 136: lowShift = 195; break;
      case 137: lowShift = 44; break;
      case 138: lowShift = 80; break;
      case 139: lowShift = 200; break;
      case 140: lowShift = 121; break;
      case 141: lowShift = 137; break;
      case 142: lowShift = 145; break;
      case 143: lowShift = 10; break;
      case 144: lowShift = 153; break;
      case 145: lowShift = 169; break;
      case 146: lowShift = 68; break;
      case 147: lowShift = 9; break;
      case 148: lowShift = 245; break;
      case 149: lowShift = 219; break;
      case 150: lowShift = 240; break;
      case 151: lowShift = 35; break;
      case 152: lowShift = 159; break;
      case 153: lowShift = 225; break;
      case 154: lowShift = 99; break;
      case 155: lowShift = 16; break;
      case 156: lowShift = 126; break;
      case 157: lowShift = 193; break;
      case 158: lowShift = 251; break;
      case 159: lowShift = 32; break;
      case 160: lowShift = 215; break;
      case 161: lowShift = 93; break;
      case 162: lowShift = 134; break;
      case 163: lowShift = 182; break;
      case 164: lowShift = 196; break;
      case 165: lowShift = 123; break;
      case 166: lowShift = 234; break;
      case 167: lowShift = 192; break;
      case 168: lowShift = 152; break;
      case 169: lowShift = 34; break;
      case 170: lowShift = 89; break;
      case 171: lowShift = 125; break;
      case 172: lowShift = 228; break;
      case 173: lowShift = 96; break;
      case 174: lowShift = 166; break;
      case 175: lowShift = 79; break;
      case 176: lowShift = 133; break;
      case 177: lowShift = 52; break;
      case 178: lowShift = 113; break;
      case 179: lowShift = 175; break;
      case 180: lowShift = 118; break;
      case 181: lowShift = 73; break;
      case 182: lowShift = 58; break;
      case 183: lowShift = 243; break;
      case 184: lowShift = 91; break;
      case 185: lowShift = 86; break;
      case 186: lowShift = 120; break;
      case 187: lowShift = 223; break;
      case 188: lowShift = 209; break;
      case 189: lowShift = 110; break;
      case 190: lowShift = 88; break;
      case 191: lowShift = 14; break;
      case 192: lowShift = 18; break;
      case 193: lowShift = 167; break;
      case 194: lowShift = 235; break;
      case 195: lowShift = 191; break;
      case 196: lowShift = 220; break;
      case 197: lowShift = 233; break;
      case 198: lowShift = 170; break;
      case 199: lowShift = 11; break;
      case 200: lowShift = 254; break;
      case 201: lowShift = 15; break;
      case 202: lowShift = 29; break;
      case 203: lowShift = 26; break;
      case 204: lowShift = 0; break;
      case 205: lowShift = 173; break;
      case 206: lowShift = 54; break;
      case 207: lowShift = 6; break;
      case 208: lowShift = 148; break;
      case 209: lowShift = 4; break;
      case 210: lowShift = 107; break;
      case 211: lowShift = 236; break;
      case 212: lowShift = 82; break;
      case 213: lowShift = 171; break;
      case 214: lowShift = 155; break;
      case 215: lowShift = 180; break;
      case 216: lowShift = 139; break;
      case 217: lowShift = 164; break;
      case 218: lowShift = 198; break;
      case 219: lowShift = 105; break;
      case 220: lowShift = 178; break;
      case 221: lowShift = 56; break;
      case 222: lowShift = 7; break;
      case 223: lowShift = 62; break;
      case 224: lowShift = 103; break;
      case 225: lowShift = 151; break;
      case 226: lowShift = 227; break;
      case 227: lowShift = 138; break;
      case 228: lowShift = 38; break;
      case 229: lowShift = 23; break;
      case 230: lowShift = 206; break;
      case 231: lowShift = 197; break;
      case 232: lowShift = 144; break;
      case 233: lowShift = 213; break;
      case 234: lowShift = 205; break;
      case 235: lowShift = 127; break;
      case 236: lowShift = 87; break;
      case 237: lowShift = 67; break;
      case 238: lowShift = 177; break;
      case 239: lowShift = 13; break;
      case 240: lowShift = 136; break;
      case 241: lowShift = 5; break;
      case 242: lowShift = 162; break;
      case 243: lowShift = 179; break;
      case 244: lowShift = 40; break;
      case 245: lowShift = 132; break;
      case 246: lowShift = 70; break;
      case 247: lowShift = 108; break;
      case 248: lowShift = 64; break;
      case 249: lowShift = 31; break;
      case 250: lowShift = 216; break;
      case 251: lowShift = 211; break;
      case 252: lowShift = 186; break;
      case 253: lowShift = 226; break;
      case 254: lowShift = 59; break;
      default: lowShift = 185;
    }
    int seed = elementHashCode1 ^ elementHashCode2;
    int lowIndex = (seed & 0xFF) - lowShift;
    if (lowIndex < 0) {
      lowIndex += 256;
    }
    int highIndex = ((seed & 0xFFFF) >>> 8) - lowShift;
    if (highIndex < 0) {
      highIndex += 256;
    }
    for (int i = 0; i < chars.length; i++) {
      int mod2 = i % 2;
      char element = chars[i];
      if (mod2 == 0) {
        int rotated = lowIndex >>> 3 | lowIndex << 5;
        chars[i] = (char)(element ^ lowIndex);
        lowIndex = (rotated ^ chars[i]) & 0xFF;
      } else {
        int rotated = highIndex >>> 3 | highIndex << 5;
        chars[i] = (char)(element ^ highIndex);
        highIndex = (rotated ^ chars[i]) & 0xFF;
      }
    }
    decodedStrings[shift] = new String(chars).intern();
    return decodedStrings[shift];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
}
