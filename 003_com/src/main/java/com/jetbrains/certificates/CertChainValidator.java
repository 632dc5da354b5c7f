package com.jetbrains.certificates;

import com.jetbrains.licensing.common.CertificateDetails;
import com.jetbrains.licensing.common.Pair;
import com.jetbrains.licensing.common.SignatureSupport;
import com.jetbrains.licensing.common.crypto.engine.rsa.params.RsaKeyParameters;
import com.runtime.flow.control.FlowMarker;
import com.runtime.flow.control.proxy.ReflectionHelper;
import com.runtime.support.errors.checked.CheckedException;

import java.io.ByteArrayInputStream;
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

public class CertChainValidator {
    private final Pair source;
    private static FlowMarker[] store;

    public CertChainValidator(Pair source) {
        this.source = source;
    }

    @NotNull
    protected Object loadCertificate(long key) throws Exception {
        try {
            Object[] factoryArgs = ReflectionHelper.args(decryptString(1473620010 + 227, 1473620010 - 3830, (int) key));
            Method factoryMethod = ReflectionHelper.method(8724125966730533089L, key);
            Object factory;
            try {
                factory = factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] parseArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) source.first));
            Method parseMethod = ReflectionHelper.method(8724216207750303514L, key);
            try {
                return (Certificate) parseMethod.invoke(factory, parseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public final Object verifyChain(byte[] userCertificate, long key, Collection intermediateCertificates, boolean noDomains) throws Exception {
        try {
            long rootKey = key ^ 0x658b0c8b02eeL;
            long algorithmKey = key ^ 0x1189037aec74L;
            int algorithmHigh = (int) (algorithmKey >>> 48);
            int algorithmMiddle = (int) (algorithmKey << 16 >>> 32);
            int algorithmLow = (int) (algorithmKey << 48 >>> 48);
            long rsaKey = key ^ 0x4db19ee436b1L;
            long verifyKey = key ^ 0xe2807ba9c0eL;
            FlowMarker[] markers = getStore();
            Object[] factoryArgs = ReflectionHelper.args(decryptString(1532994720 - (char) -1858, -1532863650 + -(char) -1779, (int) key));
            Method factoryMethod = ReflectionHelper.method(8934077140882102799L, key);
            CertificateFactory factory;
            try {
                factory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertificateFactory certificateFactory = factory;
            Object[] crlArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) this.source.second));
            Method crlMethod = ReflectionHelper.method(8934171392382561381L, key);
            Collection parsedCrls;
            try {
                parsedCrls = (Collection) crlMethod.invoke(certificateFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = parsedCrls;
            Object[] userArgs = ReflectionHelper.args(new ByteArrayInputStream(userCertificate));
            Method parseMethod = ReflectionHelper.method(8934228928783093236L, key);
            Object parsedUser;
            try {
                parsedUser = parseMethod.invoke(certificateFactory, userArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) parsedUser;
            // The marker array only steers control flow; it is never null at run time.
            FlowMarker[] flow = markers;
            Set certificates = new HashSet<>();
            certificates.add(certificate);
            boolean valid = false;
            int failureCode = 0;
            try {
                X509Certificate rootCertificate = (X509Certificate) loadCertificate(rootKey);
                X509CertSelector selector = new X509CertSelector();
                Object[] selectorArgs = ReflectionHelper.args(certificate);
                Method selectorMethod = ReflectionHelper.method(8931606991432681610L, key);
                try {
                    selectorMethod.invoke(selector, selectorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCertificate,
                        null)), selector);
                parametersConfigured: {
                    PKIXBuilderParameters targetParameters;
                    applyCertificateValue: {
                        Exception failure;
                        try {
                            targetParameters = parameters;
                            if (flow == null) {
                                break applyCertificateValue;
                            }
                            try {
                                Object[] optionArgs = ReflectionHelper.args(false);
                                Method optionMethod = ReflectionHelper.method(8931524573091605343L, key);
                                PKIXBuilderParameters optionTarget = targetParameters;
                                try {
                                    optionMethod.invoke(optionTarget, optionArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!noDomains) {
                                    targetParameters = parameters;
                                    break applyCertificateValue;
                                }
                                break parametersConfigured;
                            } catch (Exception e) {
                                failure = e;
                            }
                        } catch (Exception e) {
                            try {
                                throw pass(e);
                            } catch (Exception rethrown) {
                                failure = rethrown;
                            }
                        }
                        throw pass(failure);
                    }
                    Object[] valueArgs = ReflectionHelper.noArgs();
                    Method valueMethod = ReflectionHelper.method(8931723466435649398L, key);
                    Object certificateValue;
                    try {
                        certificateValue = valueMethod.invoke(certificate, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] applyArgs = ReflectionHelper.args(certificateValue);
                    Method applyMethod = ReflectionHelper.method(8931669994309694938L, key);
                    PKIXBuilderParameters applyTarget = targetParameters;
                    try {
                        applyMethod.invoke(applyTarget, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Iterator certificateIterator = intermediateCertificates.iterator();
                while (true) {
                    storeAdded: {
                        if (certificateIterator.hasNext()) {
                            byte[] encoded = (byte[]) certificateIterator.next();
                            try {
                                Object[] intermediateArgs = ReflectionHelper.args(new ByteArrayInputStream(encoded));
                                Method intermediateMethod = ReflectionHelper.method(8934228928783093236L, key);
                                Certificate intermediate;
                                try {
                                    intermediate = (Certificate) intermediateMethod.invoke(certificateFactory, intermediateArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                certificates.add(intermediate);
                                if (flow == null) {
                                    break storeAdded;
                                }
                                if (flow != null) {
                                    continue;
                                }
                            } catch (Exception e) {
                                throw pass(e);
                            }
                        }
                        Object[] storeArgs = ReflectionHelper.args(decryptString(1532994720 - (char) -1857, 1532994720 - (char) -13823, (int) key),
                                new CollectionCertStoreParameters(certificates));
                        Method storeMethod = ReflectionHelper.method(8931336942819652241L, key);
                        Object certStore;
                        try {
                            certStore = storeMethod.invoke(null, storeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] addStoreArgs = ReflectionHelper.args(certStore);
                        Method addStoreMethod = ReflectionHelper.method(8931254736747049202L, key);
                        try {
                            addStoreMethod.invoke(parameters, addStoreArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] builderArgs = ReflectionHelper.args(decryptString(1532994720 - (char) -1856, 1532994720 - (char) -12065, (int) key));
                    Method builderMethod = ReflectionHelper.method(8931424146276972021L, key);
                    Object builder;
                    try {
                        builder = builderMethod.invoke(null, builderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] buildArgs = ReflectionHelper.args(parameters);
                    Method buildMethod = ReflectionHelper.method(8931401650759973498L, key);
                    Object buildResult;
                    try {
                        buildResult = buildMethod.invoke(builder, buildArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] pathArgs = ReflectionHelper.noArgs();
                    Method pathMethod = ReflectionHelper.method(8931038533694709044L, key);
                    CertPath path;
                    try {
                        path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    boolean validated;
                    pathValidated: {
                        Exception validationFailure;
                        try {
                            if (path == null) {
                                break;
                            }
                            try {
                                Object[] validatorArgs = ReflectionHelper.args(decryptString(1532994720 - (char) -1863, -1532863650 + -(char) -2894, (int) key));
                                Method validatorMethod = ReflectionHelper.method(8930923340888518842L, key);
                                Object validator;
                                try {
                                    validator = validatorMethod.invoke(null, validatorArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] validateArgs = ReflectionHelper.args(path, parameters);
                                Method validateMethod = ReflectionHelper.method(8931168827427878589L, key);
                                try {
                                    validated = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null;
                                    break pathValidated;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Exception e) {
                                validationFailure = e;
                            }
                        } catch (Exception e) {
                            try {
                                throw pass(e);
                            } catch (Exception rethrown) {
                                validationFailure = rethrown;
                            }
                        }
                        throw pass(validationFailure);
                    }
                    valid = validated;
                    Object[] chainArgs = ReflectionHelper.noArgs();
                    Method chainMethod = ReflectionHelper.method(8931126264593435365L, key);
                    List pathCertificates;
                    try {
                        pathCertificates = (List) chainMethod.invoke(path, chainArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    List checkedList;
                    try {
                        checkedList = pathCertificates;
                        if (flow != null) {
                            if (checkedList == null) {
                                break;
                            }
                            checkedList = pathCertificates;
                        }
                    } catch (Exception e) {
                        throw pass(e);
                    }
                    if (!checkedList.isEmpty()) {
                        // Walks the path up to the root, checking each certificate against its issuer.
                        List chain = new ArrayList<>(pathCertificates);
                        chain.add(rootCertificate);
                        X509Certificate subjectCertificate = null;
                        Iterator chainIterator = chain.iterator();
                        do {
                            if (!chainIterator.hasNext()) {
                                break;
                            }
                            Certificate element = (Certificate) chainIterator.next();
                            X509Certificate issuerCertificate = X509Certificate.class.cast(element);
                            X509Certificate signerCertificate;
                            signerSelected: {
                                Exception signerFailure;
                                useIssuer: {
                                    firstInChain: {
                                        Exception orderFailure;
                                        try {
                                            if (flow == null) {
                                                break;
                                            }
                                            try {
                                                signerCertificate = subjectCertificate;
                                                if (flow != null) {
                                                    if (signerCertificate == null) {
                                                        break firstInChain;
                                                    }
                                                    break useIssuer;
                                                }
                                                break signerSelected;
                                            } catch (Exception e) {
                                                orderFailure = e;
                                            }
                                        } catch (Exception e) {
                                            try {
                                                throw pass(e);
                                            } catch (Exception rethrown) {
                                                orderFailure = rethrown;
                                            }
                                        }
                                        throw pass(orderFailure);
                                    }
                                    subjectCertificate = issuerCertificate;
                                    try {
                                        if (flow != null) {
                                            continue;
                                        }
                                    } catch (Exception e) {
                                        signerFailure = e;
                                        throw pass(signerFailure);
                                    }
                                }
                                try {
                                    signerCertificate = issuerCertificate;
                                    break signerSelected;
                                } catch (Exception e) {
                                    signerFailure = e;
                                }
                                throw pass(signerFailure);
                            }
                            PublicKey publicKey = signerCertificate.getPublicKey();
                            X509Certificate algorithmSource = subjectCertificate;
                            Object[] algorithmArgs = ReflectionHelper.noArgs();
                            Method algorithmMethod = ReflectionHelper.method(8930775388792867502L, key);
                            String algorithmValue;
                            try {
                                algorithmValue = (String) algorithmMethod.invoke(algorithmSource, algorithmArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String algorithmName = algorithmValue;
                            Pair algorithm = SignatureSupport.findAlgorithm((char) algorithmHigh, algorithmName, algorithmMiddle, algorithmLow);
                            signatureChecked: {
                                standardSignature: {
                                    boolean rsaResult;
                                    customVerified: {
                                        Exception verifyFailure;
                                        customFailed: {
                                            Exception stepFailure;
                                            try {
                                                if (algorithm == null) {
                                                    break standardSignature;
                                                }
                                                try {
                                                    rsaResult = publicKey instanceof RSAPublicKey;
                                                    if (flow != null) {
                                                        try {
                                                            if (!rsaResult) {
                                                                break standardSignature;
                                                            }
                                                            RsaKeyParameters keyParameters = new RsaKeyParameters(false,
                                                                    rsaKey,
                                                                    RSAPublicKey.class.cast(publicKey)
                                                                    .getModulus(),
                                                                    RSAPublicKey.class.cast(publicKey)
                                                                    .getPublicExponent());
                                                            X509Certificate tbsSource = subjectCertificate;
                                                            Object[] tbsArgs = ReflectionHelper.noArgs();
                                                            Method tbsMethod = ReflectionHelper.method(8930685149255734633L, key);
                                                            byte[] tbsBytes;
                                                            try {
                                                                tbsBytes = (byte[]) tbsMethod.invoke(tbsSource, tbsArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            X509Certificate signatureSource = subjectCertificate;
                                                            Object[] signatureArgs = ReflectionHelper.noArgs();
                                                            Method signatureMethod = ReflectionHelper.method(8930915621528524099L, key);
                                                            byte[] signatureBytes;
                                                            try {
                                                                signatureBytes = (byte[]) signatureMethod.invoke(signatureSource, signatureArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            rsaResult = SignatureSupport.verify(algorithm, keyParameters, verifyKey, tbsBytes, signatureBytes);
                                                        } catch (Exception e) {
                                                            verifyFailure = e;
                                                            break customFailed;
                                                        }
                                                    }
                                                    break customVerified;
                                                } catch (Exception e) {
                                                    stepFailure = e;
                                                }
                                            } catch (Exception e) {
                                                try {
                                                    throw pass(e);
                                                } catch (Exception rethrown) {
                                                    stepFailure = rethrown;
                                                }
                                            }
                                            try {
                                                throw pass(stepFailure);
                                            } catch (Exception e) {
                                                verifyFailure = e;
                                            }
                                        }
                                        throw pass(verifyFailure);
                                    }
                                    valid = rsaResult;
                                    if (flow != null) {
                                        break signatureChecked;
                                    }
                                }
                                Signature verifier = Signature.getInstance(algorithmName);
                                Object[] initArgs = ReflectionHelper.args(publicKey);
                                Method initMethod = ReflectionHelper.method(8930830351887533533L, key);
                                try {
                                    initMethod.invoke(verifier, initArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                X509Certificate tbsSource = subjectCertificate;
                                Object[] tbsArgs = ReflectionHelper.noArgs();
                                Method tbsMethod = ReflectionHelper.method(8930685149255734633L, key);
                                byte[] tbsBytes;
                                try {
                                    tbsBytes = (byte[]) tbsMethod.invoke(tbsSource, tbsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                verifier.update(tbsBytes);
                                X509Certificate signatureSource = subjectCertificate;
                                Object[] signatureArgs = ReflectionHelper.noArgs();
                                Method signatureMethod = ReflectionHelper.method(8930915621528524099L, key);
                                byte[] signatureBytes;
                                try {
                                    signatureBytes = (byte[]) signatureMethod.invoke(signatureSource, signatureArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                valid = verifier.verify(signatureBytes);
                            }
                            boolean keyResult;
                            keyChecked: {
                                keyAccepted: {
                                    keyRejected: {
                                        Exception checkFailure;
                                        checkFailed: {
                                            Exception rsaFailure;
                                            rsaFailed: {
                                                Exception typeFailure;
                                                typeFailed: {
                                                    Exception flowFailure;
                                                    try {
                                                        keyResult = valid;
                                                        if (flow == null) {
                                                            break keyChecked;
                                                        }
                                                        try {
                                                            if (keyResult) {
                                                                try {
                                                                    keyResult = publicKey instanceof RSAPublicKey;
                                                                    if (flow != null) {
                                                                        try {
                                                                            if (keyResult) {
                                                                                try {
                                                                                    keyResult = createPrimalityCheck(RSAPublicKey.class
                                                                                            .cast(publicKey).getPublicExponent(),
                                                                                            RSAPublicKey.class
                                                                                            .cast(publicKey).getModulus()).get();
                                                                                    if (flow == null) {
                                                                                        break keyChecked;
                                                                                    }
                                                                                    if (!keyResult) {
                                                                                        break keyRejected;
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    checkFailure = e;
                                                                                    break checkFailed;
                                                                                }
                                                                            }
                                                                            break keyAccepted;
                                                                        } catch (Exception e) {
                                                                            rsaFailure = e;
                                                                            break rsaFailed;
                                                                        }
                                                                    }
                                                                    break keyChecked;
                                                                } catch (Exception e) {
                                                                    typeFailure = e;
                                                                    break typeFailed;
                                                                }
                                                            }
                                                            break keyAccepted;
                                                        } catch (Exception e) {
                                                            flowFailure = e;
                                                        }
                                                    } catch (Exception e) {
                                                        try {
                                                            throw pass(e);
                                                        } catch (Exception rethrown) {
                                                            flowFailure = rethrown;
                                                        }
                                                    }
                                                    try {
                                                        throw pass(flowFailure);
                                                    } catch (Exception e) {
                                                        typeFailure = e;
                                                    }
                                                }
                                                try {
                                                    throw pass(typeFailure);
                                                } catch (Exception e) {
                                                    rsaFailure = e;
                                                }
                                            }
                                            try {
                                                throw pass(rsaFailure);
                                            } catch (Exception e) {
                                                checkFailure = e;
                                            }
                                        }
                                        throw pass(checkFailure);
                                    }
                                    valid = false;
                                    failureCode = 1;
                                }
                                keyResult = valid;
                            }
                            if (!keyResult) {
                                break;
                            }
                            subjectCertificate = issuerCertificate;
                        } while (flow != null);
                    }
                    break;
                }
            } catch (Exception e) {
                valid = false;
                failureCode = 2;
            }
            validityChecked: {
                Exception reportFailure;
                try {
                    if (valid) {
                        break validityChecked;
                    }
                } catch (Exception e) {
                    try {
                        throw pass(e);
                    } catch (Exception rethrown) {
                        reportFailure = rethrown;
                        throw pass(reportFailure);
                    }
                }
                String failureSuffix;
                try {
                    failureSuffix = failureCode > 0 ? decryptString(1532994720 - (char) -1862, 1532994720 - (char) -12822, (int) key) + failureCode + "" : "";
                } catch (Exception e) {
                    reportFailure = e;
                    throw pass(reportFailure);
                }
                throw new CertificateValidationException(this, decryptString(1532994720 - (char) -1861, -1532863650 + -(char) -5392, (int) key) + failureSuffix);
            }
            Iterator crlIterator = crls.iterator();
            crlScan: while (true) {
                boolean hasNext = crlIterator.hasNext();
                crlEntries: while (hasNext) {
                    CRL crl = (CRL) crlIterator.next();
                    for (Certificate checkedCertificate : (Set<Certificate>) certificates) {
                        Object[] revokedArgs = ReflectionHelper.args(checkedCertificate);
                        Method revokedMethod = ReflectionHelper.method(8932699242111567943L, key);
                        try {
                            hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flow == null) {
                            continue crlEntries;
                        }
                        try {
                            if (hasNext) {
                                throw new RevokedCertificateException(this, decryptString(1532994720 - (char) -1860, 1532994720 - (char) -7592, (int) key));
                            }
                        } catch (Exception e) {
                            throw pass(e);
                        }
                        if (flow == null) {
                            break;
                        }
                    }
                    if (flow != null) {
                        continue crlScan;
                    }
                    break;
                }
                try {
                    CertificateDetails details = CertificateDetails.of(certificate);
                    if (FlowMarker.current() != null) {
                        setStore(new FlowMarker[5]);
                    }
                    return details;
                } catch (Exception e) {
                    throw pass(e);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a check that evaluates the key on a random value and compares the outcome with modPow.
    private static Supplier<Boolean> createPrimalityCheck(BigInteger exponent, BigInteger modulus) {
        return () -> {
            try {
                long key = 17579352478005L;
                long decryptKey = key ^ 0x63e49624a1abL;
                int keyHigh = (int) (decryptKey >>> 48);
                int keyMiddle = (int) (decryptKey << 16 >>> 32);
                int keyLow = (int) (decryptKey << 48 >>> 48);
                FlowMarker[] markers = getStore();
                Object[] lengthArgs = ReflectionHelper.noArgs();
                Method lengthMethod = ReflectionHelper.method(5889414982661673672L, key);
                int bitLength;
                try {
                    bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger candidate = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
                FlowMarker[] flow = markers;
                boolean result;
                decided: {
                    rejected: {
                        compared: {
                            CheckedException failure;
                            try {
                                Object[] firstArgs = ReflectionHelper.args(candidate);
                                Method firstMethod = ReflectionHelper.method(5889499970011850354L, key);
                                Object firstValue;
                                try {
                                    firstValue = firstMethod.invoke(modulus, firstArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] secondArgs = ReflectionHelper.args(modulus);
                                Method secondMethod = ReflectionHelper.method(5888460813555368182L, key);
                                Object secondValue;
                                try {
                                    secondValue = secondMethod.invoke(firstValue, secondArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] compareArgs = ReflectionHelper.args(secondValue);
                                Method compareMethod = ReflectionHelper.method(5888887803169825421L, key);
                                try {
                                    result = (Boolean) compareMethod.invoke(candidate, compareArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flow == null) {
                                    break compared;
                                }
                                if (!result) {
                                    break rejected;
                                }
                            } catch (CheckedException e) {
                                try {
                                    throw pass(e);
                                } catch (CheckedException rethrown) {
                                    failure = rethrown;
                                    throw pass(failure);
                                }
                            }
                            try {
                                Object[] powArgs = ReflectionHelper.args(exponent, modulus);
                                Method powMethod = ReflectionHelper.method(5889541797433794636L, key);
                                Object powValue;
                                try {
                                    powValue = powMethod.invoke(candidate, powArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] expectedArgs = ReflectionHelper.args(modPow(candidate, exponent, (char) keyHigh, modulus, keyMiddle, keyLow));
                                Method equalsMethod = ReflectionHelper.method(5888887803169825421L, key);
                                try {
                                    result = (Boolean) equalsMethod.invoke(powValue, expectedArgs);
                                    break compared;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (CheckedException e) {
                                failure = e;
                            }
                            throw pass(failure);
                        }
                        try {
                            if (flow == null) {
                                break decided;
                            }
                            if (result) {
                                result = true;
                                break decided;
                            }
                        } catch (CheckedException e) {
                            throw pass(e);
                        }
                    }
                    result = false;
                }
                return result;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        };
    }

    // Computes base^exponent mod modulus by repeated squaring.
    private static Object modPow(BigInteger base, BigInteger exponent, char keyHigh, BigInteger modulus, int keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            FlowMarker[] markers = getStore();
            BigInteger initial;
            resultReady: {
                modulusChecked: {
                    CheckedException failure;
                    try {
                        initial = (BigInteger) ReflectionHelper.field(-1147797646365526426L, key).get(null);
                        if (markers == null) {
                            break resultReady;
                        }
                        Object[] compareArgs = ReflectionHelper.args(modulus);
                        Method compareMethod = ReflectionHelper.method(-1147595860986182874L, key);
                        BigInteger compareTarget = initial;
                        boolean matches;
                        try {
                            matches = (Boolean) compareMethod.invoke(compareTarget, compareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!matches) {
                            break modulusChecked;
                        }
                    } catch (CheckedException e) {
                        try {
                            throw pass(e);
                        } catch (CheckedException rethrown) {
                            failure = rethrown;
                            throw pass(failure);
                        }
                    }
                    try {
                        return (BigInteger) ReflectionHelper.field(-1147696801505142410L, key).get(null);
                    } catch (CheckedException e) {
                        failure = e;
                    }
                    throw pass(failure);
                }
                initial = (BigInteger) ReflectionHelper.field(-1147797646365526426L, key).get(null);
            }
            BigInteger result = initial;
            Object[] reduceArgs = ReflectionHelper.args(modulus);
            Method reduceMethod = ReflectionHelper.method(-1147467867610799779L, key);
            BigInteger power;
            try {
                power = (BigInteger) reduceMethod.invoke(base, reduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BigInteger remaining;
            do {
                BigInteger exponentValue = exponent;
                Object[] signArgs = ReflectionHelper.args(ReflectionHelper.field(-1147696801505142410L, key).get(null));
                Method signMethod = ReflectionHelper.method(-1147515121045870574L, key);
                int sign;
                try {
                    sign = (Integer) signMethod.invoke(exponentValue, signArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (sign <= 0) {
                    break;
                }
                int bitOperand;
                bitPrepared: {
                    CheckedException failure;
                    try {
                        remaining = exponent;
                        if (markers == null) {
                            return remaining;
                        }
                        bitOperand = 0;
                        if (markers == null) {
                            break bitPrepared;
                        }
                    } catch (CheckedException e) {
                        try {
                            throw pass(e);
                        } catch (CheckedException rethrown) {
                            failure = rethrown;
                            throw pass(failure);
                        }
                    }
                    bitClear: {
                        try {
                            Object[] bitArgs = ReflectionHelper.args(bitOperand);
                            Method bitMethod = ReflectionHelper.method(-1147345535867046209L, key);
                            BigInteger bitTarget = remaining;
                            boolean bitSet;
                            try {
                                bitSet = (Boolean) bitMethod.invoke(bitTarget, bitArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!bitSet) {
                                break bitClear;
                            }
                        } catch (CheckedException e) {
                            failure = e;
                            throw pass(failure);
                        }
                        BigInteger product = result;
                        Object[] multiplyArgs = ReflectionHelper.args(power);
                        Method multiplyMethod = ReflectionHelper.method(-1147395260147708381L, key);
                        Object multiplied;
                        try {
                            multiplied = multiplyMethod.invoke(product, multiplyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] modArgs = ReflectionHelper.args(modulus);
                        Method modMethod = ReflectionHelper.method(-1147467867610799779L, key);
                        try {
                            result = (BigInteger) modMethod.invoke(multiplied, modArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    remaining = exponent;
                    bitOperand = 1;
                }
                Object[] shiftArgs = ReflectionHelper.args(bitOperand);
                Method shiftMethod = ReflectionHelper.method(-1148345311284260471L, key);
                BigInteger shiftTarget = remaining;
                BigInteger shifted;
                try {
                    shifted = (BigInteger) shiftMethod.invoke(shiftTarget, shiftArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                exponent = shifted;
                BigInteger squareBase = power;
                Object[] squareArgs = ReflectionHelper.args(power);
                Method squareMethod = ReflectionHelper.method(-1147395260147708381L, key);
                Object squared;
                try {
                    squared = squareMethod.invoke(squareBase, squareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] squareModArgs = ReflectionHelper.args(modulus);
                Method squareModMethod = ReflectionHelper.method(-1147467867610799779L, key);
                BigInteger reduced;
                try {
                    reduced = (BigInteger) squareModMethod.invoke(squared, squareModArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                power = reduced;
            } while (markers != null);
            remaining = result;
            return remaining;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void setStore(FlowMarker[] markers) {
        store = markers;
    }

    public static FlowMarker[] getStore() {
        return store;
    }

    private static Exception pass(Exception exception) {
        return exception;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Decodes an entry of the string table on first use and caches it.
    private static String decryptString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffd098) & 0xffff;
        if (CertChainValidator.decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 41;
                    break;
                case 1:
                    offset = 75;
                    break;
                case 2:
                    offset = 104;
                    break;
                case 3:
                    offset = 37;
                    break;
                case 4:
                    offset = 27;
                    break;
                case 5:
                    offset = 199;
                    break;
                case 6:
                    offset = 224;
                    break;
                case 7:
                    offset = 239;
                    break;
                case 8:
                    offset = 158;
                    break;
                case 9:
                    offset = 251;
                    break;
                case 10:
                    offset = 227;
                    break;
                case 11:
                    offset = 125;
                    break;
                case 12:
                    offset = 26;
                    break;
                case 13:
                    offset = 2;
                    break;
                case 14:
                    offset = 3;
                    break;
                case 15:
                    offset = 136;
                    break;
                case 16:
                    offset = 248;
                    break;
                case 17:
                    offset = 216;
                    break;
                case 18:
                    offset = 175;
                    break;
                case 19:
                    offset = 235;
                    break;
                case 20:
                    offset = 69;
                    break;
                case 21:
                    offset = 49;
                    break;
                case 22:
                    offset = 16;
                    break;
                case 23:
                    offset = 70;
                    break;
                case 24:
                    offset = 15;
                    break;
                case 25:
                    offset = 103;
                    break;
                case 26:
                    offset = 61;
                    break;
                case 27:
                    offset = 226;
                    break;
                case 28:
                    offset = 19;
                    break;
                case 29:
                    offset = 241;
                    break;
                case 30:
                    offset = 180;
                    break;
                case 31:
                    offset = 87;
                    break;
                case 32:
                    offset = 171;
                    break;
                case 33:
                    offset = 166;
                    break;
                case 34:
                    offset = 223;
                    break;
                case 35:
                    offset = 207;
                    break;
                case 36:
                    offset = 20;
                    break;
                case 37:
                    offset = 162;
                    break;
                case 38:
                    offset = 255;
                    break;
                case 39:
                    offset = 147;
                    break;
                case 40:
                    offset = 236;
                    break;
                case 41:
                    offset = 23;
                    break;
                case 42:
                    offset = 231;
                    break;
                case 43:
                    offset = 88;
                    break;
                case 44:
                    offset = 233;
                    break;
                case 45:
                    offset = 167;
                    break;
                case 46:
                    offset = 130;
                    break;
                case 47:
                    offset = 1;
                    break;
                case 48:
                    offset = 119;
                    break;
                case 49:
                    offset = 36;
                    break;
                case 50:
                    offset = 68;
                    break;
                case 51:
                    offset = 191;
                    break;
                case 52:
                    offset = 4;
                    break;
                case 53:
                    offset = 48;
                    break;
                case 54:
                    offset = 253;
                    break;
                case 55:
                    offset = 71;
                    break;
                case 56:
                    offset = 213;
                    break;
                case 57:
                    offset = 92;
                    break;
                case 58:
                    offset = 246;
                    break;
                case 59:
                    offset = 81;
                    break;
                case 60:
                    offset = 240;
                    break;
                case 61:
                    offset = 98;
                    break;
                case 62:
                    offset = 59;
                    break;
                case 63:
                    offset = 129;
                    break;
                case 64:
                    offset = 196;
                    break;
                case 65:
                    offset = 230;
                    break;
                case 66:
                    offset = 112;
                    break;
                case 67:
                    offset = 47;
                    break;
                case 68:
                    offset = 232;
                    break;
                case 69:
                    offset = 9;
                    break;
                case 70:
                    offset = 245;
                    break;
                case 71:
                    offset = 73;
                    break;
                case 72:
                    offset = 126;
                    break;
                case 73:
                    offset = 163;
                    break;
                case 74:
                    offset = 141;
                    break;
                case 75:
                    offset = 40;
                    break;
                case 76:
                    offset = 198;
                    break;
                case 77:
                    offset = 105;
                    break;
                case 78:
                    offset = 197;
                    break;
                case 79:
                    offset = 170;
                    break;
                case 80:
                    offset = 13;
                    break;
                case 81:
                    offset = 148;
                    break;
                case 82:
                    offset = 99;
                    break;
                case 83:
                    offset = 51;
                    break;
                case 84:
                    offset = 82;
                    break;
                case 85:
                    offset = 173;
                    break;
                case 86:
                    offset = 56;
                    break;
                case 87:
                    offset = 14;
                    break;
                case 88:
                    offset = 72;
                    break;
                case 89:
                    offset = 44;
                    break;
                case 90:
                    offset = 161;
                    break;
                case 91:
                    offset = 149;
                    break;
                case 92:
                    offset = 244;
                    break;
                case 93:
                    offset = 201;
                    break;
                case 94:
                    offset = 52;
                    break;
                case 95:
                    offset = 164;
                    break;
                case 96:
                    offset = 17;
                    break;
                case 97:
                    offset = 50;
                    break;
                case 98:
                    offset = 181;
                    break;
                case 99:
                    offset = 114;
                    break;
                case 100:
                    offset = 63;
                    break;
                case 101:
                    offset = 185;
                    break;
                case 102:
                    offset = 80;
                    break;
                case 103:
                    offset = 134;
                    break;
                case 104:
                    offset = 250;
                    break;
                case 105:
                    offset = 108;
                    break;
                case 106:
                    offset = 58;
                    break;
                case 107:
                    offset = 203;
                    break;
                case 108:
                    offset = 122;
                    break;
                case 109:
                    offset = 238;
                    break;
                case 110:
                    offset = 206;
                    break;
                case 111:
                    offset = 115;
                    break;
                case 112:
                    offset = 74;
                    break;
                case 113:
                    offset = 249;
                    break;
                case 114:
                    offset = 218;
                    break;
                case 115:
                    offset = 184;
                    break;
                case 116:
                    offset = 109;
                    break;
                case 117:
                    offset = 132;
                    break;
                case 118:
                    offset = 25;
                    break;
                case 119:
                    offset = 179;
                    break;
                case 120:
                    offset = 209;
                    break;
                case 121:
                    offset = 43;
                    break;
                case 122:
                    offset = 45;
                    break;
                case 123:
                    offset = 221;
                    break;
                case 124:
                    offset = 165;
                    break;
                case 125:
                    offset = 150;
                    break;
                case 126:
                    offset = 183;
                    break;
                case 127:
                    offset = 97;
                    break;
                case 128:
                    offset = 135;
                    break;
                case 129:
                    offset = 53;
                    break;
                case 130:
                    offset = 101;
                    break;
                case 131:
                    offset = 79;
                    break;
                case 132:
                    offset = 225;
                    break;
                case 133:
                    offset = 67;
                    break;
                case 134:
                    offset = 0;
                    break;
                case 135:
                    offset = 46;
                    break;
                case 136:
                    offset = 137;
                    break;
                case 137:
                    offset = 174;
                    break;
                case 138:
                    offset = 120;
                    break;
                case 139:
                    offset = 123;
                    break;
                case 140:
                    offset = 31;
                    break;
                case 141:
                    offset = 64;
                    break;
                case 142:
                    offset = 182;
                    break;
                case 143:
                    offset = 205;
                    break;
                case 144:
                    offset = 177;
                    break;
                case 145:
                    offset = 127;
                    break;
                case 146:
                    offset = 214;
                    break;
                case 147:
                    offset = 220;
                    break;
                case 148:
                    offset = 84;
                    break;
                case 149:
                    offset = 192;
                    break;
                case 150:
                    offset = 77;
                    break;
                case 151:
                    offset = 124;
                    break;
                case 152:
                    offset = 94;
                    break;
                case 153:
                    offset = 217;
                    break;
                case 154:
                    offset = 151;
                    break;
                case 155:
                    offset = 8;
                    break;
                case 156:
                    offset = 160;
                    break;
                case 157:
                    offset = 237;
                    break;
                case 158:
                    offset = 131;
                    break;
                case 159:
                    offset = 133;
                    break;
                case 160:
                    offset = 66;
                    break;
                case 161:
                    offset = 111;
                    break;
                case 162:
                    offset = 204;
                    break;
                case 163:
                    offset = 60;
                    break;
                case 164:
                    offset = 252;
                    break;
                case 165:
                    offset = 219;
                    break;
                case 166:
                    offset = 228;
                    break;
                case 167:
                    offset = 57;
                    break;
                case 168:
                    offset = 116;
                    break;
                case 169:
                    offset = 139;
                    break;
                case 170:
                    offset = 11;
                    break;
                case 171:
                    offset = 169;
                    break;
                case 172:
                    offset = 144;
                    break;
                case 173:
                    offset = 21;
                    break;
                case 174:
                    offset = 39;
                    break;
                case 175:
                    offset = 107;
                    break;
                case 176:
                    offset = 90;
                    break;
                case 177:
                    offset = 10;
                    break;
                case 178:
                    offset = 190;
                    break;
                case 179:
                    offset = 254;
                    break;
                case 180:
                    offset = 91;
                    break;
                case 181:
                    offset = 29;
                    break;
                case 182:
                    offset = 89;
                    break;
                case 183:
                    offset = 178;
                    break;
                case 184:
                    offset = 157;
                    break;
                case 185:
                    offset = 42;
                    break;
                case 186:
                    offset = 210;
                    break;
                case 187:
                    offset = 188;
                    break;
                case 188:
                    offset = 242;
                    break;
                case 189:
                    offset = 95;
                    break;
                case 190:
                    offset = 18;
                    break;
                case 191:
                    offset = 243;
                    break;
                case 192:
                    offset = 172;
                    break;
                case 193:
                    offset = 33;
                    break;
                case 194:
                    offset = 7;
                    break;
                case 195:
                    offset = 24;
                    break;
                case 196:
                    offset = 211;
                    break;
                case 197:
                    offset = 145;
                    break;
                case 198:
                    offset = 229;
                    break;
                case 199:
                    offset = 117;
                    break;
                case 200:
                    offset = 38;
                    break;
                case 201:
                    offset = 118;
                    break;
                case 202:
                    offset = 155;
                    break;
                case 203:
                    offset = 154;
                    break;
                case 204:
                    offset = 208;
                    break;
                case 205:
                    offset = 100;
                    break;
                case 206:
                    offset = 200;
                    break;
                case 207:
                    offset = 30;
                    break;
                case 208:
                    offset = 110;
                    break;
                case 209:
                    offset = 202;
                    break;
                case 210:
                    offset = 193;
                    break;
                case 211:
                    offset = 78;
                    break;
                case 212:
                    offset = 106;
                    break;
                case 213:
                    offset = 138;
                    break;
                case 214:
                    offset = 159;
                    break;
                case 215:
                    offset = 143;
                    break;
                case 216:
                    offset = 153;
                    break;
                case 217:
                    offset = 5;
                    break;
                case 218:
                    offset = 140;
                    break;
                case 219:
                    offset = 28;
                    break;
                case 220:
                    offset = 22;
                    break;
                case 221:
                    offset = 86;
                    break;
                case 222:
                    offset = 152;
                    break;
                case 223:
                    offset = 55;
                    break;
                case 224:
                    offset = 96;
                    break;
                case 225:
                    offset = 121;
                    break;
                case 226:
                    offset = 212;
                    break;
                case 227:
                    offset = 128;
                    break;
                case 228:
                    offset = 93;
                    break;
                case 229:
                    offset = 85;
                    break;
                case 230:
                    offset = 222;
                    break;
                case 231:
                    offset = 62;
                    break;
                case 232:
                    offset = 54;
                    break;
                case 233:
                    offset = 65;
                    break;
                case 234:
                    offset = 187;
                    break;
                case 235:
                    offset = 194;
                    break;
                case 236:
                    offset = 189;
                    break;
                case 237:
                    offset = 247;
                    break;
                case 238:
                    offset = 32;
                    break;
                case 239:
                    offset = 186;
                    break;
                case 240:
                    offset = 234;
                    break;
                case 241:
                    offset = 146;
                    break;
                case 242:
                    offset = 6;
                    break;
                case 243:
                    offset = 156;
                    break;
                case 244:
                    offset = 142;
                    break;
                case 245:
                    offset = 215;
                    break;
                case 246:
                    offset = 176;
                    break;
                case 247:
                    offset = 168;
                    break;
                case 248:
                    offset = 35;
                    break;
                case 249:
                    offset = 34;
                    break;
                case 250:
                    offset = 195;
                    break;
                case 251:
                    offset = 76;
                    break;
                case 252:
                    offset = 12;
                    break;
                case 253:
                    offset = 102;
                    break;
                case 254:
                    offset = 113;
                    break;
                default:
                    offset = 83;
                    break;
            }
            int base = offset;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int target = position;
                char original = chars[target];
                if (parity == 0) {
                    chars[target] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[target] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            CertChainValidator.decodedStrings[slot] = new String(chars).intern();
        }
        return CertChainValidator.decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the encoded string table read by decryptString.
    static {
        String[] strings = new String[8];
        FlowMarker[] markers = new FlowMarker[1];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        setStore(markers);
        char chunkLength = '\u0005';
        int position = -1;
        chunks: while (true) {
            int seed = 11;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                int phaseCopy = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskCopy = mask;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String decoded = new String(buffer).intern();
                            int remaining = limit;
                            switch (currentPhase) {
                                case 0:
                                    strings[count++] = decoded;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    encodedStrings = strings;
                                    decodedStrings = new String[8];
                                    break chunks;
                                default:
                                    strings[count++] = decoded;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue chunks;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = 'P';
                                    position = -1;
                                    break;
                            }
                            seed = 54;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            phase = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int xorMask = mask;
                    char[] target = buffer;
                    int targetIndex = index;
                    while (true) {
                        char[] targetChars = target;
                        int charIndex = targetIndex;
                        int mixMask = xorMask;
                        char original = target[targetIndex];
                        int pattern;
                        switch (index % 7) {
                            case 0:
                                pattern = 48;
                                break;
                            case 1:
                                pattern = 121;
                                break;
                            case 2:
                                pattern = 7;
                                break;
                            case 3:
                                pattern = 104;
                                break;
                            case 4:
                                pattern = 73;
                                break;
                            case 5:
                                pattern = 27;
                                break;
                            default:
                                pattern = 31;
                                break;
                        }
                        targetChars[charIndex] = (char) (original ^ (mixMask ^ pattern));
                        index++;
                        if (mask != 0) {
                            checkEnd = 1;
                            break;
                        }
                        xorMask = mask;
                        target = buffer;
                        targetIndex = mask;
                    }
                }
            }
        }
    }
}
