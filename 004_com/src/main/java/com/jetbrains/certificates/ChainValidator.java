package com.jetbrains.certificates;

import com.intellij.ide.application.ApplicationInfo2;
import com.jetbrains.security.crypto.provider.impl.params.rsa.RsaKeyParams;
import com.jetbrains.crypto.CertificateSource;
import com.jetbrains.crypto.RevocationInfo;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class ChainValidator {

  private static boolean ENABLE_DEBUG_PRINTS;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  private final CertificateSource storage;

  // Decodes the string table in two blocks of length-prefixed chunks
  static {
    String[] decoded = new String[8];
    int count = 0;
    String source = "";
    int length = source.length();
    char chunkLength = '\u0005';
    int index = -1;
    setDebugMode(true);
    int key = 101;
    boolean lastBlock = false;
    while (true) {
      index++;
      String chunk = source.substring(index, index + chunkLength);
      char[] chars = chunk.toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 66;
            break;
          case 1:
            mask = 67;
            break;
          case 2:
            mask = 64;
            break;
          case 3:
            mask = 29;
            break;
          case 4:
            mask = 101;
            break;
          case 5:
            mask = 40;
            break;
          default:
            mask = 63;
            break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
        position++;
      } while (position < chars.length);
      decoded[count++] = new String(chars).intern();
      index += chunkLength;
      if (index < length) {
        chunkLength = source.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      source = "";
      length = source.length();
      chunkLength = 'P';
      index = -1;
      key = 22;
      lastBlock = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[8];
  }

  public ChainValidator(CertificateSource storage) {
    this.storage = storage;
  }

  protected @NotNull Object loadCertificate(final long ctMagic) throws Exception {
    Object certificateFactory = invoke(null,
      ReflectionBridge.args(decryptString(-930597000 - -16333, 930597000 - 10027, (int) ctMagic)),
      ReflectionBridge.method(1380143241206318623L, ctMagic));
    Object storedSource = read(ReflectionBridge.field(1379417462198501535L, ctMagic), this);
    return (Certificate) invoke(certificateFactory,
      ReflectionBridge.args(new ByteArrayInputStream(
        (byte[]) read(ReflectionBridge.field(1240356284519038536L, ctMagic), storedSource))),
      ReflectionBridge.method(1380288756843335821L, ctMagic));
  }

  public final @NotNull Object validateChain(byte[] client, Collection collection,
    boolean keyExchange, final long ctMagic) throws Exception {
    long rootKey = ctMagic ^ 0xb865a5b4927L;
    long hashKey = ctMagic ^ 0x2a0cf5bfe245L;
    long paramsKey = ctMagic ^ 0x62210e04edbaL;
    long verifyKey = ctMagic ^ 0x68376d1dfcb6L;
    long resultKey = ctMagic ^ 0xfd4b3aa4f2cL;

    CertificateFactory certificateFactory = (CertificateFactory) invoke(null,
      ReflectionBridge.args(decryptString(-1831703250 - -(char) -11979, 1831703250 - (char) -832, (int) ctMagic)),
      ReflectionBridge.method(6485266414081478456L, ctMagic));
    Object storedSource = read(ReflectionBridge.field(6486211892477643192L, ctMagic), this);
    Collection revocationLists = (Collection) invoke(certificateFactory,
      ReflectionBridge.args(new ByteArrayInputStream(
        (byte[]) read(ReflectionBridge.field(6346479810079847746L, ctMagic), storedSource))),
      ReflectionBridge.method(6485371132667533623L, ctMagic));
    int flag = getDebugMode() ? 1 : 0;

    final X509Certificate chain = (X509Certificate) invoke(certificateFactory,
      ReflectionBridge.args(new ByteArrayInputStream(client)),
      ReflectionBridge.method(6485410830212372906L, ctMagic));

    Set trustedCerts = new HashSet<>();
    trustedCerts.add(chain);

    boolean result = false;
    int errorCode = 0;
    boolean passed;
    checks: {
      try {
        final X509Certificate root = (X509Certificate) invoke(this,
          ReflectionBridge.args(rootKey),
          ReflectionBridge.method(6486261070002619759L, ctMagic));
        X509CertSelector certSelector = new X509CertSelector();

        // Set the ending certificate
        invoke(certSelector, ReflectionBridge.args(chain),
          ReflectionBridge.method(6485493878709126366L, ctMagic));

        // Create the trust anchor according the root certificate
        PKIXBuilderParameters params = new PKIXBuilderParameters(
          Collections.singleton(new TrustAnchor(root, null)), certSelector);

        boolean useCertificateValue;
        if (ctMagic > 0L && flag == 0) {
          useCertificateValue = true;
        } else {
          invoke(params, ReflectionBridge.args(ctMagic <= 0L && flag != 0),
            ReflectionBridge.method(6485566406004583467L, ctMagic));
          useCertificateValue = !keyExchange;
        }
        if (useCertificateValue) {
          Object value = invoke(chain, ReflectionBridge.noArgs(),
            ReflectionBridge.method(6485619373219407787L, ctMagic));
          invoke(params, ReflectionBridge.args(value),
            ReflectionBridge.method(6485698028197946189L, ctMagic));
        }

        Iterator iterator = collection.iterator();
        int builderId;
        while (true) {
          if (!iterator.hasNext()) {
            Object certStore = invoke(null,
              ReflectionBridge.args(decryptString(-1831703250 - -(char) -11982, -1831703250 - -(char) -1199,
                (int) ctMagic), new CollectionCertStoreParameters(trustedCerts)),
              ReflectionBridge.method(6486337303505825359L, ctMagic));
            invoke(params, ReflectionBridge.args(certStore),
              ReflectionBridge.method(6485776396723590295L, ctMagic));
            builderId = -1831703250 - -(char) -11981;
            break;
          }
          byte[] cert = (byte[]) iterator.next();
          Certificate extraCert = (Certificate) invoke(certificateFactory,
            ReflectionBridge.args(new ByteArrayInputStream(cert)),
            ReflectionBridge.method(6485410830212372906L, ctMagic));
          trustedCerts.add(extraCert);
          if (ctMagic < 0L) {
            builderId = flag;
            break;
          }
          if (flag == 0) {
            builderId = -1831703250 - -(char) -11981;
            break;
          }
        }

        verification: {
          // Attempt to build the certification chain and verify it
          Object builder = invoke(null,
            ReflectionBridge.args(decryptString(builderId, 1831703250 - (char) -9605, (int) ctMagic)),
            ReflectionBridge.method(6486411648215774385L, ctMagic));
          Object buildResult = invoke(builder, ReflectionBridge.args(params),
            ReflectionBridge.method(6485841443851110065L, ctMagic));
          CertPath path = (CertPath) invoke(buildResult, ReflectionBridge.noArgs(),
            ReflectionBridge.method(6485905425876355835L, ctMagic));

          Object validator = path;
          if (ctMagic >= 0L) {
            if (path == null) {
              break verification;
            }
            validator = invoke(null,
              ReflectionBridge.args(decryptString(-1831703250 - -(char) -11976,
                1831703250 - (char) -25026, (int) ctMagic)),
              ReflectionBridge.method(6486455949238370535L, ctMagic));
          }
          result = (CertPathValidatorResult) invoke(validator, ReflectionBridge.args(path, params),
            ReflectionBridge.method(6485979068847001565L, ctMagic)) != null;

          List certificates = (List) invoke(path, ReflectionBridge.noArgs(),
            ReflectionBridge.method(6486028455259509004L, ctMagic));
          if (flag != 0 && certificates == null) {
            break verification;
          }
          if (!certificates.isEmpty()) {
            List chainCerts = new ArrayList<>(certificates);
            // Include the root certificate, it is not included always
            chainCerts.add(root);

            X509Certificate lastCert = null;
            Iterator certIterator = chainCerts.iterator();
            while (certIterator.hasNext()) {
              X509Certificate current = X509Certificate.class.cast((Certificate) certIterator.next());
              if (ctMagic < 0L) {
                passed = flag != 0;
                break checks;
              }
              if (flag == 0) {
                break;
              }
              if (lastCert == null) {
                lastCert = current;
                continue;
              }

              // The previous certificate must be signed with the key of the current one
              PublicKey publicKey = (PublicKey) invoke(current, ReflectionBridge.noArgs(),
                ReflectionBridge.method(6519927176332361852L, ctMagic));
              String algorithm = (String) invoke(lastCert, ReflectionBridge.noArgs(),
                ReflectionBridge.method(6486586293784129297L, ctMagic));
              CertificateSource preparedHash = (CertificateSource) invoke(null,
                ReflectionBridge.args(algorithm, hashKey),
                ReflectionBridge.method(6500344675224957161L, ctMagic));

              if (ctMagic > 0L && preparedHash != null && publicKey instanceof RSAPublicKey) {
                BigInteger modulus = (BigInteger) invoke(RSAPublicKey.class.cast(publicKey),
                  ReflectionBridge.noArgs(), ReflectionBridge.method(6500466430917579167L, ctMagic));
                BigInteger exponent = (BigInteger) invoke(RSAPublicKey.class.cast(publicKey),
                  ReflectionBridge.noArgs(), ReflectionBridge.method(6500549406492893702L, ctMagic));
                RsaKeyParams keyParams = new RsaKeyParams(paramsKey, false, modulus, exponent);
                byte[] message = (byte[]) invoke(lastCert, ReflectionBridge.noArgs(),
                  ReflectionBridge.method(6486600713230021830L, ctMagic));
                byte[] signatureBytes = (byte[]) invoke(lastCert, ReflectionBridge.noArgs(),
                  ReflectionBridge.method(6486721249693263638L, ctMagic));
                result = (Boolean) invoke(null,
                  ReflectionBridge.args(preparedHash, verifyKey, keyParams, message, signatureBytes),
                  ReflectionBridge.method(6500633354784719625L, ctMagic));
              } else {
                Object signatureObject = preparedHash;
                if (ctMagic > 0L) {
                  signatureObject = invoke(null, ReflectionBridge.args(algorithm),
                    ReflectionBridge.method(6606664570555287506L, ctMagic));
                }
                Signature jceSignature = (Signature) signatureObject;

                // Initialize verifier with public key from the certificate
                invoke(jceSignature, ReflectionBridge.args(publicKey),
                  ReflectionBridge.method(6486757882130302720L, ctMagic));

                byte[] tbs = (byte[]) invoke(lastCert, ReflectionBridge.noArgs(),
                  ReflectionBridge.method(6486600713230021830L, ctMagic));
                invoke(jceSignature, ReflectionBridge.args(tbs),
                  ReflectionBridge.method(6607083057147311290L, ctMagic));

                byte[] sig = (byte[]) invoke(lastCert, ReflectionBridge.noArgs(),
                  ReflectionBridge.method(6486721249693263638L, ctMagic));
                result = (Boolean) invoke(jceSignature, ReflectionBridge.args(sig),
                  ReflectionBridge.method(6607172297965964542L, ctMagic));
              }

              if (result && publicKey instanceof RSAPublicKey) {
                Object exponent = invoke(RSAPublicKey.class.cast(publicKey), ReflectionBridge.noArgs(),
                  ReflectionBridge.method(6500549406492893702L, ctMagic));
                Object modulus = invoke(RSAPublicKey.class.cast(publicKey), ReflectionBridge.noArgs(),
                  ReflectionBridge.method(6500466430917579167L, ctMagic));
                Supplier check = (Supplier) invoke(null, ReflectionBridge.args(exponent, modulus),
                  ReflectionBridge.method(6486834364795586605L, ctMagic));
                if (!(Boolean) check.get()) {
                  result = false;
                  errorCode = 1;
                }
              }
              if (!result) {
                break;
              }
              lastCert = current;
            }
          }
        }
      } catch (Exception ex) {
        result = false;
        errorCode = 2;
      }
      passed = ctMagic > 0L && result;
    }

    if (passed) {
      // Search a certification revocation list for each certificate
      Iterator crlIterator = revocationLists.iterator();
      crlLoop:
      while (true) {
        boolean hasNext = crlIterator.hasNext();
        nextList:
        while (true) {
          Object current = null;
          boolean finished;
          if (hasNext) {
            current = crlIterator.next();
            finished = false;
          } else {
            finished = true;
          }
          resolve:
          while (true) {
            if (finished) {
              current = (RevocationInfo) invoke(null, ReflectionBridge.args(chain, resultKey),
                ReflectionBridge.method(6585684265114284339L, ctMagic));
              if (ctMagic <= 0L) {
                finished = false;
                continue resolve;
              }
              if (ApplicationInfo2.current() == null) {
                return current;
              }
              setDebugMode(flag == 0);
              return current;
            }
            CRL crl = (CRL) current;
            Iterator certIterator = trustedCerts.iterator();
            while (true) {
              hasNext = certIterator.hasNext();
              while (true) {
                if (hasNext) {
                  hasNext = (Boolean) invoke(crl, ReflectionBridge.args((Certificate) certIterator.next()),
                    ReflectionBridge.method(6486155979760172255L, ctMagic));
                  if (flag == 0) {
                    continue nextList;
                  }
                  if (ctMagic <= 0L) {
                    continue;
                  }
                  if (hasNext) {
                    throw new RevokedCertificateException(this,
                      decryptString(-1831703250 - -(char) -11977,
                        -1831703250 - -(char) -11802, (int) ctMagic));
                  }
                  break;
                }
                hasNext = flag != 0;
                if (ctMagic >= 0L) {
                  if (!hasNext) {
                    finished = true;
                    continue resolve;
                  }
                  continue crlLoop;
                }
                continue nextList;
              }
            }
          }
        }
      }
    }

    String details = errorCode > 0
      ? decryptString(-1831703250 - -(char) -11975, 1831572180 + (char) -3149, (int) ctMagic) + errorCode + ""
      : "";
    throw new ValidationException(this,
      decryptString(-1831703250 - -(char) -11978, -1831703250 - -(char) -23541, (int) ctMagic) + details);
  }

  // Cross-checks a reflective computation on a random value against modPow
  private static Supplier<Boolean> millerRabinTest(final BigInteger exponent, final BigInteger modulus) {

    return () -> {

      long ctMagic = 116452206472214L;
      long modPowKey = ctMagic ^ 0x753d463128cbL;

      boolean seed = getDebugMode();
      int bitLength = (Integer) invoke(modulus, ReflectionBridge.noArgs(),
        ReflectionBridge.method(8033970760672353974L, ctMagic));
      BigInteger random = new BigInteger(Math.max(bitLength >> 1, 128), new Random());

      Object combined = invoke(modulus, ReflectionBridge.args(random),
        ReflectionBridge.method(8033923426629424463L, ctMagic));
      Object restored = invoke(combined, ReflectionBridge.args(modulus),
        ReflectionBridge.method(8030073728592074564L, ctMagic));
      boolean consistent = (Boolean) invoke(random, ReflectionBridge.args(restored),
        ReflectionBridge.method(8029939196731258639L, ctMagic));

      if (!seed) {
        return consistent;
      }
      if (!consistent) {
        return false;
      }

      Object expected = invoke(random, ReflectionBridge.args(exponent, modulus),
        ReflectionBridge.method(8034136161579429789L, ctMagic));
      Object actual = invoke(null, ReflectionBridge.args(modPowKey, random, exponent, modulus),
        ReflectionBridge.method(8034015494527649308L, ctMagic));
      boolean matches = (Boolean) invoke(expected, ReflectionBridge.args(actual),
        ReflectionBridge.method(8029939196731258639L, ctMagic));
      return matches;
    };
  }

  private static Object modPow(final long ctMagic,
    BigInteger base, BigInteger exp, BigInteger mod) {
    int flag = getDebugMode() ? 1 : 0;
    Object result;
    initial: {
      result = (BigInteger) read(ReflectionBridge.field(5168742487907244443L, ctMagic), null);
      if (ctMagic > 0L) {
        if (flag == 0) {
          break initial;
        }
        result = invoke(result, ReflectionBridge.args(mod),
          ReflectionBridge.method(5168837263137169348L, ctMagic));
      }
      boolean trivialModulus = (Boolean) result;
      if (trivialModulus) {
        return (BigInteger) read(ReflectionBridge.field(5168907483021103551L, ctMagic), null);
      }
      result = (BigInteger) read(ReflectionBridge.field(5168742487907244443L, ctMagic), null);
    }

    Object accumulator = result;
    BigInteger current = (BigInteger) invoke(base, ReflectionBridge.args(mod),
      ReflectionBridge.method(5168998499091251087L, ctMagic));

    while (true) {
      int comparison = (Integer) invoke(exp,
        ReflectionBridge.args(read(ReflectionBridge.field(5168907483021103551L, ctMagic), null)),
        ReflectionBridge.method(5168509172577058213L, ctMagic));
      boolean done = comparison <= 0;
      while (true) {
        if (!done) {
          Object bitSource = exp;
          int bit = flag;
          step: {
            if (ctMagic > 0L) {
              if (bit == 0) {
                return bitSource;
              }
              bit = 0;
            }
            if (flag == 0) {
              break step;
            }
            boolean bitSet = (Boolean) invoke(bitSource, ReflectionBridge.args(bit),
              ReflectionBridge.method(5168556268738271647L, ctMagic));
            if (bitSet) {
              Object product = invoke(accumulator, ReflectionBridge.args(current),
                ReflectionBridge.method(5168628126942262386L, ctMagic));
              accumulator = (BigInteger) invoke(product, ReflectionBridge.args(mod),
                ReflectionBridge.method(5168998499091251087L, ctMagic));
            }
            bitSource = exp;
            bit = 1;
          }
          exp = (BigInteger) invoke(bitSource, ReflectionBridge.args(bit),
            ReflectionBridge.method(5168683994894371866L, ctMagic));
          Object square = invoke(current, ReflectionBridge.args(current),
            ReflectionBridge.method(5168628126942262386L, ctMagic));
          current = (BigInteger) invoke(square, ReflectionBridge.args(mod),
            ReflectionBridge.method(5168998499091251087L, ctMagic));
          if (flag == 0) {
            done = true;
            continue;
          }
          break;
        }
        if (ctMagic > 0L) {
          return accumulator;
        }
        done = false;
      }
    }
  }

  public static void setDebugMode(final boolean value) {
    ENABLE_DEBUG_PRINTS = value;
  }

  public static boolean getDebugMode() {
    return ENABLE_DEBUG_PRINTS;
  }

  public static boolean isProduction() {
    return !getDebugMode();
  }

  // Invokes the method and rethrows the exception thrown by its body
  private static Object invoke(Object target, Object[] args, Method method) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  private static Object read(Field field, Object target) {
    try {
      return field.get(target);
    } catch (IllegalAccessException e) {
      throw rethrow(e);
    }
  }

  // Lazily decodes and caches an entry of the string table
  private static String decryptString(int i, int key, int stringId) {
    int index = (i ^ stringId ^ 26370) & 0xffff;

    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int b;
      switch (chars[0] & 0xff) {
        case 0:
          b = 251;
          break;
        case 1:
          b = 92;
          break;
        case 2:
          b = 137;
          break;
        case 3:
          b = 245;
          break;
        case 4:
          b = 140;
          break;
        case 5:
          b = 87;
          break;
        case 6:
          b = 135;
          break;
        case 7:
          b = 244;
          break;
        case 8:
          b = 249;
          break;
        case 9:
          b = 168;
          break;
        case 10:
          b = 57;
          break;
        case 11:
          b = 178;
          break;
        case 12:
          b = 9;
          break;
        case 13:
          b = 2;
          break;
        case 14:
          b = 147;
          break;
        case 15:
          b = 26;
          break;
        case 16:
          b = 89;
          break;
        case 17:
          b = 176;
          break;
        case 18:
          b = 115;
          break;
        case 19:
          b = 223;
          break;
        case 20:
          b = 170;
          break;
        case 21:
          b = 219;
          break;
        case 22:
          b = 17;
          break;
        case 23:
          b = 44;
          break;
        case 24:
          b = 142;
          break;
        case 25:
          b = 117;
          break;
        case 26:
          b = 221;
          break;
        case 27:
          b = 68;
          break;
        case 28:
          b = 95;
          break;
        case 29:
          b = 70;
          break;
        case 30:
          b = 215;
          break;
        case 31:
          b = 173;
          break;
        case 32:
          b = 212;
          break;
        case 33:
          b = 191;
          break;
        case 34:
          b = 237;
          break;
        case 35:
          b = 39;
          break;
        case 36:
          b = 150;
          break;
        case 37:
          b = 134;
          break;
        case 38:
          b = 248;
          break;
        case 39:
          b = 103;
          break;
        case 40:
          b = 217;
          break;
        case 41:
          b = 118;
          break;
        case 42:
          b = 139;
          break;
        case 43:
          b = 220;
          break;
        case 44:
          b = 225;
          break;
        case 45:
          b = 158;
          break;
        case 46:
          b = 105;
          break;
        case 47:
          b = 125;
          break;
        case 48:
          b = 233;
          break;
        case 49:
          b = 8;
          break;
        case 50:
          b = 214;
          break;
        case 51:
          b = 124;
          break;
        case 52:
          b = 114;
          break;
        case 53:
          b = 231;
          break;
        case 54:
          b = 88;
          break;
        case 55:
          b = 133;
          break;
        case 56:
          b = 51;
          break;
        case 57:
          b = 34;
          break;
        case 58:
          b = 55;
          break;
        case 59:
          b = 1;
          break;
        case 60:
          b = 197;
          break;
        case 61:
          b = 112;
          break;
        case 62:
          b = 27;
          break;
        case 63:
          b = 203;
          break;
        case 64:
          b = 183;
          break;
        case 65:
          b = 129;
          break;
        case 66:
          b = 0;
          break;
        case 67:
          b = 185;
          break;
        case 68:
          b = 228;
          break;
        case 69:
          b = 58;
          break;
        case 70:
          b = 76;
          break;
        case 71:
          b = 255;
          break;
        case 72:
          b = 179;
          break;
        case 73:
          b = 28;
          break;
        case 74:
          b = 99;
          break;
        case 75:
          b = 252;
          break;
        case 76:
          b = 79;
          break;
        case 77:
          b = 84;
          break;
        case 78:
          b = 254;
          break;
        case 79:
          b = 149;
          break;
        case 80:
          b = 238;
          break;
        case 81:
          b = 160;
          break;
        case 82:
          b = 60;
          break;
        case 83:
          b = 247;
          break;
        case 84:
          b = 169;
          break;
        case 85:
          b = 14;
          break;
        case 86:
          b = 126;
          break;
        case 87:
          b = 145;
          break;
        case 88:
          b = 188;
          break;
        case 89:
          b = 201;
          break;
        case 90:
          b = 163;
          break;
        case 91:
          b = 85;
          break;
        case 92:
          b = 205;
          break;
        case 93:
          b = 131;
          break;
        case 94:
          b = 202;
          break;
        case 95:
          b = 236;
          break;
        case 96:
          b = 242;
          break;
        case 97:
          b = 120;
          break;
        case 98:
          b = 80;
          break;
        case 99:
          b = 194;
          break;
        case 100:
          b = 123;
          break;
        case 101:
          b = 72;
          break;
        case 102:
          b = 56;
          break;
        case 103:
          b = 189;
          break;
        case 104:
          b = 164;
          break;
        case 105:
          b = 106;
          break;
        case 106:
          b = 190;
          break;
        case 107:
          b = 86;
          break;
        case 108:
          b = 143;
          break;
        case 109:
          b = 196;
          break;
        case 110:
          b = 113;
          break;
        case 111:
          b = 65;
          break;
        case 112:
          b = 50;
          break;
        case 113:
          b = 157;
          break;
        case 114:
          b = 192;
          break;
        case 115:
          b = 184;
          break;
        case 116:
          b = 111;
          break;
        case 117:
          b = 30;
          break;
        case 118:
          b = 116;
          break;
        case 119:
          b = 19;
          break;
        case 120:
          b = 235;
          break;
        case 121:
          b = 18;
          break;
        case 122:
          b = 43;
          break;
        case 123:
          b = 10;
          break;
        case 124:
          b = 78;
          break;
        case 125:
          b = 35;
          break;
        case 126:
          b = 246;
          break;
        case 127:
          b = 31;
          break;
        case 128:
          b = 167;
          break;
        case 129:
          b = 193;
          break;
        case 130:
          b = 15;
          break;
        case 131:
          b = 210;
          break;
        case 132:
          b = 200;
          break;
        case 133:
          b = 253;
          break;
        case 134:
          b = 174;
          break;
        case 135:
          b = 101;
          break;
        case 136:
          b = 162;
          break;
        case 137:
          b = 165;
          break;
        case 138:
          b = 171;
          break;
        case 139:
          b = 74;
          break;
        case 140:
          b = 46;
          break;
        case 141:
          b = 161;
          break;
        case 142:
          b = 109;
          break;
        case 143:
          b = 130;
          break;
        case 144:
          b = 22;
          break;
        case 145:
          b = 102;
          break;
        case 146:
          b = 187;
          break;
        case 147:
          b = 195;
          break;
        case 148:
          b = 198;
          break;
        case 149:
          b = 209;
          break;
        case 150:
          b = 159;
          break;
        case 151:
          b = 45;
          break;
        case 152:
          b = 98;
          break;
        case 153:
          b = 226;
          break;
        case 154:
          b = 175;
          break;
        case 155:
          b = 128;
          break;
        case 156:
          b = 47;
          break;
        case 157:
          b = 141;
          break;
        case 158:
          b = 36;
          break;
        case 159:
          b = 71;
          break;
        case 160:
          b = 23;
          break;
        case 161:
          b = 127;
          break;
        case 162:
          b = 64;
          break;
        case 163:
          b = 153;
          break;
        case 164:
          b = 208;
          break;
        case 165:
          b = 107;
          break;
        case 166:
          b = 94;
          break;
        case 167:
          b = 104;
          break;
        case 168:
          b = 24;
          break;
        case 169:
          b = 33;
          break;
        case 170:
          b = 204;
          break;
        case 171:
          b = 62;
          break;
        case 172:
          b = 66;
          break;
        case 173:
          b = 4;
          break;
        case 174:
          b = 232;
          break;
        case 175:
          b = 3;
          break;
        case 176:
          b = 155;
          break;
        case 177:
          b = 216;
          break;
        case 178:
          b = 97;
          break;
        case 179:
          b = 144;
          break;
        case 180:
          b = 166;
          break;
        case 181:
          b = 154;
          break;
        case 182:
          b = 83;
          break;
        case 183:
          b = 20;
          break;
        case 184:
          b = 29;
          break;
        case 185:
          b = 37;
          break;
        case 186:
          b = 96;
          break;
        case 187:
          b = 108;
          break;
        case 188:
          b = 213;
          break;
        case 189:
          b = 16;
          break;
        case 190:
          b = 218;
          break;
        case 191:
          b = 207;
          break;
        case 192:
          b = 40;
          break;
        case 193:
          b = 122;
          break;
        case 194:
          b = 172;
          break;
        case 195:
          b = 7;
          break;
        case 196:
          b = 180;
          break;
        case 197:
          b = 230;
          break;
        case 198:
          b = 42;
          break;
        case 199:
          b = 5;
          break;
        case 200:
          b = 54;
          break;
        case 201:
          b = 11;
          break;
        case 202:
          b = 206;
          break;
        case 203:
          b = 41;
          break;
        case 204:
          b = 91;
          break;
        case 205:
          b = 243;
          break;
        case 206:
          b = 146;
          break;
        case 207:
          b = 81;
          break;
        case 208:
          b = 53;
          break;
        case 209:
          b = 38;
          break;
        case 210:
          b = 224;
          break;
        case 211:
          b = 75;
          break;
        case 212:
          b = 25;
          break;
        case 213:
          b = 229;
          break;
        case 214:
          b = 73;
          break;
        case 215:
          b = 90;
          break;
        case 216:
          b = 182;
          break;
        case 217:
          b = 6;
          break;
        case 218:
          b = 52;
          break;
        case 219:
          b = 121;
          break;
        case 220:
          b = 240;
          break;
        case 221:
          b = 156;
          break;
        case 222:
          b = 100;
          break;
        case 223:
          b = 222;
          break;
        case 224:
          b = 67;
          break;
        case 225:
          b = 181;
          break;
        case 226:
          b = 227;
          break;
        case 227:
          b = 49;
          break;
        case 228:
          b = 77;
          break;
        case 229:
          b = 93;
          break;
        case 230:
          b = 63;
          break;
        case 231:
          b = 241;
          break;
        case 232:
          b = 132;
          break;
        case 233:
          b = 82;
          break;
        case 234:
          b = 239;
          break;
        case 235:
          b = 119;
          break;
        case 236:
          b = 12;
          break;
        case 237:
          b = 69;
          break;
        case 238:
          b = 110;
          break;
        case 239:
          b = 152;
          break;
        case 240:
          b = 151;
          break;
        case 241:
          b = 48;
          break;
        case 242:
          b = 186;
          break;
        case 243:
          b = 32;
          break;
        case 244:
          b = 138;
          break;
        case 245:
          b = 211;
          break;
        case 246:
          b = 61;
          break;
        case 247:
          b = 148;
          break;
        case 248:
          b = 234;
          break;
        case 249:
          b = 250;
          break;
        case 250:
          b = 59;
          break;
        case 251:
          b = 136;
          break;
        case 252:
          b = 13;
          break;
        case 253:
          b = 177;
          break;
        case 254:
          b = 21;
          break;
        default:
          b = 199;
          break;
      }

      int mixedKey = key ^ stringId;

      int k_1 = (mixedKey & 0xff) - b;
      if (k_1 < 0)
        k_1 = k_1 + 256;

      int k_2 = ((mixedKey & 0xffff) >>> 8) - b;
      if (k_2 < 0)
        k_2 = k_2 + 256;

      for (int i2 = 0; i2 < chars.length; ++i2) {

        if (i2 % 2 == 0) {
          chars[i2] = (char) (chars[i2] ^ k_1);
          k_1 = ((k_1 >>> 3) | (k_1 << 5)) ^ chars[i2];
          k_1 = k_1 & 0xFF;
        } else {
          chars[i2] = (char) (chars[i2] ^ k_2);
          k_2 = ((k_2 >>> 3) | (k_2 << 5)) ^ chars[i2];
          k_2 = k_2 & 0xFF;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
