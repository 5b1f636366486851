package com.intellij.jbaccount;

import com.intellij.ide.b.V;
import com.intellij.ide.remote2.I0;
import com.intellij.ide.remote2.IB;
import com.intellij.ide.remote2.IH;
import com.intellij.ide.remote2.IN;
import com.intellij.ide.remote2.Iu;
import com.intellij.ide.remote2.bj;
import com.intellij.ide.onboarding.l;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.b.I.q;
import com.jetbrains.codeWithMe.model.StringTable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountReflector {
  private static V[] guards;

  private static final String[] constantPool;

  private static final String[] decodeCache;

  // Decodes the constant table read by getConstant
  static {
    String[] decoded = new String[22];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    V[] initialGuards = new V[5];
    char chunkLength = '\u0006';
    setGuards(initialGuards);
    int pos = -1;
    int xorKey = 59;
    boolean lastString = false;
    while (true) {
      pos++;
      char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 77;
            break;
          case 1:
            mask = 126;
            break;
          case 2:
            mask = 84;
            break;
          case 3:
            mask = 34;
            break;
          case 4:
            mask = 50;
            break;
          case 5:
            mask = 75;
            break;
          default:
            mask = 75;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(pos);
        continue;
      }
      if (lastString) {
        break;
      }
      encoded = "";
      encodedLength = "".length();
      chunkLength = '\u001e';
      pos = -1;
      xorKey = 111;
      lastString = true;
    }
    constantPool = decoded;
    decodeCache = new String[22];
  }

  @Nullable
  public static JBAccountInfoService.JBAData loadAccountData(@Nullable int keyHigh, @Nullable l consent, int keyMid, short keyLow) {
    try {
      long $$reflectionKey = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long $$k0 = $$reflectionKey ^ 0x6b46f616cb33L;
      long $$k1 = $$reflectionKey ^ 0x1a80d2bd2e4bL;
      int $$k1Hi = (int) ($$k1 >>> 32);
      int $$k1Mid = (int) ($$k1 << 32 >>> 48);
      int $$k1Lo = (int) ($$k1 << 48 >>> 48);
      long $$k2 = $$reflectionKey ^ 0x1a817c22a38aL;
      int $$k2Hi = (int) ($$k2 >>> 32);
      int $$k2Mid = (int) ($$k2 << 32 >>> 48);
      int $$k2Lo = (int) ($$k2 << 48 >>> 48);
      V[] $$c = getGuards();
      if ($$c != null && consent == null) {
        return null;
      }
      Object[] $$args = StringTable.pack();
      Method $$method = StringTable.resolveMethod(1768014888963304610L, $$reflectionKey);
      String address;
      try {
        address = (String) $$method.invoke(consent, $$args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (address == null) {
        return null;
      }
      Object[] arrayOfObject1 = StringTable.pack($$k0);
      Method method1 = StringTable.resolveMethod(1766894036858634671L, $$reflectionKey);
      String ownerId;
      try {
        ownerId = (String) method1.invoke(consent, arrayOfObject1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject2 = StringTable.pack($$k1Hi, $$k1Mid, (short) $$k1Lo);
      Method method2 = StringTable.resolveMethod(1785529129726253194L, $$reflectionKey);
      String name;
      try {
        name = (String) method2.invoke(consent, arrayOfObject2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject3 = StringTable.pack($$k2Hi, $$k2Mid, (short) $$k2Lo);
      Method method3 = StringTable.resolveMethod(1768124047352125602L, $$reflectionKey);
      String email;
      try {
        email = (String) method3.invoke(consent, arrayOfObject3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JBAData(address, ownerId, name, email);
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList loadLicenseList(@NotNull int keyHigh, int keyMid, short keyLow,
      @NotNull com.intellij.ide.remote2.V grant) {
    try {
      long $$reflectionKey = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      V[] $$c = getGuards();
      if ($$c != null && grant == null) {
        Object[] arrayOfObject1 = StringTable.pack(0);
        Method method1 = StringTable.resolveMethod(-7258321546426763840L, $$reflectionKey);
        try {
          method1.invoke(null, arrayOfObject1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] $$args = StringTable.pack();
      Method $$method = StringTable.resolveMethod(-7303399539688409373L, $$reflectionKey);
      List assetList;
      try {
        assetList = (List) $$method.invoke(grant, $$args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List assets = ContainerUtil.map(assetList, it -> {
        try {
          long lambdaKey = 34091714794239L;
          Object[] lambdaArgs = StringTable.pack(lambdaKey ^ 0x49500ae9de84L, (IH) it);
          Method lambdaMethod = StringTable.resolveMethod(-3369235776954158490L, lambdaKey);
          try {
            return (JBAccountInfoService.JbaLicense) lambdaMethod.invoke(null, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      });
      return new JBAccountInfoService.LicenseListResult.LicenseList(assets);
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense createLicense(@NotNull long $$reflectionKey, @NotNull IH asset) {
    try {
      long $$k0 = $$reflectionKey ^ 0xca74ddd43a7L;
      int $$k0Hi = (int) ($$k0 >>> 32);
      int $$k0Mid = (int) ($$k0 << 32 >>> 48);
      int $$k0Lo = (int) ($$k0 << 48 >>> 48);
      long $$k1 = $$reflectionKey ^ 0x3c7da7c34254L;
      long $$k2 = $$reflectionKey ^ 0x3dc79ffff5fdL;
      int $$k2Hi = (int) ($$k2 >>> 32);
      int $$k2Mid = (int) ($$k2 << 32 >>> 48);
      int $$k2Lo = (int) ($$k2 << 48 >>> 48);
      long $$k3 = $$reflectionKey ^ 0x1753a8e3a17bL;
      long $$k4 = $$reflectionKey ^ 0x3a06c62c4a25L;
      long $$k5 = $$reflectionKey ^ 0x3594675dce40L;
      V[] $$c = getGuards();
      if ($$c != null && asset == null) {
        Object[] arrayOfObject1 = StringTable.pack(1);
        Method method1 = StringTable.resolveMethod(1136142631052091713L, $$reflectionKey);
        try {
          method1.invoke(null, arrayOfObject1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arrayOfObject = StringTable.pack($$k0Hi, $$k0Mid, (short) $$k0Lo);
      Method method = StringTable.resolveMethod(1033956754612353401L, $$reflectionKey);
      String name;
      try {
        name = (String) method.invoke(asset, arrayOfObject);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject3 = StringTable.pack($$k1);
      Method method2 = StringTable.resolveMethod(993544204483316812L, $$reflectionKey);
      String uid;
      try {
        uid = (String) method2.invoke(asset, arrayOfObject3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject4 = StringTable.pack($$k2Hi, asset, $$k2Mid, (short) $$k2Lo);
      Method method3 = StringTable.resolveMethod(1136244761533069527L, $$reflectionKey);
      JBAccountInfoService.LicenseKind licenseKind;
      try {
        licenseKind = (JBAccountInfoService.LicenseKind) method3.invoke(null, arrayOfObject4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject5 = StringTable.pack($$k3);
      Method method4 = StringTable.resolveMethod(1136082514112895836L, $$reflectionKey);
      char licenseeCode;
      try {
        licenseeCode = (Character) method4.invoke(asset, arrayOfObject5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBAccountInfoService.LicenseeType licenseeType;
      switch (licenseeCode) {
        case 'C':
          licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
          break;
        case 'E':
          licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
          break;
        case 'F':
        case 'P':
          licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
          break;
        case 'L':
          licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
          break;
        case 'O':
          licenseeType = JBAccountInfoService.LicenseeType.OPENSOURCE;
          break;
        default:
          licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
          break;
      }
      Object[] arrayOfObject6 = StringTable.pack($$k4);
      Method method5 = StringTable.resolveMethod(1006520813505901339L, $$reflectionKey);
      String licensee;
      try {
        licensee = (String) method5.invoke(asset, arrayOfObject6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject7 = StringTable.pack($$k5);
      Method method6 = StringTable.resolveMethod(982350271437264581L, $$reflectionKey);
      Date date;
      try {
        date = (Date) method6.invoke(asset, arrayOfObject7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Instant expiresAt;
      if ($$c == null || date != null) {
        expiresAt = date.toInstant();
      } else {
        expiresAt = Instant.MAX;
      }
      JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(name, uid, licenseKind, licenseeType,
          licensee, expiresAt);
      if ($$reflectionKey > 0L && $$c == null) {
        V.I(new int[3]);
      }
      return license;
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind resolveLicenseKind(@NotNull int keyHigh, @NotNull IH asset, int keyMid, short keyLow) {
    try {
      long $$reflectionKey = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long $$k0 = $$reflectionKey ^ 0x6347b5066929L;
      int $$k0Hi = (int) ($$k0 >>> 32);
      int $$k0Mid = (int) ($$k0 << 32 >>> 48);
      int $$k0Lo = (int) ($$k0 << 48 >>> 48);
      long $$k1 = $$reflectionKey ^ 0x67070ac64e92L;
      V[] $$c = getGuards();
      if ($$c != null && asset == null) {
        Object[] arrayOfObject1 = StringTable.pack(2);
        Method method1 = StringTable.resolveMethod(-416197640159079236L, $$reflectionKey);
        try {
          method1.invoke(null, arrayOfObject1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String grantType;
      if ($$c == null || asset instanceof bj) {
        bj source = (bj) asset;
        Object[] arrayOfObject1 = StringTable.pack($$k0Hi, $$k0Mid, (short) $$k0Lo);
        Method method1 = StringTable.resolveMethod(-507449990801525174L, $$reflectionKey);
        Object holder;
        try {
          holder = method1.invoke(source, arrayOfObject1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] arrayOfObject2 = StringTable.pack($$k1, new Iu());
        Method method2 = StringTable.resolveMethod(-507229303665777290L, $$reflectionKey);
        Object value;
        try {
          value = method2.invoke(holder, arrayOfObject2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        grantType = String.valueOf(value);
      } else {
        grantType = "";
      }
      boolean matches = grantType.startsWith(getConstant(-228192870 + -(char) -15051, -228192870 + -(char) -6472,
          (int) $$reflectionKey));
      if (keyHigh >= 0 && $$c != null) {
        if (matches) {
          JBAccountInfoService.LicenseKind trial = JBAccountInfoService.LicenseKind.TRIAL;
          if (trial == null) {
            Object[] arrayOfObject1 = StringTable.pack(3);
            Method method1 = StringTable.resolveMethod(-416197640159079236L, $$reflectionKey);
            try {
              method1.invoke(null, arrayOfObject1);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return trial;
        }
        matches = grantType.startsWith(getConstant(-228192870 + -(char) -15050, 228323940 - (char) -3103,
            (int) $$reflectionKey));
      }
      if (matches) {
        JBAccountInfoService.LicenseKind free = JBAccountInfoService.LicenseKind.FREE;
        if (free == null) {
          Object[] arrayOfObject1 = StringTable.pack(4);
          Method method1 = StringTable.resolveMethod(-416197640159079236L, $$reflectionKey);
          try {
            method1.invoke(null, arrayOfObject1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return free;
      }
      JBAccountInfoService.LicenseKind licenseKind = JBAccountInfoService.LicenseKind.STANDARD;
      if (keyMid > 0 && licenseKind == null) {
        Object[] arrayOfObject2 = StringTable.pack(5);
        Method method2 = StringTable.resolveMethod(-416197640159079236L, $$reflectionKey);
        try {
          method2.invoke(null, arrayOfObject2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return licenseKind;
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(long $$reflectionKey) throws IOException {
    try {
      long $$k0 = $$reflectionKey ^ 0x4702fde8139bL;
      int $$k0Hi = (int) ($$k0 >>> 32);
      int $$k0Mid = (int) ($$k0 << 32 >>> 48);
      int $$k0Lo = (int) ($$k0 << 48 >>> 48);
      long $$k1 = $$reflectionKey ^ 0x1ee90490f0aaL;
      long $$k2 = $$reflectionKey ^ 0x7c3a94d317bfL;
      long $$k3 = $$reflectionKey ^ 0x3bd56e7f6f08L;
      long $$k4 = $$reflectionKey ^ 0xc13be55ac0fL;
      int $$k4Hi = (int) ($$k4 >>> 32);
      int $$k4Mid = (int) ($$k4 << 32 >>> 48);
      int $$k4Lo = (int) ($$k4 << 48 >>> 48);
      Object[] arrayOfObject1 = StringTable.pack($$k0Hi, $$k0Mid, (short) $$k0Lo);
      Method method1 = StringTable.resolveMethod(-3810170747650573597L, $$reflectionKey);
      String first;
      try {
        first = (String) method1.invoke(null, arrayOfObject1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject2 = StringTable.pack($$k1);
      Method method2 = StringTable.resolveMethod(-3868339631611318729L, $$reflectionKey);
      String second;
      try {
        second = (String) method2.invoke(null, arrayOfObject2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject3 = StringTable.pack($$k2);
      Method method3 = StringTable.resolveMethod(-3768627704720987878L, $$reflectionKey);
      String third;
      try {
        third = (String) method3.invoke(null, arrayOfObject3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject4 = StringTable.pack($$k3);
      Method method4 = StringTable.resolveMethod(-3784988799569533092L, $$reflectionKey);
      Object providerSource;
      try {
        providerSource = method4.invoke(null, arrayOfObject4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject5 = StringTable.pack($$k4Hi, $$k4Mid, (short) $$k4Lo);
      Method method5 = StringTable.resolveMethod(-3784771063503755526L, $$reflectionKey);
      List entries;
      try {
        entries = (List) method5.invoke(providerSource, arrayOfObject5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List providers = ContainerUtil.map(entries, it -> toOAuthProvider((q) it));
      return new JBAccountInfoService.JbaServiceConfiguration(first, second, third, providers);
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull q entry) {
    try {
      long $$reflectionKey = 617725874307L;
      long $$k0 = $$reflectionKey ^ 0x5e931c68392dL;
      long $$k1 = $$reflectionKey ^ 0x6ea2f93cf984L;
      long $$k2 = $$reflectionKey ^ 0x72c96ad4c7fL;
      long $$k3 = $$reflectionKey ^ 0x37e8afa618a6L;
      V[] $$c = getGuards();
      if ($$c != null && entry == null) {
        Object[] arrayOfObject1 = StringTable.pack(6);
        Method method1 = StringTable.resolveMethod(-3225644502325101127L, $$reflectionKey);
        try {
          method1.invoke(null, arrayOfObject1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arrayOfObject2 = StringTable.pack($$k0);
      Method method2 = StringTable.resolveMethod(-3313799458987397070L, $$reflectionKey);
      String name;
      try {
        name = (String) method2.invoke(entry, arrayOfObject2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject3 = StringTable.pack($$k1);
      Method method3 = StringTable.resolveMethod(-3223580333114789250L, $$reflectionKey);
      String code;
      try {
        code = (String) method3.invoke(entry, arrayOfObject3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject4 = StringTable.pack($$k2);
      Method method4 = StringTable.resolveMethod(-3298927675426309209L, $$reflectionKey);
      String authUrl;
      try {
        authUrl = (String) method4.invoke(entry, arrayOfObject4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject5 = StringTable.pack($$k3);
      Method method5 = StringTable.resolveMethod(-3298966998329451812L, $$reflectionKey);
      String tokenUrl;
      try {
        tokenUrl = (String) method5.invoke(entry, arrayOfObject5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JbaOAuthProvider(name, code, authUrl, tokenUrl);
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @Nullable
  private static String fetchAuthString(long $$reflectionKey) {
    try {
      long $$k0 = $$reflectionKey ^ 0x1bdc75b73fa7L;
      try {
        Object[] arrayOfObject = StringTable.pack($$k0);
        Method method = StringTable.resolveMethod(-2590471616980212122L, $$reflectionKey);
        try {
          return (String) method.invoke(null, arrayOfObject);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        return null;
      }
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  public static void notifyAuthStateChanged(@Nullable long $$reflectionKey, @Nullable JBAccountInfoService.JBAData data) {
    V[] $$c = getGuards();
    Application app = ApplicationManager.getApplication();
    Object listener = app;
    if ($$c != null) {
      if (app == null) {
        return;
      }
      listener = app.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
  }

  @NotNull
  public static l getService(int keyHigh, int keyMid, short keyLow) {
    try {
      long $$reflectionKey = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long $$k0 = $$reflectionKey ^ 0x948200b0c46L;
      long $$k1 = $$reflectionKey ^ 0x710055faf48eL;
      V[] $$c = getGuards();
      Object[] $$args = StringTable.pack($$k0);
      Method $$method = StringTable.resolveMethod(2730897673544773018L, $$reflectionKey);
      IB session;
      try {
        session = (IB) $$method.invoke(null, $$args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs;
      if (keyMid < 0) {
        serviceArgs = $$c;
      } else {
        if ($$c != null && session == null) {
          l fallback = (l) StringTable.resolveField(2677899628787802696L, $$reflectionKey).get(null);
          if (fallback == null) {
            Object[] arrayOfObject2 = StringTable.pack(7);
            Method method2 = StringTable.resolveMethod(2709227608128391964L, $$reflectionKey);
            try {
              method2.invoke(null, arrayOfObject2);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return fallback;
        }
        serviceArgs = StringTable.pack($$k1);
      }
      Method method1 = StringTable.resolveMethod(2860974384213760004L, $$reflectionKey);
      l service;
      try {
        service = (l) method1.invoke(session, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyHigh >= 0 && service == null) {
        Object[] arrayOfObject2 = StringTable.pack(8);
        Method method2 = StringTable.resolveMethod(2709227608128391964L, $$reflectionKey);
        try {
          method2.invoke(null, arrayOfObject2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return service;
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  public static IB requireInstance(long $$reflectionKey) {
    try {
      long $$k0 = $$reflectionKey ^ 0x792f0c25d68L;
      long $$k1 = $$reflectionKey ^ 0x186fe5a2c6b1L;
      V[] $$c = getGuards();
      Object[] $$args = StringTable.pack($$k0);
      Method $$method = StringTable.resolveMethod(-1196688264509500858L, $$reflectionKey);
      try {
        $$method.invoke(null, $$args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] arrayOfObject2 = StringTable.pack($$k1);
      Method method2 = StringTable.resolveMethod(-1220183231589357715L, $$reflectionKey);
      IB instance;
      try {
        instance = (IB) method2.invoke(null, arrayOfObject2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ($$reflectionKey > 0L && $$c != null && instance == null) {
        throw new IllegalStateException(getConstant(1947569130 + (char) -11962, -1947569130 + -(char) -6914,
            (int) $$reflectionKey));
      }
      if ($$reflectionKey >= 0L && instance == null) {
        Object[] arrayOfObject3 = StringTable.pack(9);
        Method method3 = StringTable.resolveMethod(-1194002557362159125L, $$reflectionKey);
        try {
          method3.invoke(null, arrayOfObject3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return instance;
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @Nullable
  public static IB findInstance(long $$reflectionKey) {
    try {
      long $$k0 = $$reflectionKey ^ 0x2c5559ee705bL;
      long $$k1 = $$reflectionKey ^ 0x1fc1ad795e23L;
      int $$k1Hi = (int) ($$k1 >>> 32);
      int $$k1Mid = (int) ($$k1 << 32 >>> 48);
      int $$k1Lo = (int) ($$k1 << 48 >>> 48);
      long $$k2 = $$reflectionKey ^ 0x74c55fa7f61cL;
      long $$k3 = $$reflectionKey ^ 0x50688791455dL;
      V[] $$c = getGuards();
      Object[] $$args = StringTable.pack($$k0);
      Method $$method = StringTable.resolveMethod(3143783682452219410L, $$reflectionKey);
      boolean present;
      try {
        present = (Boolean) $$method.invoke(null, $$args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      V host;
      if (present) {
        Object[] arrayOfObject1 = StringTable.pack($$k1Hi, $$k1Mid, (short) $$k1Lo);
        Method method1 = StringTable.resolveMethod(3098645140922322988L, $$reflectionKey);
        try {
          host = (V) method1.invoke(null, arrayOfObject1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        host = null;
      }
      boolean matches = host instanceof I0;
      if ($$c != null) {
        if (matches) {
          I0 outerHost = (I0) host;
          Object[] arrayOfObject2 = StringTable.pack($$k2);
          Method method2 = StringTable.resolveMethod(3106845506993466479L, $$reflectionKey);
          try {
            return (IB) method2.invoke(outerHost, arrayOfObject2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = host instanceof IN;
      }
      if (!matches) {
        return null;
      }
      IN remoteHost = (IN) host;
      Object[] arrayOfObject3 = StringTable.pack($$k3);
      Method method3 = StringTable.resolveMethod(3017369896666419439L, $$reflectionKey);
      try {
        return (IB) method3.invoke(remoteHost, arrayOfObject3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  @NotNull
  public static V requireValue(long $$reflectionKey) {
    try {
      long $$k0 = $$reflectionKey ^ 0x33a84c8eeb82L;
      long $$k1 = $$reflectionKey ^ 0x3cb819c5faL;
      int $$k1Hi = (int) ($$k1 >>> 32);
      int $$k1Mid = (int) ($$k1 << 32 >>> 48);
      int $$k1Lo = (int) ($$k1 << 48 >>> 48);
      Object[] arrayOfObject1 = StringTable.pack($$k0);
      Method method1 = StringTable.resolveMethod(-5730292420678287925L, $$reflectionKey);
      boolean ready;
      try {
        ready = (Boolean) method1.invoke(null, arrayOfObject1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!ready) {
        throw new IllegalStateException(getConstant(-2066449620 - 31443, -2066449620 - 5998, (int) $$reflectionKey));
      }
      Object[] arrayOfObject2 = StringTable.pack($$k1Hi, $$k1Mid, (short) $$k1Lo);
      Method method2 = StringTable.resolveMethod(-5703379381795501067L, $$reflectionKey);
      V service;
      try {
        service = (V) method2.invoke(null, arrayOfObject2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ($$reflectionKey >= 0L && service == null) {
        Object[] arrayOfObject3 = StringTable.pack(10);
        Method method3 = StringTable.resolveMethod(-5618791858700870525L, $$reflectionKey);
        try {
          method3.invoke(null, arrayOfObject3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return service;
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  public static void validateIdentifier(@NotNull long $$reflectionKey, @NotNull String name) {
    try {
      V[] $$c = getGuards();
      if ($$c != null && name == null) {
        Object[] arrayOfObject2 = StringTable.pack(11);
        Method method2 = StringTable.resolveMethod(1659425186018539906L, $$reflectionKey);
        try {
          method2.invoke(null, arrayOfObject2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      char[] arrayOfChar = name.toCharArray();
      int length = arrayOfChar.length;
      int index = 0;
      while (index < length) {
        char it = arrayOfChar[index];
        if ($$reflectionKey > 0L && $$c != null) {
          if (it != '_' && !Character.isLetterOrDigit(it)) {
            throw new IllegalArgumentException(getConstant(1483450260 - 565, 1483450260 + 19513, (int) $$reflectionKey) + name);
          }
          index++;
        }
        if ($$c == null) {
          break;
        }
      }
    } catch (Throwable $$ex) {
      throw rethrowUnchecked($$ex);
    }
  }

  // Formats and throws the error for the given check index
  private static void reportError(int index) {
    long $$reflectionKey = 36819989816065L;
    V[] $$c = getGuards();
    String format;
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
        format = getConstant(764793450 + (char) -32646, 764793450 + (char) -22531, (int) $$reflectionKey);
        break;
      default:
        format = getConstant(764793450 + (char) -32643, -764793450 - 27249, (int) $$reflectionKey);
        break;
    }
    int size = index;
    if ($$c != null) {
      switch (index) {
        case 3:
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] args = new Object[size];
    if ($$c != null) {
      switch (index) {
        case 1:
        case 2:
          args[0] = getConstant(764793450 + (char) -32640, -764793450 + -(char) -29849, (int) $$reflectionKey);
          break;
        case 3:
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
          args[0] = getConstant(764793450 + (char) -32639, 764793450 + (char) -30362, (int) $$reflectionKey);
          break;
        case 6:
          args[0] = getConstant(764793450 + (char) -32642, -764793450 - 30006, (int) $$reflectionKey);
          break;
        case 11:
          args[0] = getConstant(764793450 + (char) -32641, -764793450 + -(char) -29847, (int) $$reflectionKey);
          break;
        default:
          args[0] = getConstant(764793450 + (char) -32645, -764793450 - 24236, (int) $$reflectionKey);
          break;
      }
    }
    // Without guards each assignment falls through to the following cases
    switch (index) {
      default:
        args[1] = getConstant(764793450 + (char) -32636, 764793450 + 31806, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 3:
      case 4:
      case 5:
        args[1] = getConstant(764793450 + (char) -32635, -764793450 + -(char) -29297, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 7:
      case 8:
        args[1] = getConstant(764793450 + (char) -32638, 764793450 + (char) -22044, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 9:
        args[1] = getConstant(764793450 + (char) -32637, -764793450 - 29225, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 10:
        args[1] = getConstant(764793450 + (char) -32632, 764793450 + 20543, (int) $$reflectionKey);
    }
    switch (index) {
      default:
        args[2] = getConstant(764793450 + (char) -32631, 764793450 + 26993, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 1:
        args[2] = getConstant(764793450 + (char) -32634, -764793450 - 31473, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 2:
        args[2] = getConstant(764793450 + (char) -32633, -764793450 + -(char) -28702, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
        if ($$c != null) {
          break;
        }
      case 6:
        args[2] = getConstant(764793450 + (char) -32628, -764793450 - 24535, (int) $$reflectionKey);
        if ($$c != null) {
          break;
        }
      case 11:
        args[2] = getConstant(764793450 + (char) -32627, 764793450 + (char) -31444, (int) $$reflectionKey);
    }
    String message = String.format(format, args);
    RuntimeException error;
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  public static void setGuards(V[] what) {
    guards = what;
  }

  public static V[] getGuards() {
    return guards;
  }

  private static String getConstant(int slot, int seed, int callerKey) {
    int $$decodePos = (slot ^ callerKey ^ 0xFFFFB1E3) & 0xFFFF;
    if (decodeCache[$$decodePos] == null) {
      char[] $$chars = constantPool[$$decodePos].toCharArray();
      int $$fn;
      switch ($$chars[0] & 0xFF) {
        default:
          $$fn = 79;
          break;
        case 0:
          $$fn = 108;
          break;
        case 1:
          $$fn = 71;
          break;
        case 2:
          $$fn = 200;
          break;
        case 3:
          $$fn = 208;
          break;
        case 4:
          $$fn = 100;
          break;
        case 5:
          $$fn = 141;
          break;
        case 6:
          $$fn = 118;
          break;
        case 7:
          $$fn = 178;
          break;
        case 8:
          $$fn = 121;
          break;
        case 9:
          $$fn = 209;
          break;
        case 10:
          $$fn = 173;
          break;
        case 11:
          $$fn = 146;
          break;
        case 12:
          $$fn = 147;
          break;
        case 13:
          $$fn = 58;
          break;
        case 14:
          $$fn = 189;
          break;
        case 15:
          $$fn = 5;
          break;
        case 16:
          $$fn = 70;
          break;
        case 17:
          $$fn = 13;
          break;
        case 18:
          $$fn = 15;
          break;
        case 19:
          $$fn = 37;
          break;
        case 20:
          $$fn = 188;
          break;
        case 21:
          $$fn = 44;
          break;
        case 22:
          $$fn = 252;
          break;
        case 23:
          $$fn = 144;
          break;
        case 24:
          $$fn = 142;
          break;
        case 25:
          $$fn = 59;
          break;
        case 26:
          $$fn = 93;
          break;
        case 27:
          $$fn = 157;
          break;
        case 28:
          $$fn = 238;
          break;
        case 29:
          $$fn = 133;
          break;
        case 30:
          $$fn = 154;
          break;
        case 31:
          $$fn = 55;
          break;
        case 32:
          $$fn = 210;
          break;
        case 33:
          $$fn = 204;
          break;
        case 34:
          $$fn = 239;
          break;
        case 35:
          $$fn = 243;
          break;
        case 36:
          $$fn = 127;
          break;
        case 37:
          $$fn = 106;
          break;
        case 38:
          $$fn = 52;
          break;
        case 39:
          $$fn = 120;
          break;
        case 40:
          $$fn = 235;
          break;
        case 41:
          $$fn = 101;
          break;
        case 42:
          $$fn = 124;
          break;
        case 43:
          $$fn = 29;
          break;
        case 44:
          $$fn = 38;
          break;
        case 45:
          $$fn = 135;
          break;
        case 46:
          $$fn = 187;
          break;
        case 47:
          $$fn = 169;
          break;
        case 48:
          $$fn = 130;
          break;
        case 49:
          $$fn = 49;
          break;
        case 50:
          $$fn = 219;
          break;
        case 51:
          $$fn = 97;
          break;
        case 52:
          $$fn = 85;
          break;
        case 53:
          $$fn = 128;
          break;
        case 54:
          $$fn = 180;
          break;
        case 55:
          $$fn = 139;
          break;
        case 56:
          $$fn = 103;
          break;
        case 57:
          $$fn = 201;
          break;
        case 58:
          $$fn = 246;
          break;
        case 59:
          $$fn = 75;
          break;
        case 60:
          $$fn = 151;
          break;
        case 61:
          $$fn = 132;
          break;
        case 62:
          $$fn = 237;
          break;
        case 63:
          $$fn = 155;
          break;
        case 64:
          $$fn = 205;
          break;
        case 65:
          $$fn = 254;
          break;
        case 66:
          $$fn = 234;
          break;
        case 67:
          $$fn = 223;
          break;
        case 68:
          $$fn = 19;
          break;
        case 69:
          $$fn = 212;
          break;
        case 70:
          $$fn = 86;
          break;
        case 71:
          $$fn = 230;
          break;
        case 72:
          $$fn = 163;
          break;
        case 73:
          $$fn = 78;
          break;
        case 74:
          $$fn = 145;
          break;
        case 75:
          $$fn = 74;
          break;
        case 76:
          $$fn = 170;
          break;
        case 77:
          $$fn = 181;
          break;
        case 78:
          $$fn = 215;
          break;
        case 79:
          $$fn = 240;
          break;
        case 80:
          $$fn = 34;
          break;
        case 81:
          $$fn = 218;
          break;
        case 82:
          $$fn = 213;
          break;
        case 83:
          $$fn = 186;
          break;
        case 84:
          $$fn = 77;
          break;
        case 85:
          $$fn = 1;
          break;
        case 86:
          $$fn = 220;
          break;
        case 87:
          $$fn = 125;
          break;
        case 88:
          $$fn = 195;
          break;
        case 89:
          $$fn = 56;
          break;
        case 90:
          $$fn = 27;
          break;
        case 91:
          $$fn = 192;
          break;
        case 92:
          $$fn = 203;
          break;
        case 93:
          $$fn = 105;
          break;
        case 94:
          $$fn = 64;
          break;
        case 95:
          $$fn = 202;
          break;
        case 96:
          $$fn = 229;
          break;
        case 97:
          $$fn = 158;
          break;
        case 98:
          $$fn = 3;
          break;
        case 99:
          $$fn = 211;
          break;
        case 100:
          $$fn = 67;
          break;
        case 101:
          $$fn = 51;
          break;
        case 102:
          $$fn = 69;
          break;
        case 103:
          $$fn = 23;
          break;
        case 104:
          $$fn = 43;
          break;
        case 105:
          $$fn = 14;
          break;
        case 106:
          $$fn = 179;
          break;
        case 107:
          $$fn = 39;
          break;
        case 108:
          $$fn = 16;
          break;
        case 109:
          $$fn = 190;
          break;
        case 110:
          $$fn = 171;
          break;
        case 111:
          $$fn = 197;
          break;
        case 112:
          $$fn = 161;
          break;
        case 113:
          $$fn = 176;
          break;
        case 114:
          $$fn = 122;
          break;
        case 115:
          $$fn = 26;
          break;
        case 116:
          $$fn = 17;
          break;
        case 117:
          $$fn = 250;
          break;
        case 118:
          $$fn = 94;
          break;
        case 119:
          $$fn = 36;
          break;
        case 120:
          $$fn = 18;
          break;
        case 121:
          $$fn = 8;
          break;
        case 122:
          $$fn = 96;
          break;
        case 123:
          $$fn = 134;
          break;
        case 124:
          $$fn = 167;
          break;
        case 125:
          $$fn = 11;
          break;
        case 126:
          $$fn = 10;
          break;
        case 127:
          $$fn = 46;
          break;
        case 128:
          $$fn = 0;
          break;
        case 129:
          $$fn = 62;
          break;
        case 130:
          $$fn = 112;
          break;
        case 131:
          $$fn = 175;
          break;
        case 132:
          $$fn = 110;
          break;
        case 133:
          $$fn = 152;
          break;
        case 134:
          $$fn = 40;
          break;
        case 135:
          $$fn = 226;
          break;
        case 136:
          $$fn = 149;
          break;
        case 137:
          $$fn = 33;
          break;
        case 138:
          $$fn = 30;
          break;
        case 139:
          $$fn = 92;
          break;
        case 140:
          $$fn = 126;
          break;
        case 141:
          $$fn = 150;
          break;
        case 142:
          $$fn = 104;
          break;
        case 143:
          $$fn = 31;
          break;
        case 144:
          $$fn = 114;
          break;
        case 145:
          $$fn = 156;
          break;
        case 146:
          $$fn = 73;
          break;
        case 147:
          $$fn = 80;
          break;
        case 148:
          $$fn = 222;
          break;
        case 149:
          $$fn = 50;
          break;
        case 150:
          $$fn = 253;
          break;
        case 151:
          $$fn = 177;
          break;
        case 152:
          $$fn = 119;
          break;
        case 153:
          $$fn = 68;
          break;
        case 154:
          $$fn = 140;
          break;
        case 155:
          $$fn = 88;
          break;
        case 156:
          $$fn = 47;
          break;
        case 157:
          $$fn = 182;
          break;
        case 158:
          $$fn = 25;
          break;
        case 159:
          $$fn = 233;
          break;
        case 160:
          $$fn = 164;
          break;
        case 161:
          $$fn = 41;
          break;
        case 162:
          $$fn = 214;
          break;
        case 163:
          $$fn = 242;
          break;
        case 164:
          $$fn = 228;
          break;
        case 165:
          $$fn = 87;
          break;
        case 166:
          $$fn = 117;
          break;
        case 167:
          $$fn = 244;
          break;
        case 168:
          $$fn = 247;
          break;
        case 169:
          $$fn = 60;
          break;
        case 170:
          $$fn = 65;
          break;
        case 171:
          $$fn = 137;
          break;
        case 172:
          $$fn = 45;
          break;
        case 173:
          $$fn = 95;
          break;
        case 174:
          $$fn = 42;
          break;
        case 175:
          $$fn = 206;
          break;
        case 176:
          $$fn = 89;
          break;
        case 177:
          $$fn = 53;
          break;
        case 178:
          $$fn = 90;
          break;
        case 179:
          $$fn = 20;
          break;
        case 180:
          $$fn = 199;
          break;
        case 181:
          $$fn = 102;
          break;
        case 182:
          $$fn = 28;
          break;
        case 183:
          $$fn = 48;
          break;
        case 184:
          $$fn = 91;
          break;
        case 185:
          $$fn = 66;
          break;
        case 186:
          $$fn = 12;
          break;
        case 187:
          $$fn = 138;
          break;
        case 188:
          $$fn = 227;
          break;
        case 189:
          $$fn = 225;
          break;
        case 190:
          $$fn = 115;
          break;
        case 191:
          $$fn = 217;
          break;
        case 192:
          $$fn = 168;
          break;
        case 193:
          $$fn = 21;
          break;
        case 194:
          $$fn = 72;
          break;
        case 195:
          $$fn = 236;
          break;
        case 196:
          $$fn = 22;
          break;
        case 197:
          $$fn = 131;
          break;
        case 198:
          $$fn = 116;
          break;
        case 199:
          $$fn = 207;
          break;
        case 200:
          $$fn = 99;
          break;
        case 201:
          $$fn = 255;
          break;
        case 202:
          $$fn = 172;
          break;
        case 203:
          $$fn = 248;
          break;
        case 204:
          $$fn = 216;
          break;
        case 205:
          $$fn = 32;
          break;
        case 206:
          $$fn = 81;
          break;
        case 207:
          $$fn = 224;
          break;
        case 208:
          $$fn = 76;
          break;
        case 209:
          $$fn = 221;
          break;
        case 210:
          $$fn = 111;
          break;
        case 211:
          $$fn = 184;
          break;
        case 212:
          $$fn = 194;
          break;
        case 213:
          $$fn = 82;
          break;
        case 214:
          $$fn = 232;
          break;
        case 215:
          $$fn = 153;
          break;
        case 216:
          $$fn = 249;
          break;
        case 217:
          $$fn = 6;
          break;
        case 218:
          $$fn = 113;
          break;
        case 219:
          $$fn = 129;
          break;
        case 220:
          $$fn = 109;
          break;
        case 221:
          $$fn = 35;
          break;
        case 222:
          $$fn = 148;
          break;
        case 223:
          $$fn = 241;
          break;
        case 224:
          $$fn = 2;
          break;
        case 225:
          $$fn = 24;
          break;
        case 226:
          $$fn = 231;
          break;
        case 227:
          $$fn = 123;
          break;
        case 228:
          $$fn = 143;
          break;
        case 229:
          $$fn = 174;
          break;
        case 230:
          $$fn = 136;
          break;
        case 231:
          $$fn = 193;
          break;
        case 232:
          $$fn = 4;
          break;
        case 233:
          $$fn = 183;
          break;
        case 234:
          $$fn = 84;
          break;
        case 235:
          $$fn = 159;
          break;
        case 236:
          $$fn = 57;
          break;
        case 237:
          $$fn = 160;
          break;
        case 238:
          $$fn = 107;
          break;
        case 239:
          $$fn = 191;
          break;
        case 240:
          $$fn = 165;
          break;
        case 241:
          $$fn = 185;
          break;
        case 242:
          $$fn = 9;
          break;
        case 243:
          $$fn = 198;
          break;
        case 244:
          $$fn = 63;
          break;
        case 245:
          $$fn = 166;
          break;
        case 246:
          $$fn = 54;
          break;
        case 247:
          $$fn = 245;
          break;
        case 248:
          $$fn = 98;
          break;
        case 249:
          $$fn = 196;
          break;
        case 250:
          $$fn = 83;
          break;
        case 251:
          $$fn = 7;
          break;
        case 252:
          $$fn = 162;
          break;
        case 253:
          $$fn = 61;
          break;
        case 254:
          $$fn = 251;
          break;
      }
      int $$key0 = $$fn;
      int $$mixed = seed ^ callerKey;
      int $$g = ($$mixed & 0xFF) - $$key0;
      if ($$g < 0)
        $$g += 256;
      int $$h2 = (($$mixed & 0xFFFF) >>> 8) - $$key0;
      if ($$h2 < 0)
        $$h2 += 256;
      for (int $$i = 0; $$i < $$chars.length; $$i++) {
        int $$j = $$i % 2;
        if ($$j != 0) {
          $$chars[$$i] = (char) ($$chars[$$i] ^ $$h2);
          $$h2 = ($$h2 >>> 3 | $$h2 << 5) ^ $$chars[$$i];
          $$h2 &= 0xFF;
        } else {
          $$chars[$$i] = (char) ($$chars[$$i] ^ $$g);
          $$g = ($$g >>> 3 | $$g << 5) ^ $$chars[$$i];
          $$g &= 0xFF;
        }
      }
      decodeCache[$$decodePos] = (new String($$chars)).intern();
    }
    return decodeCache[$$decodePos];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
