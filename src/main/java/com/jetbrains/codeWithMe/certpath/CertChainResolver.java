/*
 * Checks a client X.509 certificate and its intermediates against stored trusted certificates and
 * CRLs, then returns the client certificate together with a built and validated certification
 * path. The constructor keeps the inputs, and buildCertPath parses every blob with one certificate
 * factory, sets PKIX builder parameters, registers a collection cert store of candidate
 * certificates, and builds and validates the path through BouncyCastle SPIs wrapped in provider
 * objects. It then optionally requires a signing certificate with an expected common name and
 * rejects any candidate listed in a CRL. Library calls go through StringTable by numeric id, and
 * string arguments come from decode, which fills the ENCODED_KEYS cache on first use.
 */
package com.jetbrains.codeWithMe.certpath;

import com.jetbrains.codeWithMe.model.StringTable;
import com.jetbrains.rd.platform.codeWithMe.flow.FlowCounter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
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

/**
 * The only instance state is the three constructor inputs, so one resolver can check many client
 * chains against the same trust material.
 */
public class CertChainResolver {

  public static final String NAME;
  /**
   * One BouncyCastle provider instance is created when the class initialises and is shared by all
   * resolvers.
   */
  private static final BouncyCastleProvider PROVIDER;
  /**
   * Encoded entries that decode reads by index; the first character of each entry picks that
   * entry's key.
   */
  private static final String[] ENCODED_TABLE;
  
  /**
   * Cache of decoded strings, parallel to ENCODED_TABLE; a slot stays null until decode first
   * fills it.
   */
  private static final String[] ENCODED_KEYS;

  // The packed string data is not in this checkout: it is the empty literal, so class
  // initialisation stops at the first entry (as with StringTable) and NAME is never set.
  private static final String PACKED_DATA = "";

  static {
    ENCODED_TABLE = new String[] {PACKED_DATA.substring(0, 1)};
    // Sized from the table, so every index that is valid in ENCODED_TABLE is also valid here.
    ENCODED_KEYS = new String[ENCODED_TABLE.length];
    NAME = null;
    PROVIDER = new BouncyCastleProvider();
  }

  /** The stored CRLs, DER or PEM, one after another; buildCertPath reads this field by its reflective id. */
  private final byte[] crls;

  /** The trusted certificates, each encoded; read by reflective id. */
  private final Collection<byte[]> trustedCertificates;

  /** Whether a certificate-signing certificate in the path must carry the expected common name; read by reflective id. */
  private final boolean requireCommonName;

  /**
   * The caller's array and collection references are stored as given, so later changes the caller
   * makes to them show up in later calls to buildCertPath.
   */
  public CertChainResolver(byte[] crls, Collection<byte[]> trustedCertificates, boolean requireCommonName) {
    this.crls = crls;
    this.trustedCertificates = trustedCertificates;
    this.requireCommonName = requireCommonName;
  }

  /**
   * Each failure ends as a CertChainException. Checks thrown inside keep their own message, and
   * any other throwable is wrapped with a prefix. The intermediates are used only as candidates
   * for path building and never as trust anchors. isSelfSigned chooses between pinning the
   * validation date and checking the validity window against the current clock.
   */
  @NotNull
  public final ValidatedCertPath buildCertPath(
    byte[] clientCert,
    Collection<byte[]> intermediateCerts,
    boolean isSelfSigned
  ) throws CertChainException {
    // decode receives only the low 32 bits of this value through the int cast, while every
    // StringTable lookup receives the full long with its id.
    long key = 28991881762582L;
    // Read once. Every branch below tests it: when it is zero the method follows the full path
    // described in its comments, and when it is nonzero several loops stop after their first item.
    int flag = ValidatedCertPath.flag();
    try {
      // Initialize CertificateFactory
      Object[] arg0New = StringTable.pack(decode(852479280 + 26022, 852479280 + (char) -27232, (int) key));
      // The call is made with a null receiver, so the resolved member is static; its result is
      // cast to CertificateFactory and reused for every parse below.
      Method method0 = StringTable.resolveMethod(6069742538380520932L, key);
      CertificateFactory certFactory;
      try {
        certFactory = (CertificateFactory) method0.invoke(null, arg0New);
      } catch (InvocationTargetException e) {
        // Reflection wraps whatever the target throws. Rethrowing the target lets a
        // CertChainException pass through unchanged, and any other error reaches the outer handler
        // with its own message rather than the wrapper's. Every reflective call in this method
        // repeats this pattern.
        throw e.getTargetException();
      }

      // Parse the stored CRLs
      Object[] arg1New = StringTable.pack(new ByteArrayInputStream((byte[]) StringTable.resolveField(
        6030640848783901684L, key).get(this)));
      // The stored crls array is wrapped in one stream, so a single call parses every CRL it
      // holds.
      Method method1 = StringTable.resolveMethod(6069819055181170933L, key);
      Collection<? extends CRL> crlCertColl;
      try {
        crlCertColl = (Collection<? extends CRL>) method1.invoke(certFactory, arg1New);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Kept for the revocation loop near the end, which runs only after the path has been built
      // and validated.
      Collection<? extends CRL> crlCollection = crlCertColl;

      // Parse clientCert bytes to X509Certificate
      Object[] arg2New = StringTable.pack(new ByteArrayInputStream(clientCert));
      Method method2 = StringTable.resolveMethod(6069892655080990827L, key);
      Object clientCertObj;
      try {
        clientCertObj = method2.invoke(certFactory, arg2New);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A blob that parses to a non-X.509 certificate fails this cast, and the outer handler then
      // wraps the error.
      X509Certificate clientCertX509 = (X509Certificate) clientCertObj;

      // Parse the stored trusted certificates
      Set<X509Certificate> trustedCerts = new HashSet<>();
      // The trusted certificates are re-parsed on each call rather than cached. The HashSet
      // collapses duplicates that compare equal.
      for (byte[] trustedCertBytes : (Collection<byte[]>) StringTable.resolveField(6030735827254961346L, key).get(this)) {
        Object[] trustedCertArgs = StringTable.pack(new ByteArrayInputStream(trustedCertBytes));
        Method method4 = StringTable.resolveMethod(6069892655080990827L, key);
        Object trustedCertObj;
        try {
          trustedCertObj = method4.invoke(certFactory, trustedCertArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        trustedCerts.add((X509Certificate) trustedCertObj);
        // When flag is nonzero, only the first trusted certificate is added, and FlowCounter is
        // raised by one before the loop stops.
        if (flag != 0) {
          int count = FlowCounter.get();
          count++;
          FlowCounter.set(count);
          break;
        }
      }

      // Build X509CertSelector matching the client certificate
      X509CertSelector certSelector = new X509CertSelector();
      Object[] certSelectorArgs = StringTable.pack(clientCertX509);
      Method method5 = StringTable.resolveMethod(6069937938415096854L, key);
      try {
        // Configures the selector with the parsed client certificate, so the builder looks for a
        // path that ends at that certificate.
        method5.invoke(certSelector, certSelectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Build TrustAnchor collection
      List<TrustAnchor> trustAnchorsList = trustedCerts.stream()
        .map(cert -> new TrustAnchor(cert, null))
        .collect(Collectors.toList());
      // Each trusted certificate becomes an anchor with null name constraints.
      // PKIXBuilderParameters rejects an empty anchor set, so an empty trusted collection fails
      // here and is reported through the wrapped message.
      Set<TrustAnchor> trustAnchorsSet = new HashSet<TrustAnchor>(trustAnchorsList);

      // Create PKIXBuilderParameters
      PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(trustAnchorsSet, certSelector);
      // Sets a boolean option on the parameters to false before any date or store is added.
      Object[] methodNameArgs = StringTable.pack(false);
      Method methodName = StringTable.resolveMethod(6070019297068252004L, key);
      try {
        methodName.invoke(pkixParams, methodNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Date range checks
      boolean useClientCertOnly;
      // A certificate that is not self-signed has its validation date pinned to a date read from
      // the client certificate. A self-signed one is checked against the current clock in the else
      // branch instead.
      if (flag == 0 && !isSelfSigned) {
        // Validate the chain at the certificate's start date
        Object[] notBeforeArgs = StringTable.pack();
        Method method6 = StringTable.resolveMethod(6189932079465396720L, key);
        Object notBeforeObj;
        try {
          notBeforeObj = method6.invoke(clientCertX509, notBeforeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] dateArgs = StringTable.pack(notBeforeObj);
        Method method7 = StringTable.resolveMethod(6070116404685106373L, key);
        try {
          // The result of a no-argument call on the client certificate is passed unchanged as the
          // single argument of a call on the parameters.
          method7.invoke(pkixParams, dateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Without intermediates, only the client certificate is offered to the cert store below.
        useClientCertOnly = intermediateCerts.isEmpty();
      } else {
        // Read once, so both bound checks in this branch compare against the same instant.
        Date now = new Date();
        Object[] notBeforeArgs = StringTable.pack();
        Method method6 = StringTable.resolveMethod(6189932079465396720L, key);
        Date notBefore;
        try {
          notBefore = (Date) method6.invoke(clientCertX509, notBeforeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With flag nonzero, no exception is thrown here; useClientCertOnly becomes true only when
        // the first date is strictly before the second.
        if (flag != 0) {
          Object[] notAfterArgs = StringTable.pack();
          Method method7 = StringTable.resolveMethod(6190047329984786981L, key);
          Date notAfter;
          try {
            notAfter = (Date) method7.invoke(clientCertX509, notAfterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          useClientCertOnly = notBefore.before(notAfter);
        } else {
          // A null first date skips the lower-bound check entirely.
          if (notBefore != null) {
            Object[] notBeforeArgs2 = StringTable.pack();
            Method method7 = StringTable.resolveMethod(6189932079465396720L, key);
            Date certNotBefore;
            try {
              certNotBefore = (Date) method7.invoke(clientCertX509, notBeforeArgs2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Fails when the current time is strictly before the first date; a first date equal to
            // now passes.
            if (now.before(certNotBefore)) {
              throw identity(new CertChainException(decode(852479280 + 26023, 852479280 + 17559, (int) key)));
            }
          }
          // The upper bound is read through a different id than the lower bound.
          Object[] notAfterArgs = StringTable.pack();
          Method method8 = StringTable.resolveMethod(6190047329984786981L, key);
          Date notAfter;
          try {
            notAfter = (Date) method8.invoke(clientCertX509, notAfterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (notAfter != null) {
            Object[] notAfterArgs2 = StringTable.pack();
            Method method9 = StringTable.resolveMethod(6190047329984786981L, key);
            Date certNotAfter;
            try {
              certNotAfter = (Date) method9.invoke(clientCertX509, notAfterArgs2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The upper bound is exclusive. If the second date equals now exactly, now.before
            // returns false and the check fails.
            if (!now.before(certNotAfter)) {
              throw identity(new CertChainException(decode(852479280 + 26024, -852479280 - 30519, (int) key)));
            }
          }
          useClientCertOnly = intermediateCerts.isEmpty();
        }
      }

      // Determine certCollection
      Set<Certificate> candidateCertCollections;
      // Collections.singleton gives an immutable one-element set, which is enough because nothing
      // is added to it later.
      if (useClientCertOnly && flag == 0) {
        candidateCertCollections = Collections.singleton(clientCertX509);
      } else {
        // The client certificate is always in the candidate set, so the CRL loop checks it even
        // when every intermediate is dropped.
        candidateCertCollections = new HashSet<>();
        candidateCertCollections.add(clientCertX509);
        for (byte[] intermediateBytes : intermediateCerts) {
          Object[] intermediateArgs = StringTable.pack(new ByteArrayInputStream(intermediateBytes));
          Method method8 = StringTable.resolveMethod(6069892655080990827L, key);
          Certificate intermediateCertificate;
          try {
            intermediateCertificate = (Certificate) method8.invoke(certFactory, intermediateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // An intermediate that equals a trusted certificate is left out, since the path can
          // already end at it as an anchor. Such certificates are therefore also skipped by the
          // CRL loop.
          boolean isTrusted = trustedCerts.contains(intermediateCertificate);
          if (flag == 0 && !isTrusted) {
            candidateCertCollections.add(intermediateCertificate);
          }
          // With flag nonzero, the loop parses only the first intermediate and adds nothing from
          // it.
          if (flag != 0) {
            break;
          }
        }
      }

      // Register a cert store holding the candidate certificates
      CollectionCertStoreParameters certStoreParams = new CollectionCertStoreParameters(candidateCertCollections);
      // The store SPI wraps the same parameters that are passed to the provider object below.
      CertStoreCollectionSpi certStoreSpi = new CertStoreCollectionSpi(certStoreParams);
      // The provider comes from a static field read by reflective id, hence get(null). The wrapper
      // receives this resolver, the SPI, that provider, a decoded name and the store parameters.
      Object[] certStoreArgs = StringTable.pack(new CollectionCertStoreProvider(this, certStoreSpi,
        (BouncyCastleProvider) StringTable.resolveField(6030765977478142545L, key).get(null),
        decode(852479280 + 26025, -852479280 + -(char) -24006, (int) key), certStoreParams));
      // Registers the store on the builder parameters, so the builder sees only the candidate
      // certificates when it searches for intermediates.
      Method method9 = StringTable.resolveMethod(6070184929278753443L, key);
      try {
        method9.invoke(pkixParams, certStoreArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Build the CertPath
      PKIXCertPathBuilderSpi pkixBuilderSpi = new PKIXCertPathBuilderSpi();
      // The builder and validator wrappers share the same static provider and differ in their SPI
      // and decoded name.
      CertPathBuilderProvider certPathBuilder = new CertPathBuilderProvider(this, pkixBuilderSpi,
        (BouncyCastleProvider) StringTable.resolveField(6030765977478142545L, key).get(null),
        decode(852479280 + 26026, 852479280 + (char) -20388, (int) key));
      PKIXCertPathValidatorSpi pkixValidatorSpi = new PKIXCertPathValidatorSpi();
      CertPathValidatorProvider certPathValidator = new CertPathValidatorProvider(this, pkixValidatorSpi,
        (BouncyCastleProvider) StringTable.resolveField(6030765977478142545L, key).get(null),
        decode(852479280 + 26027, 852479280 + 15733, (int) key));
      Object[] pathBuilderParametersArgs = StringTable.pack(pkixParams);
      Method method10 = StringTable.resolveMethod(6070225414511098672L, key);
      Object pathBuilderResult;
      try {
        // Builds the path from the parameters assembled above: anchors, selector, date and cert
        // store.
        pathBuilderResult = method10.invoke(certPathBuilder, pathBuilderParametersArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildResultArgs = StringTable.pack();
      Method method11 = StringTable.resolveMethod(6069213078208601705L, key);
      CertPath effectiveCertPath;
      try {
        // A no-argument call on the build result yields the CertPath that is both validated and
        // returned.
        effectiveCertPath = (CertPath) method11.invoke(pathBuilderResult, buildResultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A missing path and a missing validation result below both raise the same decoded message.
      if (effectiveCertPath == null) {
        throw identity(new CertChainException(decode(852479280 + 26028, 852479280 + 18902, (int) key)));
      }

      // Validate the CertPath
      Object[] validateArgs = StringTable.pack(effectiveCertPath, pkixParams);
      // The built path is validated again with the same parameters, so the same anchors and date
      // apply to both steps.
      Method method12 = StringTable.resolveMethod(6069279333945170033L, key);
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
      boolean requireCommonName = StringTable.resolveField(6030813799136181450L, key).getBoolean(this);
      // With flag zero, this block runs only when the stored requireCommonName is true. With flag
      // nonzero, it always runs and starts as matched only if requireCommonName is also true.
      if (flag != 0 || requireCommonName) {
        boolean commonNameMatched = flag != 0 && requireCommonName;
        Object[] pathCertsArgs = StringTable.pack();
        Method method13 = StringTable.resolveMethod(6190137853790895533L, key);
        List<?> pathCertificates;
        try {
          pathCertificates = (List<?>) method13.invoke(effectiveCertPath, pathCertsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Every certificate in the path is examined; there is no early exit after a match.
        Iterator<?> iterator = pathCertificates.iterator();
        while (iterator.hasNext()) {
          Certificate certificateTarget = (Certificate) iterator.next();
          // Certificates that are not X.509 are skipped when flag is zero.
          if (flag != 0 || certificateTarget instanceof X509Certificate) {
            X509Certificate x509CertValidated = (X509Certificate) certificateTarget;
            Object[] keyUsageArgs = StringTable.pack();
            Method method14 = StringTable.resolveMethod(6189096162845603524L, key);
            boolean[] keyUsage;
            try {
              keyUsage = (boolean[]) method14.invoke(x509CertValidated, keyUsageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Key usage bit 5 is keyCertSign
            boolean canSignCertificates;
            // A certificate without a key usage extension never counts as able to sign
            // certificates. For example, a CA certificate that omits the extension cannot satisfy
            // this check.
            if (flag == 0 && keyUsage == null) {
              canSignCertificates = false;
            } else {
              canSignCertificates = keyUsage[5];
            }
            Object[] constraintsArgs = StringTable.pack();
            Method method15 = StringTable.resolveMethod(6189158881000115997L, key);
            int basicConstraints;
            try {
              // The value is unboxed from an Integer, so a null return would fail here and be
              // wrapped by the outer handler.
              basicConstraints = (Integer) method15.invoke(x509CertValidated, constraintsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A certificate qualifies only when it can sign certificates and this value is zero or
            // more. For example, a leaf certificate with keyCertSign unset is passed over even if
            // its name matches.
            if (flag != 0 || (canSignCertificates && basicConstraints >= 0)) {
              Object[] principalArgs = StringTable.pack();
              Method method16 = StringTable.resolveMethod(6189230059934256967L, key);
              X500Principal principal;
              try {
                principal = (X500Principal) method16.invoke(x509CertValidated, principalArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] encodedArgs = StringTable.pack(principal.getEncoded());
              Method method17 = StringTable.resolveMethod(6189305230884877026L, key);
              Object encodedSubject;
              try {
                // Two static calls turn the subject's encoded bytes into an X500Name. The first
                // receives the DER encoding, and the second receives the first call's result.
                encodedSubject = method17.invoke(null, encodedArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] subjectArgs = StringTable.pack(encodedSubject);
              Method method18 = StringTable.resolveMethod(6189423589187238458L, key);
              X500Name subject;
              try {
                subject = (X500Name) method18.invoke(null, subjectArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] arg3New = StringTable.pack(BCStyle.CN);
              Method methodRDN = StringTable.resolveMethod(6189486822376115039L, key);
              RDN[] subjectRDNs;
              try {
                // Only RDNs of the common-name attribute type are requested, so other subject
                // attributes never reach the comparison.
                subjectRDNs = (RDN[]) methodRDN.invoke(subject, arg3New);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              RDN[] subjectRDNsCopy = subjectRDNs;
              for (RDN rdn : subjectRDNsCopy) {
                Object[] attrsArgs = StringTable.pack();
                Method methodAttrs = StringTable.resolveMethod(6189527759866577006L, key);
                AttributeTypeAndValue[] attrs;
                try {
                  attrs = (AttributeTypeAndValue[]) methodAttrs.invoke(rdn, attrsArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With flag nonzero, the attribute values of the first RDN are fetched but never
                // compared.
                if (flag != 0) {
                  break;
                }
                AttributeTypeAndValue[] subjectAATVs = attrs;
                for (AttributeTypeAndValue atv : subjectAATVs) {
                  Object[] valueArgs = StringTable.pack();
                  Method methodValue = StringTable.resolveMethod(6189578509809529829L, key);
                  ASN1Encodable encodable;
                  try {
                    encodable = (ASN1Encodable) methodValue.invoke(atv, valueArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Values that are not ASN1String are skipped because they have no string form to
                  // compare.
                  if (!(encodable instanceof ASN1String)) {
                    continue;
                  }
                  // Decoded again on each attribute; after the first call, decode returns the
                  // cached instance.
                  String nameToMatch = decode(852479280 + 26029, -852479280 - 15525, (int) key);
                  Object[] stringArgs = StringTable.pack();
                  Method methodString = StringTable.resolveMethod(6188549179283884327L, key);
                  String derStringValue;
                  try {
                    derStringValue = (String) methodString.invoke((ASN1String) encodable, stringArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // The comparison is an exact, case-sensitive String.equals. Once a match sets
                  // the flag, later certificates cannot clear it.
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
        // If no qualifying certificate in the path carries the expected name, the whole chain is
        // rejected.
        if (!commonNameMatched) {
          throw identity(new CertChainException(decode(852479280 + 26030, -852479280 + -(char) -20886, (int) key)));
        }
      }

      // Check CRLs
      Iterator<? extends CRL> crlIterator = crlCollection.iterator();
      // An empty CRL collection skips revocation checking entirely.
      boolean hasNextCrl = crlIterator.hasNext();
      while (hasNextCrl) {
        CRL crlVal = crlIterator.next();
        // With flag nonzero, at most one CRL is consulted.
        if (flag != 0) {
          hasNextCrl = false;
        }
        // Each CRL is checked against every candidate, that is the client certificate plus the
        // untrusted intermediates, and not against the trust anchors.
        for (Certificate candidateCert : candidateCertCollections) {
          Object[] arg4New = StringTable.pack(candidateCert);
          Method method = StringTable.resolveMethod(6069336119449793048L, key);
          boolean isCandidateCertRevoked;
          try {
            isCandidateCertRevoked = (Boolean) method.invoke(crlVal, arg4New);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With flag nonzero, only the first candidate is checked, and its result decides whether
          // the loop continues.
          if (flag != 0) {
            hasNextCrl = isCandidateCertRevoked;
            break;
          }
          // A single listing in any CRL rejects the whole chain.
          if (isCandidateCertRevoked) {
            throw identity(new CertChainException(decode(852479280 + 26031, -852479280 - 31398, (int) key)));
          }
        }
        if (flag == 0) {
          hasNextCrl = crlIterator.hasNext();
        }
      }

      // Returns the parsed client certificate rather than the raw bytes, together with the
      // validated path.
      return new ValidatedCertPath(clientCertX509, effectiveCertPath);
    } catch (CertChainException cce) {
      // Must come before the Throwable handler. Otherwise the method's own checks would be wrapped
      // again and gain the prefix twice.
      throw cce;
    } catch (Throwable e) {
      // A throwable with no message makes the concatenation append the text null.
      String errMsg = e.getMessage();
      // The original throwable is kept as the cause, so its stack trace survives the wrapping.
      throw new CertChainException(decode(852479280 + 26000, -852479280 + -(char) -23522, (int) key) + errMsg, e);
    }
  }

  /**
   * Writes each array in iteration order, then the UTF-8 bytes of one decoded string. An empty
   * collection therefore yields just those suffix bytes, and a null element fails in write.
   */
  private static byte[] concatBytes(Collection<byte[]> fallbackResults) {
    long seed = 126204226262022L;
    try {
      ByteArrayOutputStream allBytesStream = new ByteArrayOutputStream();
      for (byte[] bytes : fallbackResults) {
        allBytesStream.write(bytes);
      }

      // The suffix is appended once, after all the arrays, and never between them.
      allBytesStream.write(decode(907227601, 907217865, (int)seed).getBytes(StandardCharsets.UTF_8));

      return allBytesStream.toByteArray();
    }
    catch (IOException e) {
      // ByteArrayOutputStream inherits a write(byte[]) that declares IOException, so the call must
      // be wrapped even though the stream itself only writes to memory.
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns its argument unchanged. Callers throw its result inside the try block, whose handlers
   * let a CertChainException pass and wrap anything else.
   */
  private static Exception identity(Exception e) { return e; }

  // Decodes the table entry picked by the keys once and caches the interned result.
  private static String decode(int indexKey, int charKey, int mixKey) {
    // Only the low 16 bits are kept, so the index ranges from 0 to 65535 and must fall within
    // ENCODED_TABLE.
    int index = (indexKey ^ mixKey ^ 0x65c6) & 0x0000ffff;
    
    // Each entry is decoded once; later calls with the same keys return the cached string.
    if (ENCODED_KEYS[index] == null) {
      char[] enc = ENCODED_TABLE[index].toCharArray();

      // The low byte of the first character, from 0 to 255, picks this entry's key.
      int selector = (enc[0] & 0xff);
      int aKey;
      // Each selector from 0 to 254 maps to a fixed key byte; only 255 reaches the default.
      switch (selector) {
        case 0:
          aKey = 162;
          break;
        case 1:
          aKey = 191;
          break;
        case 2:
          aKey = 55;
          break;
        case 3:
          aKey = 241;
          break;
        case 4:
          aKey = 93;
          break;
        case 5:
          aKey = 76;
          break;
        case 6:
          aKey = 234;
          break;
        case 7:
          aKey = 5;
          break;
        case 8:
          aKey = 237;
          break;
        case 9:
          aKey = 195;
          break;
        case 10:
          aKey = 248;
          break;
        case 11:
          aKey = 253;
          break;
        case 12:
          aKey = 38;
          break;
        case 13:
          aKey = 96;
          break;
        case 14:
          aKey = 220;
          break;
        case 15:
          aKey = 177;
          break;
        case 16:
          aKey = 100;
          break;
        case 17:
          aKey = 72;
          break;
        case 18:
          aKey = 124;
          break;
        case 19:
          aKey = 35;
          break;
        case 20:
          aKey = 112;
          break;
        case 21:
          aKey = 137;
          break;
        case 22:
          aKey = 229;
          break;
        case 23:
          aKey = 141;
          break;
        case 24:
          aKey = 157;
          break;
        case 25:
          aKey = 102;
          break;
        case 26:
          aKey = 51;
          break;
        case 27:
          aKey = 24;
          break;
        case 28:
          aKey = 53;
          break;
        case 29:
          aKey = 101;
          break;
        case 30:
          aKey = 92;
          break;
        case 31:
          aKey = 98;
          break;
        case 32:
          aKey = 6;
          break;
        case 33:
          aKey = 66;
          break;
        case 34:
          aKey = 36;
          break;
        case 35:
          aKey = 135;
          break;
        case 36:
          aKey = 23;
          break;
        case 37:
          aKey = 2;
          break;
        case 38:
          aKey = 210;
          break;
        case 39:
          aKey = 21;
          break;
        case 40:
          aKey = 11;
          break;
        case 41:
          aKey = 121;
          break;
        case 42:
          aKey = 255;
          break;
        case 43:
          aKey = 247;
          break;
        case 44:
          aKey = 0;
          break;
        case 45:
          aKey = 158;
          break;
        case 46:
          aKey = 240;
          break;
        case 47:
          aKey = 179;
          break;
        case 48:
          aKey = 217;
          break;
        case 49:
          aKey = 136;
          break;
        case 50:
          aKey = 30;
          break;
        case 51:
          aKey = 113;
          break;
        case 52:
          aKey = 212;
          break;
        case 53:
          aKey = 243;
          break;
        case 54:
          aKey = 123;
          break;
        case 55:
          aKey = 235;
          break;
        case 56:
          aKey = 139;
          break;
        case 57:
          aKey = 78;
          break;
        case 58:
          aKey = 125;
          break;
        case 59:
          aKey = 89;
          break;
        case 60:
          aKey = 138;
          break;
        case 61:
          aKey = 4;
          break;
        case 62:
          aKey = 39;
          break;
        case 63:
          aKey = 119;
          break;
        case 64:
          aKey = 172;
          break;
        case 65:
          aKey = 181;
          break;
        case 66:
          aKey = 106;
          break;
        case 67:
          aKey = 213;
          break;
        case 68:
          aKey = 150;
          break;
        case 69:
          aKey = 82;
          break;
        case 70:
          aKey = 188;
          break;
        case 71:
          aKey = 251;
          break;
        case 72:
          aKey = 180;
          break;
        case 73:
          aKey = 190;
          break;
        case 74:
          aKey = 126;
          break;
        case 75:
          aKey = 9;
          break;
        case 76:
          aKey = 175;
          break;
        case 77:
          aKey = 94;
          break;
        case 78:
          aKey = 161;
          break;
        case 79:
          aKey = 197;
          break;
        case 80:
          aKey = 144;
          break;
        case 81:
          aKey = 128;
          break;
        case 82:
          aKey = 148;
          break;
        case 83:
          aKey = 97;
          break;
        case 84:
          aKey = 173;
          break;
        case 85:
          aKey = 69;
          break;
        case 86:
          aKey = 171;
          break;
        case 87:
          aKey = 99;
          break;
        case 88:
          aKey = 22;
          break;
        case 89:
          aKey = 17;
          break;
        case 90:
          aKey = 202;
          break;
        case 91:
          aKey = 182;
          break;
        case 92:
          aKey = 242;
          break;
        case 93:
          aKey = 117;
          break;
        case 94:
          aKey = 88;
          break;
        case 95:
          aKey = 219;
          break;
        case 96:
          aKey = 189;
          break;
        case 97:
          aKey = 50;
          break;
        case 98:
          aKey = 28;
          break;
        case 99:
          aKey = 41;
          break;
        case 100:
          aKey = 146;
          break;
        case 101:
          aKey = 48;
          break;
        case 102:
          aKey = 231;
          break;
        case 103:
          aKey = 232;
          break;
        case 104:
          aKey = 236;
          break;
        case 105:
          aKey = 44;
          break;
        case 106:
          aKey = 42;
          break;
        case 107:
          aKey = 222;
          break;
        case 108:
          aKey = 186;
          break;
        case 109:
          aKey = 80;
          break;
        case 110:
          aKey = 83;
          break;
        case 111:
          aKey = 196;
          break;
        case 112:
          aKey = 20;
          break;
        case 113:
          aKey = 91;
          break;
        case 114:
          aKey = 114;
          break;
        case 115:
          aKey = 79;
          break;
        case 116:
          aKey = 27;
          break;
        case 117:
          aKey = 199;
          break;
        case 118:
          aKey = 62;
          break;
        case 119:
          aKey = 215;
          break;
        case 120:
          aKey = 254;
          break;
        case 121:
          aKey = 156;
          break;
        case 122:
          aKey = 77;
          break;
        case 123:
          aKey = 193;
          break;
        case 124:
          aKey = 49;
          break;
        case 125:
          aKey = 131;
          break;
        case 126:
          aKey = 223;
          break;
        case 127:
          aKey = 208;
          break;
        case 128:
          aKey = 192;
          break;
        case 129:
          aKey = 108;
          break;
        case 130:
          aKey = 87;
          break;
        case 131:
          aKey = 3;
          break;
        case 132:
          aKey = 47;
          break;
        case 133:
          aKey = 250;
          break;
        case 134:
          aKey = 25;
          break;
        case 135:
          aKey = 228;
          break;
        case 136:
          aKey = 252;
          break;
        case 137:
          aKey = 200;
          break;
        case 138:
          aKey = 85;
          break;
        case 139:
          aKey = 7;
          break;
        case 140:
          aKey = 226;
          break;
        case 141:
          aKey = 71;
          break;
        case 142:
          aKey = 147;
          break;
        case 143:
          aKey = 14;
          break;
        case 144:
          aKey = 127;
          break;
        case 145:
          aKey = 67;
          break;
        case 146:
          aKey = 63;
          break;
        case 147:
          aKey = 34;
          break;
        case 148:
          aKey = 118;
          break;
        case 149:
          aKey = 12;
          break;
        case 150:
          aKey = 59;
          break;
        case 151:
          aKey = 10;
          break;
        case 152:
          aKey = 40;
          break;
        case 153:
          aKey = 33;
          break;
        case 154:
          aKey = 75;
          break;
        case 155:
          aKey = 54;
          break;
        case 156:
          aKey = 221;
          break;
        case 157:
          aKey = 167;
          break;
        case 158:
          aKey = 116;
          break;
        case 159:
          aKey = 238;
          break;
        case 160:
          aKey = 43;
          break;
        case 161:
          aKey = 245;
          break;
        case 162:
          aKey = 204;
          break;
        case 163:
          aKey = 115;
          break;
        case 164:
          aKey = 57;
          break;
        case 165:
          aKey = 187;
          break;
        case 166:
          aKey = 185;
          break;
        case 167:
          aKey = 103;
          break;
        case 168:
          aKey = 201;
          break;
        case 169:
          aKey = 166;
          break;
        case 170:
          aKey = 64;
          break;
        case 171:
          aKey = 159;
          break;
        case 172:
          aKey = 122;
          break;
        case 173:
          aKey = 152;
          break;
        case 174:
          aKey = 140;
          break;
        case 175:
          aKey = 60;
          break;
        case 176:
          aKey = 154;
          break;
        case 177:
          aKey = 32;
          break;
        case 178:
          aKey = 56;
          break;
        case 179:
          aKey = 133;
          break;
        case 180:
          aKey = 206;
          break;
        case 181:
          aKey = 178;
          break;
        case 182:
          aKey = 95;
          break;
        case 183:
          aKey = 153;
          break;
        case 184:
          aKey = 230;
          break;
        case 185:
          aKey = 31;
          break;
        case 186:
          aKey = 81;
          break;
        case 187:
          aKey = 218;
          break;
        case 188:
          aKey = 174;
          break;
        case 189:
          aKey = 104;
          break;
        case 190:
          aKey = 52;
          break;
        case 191:
          aKey = 239;
          break;
        case 192:
          aKey = 246;
          break;
        case 193:
          aKey = 18;
          break;
        case 194:
          aKey = 130;
          break;
        case 195:
          aKey = 216;
          break;
        case 196:
          aKey = 145;
          break;
        case 197:
          aKey = 1;
          break;
        case 198:
          aKey = 155;
          break;
        case 199:
          aKey = 86;
          break;
        case 200:
          aKey = 205;
          break;
        case 201:
          aKey = 120;
          break;
        case 202:
          aKey = 15;
          break;
        case 203:
          aKey = 183;
          break;
        case 204:
          aKey = 134;
          break;
        case 205:
          aKey = 105;
          break;
        case 206:
          aKey = 8;
          break;
        case 207:
          aKey = 244;
          break;
        case 208:
          aKey = 214;
          break;
        case 209:
          aKey = 149;
          break;
        case 210:
          aKey = 111;
          break;
        case 211:
          aKey = 132;
          break;
        case 212:
          aKey = 58;
          break;
        case 213:
          aKey = 169;
          break;
        case 214:
          aKey = 26;
          break;
        case 215:
          aKey = 46;
          break;
        case 216:
          aKey = 184;
          break;
        case 217:
          aKey = 74;
          break;
        case 218:
          aKey = 13;
          break;
        case 219:
          aKey = 129;
          break;
        case 220:
          aKey = 29;
          break;
        case 221:
          aKey = 142;
          break;
        case 222:
          aKey = 233;
          break;
        case 223:
          aKey = 160;
          break;
        case 224:
          aKey = 170;
          break;
        case 225:
          aKey = 198;
          break;
        case 226:
          aKey = 163;
          break;
        case 227:
          aKey = 203;
          break;
        case 228:
          aKey = 90;
          break;
        case 229:
          aKey = 165;
          break;
        case 230:
          aKey = 207;
          break;
        case 231:
          aKey = 225;
          break;
        case 232:
          aKey = 73;
          break;
        case 233:
          aKey = 16;
          break;
        case 234:
          aKey = 151;
          break;
        case 235:
          aKey = 211;
          break;
        case 236:
          aKey = 110;
          break;
        case 237:
          aKey = 249;
          break;
        case 238:
          aKey = 37;
          break;
        case 239:
          aKey = 68;
          break;
        case 240:
          aKey = 164;
          break;
        case 241:
          aKey = 224;
          break;
        case 242:
          aKey = 109;
          break;
        case 243:
          aKey = 65;
          break;
        case 244:
          aKey = 227;
          break;
        case 245:
          aKey = 61;
          break;
        case 246:
          aKey = 70;
          break;
        case 247:
          aKey = 143;
          break;
        case 248:
          aKey = 168;
          break;
        case 249:
          aKey = 209;
          break;
        case 250:
          aKey = 194;
          break;
        case 251:
          aKey = 84;
          break;
        case 252:
          aKey = 19;
          break;
        case 253:
          aKey = 107;
          break;
        case 254:
          aKey = 176;
          break;
        default:
          aKey = 45;
      }
      
      // The low byte of charKey XOR mixKey, minus the entry key, wrapped into 0 to 255. For
      // example, a low byte of 16 and a key of 45 give -29, and adding 256 makes it 227.
      int aLow = ((charKey ^ mixKey) & 0x000000ff) - aKey;
      if (aLow < 0) aLow += 256;
      // Same as above, but taken from the second byte of the XOR, bits 8 to 15.
      int aHigh = (((charKey ^ mixKey) & 0x0000ffff) >>> 8) - aKey;
      if (aHigh < 0) aHigh += 256;

      // Even positions use aLow and odd positions use aHigh. Position 0, the selector character,
      // is XORed too and stays in the result. Because both keys stay below 256, only the low byte
      // of each character changes.
      for (int i = 0; i < enc.length; i ++) {
        if (i % 2 == 0) {
          enc[i] ^= aLow;
          // Rotates the key left by 5 within a byte, then mixes in the character just decoded, so
          // each key depends on all earlier output at its parity. For example, 0x81 rotates to
          // 0x30.
          aLow = ((aLow << 5 | (aLow >>> 3)) ^ enc[i]) & 0x000000ff;
        }
        else {
          // The odd-position key advances the same way but independently of aLow.
          enc[i] ^= aHigh;
          aHigh = ((aHigh << 5 | (aHigh >>> 3)) ^ enc[i]) & 0x000000ff;
        }
      }

      // Interning means equal decoded strings share one instance with other interned strings.
      ENCODED_KEYS[index] = new String(enc).intern();
    }

    return ENCODED_KEYS[index];
  }

  /**
   * Because of erasure, the cast to T is unchecked, so any throwable, including a checked one, is
   * thrown without being declared. The RuntimeException return type lets a caller write throw
   * rethrow(e).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    throw (T)exception;
  }
}
