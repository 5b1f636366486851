package com.intellij.ide.remote.onboarding.session;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.HostState;
import com.intellij.ide.remote.Component2;
import com.intellij.ide.onboarding.ChannelProvider;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.onboarding.SessionDescriptor;
import com.intellij.ide.remote.session.ActionHandle;
import com.intellij.ide.remote.session.CardVisitor;
import com.intellij.ide.remote.session.Context;
import com.intellij.jbaccount.ui.ButtonSpec;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.StringTable;
import org.jetbrains.annotations.NotNull;

public class RemoteModelImpl extends RemoteModelProxy implements ActionHandle {
  private static final Logger LOG;
  private final Map<ClientContext, Context> contexts;
  private final ClientSession2 session;
  private final Component2 component;
  private final Executor executor = AppExecutorUtil.getAppExecutorService();
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Unpacks the encoded string table in two passes over the packed data.
  static {
    String[] decoded = new String[10];
    int decodedCount = 0;
    String packed = "";
    int packedLength = ""
            .length();
    char chunkLength = '\u001d';
    int offset = -1;
    nextChunk:
    while (true) {
      int seed = 119;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int currentSeed = seed;
        boolean checkDone = charCount > 1;
        while (true) {
          if (checkDone) {
            if (charCount <= position) {
              String value = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  decoded[decodedCount++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  ENCODED_STRINGS = decoded;
                  DECODED_STRINGS = new String[10];
                  LOG = Logger.getInstance(RemoteModelImpl.class);
                  break nextChunk;
                default:
                  decoded[decodedCount++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue nextChunk;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 19;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          int mask = currentSeed;
          int index = position;
          while (true) {
            char original = chars[index];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 120;
                break;
              case 1:
                salt = 57;
                break;
              case 2:
                salt = 71;
                break;
              case 3:
                salt = 109;
                break;
              case 4:
                salt = 79;
                break;
              case 5:
                salt = 17;
                break;
              default:
                salt = 23;
                break;
            }
            chars[index] = (char) (original ^ (mask ^ salt));
            position++;
            if (currentSeed != 0) {
              checkDone = true;
              break;
            }
            mask = currentSeed;
            index = currentSeed;
          }
        }
      }
    }
  }

  RemoteModelImpl(@NotNull Component2 component, @NotNull ClientSession2 session, @NotNull Map map, int keyHigh, int keyMiddle, short keyLow)
          throws IllegalAccessException {
    // the key is packed from the three trailing parameters
    super(((long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48) ^ 0x398857a94ffL,
          (ChannelProvider) StringTable.resolveField(-2878176456672866274L,
                  (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48).get(null));
    long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    try {
      this.contexts = map;
      this.session = session;
      this.component = component;
      Object[] initArgs = StringTable.pack(key ^ 0x3728d5202ed2L);
      Method initMethod = StringTable.resolveMethod(-2870008480024888008L, key);
      try {
        initMethod.invoke(this, initArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = StringTable.pack(key ^ 0x5709d1c04527L);
      Method startMethod = StringTable.resolveMethod(-2870909883983043073L, key);
      try {
        startMethod.invoke(this, startArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void dispatchRequest(long cookie) {
    try {
      long requestKey = cookie ^ 0x5452cd48affcL;
      int requestHigh = (int) (requestKey >>> 32);
      int requestMiddle = (int) (requestKey << 32 >>> 48);
      int requestLow = (int) (requestKey << 48 >>> 48);
      Object target = StringTable.resolveField(834213368749322228L, cookie).get(this);
      Object[] args = StringTable.pack(requestHigh, requestMiddle, (short) requestLow, null);
      Method method = StringTable.resolveMethod(853795749789093702L, cookie);
      try {
        method.invoke(target, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void runStatic(long cookie) {
    try {
      Object[] args = StringTable.pack(StringTable.resolveField(-6969605507672179935L,
              cookie).get(this), true, null, cookie ^ 0x16dc92844954L);
      Method method = StringTable.resolveMethod(-6985692268868426715L, cookie);
      try {
        method.invoke(null, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void runTask(long cookie) {
    try {
      long taskKey = cookie ^ 0x5d3ce6ca621cL;
      Object target = StringTable.resolveField(5800325318078116889L, cookie).get(this);
      Object[] args = StringTable.pack(taskKey);
      Method method = StringTable.resolveMethod(5767706354403417388L, cookie);
      try {
        method.invoke(target, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void openUrl(int keyHigh, int keyMiddle, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object scheduler = StringTable.resolveField(6662342774979944101L, key).get(this);
      Object[] scheduleArgs = StringTable.pack((Runnable) () -> {
        try {
          long actionKey = 81254210985191L;
          long urlKey = actionKey ^ 0x1427f29fe43eL;
          try {
            Object[] urlArgs = StringTable.pack(urlKey);
            Method urlGetter = StringTable.resolveMethod(-2394525943752099165L, actionKey);
            String url;
            try {
              url = (String) urlGetter.invoke(null, urlArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            BrowserUtil.browse(url);
          }
          catch (Exception e) {
            ((Logger) StringTable.resolveField(-2411077376397793309L, actionKey).get(null)).error(e);
          }
        }
        catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method schedule = StringTable.resolveMethod(6655291148920092712L, key);
      try {
        schedule.invoke(scheduler, scheduleArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void refreshState(long cookie) {
    try {
      long contextKey = cookie ^ 0x7a8dc6147a19L;
      String token = BCall.token();
      if (token != null) {
        Object state = StringTable.resolveField(-648667086161212861L, cookie).get(this);
        Object[] checkArgs = StringTable.pack();
        Method check = StringTable.resolveMethod(-733991143775524046L, cookie);
        boolean flagged;
        try {
          flagged = (Boolean) check.invoke(state, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flagged) {
          throw new IllegalStateException(decrypt(-1352511330 - -(char) -8731, 1352380260 + (char) -2754,
                                                  (int) cookie));
        }
      }
      Object registry = StringTable.resolveField(-648738858082429007L, cookie).get(this);
      Object[] contextArgs = StringTable.pack(contextKey);
      Method contextGetter = StringTable.resolveMethod(-760922563868468933L, cookie);
      ClientContext ctx;
      try {
        ctx = (ClientContext) contextGetter.invoke(registry, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object accepted = ctx;
      if (cookie > 0L) {
        if (accepted == null) {
          return;
        }
        Object state = StringTable.resolveField(-648667086161212861L, cookie).get(this);
        Object[] acceptArgs = StringTable.pack(ctx);
        Method accept = StringTable.resolveMethod(-726054092624163787L, cookie);
        try {
          accepted = accept.invoke(state, acceptArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if ((Boolean) accepted) {
        return;
      }
      throw new IllegalStateException(decrypt(-1352511330 - -(char) -8732, -1352511330 - -(char) -1323, (int) cookie));
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void setupListeners(long cookie) {
    try {
      long firstKey = cookie ^ 0x9e5770598f2L;
      long propertyKey = cookie ^ 0x245c8b40a804L;
      long secondKey = cookie ^ 0x2750293f04f9L;
      long registerKey = cookie ^ 0x65407aabe6f4L;
      long currentKey = cookie ^ 0x1aacc2f411ecL;
      long listenerKey = cookie ^ 0x7ea457d071eeL;
      int listenerHigh = (int) (listenerKey >>> 32);
      int listenerMiddle = (int) (listenerKey << 32 >>> 48);
      int listenerLow = (int) (listenerKey << 48 >>> 48);
      long areaKey = cookie ^ 0x749bf36acf19L;
      int areaHigh = (int) (areaKey >>> 32);
      int areaMiddle = (int) (areaKey << 32 >>> 48);
      int areaLow = (int) (areaKey << 48 >>> 48);
      long descriptorKey = cookie ^ 0x5d27b4228508L;
      long tabKey = cookie ^ 0x4b3136bd4078L;
      long tabPropertyKey = cookie ^ 0x245c8b40a804L;
      long finishKey = cookie ^ 0x59cd5752f508L;
      final String token = BCall.token();

      Object firstProperty = StringTable.resolveField(-7122509472563859302L, cookie).get(null);
      Object source = StringTable.resolveField(-7130332079969601172L, cookie).get(this);
      Object[] firstArgs = StringTable.pack(firstKey);
      Method firstGetter = StringTable.resolveMethod(-7099118516202867990L, cookie);
      Object firstRaw;
      try {
        firstRaw = firstGetter.invoke(source, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstConvertArgs = StringTable.pack(firstRaw);
      Method firstConvert = StringTable.resolveMethod(-7108187230440557219L, cookie);
      Object firstValue;
      try {
        firstValue = firstConvert.invoke(null, firstConvertArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstSetArgs = StringTable.pack(firstProperty, firstValue, propertyKey);
      Method firstSetter = StringTable.resolveMethod(-7018188617414313509L, cookie);
      try {
        firstSetter.invoke(this, firstSetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object secondProperty = StringTable.resolveField(-7108306657248450926L, cookie).get(null);
      Object secondSource = StringTable.resolveField(-7130332079969601172L, cookie).get(this);
      Object[] secondArgs = StringTable.pack(secondKey);
      Method secondGetter = StringTable.resolveMethod(-7017825817914513463L, cookie);
      Object secondRaw;
      try {
        secondRaw = secondGetter.invoke(secondSource, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondConvertArgs = StringTable.pack(secondRaw);
      Method secondConvert = StringTable.resolveMethod(-7108187230440557219L, cookie);
      Object secondValue;
      try {
        secondValue = secondConvert.invoke(null, secondConvertArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondSetArgs = StringTable.pack(secondProperty, secondValue, propertyKey);
      Method secondSetter = StringTable.resolveMethod(-7018188617414313509L, cookie);
      try {
        secondSetter.invoke(this, secondSetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] registerArgs = StringTable.pack(registerKey,
              StringTable.resolveField(-7130695556174344111L, cookie).get(null),
              StringTable.resolveField(-7130630343114128198L, cookie).get(null),
              (Function<ClientContext, Context>) clientContext -> {
        try {
          long createKey = 106598374829336L;
          long initKey = createKey ^ 0x1e46637ecc8cL;
          Object factory = StringTable.resolveField(-1192518419778333745L, createKey).get(this);
          Object[] createArgs = StringTable.pack(clientContext);
          Method create = StringTable.resolveMethod(-1416591796882953684L, createKey);
          Object created;
          try {
            created = create.invoke(factory, createArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Context tabContext = (Context) created;
          Object[] initArgs = StringTable.pack(initKey);
          Method init = StringTable.resolveMethod(-1192146849318694047L, createKey);
          try {
            init.invoke(tabContext, initArgs);
            return tabContext;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method register = StringTable.resolveMethod(-7119710956457137348L, cookie);
      try {
        register.invoke(this, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object contextRegistry = StringTable.resolveField(-7130791045576426428L, cookie).get(this);
      Object[] currentArgs = StringTable.pack(currentKey);
      Method currentGetter = StringTable.resolveMethod(-7023987228071546162L, cookie);
      ClientContext current;
      try {
        current = (ClientContext) currentGetter.invoke(contextRegistry, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object contextSource;
      collect:
      {
        fetch:
        {
          markMissing:
          {
            Object tabValue;
            resolve:
            {
              tabValue = current;
              if (token == null) {
                break resolve;
              }
              if (tabValue == null) {
                break markMissing;
              }
              Object tabs = StringTable.resolveField(-7130860011168734794L, cookie).get(this);
              Object[] tabArgs = StringTable.pack(current);
              Method tabGetter = StringTable.resolveMethod(-7048684215634732971L, cookie);
              try {
                tabValue = tabGetter.invoke(tabs, tabArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Context tab = (Context) tabValue;
            Object[] listenerArgs = StringTable.pack(listenerHigh, listenerMiddle,
                    StringTable.resolveField(-7107898117549986297L, cookie).get(null), (short) listenerLow,
                    StringTable.resolveField(-7124046624900169911L, cookie).get(null),
                    (Consumer<Pair>) pair -> {
              try {
                long updateKey = 40273527866176L;
                long checkKey = updateKey ^ 0x4ba845b4616aL;
                long cardKey = updateKey ^ 0x58b184a7263cL;
                long applyKey = updateKey ^ 0x2a46366eb425L;
                String lambdaToken = BCall.token();
                CardVisitor first = (CardVisitor) pair.first;
                ButtonSpec second = (ButtonSpec) pair.second;
                BCall holder = (BCall) StringTable.resolveField(-9119700095773945532L, updateKey).get(null);
                Object card = first;
                boolean hasContent;
                checkContent:
                {
                  if (lambdaToken != null) {
                    Object[] checkArgs = StringTable.pack(checkKey);
                    Method check = StringTable.resolveMethod(-9116435500311319164L, updateKey);
                    boolean skip;
                    try {
                      skip = (Boolean) check.invoke(card, checkArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (skip) {
                      hasContent = second != null;
                      break checkContent;
                    }
                    Object[] cardArgs = StringTable.pack(cardKey);
                    Method cardGetter = StringTable.resolveMethod(-9116722467458344003L, updateKey);
                    try {
                      card = cardGetter.invoke(first, cardArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  hasContent = card != null || second != null;
                }
                Object[] applyArgs = StringTable.pack(holder, Boolean.valueOf(hasContent), applyKey);
                Method apply = StringTable.resolveMethod(-9026501489237268998L, updateKey);
                try {
                  apply.invoke(this, applyArgs);
                  return;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
              }
            });
            Method addListener = StringTable.resolveMethod(-7119150716550253318L, cookie);
            try {
              addListener.invoke(tab, listenerArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            contextSource = token;
            if (cookie <= 0L) {
              break collect;
            }
            if (contextSource != null) {
              break fetch;
            }
          }
          Object[] missingArgs = StringTable.pack(StringTable.resolveField(-7110797820887413403L,
                  cookie).get(null), Boolean.valueOf(true), propertyKey);
          Method missingSetter = StringTable.resolveMethod(-7018188617414313509L, cookie);
          try {
            missingSetter.invoke(this, missingArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object contextTabs = StringTable.resolveField(-7130860011168734794L, cookie).get(this);
        Object[] contextsArgs = StringTable.pack();
        Method contextsGetter = StringTable.resolveMethod(-6991672430995427146L, cookie);
        try {
          contextSource = contextsGetter.invoke(contextTabs, contextsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] listArgs = StringTable.pack(contextSource);
      Method toList = StringTable.resolveMethod(-7130038441381284950L, cookie);
      List areaContexts;
      try {
        areaContexts = (List) toList.invoke(null, listArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextsSetArgs = StringTable.pack(StringTable.resolveField(-7129954067816001813L,
              cookie).get(null), areaContexts, propertyKey);
      Method contextsSetter = StringTable.resolveMethod(-7018188617414313509L, cookie);
      try {
        contextsSetter.invoke(this, contextsSetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object areaRegistry = StringTable.resolveField(-7130791045576426428L, cookie).get(this);
      Object[] areaArgs = StringTable.pack(areaHigh, areaMiddle, (short) areaLow);
      Method areaGetter = StringTable.resolveMethod(-7023198036005171921L, cookie);
      ClientContext area;
      try {
        area = (ClientContext) areaGetter.invoke(areaRegistry, areaArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token != null) {
        if (cookie > 0L && area == null) {
          area = current;
        }
        if (area == null) {
          // falls back to the first listed context
          Object[] firstItemArgs = StringTable.pack(0);
          Method getItem = StringTable.resolveMethod(-7020979069677999295L, cookie);
          Object firstItem;
          try {
            firstItem = getItem.invoke(areaContexts, firstItemArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          area = (ClientContext) firstItem;
        }
      }
      Object[] areaSetArgs = StringTable.pack(StringTable.resolveField(-7130630343114128198L,
              cookie).get(null), area, propertyKey);
      Method areaSetter = StringTable.resolveMethod(-7018188617414313509L, cookie);
      try {
        areaSetter.invoke(this, areaSetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object descriptorRegistry = StringTable.resolveField(-7130791045576426428L, cookie).get(this);
      Object[] descriptorArgs = StringTable.pack(descriptorKey);
      Method descriptorGetter = StringTable.resolveMethod(-7129898124787638287L, cookie);
      SessionDescriptor descriptor;
      try {
        descriptor = (SessionDescriptor) descriptorGetter.invoke(descriptorRegistry, descriptorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mainTabArgs = StringTable.pack(tabKey,
              StringTable.resolveField(-7130695556174344111L, cookie).get(null));
      Method mainTabGetter = StringTable.resolveMethod(-7099301020063727031L, cookie);
      Object mainTabValue;
      try {
        mainTabValue = mainTabGetter.invoke(this, mainTabArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Context mainTab = (Context) mainTabValue;
      Object[] descriptorSetArgs = StringTable.pack(StringTable.resolveField(-7130455905420297246L,
              cookie).get(null), descriptor, tabPropertyKey);
      Method descriptorSetter = StringTable.resolveMethod(-7109728070045626878L, cookie);
      try {
        descriptorSetter.invoke(mainTab, descriptorSetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] finishArgs = StringTable.pack(this,
              StringTable.resolveField(-7130332079969601172L, cookie).get(this), finishKey);
      Method finish = StringTable.resolveMethod(-7130511267812754358L, cookie);
      try {
        finish.invoke(null, finishArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void openBrowser(long cookie) {
    try {
      long hostKey = cookie ^ 0x4d986d04d080L;
      int hostHigh = (int) (hostKey >>> 32);
      int hostMiddle = (int) (hostKey << 32 >>> 48);
      int hostLow = (int) (hostKey << 48 >>> 48);
      long stateKey = cookie ^ 0x77cfa4dd70f2L;
      long contextKey = cookie ^ 0x1358ccf77bdaL;
      long matchKey = cookie ^ 0x1de58e6f665fL;
      long urlKey = cookie ^ 0x6ce829eb2713L;
      String token = BCall.token();
      Object[] configArgs = StringTable.pack(hostHigh, hostMiddle, (short) hostLow);
      Method configGetter = StringTable.resolveMethod(-6511137369388228977L, cookie);
      Object cfg;
      try {
        cfg = configGetter.invoke(null, configArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostArgs = StringTable.pack(stateKey);
      Method hostGetter = StringTable.resolveMethod(-6506459743820073255L, cookie);
      HostState host;
      try {
        host = (HostState) hostGetter.invoke(cfg, hostArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = StringTable.pack(contextKey,
              StringTable.resolveField(-6437700974507868392L, cookie).get(null));
      Method contextGetter = StringTable.resolveMethod(-6424262547846546965L, cookie);
      Object contextValue;
      try {
        contextValue = contextGetter.invoke(this, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ClientContext context = (ClientContext) contextValue;
      Object[] matchArgs = StringTable.pack(context, matchKey);
      Method matches = StringTable.resolveMethod(-6436067144426747242L, cookie);
      boolean current;
      try {
        current = (Boolean) matches.invoke(this, matchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (token != null) {
        current = !current;
      }
      Object[] urlArgs = StringTable.pack(context, current, urlKey);
      Method urlBuilder = StringTable.resolveMethod(-6504905199600882698L, cookie);
      String openUrl;
      try {
        openUrl = (String) urlBuilder.invoke(host, urlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(openUrl);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private boolean matchesCurrent(@NotNull ClientContext areaContext, long cookie) {
    try {
      long currentKey = cookie ^ 0x5f20b6d14c11L;
      Object registry = StringTable.resolveField(-4542140948368055879L, cookie).get(this);
      Object[] currentArgs = StringTable.pack(currentKey);
      Method currentGetter = StringTable.resolveMethod(-4361580826256773325L, cookie);
      ClientContext current;
      try {
        current = (ClientContext) currentGetter.invoke(registry, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return areaContext.equals(current);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decrypt(int id, int mask, int key) {
    int index = (id ^ key ^ 0xffffda17) & 0xffff;
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 133; break;
        case 1: shift = 26; break;
        case 2: shift = 61; break;
        case 3: shift = 114; break;
        case 4: shift = 31; break;
        case 5: shift = 233; break;
        case 6: shift = 158; break;
        case 7: shift = 164; break;
        case 8: shift = 136; break;
        case 9: shift = 25; break;
        case 10: shift = 64; break;
        case 11: shift = 13; break;
        case 12: shift = 102; break;
        case 13: shift = 204; break;
        case 14: shift = 167; break;
        case 15: shift = 96; break;
        case 16: shift = 174; break;
        case 17: shift = 124; break;
        case 18: shift = 34; break;
        case 19: shift = 127; break;
        case 20: shift = 88; break;
        case 21: shift = 113; break;
        case 22: shift = 132; break;
        case 23: shift = 78; break;
        case 24: shift = 241; break;
        case 25: shift = 116; break;
        case 26: shift = 60; break;
        case 27: shift = 93; break;
        case 28: shift = 254; break;
        case 29: shift = 84; break;
        case 30: shift = 243; break;
        case 31: shift = 152; break;
        case 32: shift = 220; break;
        case 33: shift = 216; break;
        case 34: shift = 182; break;
        case 35: shift = 70; break;
        case 36: shift = 49; break;
        case 37: shift = 148; break;
        case 38: shift = 196; break;
        case 39: shift = 227; break;
        case 40: shift = 156; break;
        case 41: shift = 120; break;
        case 42: shift = 240; break;
        case 43: shift = 215; break;
        case 44: shift = 57; break;
        case 45: shift = 39; break;
        case 46: shift = 166; break;
        case 47: shift = 192; break;
        case 48: shift = 144; break;
        case 49: shift = 100; break;
        case 50: shift = 92; break;
        case 51: shift = 187; break;
        case 52: shift = 150; break;
        case 53: shift = 141; break;
        case 54: shift = 18; break;
        case 55: shift = 62; break;
        case 56: shift = 249; break;
        case 57: shift = 155; break;
        case 58: shift = 234; break;
        case 59: shift = 109; break;
        case 60: shift = 147; break;
        case 61: shift = 98; break;
        case 62: shift = 221; break;
        case 63: shift = 35; break;
        case 64: shift = 73; break;
        case 65: shift = 74; break;
        case 66: shift = 229; break;
        case 67: shift = 186; break;
        case 68: shift = 99; break;
        case 69: shift = 255; break;
        case 70: shift = 10; break;
        case 71: shift = 238; break;
        case 72: shift = 2; break;
        case 73: shift = 200; break;
        case 74: shift = 89; break;
        case 75: shift = 94; break;
        case 76: shift = 33; break;
        case 77: shift = 217; break;
        case 78: shift = 153; break;
        case 79: shift = 178; break;
        case 80: shift = 87; break;
        case 81: shift = 46; break;
        case 82: shift = 115; break;
        case 83: shift = 29; break;
        case 84: shift = 66; break;
        case 85: shift = 32; break;
        case 86: shift = 42; break;
        case 87: shift = 107; break;
        case 88: shift = 211; break;
        case 89: shift = 159; break;
        case 90: shift = 214; break;
        case 91: shift = 67; break;
        case 92: shift = 175; break;
        case 93: shift = 119; break;
        case 94: shift = 208; break;
        case 95: shift = 19; break;
        case 96: shift = 219; break;
        case 97: shift = 38; break;
        case 98: shift = 176; break;
        case 99: shift = 7; break;
        case 100: shift = 130; break;
        case 101: shift = 90; break;
        case 102: shift = 237; break;
        case 103: shift = 111; break;
        case 104: shift = 145; break;
        case 105: shift = 68; break;
        case 106: shift = 11; break;
        case 107: shift = 77; break;
        case 108: shift = 142; break;
        case 109: shift = 72; break;
        case 110: shift = 43; break;
        case 111: shift = 224; break;
        case 112: shift = 108; break;
        case 113: shift = 245; break;
        case 114: shift = 126; break;
        case 115: shift = 151; break;
        case 116: shift = 85; break;
        case 117: shift = 210; break;
        case 118: shift = 82; break;
        case 119: shift = 242; break;
        case 120: shift = 118; break;
        case 121: shift = 27; break;
        case 122: shift = 4; break;
        case 123: shift = 44; break;
        case 124: shift = 222; break;
        case 125: shift = 122; break;
        case 126: shift = 129; break;
        case 127: shift = 197; break;
        case 128: shift = 28; break;
        case 129: shift = 52; break;
        case 130: shift = 47; break;
        case 131: shift = 117; break;
        case 132: shift = 105; break;
        case 133: shift = 198; break;
        case 134: shift = 253; break;
        case 135: shift = 236; break;
        case 136: shift = 63; break;
        case 137: shift = 185; break;
        case 138: shift = 163; break;
        case 139: shift = 48; break;
        case 140: shift = 165; break;
        case 141: shift = 251; break;
        case 142: shift = 3; break;
        case 143: shift = 201; break;
        case 144: shift = 248; break;
        case 145: shift = 191; break;
        case 146: shift = 223; break;
        case 147: shift = 104; break;
        case 148: shift = 91; break;
        case 149: shift = 135; break;
        case 150: shift = 149; break;
        case 151: shift = 172; break;
        case 152: shift = 125; break;
        case 153: shift = 51; break;
        case 154: shift = 207; break;
        case 155: shift = 23; break;
        case 156: shift = 138; break;
        case 157: shift = 170; break;
        case 158: shift = 36; break;
        case 159: shift = 190; break;
        case 160: shift = 246; break;
        case 161: shift = 199; break;
        case 162: shift = 76; break;
        case 163: shift = 131; break;
        case 164: shift = 95; break;
        case 165: shift = 213; break;
        case 166: shift = 121; break;
        case 167: shift = 40; break;
        case 168: shift = 14; break;
        case 169: shift = 16; break;
        case 170: shift = 75; break;
        case 171: shift = 65; break;
        case 172: shift = 239; break;
        case 173: shift = 193; break;
        case 174: shift = 56; break;
        case 175: shift = 53; break;
        case 176: shift = 55; break;
        case 177: shift = 143; break;
        case 178: shift = 37; break;
        case 179: shift = 226; break;
        case 180: shift = 112; break;
        case 181: shift = 134; break;
        case 182: shift = 205; break;
        case 183: shift = 50; break;
        case 184: shift = 180; break;
        case 185: shift = 6; break;
        case 186: shift = 171; break;
        case 187: shift = 54; break;
        case 188: shift = 189; break;
        case 189: shift = 228; break;
        case 190: shift = 58; break;
        case 191: shift = 160; break;
        case 192: shift = 86; break;
        case 193: shift = 103; break;
        case 194: shift = 212; break;
        case 195: shift = 0; break;
        case 196: shift = 41; break;
        case 197: shift = 202; break;
        case 198: shift = 252; break;
        case 199: shift = 230; break;
        case 200: shift = 20; break;
        case 201: shift = 71; break;
        case 202: shift = 21; break;
        case 203: shift = 1; break;
        case 204: shift = 177; break;
        case 205: shift = 181; break;
        case 206: shift = 206; break;
        case 207: shift = 81; break;
        case 208: shift = 231; break;
        case 209: shift = 97; break;
        case 210: shift = 8; break;
        case 211: shift = 22; break;
        case 212: shift = 79; break;
        case 213: shift = 123; break;
        case 214: shift = 173; break;
        case 215: shift = 235; break;
        case 216: shift = 101; break;
        case 217: shift = 83; break;
        case 218: shift = 17; break;
        case 219: shift = 45; break;
        case 220: shift = 110; break;
        case 221: shift = 218; break;
        case 222: shift = 154; break;
        case 223: shift = 162; break;
        case 224: shift = 59; break;
        case 225: shift = 12; break;
        case 226: shift = 80; break;
        case 227: shift = 106; break;
        case 228: shift = 225; break;
        case 229: shift = 140; break;
        case 230: shift = 179; break;
        case 231: shift = 209; break;
        case 232: shift = 5; break;
        case 233: shift = 161; break;
        case 234: shift = 69; break;
        case 235: shift = 139; break;
        case 236: shift = 188; break;
        case 237: shift = 184; break;
        case 238: shift = 183; break;
        case 239: shift = 168; break;
        case 240: shift = 195; break;
        case 241: shift = 137; break;
        case 242: shift = 157; break;
        case 243: shift = 146; break;
        case 244: shift = 24; break;
        case 245: shift = 9; break;
        case 246: shift = 169; break;
        case 247: shift = 30; break;
        case 248: shift = 203; break;
        case 249: shift = 250; break;
        case 250: shift = 244; break;
        case 251: shift = 194; break;
        case 252: shift = 232; break;
        case 253: shift = 247; break;
        case 254: shift = 15; break;
        default: shift = 128; break;
      }
      int combined;
      int evenKey = ((combined = mask ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        char original = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
