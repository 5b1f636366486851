/*
 * Builds and validates an X.509 certificate path for a client certificate against stored trusted
 * certificates, then applies extra checks. One CertificateFactory parses every certificate and the
 * stored CRL data. The trusted certificates become trust anchors, and the client plus any
 * untrusted intermediates go into a collection cert store. PKIX builder and validator wrappers
 * then build and check the path. Depending on isSelfSigned, either a date from the certificate is
 * passed to the parameters or the current time is checked against the validity window. Afterwards
 * a certificate-signing certificate with a fixed common name can be required, and any candidate
 * listed in a stored CRL is rejected.
 */
package com.jetbrains.codeWithMe.certpath;

import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.rd.platform.codeWithMe.flow.FlowCounter;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

public class CertChainResolver {

  public static final String NAME;
  private static final BouncyCastleProvider PROVIDER;
  private static final String[] STRING_TABLE;
  private static final String[] STRING_CACHE;

  /**
   * Returns the client certificate together with its validated path. Every reflective call unwraps
   * InvocationTargetException and rethrows the underlying cause, so the outer catch sees the real
   * failure. isSelfSigned picks the date-handling branch. intermediateCerts may be empty but must
   * not be null, since isEmpty and iteration are called on it.
   */
  @NotNull
  public final ValidatedCertPath buildCertPath(
    byte[] clientCert,
    Collection<byte[]> intermediateCerts,
    boolean isSelfSigned
  ) throws CertChainException {
    long key = 28991881762582L;
    // flag is read once and steers many branches below. The ordinary flow described in these
    // comments assumes it is zero; a nonzero value cuts loops short and skips or forces several
    // checks.
    int flag = ValidatedCertPath.flag();
    try {
      // Initialize CertificateFactory
      Object[] arg0New = ReflectionBridge.args(decode(852479280 + 26022, 852479280 + (char) -27232, (int) key));
      Method method0 = ReflectionBridge.method(6069742538380520932L, key);
      CertificateFactory certFactory;
      try {
        // The handle is called with a null receiver, and the factory it yields parses every
        // certificate and CRL that follows.
        certFactory = (CertificateFactory) method0.invoke(null, arg0New);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Parse the stored CRLs
      Object[] arg1New = ReflectionBridge.args(new ByteArrayInputStream((byte[]) ReflectionBridge.field(
        6030640848783901684L, key).get(this)));
      // The whole stored CRL byte array is read as one stream and the handle returns a collection,
      // so the field can hold several CRLs. They are used only in the revocation loop at the end.
      Method method1 = ReflectionBridge.method(6069819055181170933L, key);
      Collection<? extends CRL> crlCertColl;
      try {
        crlCertColl = (Collection<? extends CRL>) method1.invoke(certFactory, arg1New);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Collection<? extends CRL> crlCollection = crlCertColl;

      // Parse clientCert bytes to X509Certificate
      Object[] arg2New = ReflectionBridge.args(new ByteArrayInputStream(clientCert));
      Method method2 = ReflectionBridge.method(6069892655080990827L, key);
      Object clientCertObj;
      try {
        // Malformed client bytes make this call throw; the cause is unwrapped here and then
        // wrapped by the outer catch.
        clientCertObj = method2.invoke(certFactory, arg2New);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate clientCertX509 = (X509Certificate) clientCertObj;

      // Parse the stored trusted certificates
      Set<X509Certificate> trustedCerts = new HashSet<>();
      // Each stored trusted certificate is parsed with the same factory. The HashSet merges
      // duplicates because Certificate.equals compares encoded forms. A trusted entry that fails
      // to parse aborts the whole call instead of being skipped.
      for (byte[] trustedCertBytes : (Collection<byte[]>) ReflectionBridge.field(6030735827254961346L, key).get(this)) {
        Object[] trustedCertArgs = ReflectionBridge.args(new ByteArrayInputStream(trustedCertBytes));
        Method method4 = ReflectionBridge.method(6069892655080990827L, key);
        Object trustedCertObj;
        try {
          trustedCertObj = method4.invoke(certFactory, trustedCertArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        trustedCerts.add((X509Certificate) trustedCertObj);
        // With a nonzero flag only the first trusted certificate is kept, and a shared counter is
        // incremented.
        if (flag != 0) {
          int count = FlowCounter.get();
          count++;
          FlowCounter.set(count);
          break;
        }
      }

      // Build X509CertSelector matching the client certificate
      X509CertSelector certSelector = new X509CertSelector();
      Object[] certSelectorArgs = ReflectionBridge.args(clientCertX509);
      Method method5 = ReflectionBridge.method(6069937938415096854L, key);
      try {
        // The selector is configured from the client certificate, so the builder chooses its
        // target by that certificate.
        method5.invoke(certSelector, certSelectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Build TrustAnchor collection
      List<TrustAnchor> trustAnchorsList = trustedCerts.stream()
        .map(cert -> new TrustAnchor(cert, null))
        .collect(Collectors.toList());
      // Each anchor gets null name constraints. Equal certificates were already merged in
      // trustedCerts, so this set holds one anchor per distinct trusted certificate. An empty
      // trusted collection makes the PKIXBuilderParameters constructor throw, and the outer catch
      // wraps that error.
      Set<TrustAnchor> trustAnchorsSet = new HashSet<TrustAnchor>(trustAnchorsList);

      // Create PKIXBuilderParameters
      PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(trustAnchorsSet, certSelector);
      // One boolean setting on the parameters is set to false. Revocation is instead checked by
      // hand against the stored CRLs near the end.
      Object[] methodNameArgs = ReflectionBridge.args(false);
      Method methodName = ReflectionBridge.method(6070019297068252004L, key);
      try {
        methodName.invoke(pkixParams, methodNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Date range checks
      boolean useClientCertOnly;
      // No explicit comparison with the current time happens on this path; that only occurs in the
      // branch below, which handles self-signed certificates (or any nonzero flag).
      if (flag == 0 && !isSelfSigned) {
        // Validate the chain at the certificate's start date
        Object[] notBeforeArgs = ReflectionBridge.noArgs();
        Method method6 = ReflectionBridge.method(6189932079465396720L, key);
        Object notBeforeObj;
        try {
          notBeforeObj = method6.invoke(clientCertX509, notBeforeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] dateArgs = ReflectionBridge.args(notBeforeObj);
        Method method7 = ReflectionBridge.method(6070116404685106373L, key);
        try {
          method7.invoke(pkixParams, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // An empty intermediate collection means the store will hold the client certificate alone.
        useClientCertOnly = intermediateCerts.isEmpty();
      } else {
        // The current time is compared with the certificate's validity window by hand before
        // building.
        Date now = new Date();
        Object[] notBeforeArgs = ReflectionBridge.noArgs();
        Method method6 = ReflectionBridge.method(6189932079465396720L, key);
        Date notBefore;
        try {
          notBefore = (Date) method6.invoke(clientCertX509, notBeforeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag != 0) {
          Object[] notAfterArgs = ReflectionBridge.noArgs();
          Method method7 = ReflectionBridge.method(6190047329984786981L, key);
          Date notAfter;
          try {
            notAfter = (Date) method7.invoke(clientCertX509, notAfterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          useClientCertOnly = notBefore.before(notAfter);
        } else {
          if (notBefore != null) {
            Object[] notBeforeArgs2 = ReflectionBridge.noArgs();
            Method method7 = ReflectionBridge.method(6189932079465396720L, key);
            Date certNotBefore;
            try {
              certNotBefore = (Date) method7.invoke(clientCertX509, notBeforeArgs2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Rejects a certificate that is not yet valid: if notBefore is one hour after now,
            // now.before(notBefore) is true and the call fails.
            if (now.before(certNotBefore)) {
              throw identity(new CertChainException(decode(852479280 + 26023, 852479280 + 17559, (int) key)));
            }
          }
          Object[] notAfterArgs = ReflectionBridge.noArgs();
          Method method8 = ReflectionBridge.method(6190047329984786981L, key);
          Date notAfter;
          try {
            notAfter = (Date) method8.invoke(clientCertX509, notAfterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (notAfter != null) {
            Object[] notAfterArgs2 = ReflectionBridge.noArgs();
            Method method9 = ReflectionBridge.method(6190047329984786981L, key);
            Date certNotAfter;
            try {
              certNotAfter = (Date) method9.invoke(clientCertX509, notAfterArgs2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The end bound is exclusive: if now equals notAfter, now.before(notAfter) is false,
            // so the certificate is already treated as expired.
            if (!now.before(certNotAfter)) {
              throw identity(new CertChainException(decode(852479280 + 26024, -852479280 - 30519, (int) key)));
            }
          }
          useClientCertOnly = intermediateCerts.isEmpty();
        }
      }

      // Determine certCollection
      Set<Certificate> candidateCertCollections;
      // With no intermediates a singleton set is used. Otherwise the client is added first, then
      // each intermediate that does not equal a trusted certificate. Trusted certificates
      // therefore reach the builder only as anchors, never as store entries.
      if (useClientCertOnly && flag == 0) {
        candidateCertCollections = Collections.singleton(clientCertX509);
      } else {
        candidateCertCollections = new HashSet<>();
        candidateCertCollections.add(clientCertX509);
        for (byte[] intermediateBytes : intermediateCerts) {
          Object[] intermediateArgs = ReflectionBridge.args(new ByteArrayInputStream(intermediateBytes));
          Method method8 = ReflectionBridge.method(6069892655080990827L, key);
          Certificate intermediateCertificate;
          try {
            intermediateCertificate = (Certificate) method8.invoke(certFactory, intermediateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // contains relies on Certificate.equals, which compares encodings, so an intermediate
          // byte-identical to a stored trusted certificate is left out. An intermediate that fails
          // to parse aborts the call.
          boolean isTrusted = trustedCerts.contains(intermediateCertificate);
          if (flag == 0 && !isTrusted) {
            candidateCertCollections.add(intermediateCertificate);
          }
          if (flag != 0) {
            break;
          }
        }
      }

      // Register a cert store holding the candidate certificates
      CollectionCertStoreParameters certStoreParams = new CollectionCertStoreParameters(candidateCertCollections);
      CertStoreCollectionSpi certStoreSpi = new CertStoreCollectionSpi(certStoreParams);
      // The same candidate set feeds the collection cert store registered on the parameters and is
      // also the set checked against the CRLs at the end.
      Object[] certStoreArgs = ReflectionBridge.args(new CollectionCertStoreProvider(this, certStoreSpi,
        (BouncyCastleProvider) ReflectionBridge.field(6030765977478142545L, key).get(null),
        decode(852479280 + 26025, -852479280 + -(char) -24006, (int) key), certStoreParams));
      Method method9 = ReflectionBridge.method(6070184929278753443L, key);
      try {
        method9.invoke(pkixParams, certStoreArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Build the CertPath
      PKIXCertPathBuilderSpi pkixBuilderSpi = new PKIXCertPathBuilderSpi();
      // The builder and validator wrappers each receive this instance, a BouncyCastle SPI, the
      // provider read from a static field and a name from decode. Both share pkixParams, so
      // building and validation use the same anchors, store and date.
      CertPathBuilderProvider certPathBuilder = new CertPathBuilderProvider(this, pkixBuilderSpi,
        (BouncyCastleProvider) ReflectionBridge.field(6030765977478142545L, key).get(null),
        decode(852479280 + 26026, 852479280 + (char) -20388, (int) key));
      PKIXCertPathValidatorSpi pkixValidatorSpi = new PKIXCertPathValidatorSpi();
      CertPathValidatorProvider certPathValidator = new CertPathValidatorProvider(this, pkixValidatorSpi,
        (BouncyCastleProvider) ReflectionBridge.field(6030765977478142545L, key).get(null),
        decode(852479280 + 26027, 852479280 + 15733, (int) key));
      Object[] pathBuilderParametersArgs = ReflectionBridge.args(pkixParams);
      Method method10 = ReflectionBridge.method(6070225414511098672L, key);
      Object pathBuilderResult;
      try {
        pathBuilderResult = method10.invoke(certPathBuilder, pathBuilderParametersArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildResultArgs = ReflectionBridge.noArgs();
      Method method11 = ReflectionBridge.method(6069213078208601705L, key);
      CertPath effectiveCertPath;
      try {
        effectiveCertPath = (CertPath) method11.invoke(pathBuilderResult, buildResultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A null path, or further down a null validator result, is reported with the same message,
      // so the two cases cannot be told apart by the text.
      if (effectiveCertPath == null) {
        throw identity(new CertChainException(decode(852479280 + 26028, 852479280 + 18902, (int) key)));
      }

      // Validate the CertPath
      Object[] validateArgs = ReflectionBridge.args(effectiveCertPath, pkixParams);
      // The built path is validated again with the very same parameters, so everything set above
      // applies to both steps.
      Method method12 = ReflectionBridge.method(6069279333945170033L, key);
      CertPathValidatorResult validatorResult;
      try {
        validatorResult = (CertPathValidatorResult) method12.invoke(certPathValidator, validateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (validatorResult == null) {
        throw identity(new CertChainException(decode(852479280 + 26028, 852479280 + 18902, (int) key)));
      }

      // Optionally require a certificate-signing certificate in the path with the expected common name
      boolean requireCommonName = ReflectionBridge.field(6030813799136181450L, key).getBoolean(this);
      if (flag != 0 || requireCommonName) {
        boolean commonNameMatched = flag != 0 && requireCommonName;
        Object[] pathCertsArgs = ReflectionBridge.noArgs();
        Method method13 = ReflectionBridge.method(6190137853790895533L, key);
        List<?> pathCertificates;
        try {
          pathCertificates = (List<?>) method13.invoke(effectiveCertPath, pathCertsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A PKIX path leaves out its trust anchor, so a matching name must sit on the client or an
        // intermediate, not on a trusted certificate.
        Iterator<?> iterator = pathCertificates.iterator();
        while (iterator.hasNext()) {
          Certificate certificateTarget = (Certificate) iterator.next();
          if (flag != 0 || certificateTarget instanceof X509Certificate) {
            X509Certificate x509CertValidated = (X509Certificate) certificateTarget;
            Object[] keyUsageArgs = ReflectionBridge.noArgs();
            Method method14 = ReflectionBridge.method(6189096162845603524L, key);
            boolean[] keyUsage;
            try {
              keyUsage = (boolean[]) method14.invoke(x509CertValidated, keyUsageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Key usage bit 5 is keyCertSign
            boolean canSignCertificates;
            // A certificate without a key-usage extension yields null and is not counted as able
            // to sign certificates. When the array is present, for example with nine flags, index
            // 5 is read.
            if (flag == 0 && keyUsage == null) {
              canSignCertificates = false;
            } else {
              canSignCertificates = keyUsage[5];
            }
            Object[] constraintsArgs = ReflectionBridge.noArgs();
            Method method15 = ReflectionBridge.method(6189158881000115997L, key);
            int basicConstraints;
            try {
              basicConstraints = (Integer) method15.invoke(x509CertValidated, constraintsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Only certificates that can sign certificates and whose constraint value is zero or
            // more are examined; a value of -1 excludes the certificate.
            if (flag != 0 || (canSignCertificates && basicConstraints >= 0)) {
              Object[] principalArgs = ReflectionBridge.noArgs();
              Method method16 = ReflectionBridge.method(6189230059934256967L, key);
              X500Principal principal;
              try {
                principal = (X500Principal) method16.invoke(x509CertValidated, principalArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The subject is re-encoded to bytes and parsed into a BouncyCastle X500Name so that
              // its CN attributes can be listed. The nested loop also covers multi-valued RDNs.
              Object[] encodedArgs = ReflectionBridge.args(principal.getEncoded());
              Method method17 = ReflectionBridge.method(6189305230884877026L, key);
              Object encodedSubject;
              try {
                encodedSubject = method17.invoke(null, encodedArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] subjectArgs = ReflectionBridge.args(encodedSubject);
              Method method18 = ReflectionBridge.method(6189423589187238458L, key);
              X500Name subject;
              try {
                subject = (X500Name) method18.invoke(null, subjectArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] arg3New = ReflectionBridge.args(BCStyle.CN);
              Method methodRDN = ReflectionBridge.method(6189486822376115039L, key);
              RDN[] subjectRDNs;
              try {
                subjectRDNs = (RDN[]) methodRDN.invoke(subject, arg3New);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              RDN[] subjectRDNsCopy = subjectRDNs;
              for (RDN rdn : subjectRDNsCopy) {
                Object[] attrsArgs = ReflectionBridge.noArgs();
                Method methodAttrs = ReflectionBridge.method(6189527759866577006L, key);
                AttributeTypeAndValue[] attrs;
                try {
                  attrs = (AttributeTypeAndValue[]) methodAttrs.invoke(rdn, attrsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flag != 0) {
                  break;
                }
                AttributeTypeAndValue[] subjectAATVs = attrs;
                for (AttributeTypeAndValue atv : subjectAATVs) {
                  Object[] valueArgs = ReflectionBridge.noArgs();
                  Method methodValue = ReflectionBridge.method(6189578509809529829L, key);
                  ASN1Encodable encodable;
                  try {
                    encodable = (ASN1Encodable) methodValue.invoke(atv, valueArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // CN values that are not strings are skipped rather than causing a failure.
                  if (!(encodable instanceof ASN1String)) {
                    continue;
                  }
                  String nameToMatch = decode(852479280 + 26029, -852479280 - 15525, (int) key);
                  Object[] stringArgs = ReflectionBridge.noArgs();
                  Method methodString = ReflectionBridge.method(6188549179283884327L, key);
                  String derStringValue;
                  try {
                    derStringValue = (String) methodString.invoke((ASN1String) encodable, stringArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // A single match anywhere in the path sets the result, and later certificates
                  // cannot clear it.
                  if (nameToMatch.equals(derStringValue)) {
                    commonNameMatched = true;
                  }
                }
              }
            }
          }
          if (flag != 0) {
            break;
          }
        }
        // If no certificate matched after the whole walk, the call fails even though the path
        // itself validated.
        if (!commonNameMatched) {
          throw identity(new CertChainException(decode(852479280 + 26030, -852479280 + -(char) -20886, (int) key)));
        }
      }

      // Check CRLs
      Iterator<? extends CRL> crlIterator = crlCollection.iterator();
      // Every parsed CRL is checked against every candidate certificate, meaning the client plus
      // the retained intermediates. An empty CRL collection skips the loop. Trust anchors are not
      // checked here because they never enter the candidate set.
      boolean hasNextCrl = crlIterator.hasNext();
      while (hasNextCrl) {
        CRL crlVal = crlIterator.next();
        if (flag != 0) {
          hasNextCrl = false;
        }
        for (Certificate candidateCert : candidateCertCollections) {
          Object[] arg4New = ReflectionBridge.args(candidateCert);
          Method method = ReflectionBridge.method(6069336119449793048L, key);
          boolean isCandidateCertRevoked;
          try {
            isCandidateCertRevoked = (Boolean) method.invoke(crlVal, arg4New);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flag != 0) {
            hasNextCrl = isCandidateCertRevoked;
            break;
          }
          // One revoked candidate fails the whole call. With a nonzero flag only the first
          // candidate of each CRL is tested, and its result decides whether the loop continues.
          if (isCandidateCertRevoked) {
            throw identity(new CertChainException(decode(852479280 + 26031, -852479280 - 31398, (int) key)));
          }
        }
        if (flag == 0) {
          hasNextCrl = crlIterator.hasNext();
        }
      }

      // The result pairs the parsed client certificate with the path that was both built and
      // validated.
      return new ValidatedCertPath(clientCertX509, effectiveCertPath);
    } catch (CertChainException cce) {
      throw cce;
    } catch (Throwable e) {
      // Other failures, including parse errors and builder or validator exceptions, lose their
      // type but keep their message after a fixed prefix, and the original is kept as the cause.
      // Any CertChainException thrown above passes through unchanged.
      String errMsg = e.getMessage();
      throw new CertChainException(decode(852479280 + 26000, -852479280 + -(char) -23522, (int) key) + errMsg, e);
    }
  }
}
