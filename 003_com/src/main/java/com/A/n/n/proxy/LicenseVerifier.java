package com.A.n.n.proxy;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;
import com.plugin.core.common.Messages;
import com.plugin.core.util.EmbeddedKeys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class LicenseVerifier {
    public static final String DECODED_FIELD_A;
    public static final String DECODED_FIELD_B;
    private static final int VERSION = 3;
    private final Object wrapper;

    private static final String[] encryptedStrings;

    private static final String[] stringCache;

    // Unpacks the encrypted string table: two blocks of length-prefixed chunks, each XOR-masked.
    static {
        long seed = 85429729648394L;
        String[] decoded = new String[32];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u000b';
        int position = -1;
        int xorKey = 51;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 85;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 66;
                        break;
                    default:
                        mask = 36;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            xorKey = 35;
            secondBlock = true;
        }

        encryptedStrings = decoded;
        stringCache = new String[32];

        DECODED_FIELD_A = decrypt(-1464846386, -1464854858, (int) seed);
        DECODED_FIELD_B = decrypt(-1464846385, -1464846601, (int) seed);
    }

    public LicenseVerifier(Object source) {
        wrapper = new com.jetbrains.a.A.V<>(source);
    }

    public Object evaluate(Object query) {
        long seed = 82940004627043L;
        long keyBits = seed ^ 0x5c4cead3aebfL;
        int keyHigh = (int) (keyBits >>> 48);
        int keyMiddle = (int) (keyBits << 16 >>> 32);
        int keyLow = (int) (keyBits << 48 >>> 48);
        long keyId = seed ^ 0x2db033f9e986L;
        long codecKey = seed ^ 0x16e9bf874574L;
        long certificateKey = seed ^ 0x37f45d220918L;
        long verifierBits = seed ^ 0x267d5e58e56cL;
        int verifierHigh = (int) (verifierBits >>> 48);
        int verifierMiddle = (int) (verifierBits << 16 >>> 32);
        int verifierLow = (int) (verifierBits << 48 >>> 48);
        long paramsKey = seed ^ 0x7a45c3c63fa9L;
        long verifyKey = seed ^ 0x39dc5a989516L;
        String token = BaseTask.token();
        try {
            Object[] args = ReflectiveCalls.args((com.jetbrains.a.A.V) wrapper);
            Method method = ReflectiveCalls.resolve(8217031946468913836L, seed);
            Object value;
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object licenseData = query;
            if (token != null) {
                if (query instanceof LicenseMarker) {
                    return value;
                }
                args = ReflectiveCalls.args(null, new Class[]{Function.class}, LicenseDataFunction.TARGET);
                method = ReflectiveCalls.resolve(8231457263041172019L, seed);
                Object mapperObject;
                try {
                    mapperObject = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function mapper = (Function) mapperObject;
                args = ReflectiveCalls.args(value);
                method = ReflectiveCalls.resolve(8223843211268442737L, seed);
                try {
                    licenseData = method.invoke(mapper, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            args = ReflectiveCalls.args(licenseData, 1);
            method = ReflectiveCalls.resolve(8217004575984094900L, seed);
            Object payloadText;
            try {
                payloadText = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectiveCalls.args(String.valueOf(payloadText).getBytes(StandardCharsets.UTF_8));
            method = ReflectiveCalls.resolve(8218910965967706612L, seed);
            byte[] payload;
            try {
                payload = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectiveCalls.args(licenseData, 2);
            method = ReflectiveCalls.resolve(8217004575984094900L, seed);
            Object signatureText;
            try {
                signatureText = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectiveCalls.args(String.valueOf(signatureText).getBytes(StandardCharsets.UTF_8));
            method = ReflectiveCalls.resolve(8218910965967706612L, seed);
            byte[] signatureBytes;
            try {
                signatureBytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            com.jetbrains.a.a.i codec = com.jetbrains.a.a.i.a(
                    (String) EmbeddedKeys.get((char) keyHigh, keyMiddle, keyLow).getKey(keyId), codecKey);
            Class certificateClass = Certificate.class;
            Class valueClass = com.jetbrains.a.A.V.class;

            args = ReflectiveCalls.args(licenseData, 3);
            method = ReflectiveCalls.resolve(8217004575984094900L, seed);
            Object certificateText;
            try {
                certificateText = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectiveCalls.args(String.valueOf(certificateText).getBytes(StandardCharsets.UTF_8));
            method = ReflectiveCalls.resolve(8218910965967706612L, seed);
            byte[] certificateBytes;
            try {
                certificateBytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            args = ReflectiveCalls.noArgs();
            method = ReflectiveCalls.resolve(8226832000179264947L, seed);
            Set roots;
            try {
                roots = (Set) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ReflectiveCalls.args(
                    (com.jetbrains.a.A.V) valueClass.cast(codec.a(certificateBytes, certificateKey, roots, false)));
            method = ReflectiveCalls.resolve(8217031946468913836L, seed);
            Object certificateObject;
            try {
                certificateObject = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Certificate certificate = (Certificate) certificateClass.cast(certificateObject);

            args = ReflectiveCalls.args((char) verifierHigh,
                    decrypt(-108788100 + -(char) -5181, 108788100 + (char) -2877, (int) seed), verifierMiddle,
                    verifierLow);
            method = ReflectiveCalls.resolve(8218819195466131800L, seed);
            com.jetbrains.a.A.aI verifier;
            try {
                verifier = (com.jetbrains.a.A.aI) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            boolean verified = false;
            boolean checkWithSignature = true;
            if (verifier != null) {
                args = ReflectiveCalls.noArgs();
                method = ReflectiveCalls.resolve(8219006999229708539L, seed);
                Object publicKey;
                try {
                    publicKey = (PublicKey) method.invoke(certificate, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean rsaKey = true;
                if (token != null) {
                    if (publicKey instanceof RSAPublicKey) {
                        args = ReflectiveCalls.noArgs();
                        method = ReflectiveCalls.resolve(8219006999229708539L, seed);
                        PublicKey key;
                        try {
                            key = (PublicKey) method.invoke(certificate, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        publicKey = RSAPublicKey.class.cast(key);
                    } else {
                        rsaKey = false;
                    }
                }
                if (rsaKey) {
                    RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
                    args = ReflectiveCalls.noArgs();
                    method = ReflectiveCalls.resolve(8218936140179294380L, seed);
                    BigInteger modulus;
                    try {
                        modulus = (BigInteger) method.invoke(rsaPublicKey, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectiveCalls.noArgs();
                    method = ReflectiveCalls.resolve(8218602131834785335L, seed);
                    BigInteger exponent;
                    try {
                        exponent = (BigInteger) method.invoke(rsaPublicKey, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ReflectiveCalls.args(verifier,
                            new com.jetbrains.a.A.a.a.n.A.A(false, paramsKey, modulus, exponent), verifyKey, payload,
                            signatureBytes);
                    method = ReflectiveCalls.resolve(8218557892512389162L, seed);
                    try {
                        verified = (Boolean) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    checkWithSignature = token == null;
                }
            }
            if (checkWithSignature) {
                args = ReflectiveCalls.args(decrypt(-108788100 + -(char) -5180, 108788100 + (char) -30440, (int) seed));
                method = ReflectiveCalls.resolve(8218745691603325041L, seed);
                Signature signature;
                try {
                    signature = (Signature) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectiveCalls.args(certificate);
                method = ReflectiveCalls.resolve(8218661872387231547L, seed);
                try {
                    method.invoke(signature, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectiveCalls.args(payload);
                method = ReflectiveCalls.resolve(8218314504063765809L, seed);
                try {
                    method.invoke(signature, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ReflectiveCalls.args(signatureBytes);
                method = ReflectiveCalls.resolve(8218269717289154405L, seed);
                try {
                    verified = (Boolean) method.invoke(signature, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            boolean valid = verified;
            Object decodedValue = null;
            if (token != null) {
                if (!valid) {
                    return null;
                }
                decodedValue = JsonBinder.parse(payload,
                        Mapper.forKey(decrypt(-108788100 + -(char) -5183, -108788100 + -(char) -8272, (int) seed)));
                args = ReflectiveCalls.args(licenseData, 0);
                method = ReflectiveCalls.resolve(8217004575984094900L, seed);
                Object expected;
                try {
                    expected = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                valid = expected.equals(decodedValue);
            }
            if (!valid) {
                return null;
            }

            boolean optionFlag;
            if (token != null) {
                if (query instanceof TrueQuery) {
                    return Boolean.TRUE;
                }
                if (query instanceof ValueProperty) {
                    return decodedValue;
                }
                if (query instanceof LicenseState) {
                    return JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5182, -108788100 + -(char) -27914, (int) seed)));
                }
                if (query instanceof TextProperty) {
                    return JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5185, 108788100 + (char) -27382, (int) seed)));
                }
                if (query instanceof ValueFormatter) {
                    return JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5184, 108788100 + (char) -9222, (int) seed)));
                }
                if (query instanceof ArrayProperty) {
                    return JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5187, 108788100 + (char) -8589, (int) seed)));
                }
                if (query instanceof ActiveQuery) {
                    return Boolean.valueOf(String.valueOf(JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5186, -108788100 + -(char) -29338, (int) seed)))));
                }
                if (query instanceof FieldQuery) {
                    return JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5173, -108788100 + -(char) -26601, (int) seed)));
                }
                if (query instanceof TextQuery) {
                    return JsonBinder.parse(payload, Mapper.forKey(
                            decrypt(-108788100 + -(char) -5172, 108788100 + (char) -15892, (int) seed)));
                }
                if (query instanceof StringProperty) {
                    return Boolean.parseBoolean(String.valueOf(JsonBinder.parse(payload,
                            Mapper.forKey(decrypt(-108788100 + -(char) -5175, 108788100 + (char) -12567, (int) seed)),
                            ((StringProperty) query).key())));
                }
                optionFlag = Boolean.parseBoolean(String.valueOf(JsonBinder.parse(payload, Mapper.forKey(
                        decrypt(-108788100 + -(char) -5174, 108788100 + (char) -21099, (int) seed)))));
            } else {
                optionFlag = query instanceof TrueQuery;
            }

            if (token != null) {
                if (query instanceof IntegerQuery) {
                    return optionFlag;
                }
                if (query instanceof PrefixQuery) {
                    return isValidSignature(payload);
                }
            } else if (query instanceof IntegerQuery) {
                return isValidSignature(payload);
            }
            Object daysText = JsonBinder.parse(payload,
                    Mapper.forKey(decrypt(-108788100 + -(char) -5177, -108919170 - -(char) -1652, (int) seed)));
            int days;
            if (token != null && daysText == null) {
                days = 0;
            } else {
                days = (int) Float.parseFloat(String.valueOf(daysText));
            }

            if (token != null) {
                if (query instanceof DaysQuery) {
                    return days;
                }
                if (query instanceof DateProperty) {
                    return parseDate(JsonBinder.parse(payload, Mapper.forKey(((DateProperty) query).fieldName()),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5176, 108788100 + (char) -2608, (int) seed))));
                }
                if (query instanceof EndDateProperty) {
                    Object date = parseDate(JsonBinder.parse(payload,
                            Mapper.forKey(((EndDateProperty) query).fieldName()),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5179, 108788100 + (char) -20917, (int) seed))));
                    if (date == null) {
                        return null;
                    }
                    return addDays(date, 1);
                }
                if (query instanceof DateField) {
                    return parseDate(JsonBinder.parse(payload, Mapper.forKey(((DateField) query).fieldName()),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5178, -108788100 + -(char) -3544, (int) seed))));
                }
                if (query instanceof DateCheckProperty) {
                    DateCheckProperty property = (DateCheckProperty) query;
                    return matches(JsonBinder.parse(payload, Mapper.forKey(property.fieldName()),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5165, -108788100 + -(char) -27698, (int) seed))),
                            property.referenceDate());
                }
                if (query instanceof KeyedProperty) {
                    Mapper mapper = Mapper.forKey(((KeyedProperty) query).fieldName());
                    return mapper.apply(JsonBinder.parse(payload, mapper,
                            Mapper.forKey(decrypt(-108788100 + -(char) -5164, 108788100 + (char) -13992, (int) seed))));
                }
                if (query instanceof ValidityQuery) {
                    ValidityQuery validity = (ValidityQuery) query;
                    Object values = JsonBinder.parse(payload, Mapper.forKey(validity.productCode()),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5167, 108788100 + (char) -2678, (int) seed)),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5179, 108788100 + (char) -20917, (int) seed)),
                            Mapper.forKey(decrypt(-108788100 + -(char) -5165, -108788100 + -(char) -27698, (int) seed)));
                    if (values == null) {
                        return false;
                    }
                    if (!validity.productCode().equals(((Object[]) Object[].class.cast(values))[0])) {
                        return false;
                    }
                    Object startDate = parseDate(((Object[]) Object[].class.cast(values))[1]);
                    if (startDate == null) {
                        return true;
                    }
                    Object endDate = addDays(startDate, 1);
                    Predicate predicate = dateComparator(new Date());
                    args = ReflectiveCalls.args(endDate);
                    method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                    boolean passed;
                    try {
                        passed = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (passed) {
                        Predicate releasePredicate = dateComparator(validity.releaseDate());
                        args = ReflectiveCalls.args(validity.referenceDate());
                        method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                        boolean releaseFirst;
                        try {
                            releaseFirst = (Boolean) method.invoke(releasePredicate, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Date date;
                        if (releaseFirst) {
                            date = validity.releaseDate();
                        } else {
                            date = validity.referenceDate();
                        }
                        predicate = dateComparator(date);
                        Object target = days > 0 ? addDays(endDate, days) : endDate;
                        args = ReflectiveCalls.args(target);
                        method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                        boolean result;
                        try {
                            result = (Boolean) method.invoke(predicate, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return result;
                    }
                    if (days > 0 && validity.allowsGracePeriod()) {
                        Object shifted = addDays(new Date(), -days);
                        predicate = dateComparator(shifted);
                        args = ReflectiveCalls.args(endDate);
                        method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                        boolean inGrace;
                        try {
                            inGrace = (Boolean) method.invoke(predicate, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (inGrace) {
                            predicate = dateComparator(validity.referenceDate());
                            args = ReflectiveCalls.args(addDays(endDate, days));
                            method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                            boolean result;
                            try {
                                result = (Boolean) method.invoke(predicate, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return result;
                        }
                    }
                    return matches(((Object[]) Object[].class.cast(values))[2], validity.referenceDate());
                }
                if (!(query instanceof ExpiryQuery)) {
                    return null;
                }
            } else if (!(query instanceof DaysQuery)) {
                return null;
            }

            ExpiryQuery expiry = (ExpiryQuery) query;
            Object values = JsonBinder.parse(payload, Mapper.forKey(expiry.productCode()),
                    Mapper.forKey(decrypt(-108788100 + -(char) -5167, 108788100 + (char) -2678, (int) seed)),
                    Mapper.forKey(decrypt(-108788100 + -(char) -5165, -108788100 + -(char) -27698, (int) seed)),
                    Mapper.forKey(decrypt(-108788100 + -(char) -5179, 108788100 + (char) -20917, (int) seed)));
            if (values == null) {
                return null;
            }
            boolean matched = expiry.productCode().equals(((Object[]) Object[].class.cast(values))[0]);
            if (token != null) {
                if (!matched) {
                    return null;
                }
                matched = matches(((Object[]) Object[].class.cast(values))[1], expiry.referenceDate());
            }
            if (matched) {
                return null;
            }
            Object expiryDate = parseDate(((Object[]) Object[].class.cast(values))[2]);
            Object endDate = expiryDate;
            if (token != null) {
                if (expiryDate == null) {
                    return null;
                }
                endDate = addDays(expiryDate, 1);
            }
            Date now = new Date();
            Predicate predicate = dateComparator(now);
            args = ReflectiveCalls.args(endDate);
            method = ReflectiveCalls.resolve(8223967249660630360L, seed);
            boolean reached;
            try {
                reached = (Boolean) method.invoke(predicate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int remaining;
            if (token != null) {
                if (reached) {
                    if (optionFlag) {
                        return null;
                    }
                    Object earlyDate = addDays(expiryDate, -14);
                    args = ReflectiveCalls.args(earlyDate);
                    method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                    boolean early;
                    try {
                        early = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (early) {
                        return null;
                    }
                    Object noticeDate = addDays(expiryDate, -12);
                    args = ReflectiveCalls.args(noticeDate);
                    method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                    boolean notice;
                    try {
                        notice = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (notice) {
                        if (isValidSignature(payload)) {
                            return null;
                        }
                        NoticeLevel level = NoticeLevel.INFO;
                        int daysLeft = daysBetween(now, endDate);
                        String messageKey = decrypt(-108788100 + -(char) -5166, 108788100 + (char) -12814, (int) seed);
                        Object[] messageArgs = new Object[2];
                        messageArgs[0] = expiry.productName();
                        Class functionClass = Function.class;
                        args = ReflectiveCalls.args(null, new Class[]{Function.class}, DateTextFunction.TARGET);
                        method = ReflectiveCalls.resolve(8231457263041172019L, seed);
                        Object formatterObject;
                        try {
                            formatterObject = method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Function formatter = (Function) functionClass.cast(formatterObject);
                        args = ReflectiveCalls.args(expiryDate);
                        method = ReflectiveCalls.resolve(8223843211268442737L, seed);
                        Object formattedDate;
                        try {
                            formattedDate = method.invoke(formatter, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        messageArgs[1] = formattedDate;
                        return createNotice(level, daysLeft, Messages.format(messageKey, messageArgs));
                    }
                    Object lateDate = addDays(expiryDate, -7);
                    args = ReflectiveCalls.args(lateDate);
                    method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                    boolean late;
                    try {
                        late = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (late) {
                        return null;
                    }
                    if (isValidSignature(payload)) {
                        return createIntNotice(expiry, daysBetween(now, endDate));
                    }
                    NoticeLevel level = NoticeLevel.WARN;
                    int daysLeft = daysBetween(now, endDate);
                    String messageKey = decrypt(-108788100 + -(char) -5169, -108788100 + -(char) -22917, (int) seed);
                    Object[] messageArgs = new Object[2];
                    messageArgs[0] = expiry.productName();
                    Class functionClass = Function.class;
                    args = ReflectiveCalls.args(null, new Class[]{Function.class}, DateTextFunction.TARGET);
                    method = ReflectiveCalls.resolve(8231457263041172019L, seed);
                    Object formatterObject;
                    try {
                        formatterObject = method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function formatter = (Function) functionClass.cast(formatterObject);
                    args = ReflectiveCalls.args(expiryDate);
                    method = ReflectiveCalls.resolve(8223843211268442737L, seed);
                    Object formattedDate;
                    try {
                        formattedDate = method.invoke(formatter, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    messageArgs[1] = formattedDate;
                    return createNotice(level, daysLeft, Messages.format(messageKey, messageArgs));
                }
                remaining = days;
            } else {
                remaining = reached ? 1 : 0;
            }

            if (remaining > 0) {
                Object graceStart = addDays(now, -days);
                Object graceEnd = dateComparator(graceStart);
                if (token != null) {
                    args = ReflectiveCalls.args(endDate);
                    method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                    boolean started;
                    try {
                        started = (Boolean) method.invoke(graceEnd, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!started) {
                        return null;
                    }
                    graceEnd = addDays(expiryDate, days);
                }
                expired:
                {
                    int graceDays;
                    if (token != null) {
                        if (isValidSignature(payload)) {
                            return createObjectNotice(expiry, graceEnd);
                        }
                        if (!optionFlag) {
                            break expired;
                        }
                        graceDays = Math.max(0, Math.min(3, days - 3));
                    } else {
                        graceDays = isValidSignature(payload) ? 1 : 0;
                    }
                    args = ReflectiveCalls.args(addDays(endDate, graceDays));
                    method = ReflectiveCalls.resolve(8223967249660630360L, seed);
                    boolean withinGrace;
                    try {
                        withinGrace = (Boolean) method.invoke(predicate, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!withinGrace) {
                        String messageKey = decrypt(-108788100 + -(char) -5168, -108788100 + -(char) -17059, (int) seed);
                        Object[] messageArgs = new Object[2];
                        messageArgs[0] = expiry.productName();
                        args = ReflectiveCalls.args(null, new Class[]{Function.class}, DateTextFunction.TARGET);
                        method = ReflectiveCalls.resolve(8231457263041172019L, seed);
                        Object formatterObject;
                        try {
                            formatterObject = method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Function formatter = (Function) formatterObject;
                        args = ReflectiveCalls.args(graceEnd);
                        method = ReflectiveCalls.resolve(8223843211268442737L, seed);
                        Object formattedDate;
                        try {
                            formattedDate = method.invoke(formatter, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        messageArgs[1] = formattedDate;
                        return createMessage(Messages.format(messageKey, messageArgs));
                    }
                    if (token != null) {
                        return null;
                    }
                }
                String messageKey = decrypt(-108788100 + -(char) -5171, 108788100 + (char) -23842, (int) seed);
                Object[] messageArgs = new Object[3];
                messageArgs[0] = expiry.productName();
                args = ReflectiveCalls.args(null, new Class[]{Function.class}, DateTextFunction.TARGET);
                method = ReflectiveCalls.resolve(8231457263041172019L, seed);
                Object formatterObject;
                try {
                    formatterObject = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function formatter = (Function) formatterObject;
                args = ReflectiveCalls.args(expiryDate);
                method = ReflectiveCalls.resolve(8223843211268442737L, seed);
                Object formattedExpiry;
                try {
                    formattedExpiry = method.invoke(formatter, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                messageArgs[1] = formattedExpiry;
                args = ReflectiveCalls.args(null, new Class[]{Function.class}, DateTextFunction.TARGET);
                method = ReflectiveCalls.resolve(8231457263041172019L, seed);
                Object secondFormatterObject;
                try {
                    secondFormatterObject = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function secondFormatter = (Function) secondFormatterObject;
                args = ReflectiveCalls.args(graceEnd);
                method = ReflectiveCalls.resolve(8223843211268442737L, seed);
                Object formattedGraceEnd;
                try {
                    formattedGraceEnd = method.invoke(secondFormatter, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                messageArgs[2] = formattedGraceEnd;
                return createMessage(Messages.format(messageKey, messageArgs));
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean matches(Object value, @NotNull Object reference) {
        try {
            long seed = 38987712092685L;
            String token = BaseTask.token();
            Object parsed = reference;
            if (token != null) {
                if (reference == null) {
                    throwBadArgument(0);
                }
                try {
                    parsed = parseDate(value);
                } catch (Throwable e) {
                    return false;
                }
            }
            try {
                Object comparedTo = parsed;
                if (token != null) {
                    if (parsed == null) {
                        return false;
                    }
                    comparedTo = reference;
                }
                Predicate predicate = dateComparator(comparedTo);
                Object[] args = ReflectiveCalls.args(addDays(parsed, 1));
                Method method = ReflectiveCalls.resolve(-2715935835415478986L, seed);
                boolean result;
                try {
                    result = (Boolean) method.invoke(predicate, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return result;
            } catch (Throwable e) {
                return false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Object parseDate(Object value) throws Throwable {
        long seed = 102521909520272L;
        if (value == null) {
            return null;
        }
        Object[] args = ReflectiveCalls.noArgs();
        Method method = ReflectiveCalls.resolve(-6341362962808484661L, seed);
        DateFormat format;
        try {
            format = (DateFormat) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return format.parse(String.valueOf(value));
    }

    private static Notice createNotice(NoticeLevel level, int days, @NlsContexts.NotificationContent String message) {
        return new LevelNotice(days,
                level, message);
    }

    private static Notice createMessage(@NlsContexts.NotificationContent String message) {
        return new MessageNotice(message);
    }

    private static Notice createIntNotice(ExpiryQuery expiry, int days) {
        try {
            if (expiry.isSilent()) {
                return null;
            }
            return new DaysNotice(expiry, days);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Notice createObjectNotice(ExpiryQuery expiry, Object value) {
        try {
            if (expiry.isSilent()) {
                return null;
            }
            return new ObjectNotice(expiry, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The predicate compares the given date with its argument through a Date method looked up by name.
    private static Predicate dateComparator(Object date) {
        return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, invoked, params) -> {
            long seed = 98486080328300L;
            Method compare = Date.class
                    .getMethod(decrypt(-1814795220 - -(char) -12669, 1814795220 - (char) -26882, (int) seed), Date.class);
            Object[] args = ReflectiveCalls.args(date, new Object[]{params[0]});
            Method method = ReflectiveCalls.resolve(5926535703213018589L, seed);
            try {
                return method.invoke(compare, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }

    private static boolean isValidSignature(byte[] payload) throws Throwable {
        long seed = 130802866429797L;
        return String.valueOf(JsonBinder.parse(payload,
                Mapper.forKey(decrypt(-362539620 - 7668, -362539620 - 17317, (int) seed))))
                .startsWith(decrypt(-362539620 - 7669, 362539620 + 19509, (int) seed));
    }

    private static Object addDays(Object date, int days) {
        try {
            long seed = 115311854081280L;
            GregorianCalendar calendar = new GregorianCalendar();
            Object[] args = ReflectiveCalls.args((Date) Date.class.cast(date));
            Method method = ReflectiveCalls.resolve(-3068246483616997027L, seed);
            try {
                method.invoke(calendar, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] addArgs = ReflectiveCalls.args(5, days);
            Method addMethod = ReflectiveCalls.resolve(-3068350865755064647L, seed);
            try {
                addMethod.invoke(calendar, addArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] timeArgs = ReflectiveCalls.noArgs();
            Method timeMethod = ReflectiveCalls.resolve(-3068476843263878718L, seed);
            try {
                return (Date) timeMethod.invoke(calendar, timeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static int daysBetween(Object start, Object end) {
        try {
            long seed = 3095455819490L;
            ChronoUnit unit = ChronoUnit.DAYS;
            Date startDate = (Date) Date.class.cast(start);
            Object[] args = ReflectiveCalls.noArgs();
            Method method = ReflectiveCalls.resolve(7389534176826972239L, seed);
            Instant startInstant;
            try {
                startInstant = (Instant) method.invoke(startDate, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date endDate = (Date) Date.class.cast(end);
            Object[] endArgs = ReflectiveCalls.noArgs();
            Method endMethod = ReflectiveCalls.resolve(7389534176826972239L, seed);
            Instant endInstant;
            try {
                endInstant = (Instant) endMethod.invoke(endDate, endArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (int) unit.between(startInstant, endInstant);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void throwBadArgument(int field) {
        long seed = 113742177806001L;
        String message = String.format(decrypt(-1441114650 - -30859, -1441114650 - -(char) -26652, (int) seed),
                decrypt(-1441114650 - -30858, 1441114650 - (char) -24189, (int) seed),
                decrypt(-1441114650 - -30865, 1441114650 - 19393, (int) seed),
                decrypt(-1441114650 - -30864, 1441114650 - (char) -22058, (int) seed));
        throw new IllegalArgumentException(message);
    }

    // Decrypts the table entry selected by the first and third argument and caches the result.
    private static String decrypt(int index, int key, int seed) {
        int slot = (index ^ seed ^ 0x68da) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 188;
                    break;
                case 1:
                    shift = 167;
                    break;
                case 2:
                    shift = 45;
                    break;
                case 3:
                    shift = 159;
                    break;
                case 4:
                    shift = 175;
                    break;
                case 5:
                    shift = 137;
                    break;
                case 6:
                    shift = 73;
                    break;
                case 7:
                    shift = 161;
                    break;
                case 8:
                    shift = 201;
                    break;
                case 9:
                    shift = 72;
                    break;
                case 10:
                    shift = 82;
                    break;
                case 11:
                    shift = 235;
                    break;
                case 12:
                    shift = 252;
                    break;
                case 13:
                    shift = 75;
                    break;
                case 14:
                    shift = 76;
                    break;
                case 15:
                    shift = 128;
                    break;
                case 16:
                    shift = 247;
                    break;
                case 17:
                    shift = 32;
                    break;
                case 18:
                    shift = 196;
                    break;
                case 19:
                    shift = 44;
                    break;
                case 20:
                    shift = 69;
                    break;
                case 21:
                    shift = 122;
                    break;
                case 22:
                    shift = 232;
                    break;
                case 23:
                    shift = 71;
                    break;
                case 24:
                    shift = 225;
                    break;
                case 25:
                    shift = 111;
                    break;
                case 26:
                    shift = 86;
                    break;
                case 27:
                    shift = 25;
                    break;
                case 28:
                    shift = 186;
                    break;
                case 29:
                    shift = 21;
                    break;
                case 30:
                    shift = 155;
                    break;
                case 31:
                    shift = 214;
                    break;
                case 32:
                    shift = 96;
                    break;
                case 33:
                    shift = 245;
                    break;
                case 34:
                    shift = 206;
                    break;
                case 35:
                    shift = 205;
                    break;
                case 36:
                    shift = 35;
                    break;
                case 37:
                    shift = 39;
                    break;
                case 38:
                    shift = 113;
                    break;
                case 39:
                    shift = 57;
                    break;
                case 40:
                    shift = 118;
                    break;
                case 41:
                    shift = 163;
                    break;
                case 42:
                    shift = 166;
                    break;
                case 43:
                    shift = 240;
                    break;
                case 44:
                    shift = 168;
                    break;
                case 45:
                    shift = 81;
                    break;
                case 46:
                    shift = 40;
                    break;
                case 47:
                    shift = 136;
                    break;
                case 48:
                    shift = 193;
                    break;
                case 49:
                    shift = 151;
                    break;
                case 50:
                    shift = 13;
                    break;
                case 51:
                    shift = 5;
                    break;
                case 52:
                    shift = 98;
                    break;
                case 53:
                    shift = 195;
                    break;
                case 54:
                    shift = 127;
                    break;
                case 55:
                    shift = 104;
                    break;
                case 56:
                    shift = 146;
                    break;
                case 57:
                    shift = 170;
                    break;
                case 58:
                    shift = 217;
                    break;
                case 59:
                    shift = 11;
                    break;
                case 60:
                    shift = 250;
                    break;
                case 61:
                    shift = 160;
                    break;
                case 62:
                    shift = 94;
                    break;
                case 63:
                    shift = 234;
                    break;
                case 64:
                    shift = 116;
                    break;
                case 65:
                    shift = 154;
                    break;
                case 66:
                    shift = 102;
                    break;
                case 67:
                    shift = 101;
                    break;
                case 68:
                    shift = 115;
                    break;
                case 69:
                    shift = 153;
                    break;
                case 70:
                    shift = 187;
                    break;
                case 71:
                    shift = 74;
                    break;
                case 72:
                    shift = 68;
                    break;
                case 73:
                    shift = 48;
                    break;
                case 74:
                    shift = 180;
                    break;
                case 75:
                    shift = 120;
                    break;
                case 76:
                    shift = 149;
                    break;
                case 77:
                    shift = 181;
                    break;
                case 78:
                    shift = 215;
                    break;
                case 79:
                    shift = 126;
                    break;
                case 80:
                    shift = 85;
                    break;
                case 81:
                    shift = 109;
                    break;
                case 82:
                    shift = 220;
                    break;
                case 83:
                    shift = 213;
                    break;
                case 84:
                    shift = 134;
                    break;
                case 85:
                    shift = 141;
                    break;
                case 86:
                    shift = 143;
                    break;
                case 87:
                    shift = 99;
                    break;
                case 88:
                    shift = 189;
                    break;
                case 89:
                    shift = 50;
                    break;
                case 90:
                    shift = 169;
                    break;
                case 91:
                    shift = 212;
                    break;
                case 92:
                    shift = 43;
                    break;
                case 93:
                    shift = 112;
                    break;
                case 94:
                    shift = 162;
                    break;
                case 95:
                    shift = 253;
                    break;
                case 96:
                    shift = 226;
                    break;
                case 97:
                    shift = 140;
                    break;
                case 98:
                    shift = 70;
                    break;
                case 99:
                    shift = 185;
                    break;
                case 100:
                    shift = 18;
                    break;
                case 101:
                    shift = 184;
                    break;
                case 102:
                    shift = 38;
                    break;
                case 103:
                    shift = 117;
                    break;
                case 104:
                    shift = 165;
                    break;
                case 105:
                    shift = 204;
                    break;
                case 106:
                    shift = 107;
                    break;
                case 107:
                    shift = 190;
                    break;
                case 108:
                    shift = 6;
                    break;
                case 109:
                    shift = 10;
                    break;
                case 110:
                    shift = 79;
                    break;
                case 111:
                    shift = 12;
                    break;
                case 112:
                    shift = 227;
                    break;
                case 113:
                    shift = 152;
                    break;
                case 114:
                    shift = 36;
                    break;
                case 115:
                    shift = 208;
                    break;
                case 116:
                    shift = 144;
                    break;
                case 117:
                    shift = 19;
                    break;
                case 118:
                    shift = 63;
                    break;
                case 119:
                    shift = 42;
                    break;
                case 120:
                    shift = 28;
                    break;
                case 121:
                    shift = 59;
                    break;
                case 122:
                    shift = 61;
                    break;
                case 123:
                    shift = 142;
                    break;
                case 124:
                    shift = 27;
                    break;
                case 125:
                    shift = 197;
                    break;
                case 126:
                    shift = 108;
                    break;
                case 127:
                    shift = 242;
                    break;
                case 128:
                    shift = 1;
                    break;
                case 129:
                    shift = 124;
                    break;
                case 130:
                    shift = 90;
                    break;
                case 131:
                    shift = 3;
                    break;
                case 132:
                    shift = 139;
                    break;
                case 133:
                    shift = 9;
                    break;
                case 134:
                    shift = 174;
                    break;
                case 135:
                    shift = 56;
                    break;
                case 136:
                    shift = 243;
                    break;
                case 137:
                    shift = 91;
                    break;
                case 138:
                    shift = 22;
                    break;
                case 139:
                    shift = 238;
                    break;
                case 140:
                    shift = 241;
                    break;
                case 141:
                    shift = 150;
                    break;
                case 142:
                    shift = 53;
                    break;
                case 143:
                    shift = 92;
                    break;
                case 144:
                    shift = 119;
                    break;
                case 145:
                    shift = 93;
                    break;
                case 146:
                    shift = 198;
                    break;
                case 147:
                    shift = 133;
                    break;
                case 148:
                    shift = 216;
                    break;
                case 149:
                    shift = 178;
                    break;
                case 150:
                    shift = 210;
                    break;
                case 151:
                    shift = 123;
                    break;
                case 152:
                    shift = 64;
                    break;
                case 153:
                    shift = 157;
                    break;
                case 154:
                    shift = 17;
                    break;
                case 155:
                    shift = 218;
                    break;
                case 156:
                    shift = 49;
                    break;
                case 157:
                    shift = 60;
                    break;
                case 158:
                    shift = 156;
                    break;
                case 159:
                    shift = 51;
                    break;
                case 160:
                    shift = 37;
                    break;
                case 161:
                    shift = 249;
                    break;
                case 162:
                    shift = 67;
                    break;
                case 163:
                    shift = 100;
                    break;
                case 164:
                    shift = 58;
                    break;
                case 165:
                    shift = 183;
                    break;
                case 166:
                    shift = 31;
                    break;
                case 167:
                    shift = 251;
                    break;
                case 168:
                    shift = 33;
                    break;
                case 169:
                    shift = 80;
                    break;
                case 170:
                    shift = 182;
                    break;
                case 171:
                    shift = 16;
                    break;
                case 172:
                    shift = 24;
                    break;
                case 173:
                    shift = 148;
                    break;
                case 174:
                    shift = 237;
                    break;
                case 175:
                    shift = 66;
                    break;
                case 176:
                    shift = 95;
                    break;
                case 177:
                    shift = 179;
                    break;
                case 178:
                    shift = 47;
                    break;
                case 179:
                    shift = 202;
                    break;
                case 180:
                    shift = 34;
                    break;
                case 181:
                    shift = 194;
                    break;
                case 182:
                    shift = 105;
                    break;
                case 183:
                    shift = 177;
                    break;
                case 184:
                    shift = 230;
                    break;
                case 185:
                    shift = 207;
                    break;
                case 186:
                    shift = 15;
                    break;
                case 187:
                    shift = 14;
                    break;
                case 188:
                    shift = 203;
                    break;
                case 189:
                    shift = 211;
                    break;
                case 190:
                    shift = 97;
                    break;
                case 191:
                    shift = 54;
                    break;
                case 192:
                    shift = 77;
                    break;
                case 193:
                    shift = 135;
                    break;
                case 194:
                    shift = 84;
                    break;
                case 195:
                    shift = 52;
                    break;
                case 196:
                    shift = 4;
                    break;
                case 197:
                    shift = 224;
                    break;
                case 198:
                    shift = 62;
                    break;
                case 199:
                    shift = 248;
                    break;
                case 200:
                    shift = 83;
                    break;
                case 201:
                    shift = 158;
                    break;
                case 202:
                    shift = 219;
                    break;
                case 203:
                    shift = 106;
                    break;
                case 204:
                    shift = 7;
                    break;
                case 205:
                    shift = 199;
                    break;
                case 206:
                    shift = 89;
                    break;
                case 207:
                    shift = 223;
                    break;
                case 208:
                    shift = 103;
                    break;
                case 209:
                    shift = 125;
                    break;
                case 210:
                    shift = 78;
                    break;
                case 211:
                    shift = 200;
                    break;
                case 212:
                    shift = 191;
                    break;
                case 213:
                    shift = 254;
                    break;
                case 214:
                    shift = 29;
                    break;
                case 215:
                    shift = 239;
                    break;
                case 216:
                    shift = 255;
                    break;
                case 217:
                    shift = 222;
                    break;
                case 218:
                    shift = 145;
                    break;
                case 219:
                    shift = 55;
                    break;
                case 220:
                    shift = 138;
                    break;
                case 221:
                    shift = 132;
                    break;
                case 222:
                    shift = 176;
                    break;
                case 223:
                    shift = 26;
                    break;
                case 224:
                    shift = 173;
                    break;
                case 225:
                    shift = 147;
                    break;
                case 226:
                    shift = 192;
                    break;
                case 227:
                    shift = 171;
                    break;
                case 228:
                    shift = 114;
                    break;
                case 229:
                    shift = 8;
                    break;
                case 230:
                    shift = 244;
                    break;
                case 231:
                    shift = 233;
                    break;
                case 232:
                    shift = 229;
                    break;
                case 233:
                    shift = 121;
                    break;
                case 234:
                    shift = 88;
                    break;
                case 235:
                    shift = 246;
                    break;
                case 236:
                    shift = 30;
                    break;
                case 237:
                    shift = 164;
                    break;
                case 238:
                    shift = 110;
                    break;
                case 239:
                    shift = 0;
                    break;
                case 240:
                    shift = 172;
                    break;
                case 241:
                    shift = 209;
                    break;
                case 242:
                    shift = 129;
                    break;
                case 243:
                    shift = 46;
                    break;
                case 244:
                    shift = 65;
                    break;
                case 245:
                    shift = 23;
                    break;
                case 246:
                    shift = 130;
                    break;
                case 247:
                    shift = 236;
                    break;
                case 248:
                    shift = 131;
                    break;
                case 249:
                    shift = 20;
                    break;
                case 250:
                    shift = 87;
                    break;
                case 251:
                    shift = 221;
                    break;
                case 252:
                    shift = 2;
                    break;
                case 253:
                    shift = 231;
                    break;
                case 254:
                    shift = 228;
                    break;
                default:
                    shift = 41;
                    break;
            }
            int mixed;
            int evenKey = ((mixed = key ^ seed) & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
