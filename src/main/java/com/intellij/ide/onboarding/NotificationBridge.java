package com.intellij.ide.onboarding;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.remote.model.ActionDescriptor;
import com.intellij.ide.remote.model.NotificationData;
import com.intellij.ide.remote.model.NotificationKind;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.jetbrains.codeWithMe.model.StringTable;
import com.jetbrains.crypto.loader.ValueRef;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationBridge {

  public static void applyFocusTraversalKeys(final JTextArea textArea, long mask) {
    try {
      Object[] forwardArgs = StringTable.pack(KeyStroke.getKeyStroke(decrypt(1791464760 + 9569,
                                                                                   1791464760 + 14327, (int) mask)));
      Method forwardMethod = StringTable.resolveMethod(207026697442074943L, mask);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
      Object[] backwardArgs = StringTable.pack(KeyStroke.getKeyStroke(decrypt(1791464760 + 9568,
                                                                                    1791464760 + 12796, (int) mask)));
      Method backwardMethod = StringTable.resolveMethod(207026697442074943L, mask);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle long mask,
                                      @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
                                      @NlsContexts.NotificationContent String content,
                                      NotificationType type) {
    try {
      long parseKey = mask ^ 0x7ab95ab079f2L;
      int parseKeyHigh = (int) (parseKey >>> 32);
      int parseKeyMid = (int) (parseKey << 32 >>> 48);
      int parseKeyLow = (int) (parseKey << 48 >>> 48);
      long postKey = mask ^ 0x638d461cb96bL;
      long kindKey = mask ^ 0x784d075c17bfL;
      int kindKeyHigh = (int) (kindKey >>> 32);
      int kindKeyMid = (int) (kindKey << 32 >>> 48);
      int kindKeyLow = (int) (kindKey << 48 >>> 48);
      long titleKey = mask ^ 0x30be2b604963L;
      long contentKey = mask ^ 0x5a31090bc01dL;
      long typeKey = mask ^ 0x22906653650bL;
      int typeKeyHigh = (int) (typeKey >>> 32);
      int typeKeyMid = (int) (typeKey << 32 >>> 48);
      int typeKeyLow = (int) (typeKey << 48 >>> 48);
      String flag = StateFlags.current();
      Object[] parseArgs = StringTable.pack(title, parseKeyHigh, parseKeyMid, (short) parseKeyLow, content);
      Method parseMethod = StringTable.resolveMethod(1596730981514424180L, mask);
      NotificationData data;
      try {
        data = (NotificationData) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object kindSource = data;
      if (mask > 0L) {
        if (flag != null && kindSource == null) {
          // The content is not a structured notification: post it as it is.
          Object[] postArgs = StringTable.pack(title, content, type,
                                                    (Function<Notification, Notification>) notification -> notification,
                                                    postKey);
          Method postMethod = StringTable.resolveMethod(1639305698151599484L, mask);
          try {
            postMethod.invoke(null, postArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] kindArgs = StringTable.pack(kindKeyHigh, kindKeyMid, (short) kindKeyLow);
        Method kindMethod = StringTable.resolveMethod(1639125183305934409L, mask);
        try {
          kindSource = kindMethod.invoke(kindSource, kindArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      NotificationKind kind = (NotificationKind) kindSource;
      Object[] titleArgs = StringTable.pack(titleKey);
      Method titleMethod = StringTable.resolveMethod(1635021457047076162L, mask);
      String notificationTitle;
      try {
        notificationTitle = (String) titleMethod.invoke(data, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = StringTable.pack(contentKey);
      Method contentMethod = StringTable.resolveMethod(1634984019969766055L, mask);
      String notificationContent;
      try {
        notificationContent = (String) contentMethod.invoke(data, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object typeSource = kind;
      NotificationType notificationType;
      if (mask >= 0L && flag != null && typeSource == null) {
        notificationType = type;
      } else {
        if (mask >= 0L) {
          Object[] typeArgs = StringTable.pack(typeKeyHigh, typeKeyMid, (short) typeKeyLow);
          Method typeMethod = StringTable.resolveMethod(1639028983918559007L, mask);
          try {
            typeSource = typeMethod.invoke(typeSource, typeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        notificationType = (NotificationType) typeSource;
      }
      Object[] postArgs = StringTable.pack(notificationTitle, notificationContent, notificationType,
                                                (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 8176443862543L;
          long listKey = lambdaKey ^ 0x5424f273837aL;
          long actionKey = lambdaKey ^ 0x67203d388ad2L;
          String lambdaFlag = StateFlags.current();
          Object[] listArgs = StringTable.pack(listKey);
          Method listMethod = StringTable.resolveMethod(3414228188758048850L, lambdaKey);
          Object actionList;
          try {
            actionList = listMethod.invoke(data, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = StringTable.pack();
          Method iteratorMethod = StringTable.resolveMethod(3408706106055414641L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actionList, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = StringTable.pack();
            Method hasNextMethod = StringTable.resolveMethod(3409131679545261999L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = StringTable.pack();
            Method nextMethod = StringTable.resolveMethod(3409168285724972294L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ActionDescriptor descriptor = (ActionDescriptor) next;
            Object[] createArgs = StringTable.pack(actionKey);
            Method createMethod = StringTable.resolveMethod(3413768187486370507L, lambdaKey);
            NotificationAction action;
            try {
              action = (NotificationAction) createMethod.invoke(descriptor, createArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification result = notification.addAction(action);
            if (lambdaFlag == null) {
              return result;
            }
          }
          return notification;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, postKey);
      Method postMethod = StringTable.resolveMethod(1639305698151599484L, mask);
      try {
        postMethod.invoke(null, postArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static NotificationData parseNotificationXml(
    @NlsContexts.NotificationTitle String title,
    int category,
    int jobTitle,
    short firstName,
    String xml) {
    @NlsSafe long key = (long) category << 32 | (long) jobTitle << 48 >>> 32 | (long) firstName << 48 >>> 48;
    String flag = StateFlags.current();
    try {
      Element root = JDOMUtil.load(xml);
      if (decrypt(-389802180 - 16315, 389802180 + (char) -30790, (int) key).equals(root.getName())) {
        Namespace namespace = root.getNamespace();
        String requiredText = root.getChildText(decrypt(-389802180 - 16316, 389802180 + 6874, (int) key), namespace);
        String bodyText = requiredText;
        if (flag != null) {
          if (bodyText == null) {
            return null;
          }
          bodyText = root.getChildText(decrypt(-389802180 - 16309, -389802180 - 15402, (int) key), namespace);
        }
        String kindText = root.getChildText(decrypt(-389802180 - 16310, 389802180 + (char) -30066, (int) key),
                                            namespace);
        NotificationKind kind;
        resolved:
        {
          boolean matches = decrypt(-389802180 - 16311, 389802180 + 6565, (int) key).equals(kindText);
          if (firstName >= 0 && flag != null) {
            String candidate;
            if (matches) {
              kind = (NotificationKind) StringTable.resolveField(8059792714670920904L, key).get(null);
              candidate = flag;
              if (category > 0) {
                if (candidate != null) {
                  break resolved;
                }
                candidate = decrypt(-389802180 - 16312, -389802180 - 16567, (int) key);
              }
            } else {
              candidate = decrypt(-389802180 - 16312, -389802180 - 16567, (int) key);
            }
            matches = candidate.equals(kindText);
          }
          if (flag != null) {
            String candidate;
            if (matches) {
              kind = (NotificationKind) StringTable.resolveField(8060291360891386632L, key).get(null);
              candidate = flag;
              if (jobTitle >= 0) {
                if (candidate != null) {
                  break resolved;
                }
                candidate = decrypt(-389802180 - 16305, 389802180 + 25541, (int) key);
              }
            } else {
              candidate = decrypt(-389802180 - 16305, 389802180 + 25541, (int) key);
            }
            matches = candidate.equals(kindText);
          }
          if (matches) {
            kind = (NotificationKind) StringTable.resolveField(8060188616239108473L, key).get(null);
            if (flag != null) {
              break resolved;
            }
          }
          kind = null;
        }
        Element actionsElement = root.getChild(decrypt(-389802180 - 16306, 389802180 + (char) -27288, (int) key),
                                               namespace);
        Object current = actionsElement;
        List actions;
        collect:
        {
          fallback:
          {
            if (jobTitle >= 0) {
              if (current != null) {
                actions = new ArrayList<>();
                List children = actionsElement.getChildren(decrypt(-389802180 - 16307, -389802180 - 30675, (int) key),
                                                           namespace);
                Object[] iteratorArgs = StringTable.pack();
                Method iteratorMethod = StringTable.resolveMethod(8030821830291747323L, key);
                Iterator iterator;
                try {
                  iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                elements:
                while (true) {
                  Object[] hasNextArgs = StringTable.pack();
                  Method hasNextMethod = StringTable.resolveMethod(8031485560611094421L, key);
                  boolean hasNext;
                  try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  boolean haveElement;
                  if (hasNext) {
                    Object[] nextArgs = StringTable.pack();
                    Method nextMethod = StringTable.resolveMethod(8031596943410877756L, key);
                    try {
                      current = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    haveElement = true;
                  } else {
                    haveElement = false;
                  }
                  while (true) {
                    if (haveElement) {
                      Element item = (Element) current;
                      String itemName = item.getChildText(decrypt(-389802180 - 16308, -389802180 - 23524, (int) key),
                                                          namespace);
                      String value = flag;
                      if (firstName >= 0) {
                        if (value == null) {
                          break collect;
                        }
                        value = itemName;
                      }
                      added:
                      {
                        if (flag != null) {
                          if (category < 0) {
                            break added;
                          }
                          if (value == null) {
                            value = flag;
                            break added;
                          }
                          value = item.getChildText(decrypt(-389802180 - 16301, -389802180 - 27583, (int) key),
                                                    namespace);
                        }
                        if (firstName < 0) {
                          break added;
                        }
                        if (value != null) {
                          Object[] addArgs = StringTable.pack(new XmlActionDescriptor(itemName, value));
                          Method addMethod = StringTable.resolveMethod(8021110095947506552L, key);
                          try {
                            addMethod.invoke(actions, addArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        value = flag;
                      }
                      if (value == null) {
                        haveElement = false;
                        continue;
                      }
                      break;
                    }
                    current = flag;
                    if (category >= 0) {
                      if (firstName >= 0) {
                        if (current == null) {
                          break elements;
                        }
                        break collect;
                      }
                      break fallback;
                    }
                    haveElement = true;
                  }
                }
              }
              Object[] emptyArgs = StringTable.pack();
              Method emptyMethod = StringTable.resolveMethod(8021831404798680046L, key);
              try {
                current = emptyMethod.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          actions = (List) current;
        }
        return new ParsedNotificationData(kind, bodyText, title, requiredText, actions);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void postNotification(@NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content,
                                      NotificationType type,
                                      Function callback,
                                      long mask) {
    try {
      Object[] scheduleArgs = StringTable.pack(mask ^ 0xe5c8542655bL, (ApplicationRunnable) application -> {
        try {
          long lambdaKey = 13438371659929L;
          long expireKey = lambdaKey ^ 0x148aff1bb427L;
          long notificationKey = lambdaKey ^ 0x39ec88f98322L;
          int notificationKeyHigh = (int) (notificationKey >>> 32);
          int notificationKeyMid = (int) (notificationKey << 32 >>> 48);
          int notificationKeyLow = (int) (notificationKey << 48 >>> 48);
          // Expire earlier notifications with the same type, title and content.
          Object[] expireArgs = StringTable.pack((Predicate<Notification>) notification -> {
            try {
              long predicateKey = 1632533504137L;
              String flag = StateFlags.current();
              boolean matches;
              Object[] typeArgs = StringTable.pack(type, notification.getType());
              Method typeMethod = StringTable.resolveMethod(6996110745030927371L, predicateKey);
              try {
                matches = (Boolean) typeMethod.invoke(null, typeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flag != null) {
                if (!matches) {
                  return false;
                }
                Object[] titleArgs = StringTable.pack(title, notification.getTitle());
                Method titleMethod = StringTable.resolveMethod(6996110745030927371L, predicateKey);
                try {
                  matches = (Boolean) titleMethod.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  return false;
                }
                Object[] contentArgs = StringTable.pack(content, notification.getContent());
                Method contentMethod = StringTable.resolveMethod(6996110745030927371L, predicateKey);
                try {
                  matches = (Boolean) contentMethod.invoke(null, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return matches;
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, expireKey);
          Method expireMethod = StringTable.resolveMethod(-9117949380143596435L, lambdaKey);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = StringTable.pack(new ExpirableNotification(notificationKeyHigh, title,
                                                                               notificationKeyMid, content, type,
                                                                               (short) notificationKeyLow));
          Method applyMethod = StringTable.resolveMethod(-9149741008798955207L, lambdaKey);
          Object created;
          try {
            created = applyMethod.invoke(callback, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) created);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method scheduleMethod = StringTable.resolveMethod(-5824974049530744579L, mask);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean runNonModal(long mask, Runnable runnable) {
    try {
      Object[] invokeArgs = StringTable.pack(runnable, mask ^ 0x25f5df7796ffL, ModalityState.nonModal());
      Method invokeMethod = StringTable.resolveMethod(7467826693576886895L, mask);
      try {
        return (Boolean) invokeMethod.invoke(null, invokeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void expireNotifications(Predicate filter, long mask) {
    try {
      String flag = StateFlags.current();
      ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
        .getNotificationsOfType(ExpirableNotification.class, null);
      int length = notifications.length;
      int index = 0;
      while (index < length) {
        ExpirableNotification notification = notifications[index];
        if (mask >= 0L && flag != null) {
          Object[] testArgs = StringTable.pack(notification);
          Method testMethod = StringTable.resolveMethod(3830280631879674477L, mask);
          boolean matches;
          try {
            matches = (Boolean) testMethod.invoke(filter, testArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (flag == null) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void addConsumer(Consumer consumer, Runnable runnable, int coercion,
                                 int category, short jobTitle) {
    try {
      long key = (long) coercion << 32 | (long) category << 48 >>> 32 | (long) jobTitle << 48 >>> 48;
      Object[] addArgs = StringTable.pack(key ^ 0x1cec25933d85L, new ConsumerRunnablePair(consumer, runnable));
      Method addMethod = StringTable.resolveMethod(-578824399926810589L, key);
      try {
        addMethod.invoke(null, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWhenAppReady(@NotNull long mask, @NotNull ApplicationRunnable runnable) {
    if (mask < 0L) {
      return;
    }
    SwingUtilities.invokeLater(() -> {
      try {
        long lambdaKey = 37684823834281L;
        long retryKey = lambdaKey ^ 0x77ffba367be7L;
        long disposedKey = lambdaKey ^ 0x3fd73470fcc8L;
        int disposedKeyHigh = (int) (disposedKey >>> 32);
        int disposedKeyMid = (int) (disposedKey << 32 >>> 48);
        int disposedKeyLow = (int) (disposedKey << 48 >>> 48);
        String flag = StateFlags.current();
        Application application = ApplicationManager.getApplication();
        if (flag == null || application == null || !LoadingState.APP_READY.isOccurred()) {
          // Not ready yet: try again later.
          Object[] retryArgs = StringTable.pack(application == null ? 3000L : 100L, retryKey, (Runnable) () -> {
            try {
              long innerKey = 95939743243368L;
              Object[] innerArgs = StringTable.pack(innerKey ^ 0x7de53882179fL, runnable);
              Method innerMethod = StringTable.resolveMethod(-2455029903077572039L, innerKey);
              try {
                innerMethod.invoke(null, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          Method retryMethod = StringTable.resolveMethod(-4658648423539462825L, lambdaKey);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flag != null) {
            return;
          }
        }
        if (application.isDisposed()) {
          Object[] disposedArgs = StringTable.pack(disposedKeyHigh, disposedKeyMid, (short) disposedKeyLow);
          Method disposedMethod = StringTable.resolveMethod(-4658578021829511250L, lambdaKey);
          try {
            disposedMethod.invoke(runnable, disposedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flag != null) {
            return;
          }
        }
        Object[] runArgs = StringTable.pack(application);
        Method runMethod = StringTable.resolveMethod(-4675316159002663729L, lambdaKey);
        try {
          runMethod.invoke(runnable, runArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    });
  }

  public static void runOnAppExecutor(@NotNull long mask, @NotNull Runnable runnable) {
    try {
      String flag = StateFlags.current();
      if (mask <= 0L || !LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
        if (mask > 0L) {
          // Not ready yet: try again later.
          ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
          Object[] scheduleArgs = StringTable.pack((Runnable) () -> {
            try {
              long innerKey = 28525993249501L;
              Object[] innerArgs = StringTable.pack(innerKey ^ 0x46cdafed2a33L, runnable);
              Method innerMethod = StringTable.resolveMethod(-3806143876444703810L, innerKey);
              try {
                innerMethod.invoke(null, innerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, 3000L, TimeUnit.MILLISECONDS);
          Method scheduleMethod = StringTable.resolveMethod(-2182604979654072368L, mask);
          try {
            scheduleMethod.invoke(scheduler, scheduleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (flag != null) {
          return;
        }
      }
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      Object[] executeArgs = StringTable.pack(runnable);
      Method executeMethod = StringTable.resolveMethod(-2214844920171511471L, mask);
      try {
        executeMethod.invoke(executor, executeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWhenAppInitialized(@NotNull Runnable runnable, long mask) {
    try {
      long retryKey = mask ^ 0x321f4288127aL;
      String flag = StateFlags.current();
      if (mask <= 0L) {
        return;
      }
      if (LoadingState.APP_READY.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (flag == null || application != null) {
          if (flag != null) {
            application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
              runnable.run();
              return;
            }
          }
          application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
                                                                new AppInitListener(runnable));
          return;
        }
      }
      // Not ready yet: try again later.
      Object[] retryArgs = StringTable.pack(3000L, retryKey, (Runnable) () -> {
        try {
          long innerKey = 50967382639601L;
          Object[] innerArgs = StringTable.pack(runnable, innerKey ^ 0x49fc128b14c5L);
          Method innerMethod = StringTable.resolveMethod(-4426842047946930697L, innerKey);
          try {
            innerMethod.invoke(null, innerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method retryMethod = StringTable.resolveMethod(-2971142033202133814L, mask);
      try {
        retryMethod.invoke(null, retryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean invokeAndWaitInModality(Runnable runnable, @NotNull long mask,
                                                @NotNull ModalityState context) {
    try {
      long resultKey = mask ^ 0x5875026a21baL;
      long readKey = mask ^ 0x3bf39fcf3ee5L;
      ValueRef<Boolean> res = new ValueRef<>(resultKey, Boolean.TRUE);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 6095600368038L;
          long writeKey = lambdaKey ^ 0x5ca5742a98d1L;
          int writeKeyHigh = (int) (writeKey >>> 32);
          int writeKeyMid = (int) (writeKey << 32 >>> 48);
          int writeKeyLow = (int) (writeKey << 48 >>> 48);
          String flag = StateFlags.current();
          Application app = ApplicationManager.getApplication();
          if (app != null && ModalityState.current().dominates(context)) {
            Object[] writeArgs = StringTable.pack(writeKeyHigh, writeKeyMid, (short) writeKeyLow, Boolean.FALSE);
            Method writeMethod = StringTable.resolveMethod(4038572485564463013L, lambdaKey);
            try {
              writeMethod.invoke(res, writeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag != null) {
              return;
            }
          }
          runnable.run();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Object[] readArgs = StringTable.pack(readKey);
      Method readMethod = StringTable.resolveMethod(-1054517814049107871L, mask);
      Object value;
      try {
        value = readMethod.invoke(res, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) value;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds the encoded string table.
  static {
    String[] decoded = new String[21];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u000b';
    int offset = -1;
    chunks:
    while (true) {
      int seed = 106;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int position = 0;
        int key = seed;
        boolean checkLength = length > 1;
        while (true) {
          if (checkLength) {
            if (length <= position) {
              String value = new String(chars).intern();
              switch (currentPhase) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  strings = decoded;
                  internedStrings = new String[21];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              seed = 25;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            checkLength = false;
            continue;
          }
          int index = position;
          while (true) {
            int xor;
            switch (position % 7) {
              case 0:
                xor = 1;
                break;
              case 1:
                xor = 66;
                break;
              case 2:
                xor = 124;
                break;
              case 3:
                xor = 118;
                break;
              case 4:
                xor = 106;
                break;
              case 5:
                xor = 17;
                break;
              default:
                xor = 100;
                break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ xor));
            position++;
            if (key != 0) {
              checkLength = true;
              break;
            }
            index = key;
          }
        }
      }
    }
  }

  private static final String[] strings;
  private static final String[] internedStrings;

  // Returns the table entry selected by the keys, decoding it on first use.
  private static String decrypt(int selector, int seed, int key) {
    int index = (selector ^ key ^ 0xffffb9b6) & 0xffff;
    if (internedStrings[index] != null) {
      return internedStrings[index];
    }
    char[] cbuf = strings[index].toCharArray();
    int dec = (cbuf[0] & 0xff);
    int xor;
    switch (dec) {
      case 0:
        xor = 180;
        break;
      case 1:
        xor = 240;
        break;
      case 2:
        xor = 177;
        break;
      case 3:
        xor = 136;
        break;
      case 4:
        xor = 191;
        break;
      case 5:
        xor = 122;
        break;
      case 6:
        xor = 18;
        break;
      case 7:
        xor = 128;
        break;
      case 8:
        xor = 9;
        break;
      case 9:
        xor = 243;
        break;
      case 10:
        xor = 149;
        break;
      case 11:
        xor = 31;
        break;
      case 12:
        xor = 228;
        break;
      case 13:
        xor = 62;
        break;
      case 14:
        xor = 245;
        break;
      case 15:
        xor = 81;
        break;
      case 16:
        xor = 192;
        break;
      case 17:
        xor = 188;
        break;
      case 18:
        xor = 205;
        break;
      case 19:
        xor = 127;
        break;
      case 20:
        xor = 68;
        break;
      case 21:
        xor = 49;
        break;
      case 22:
        xor = 86;
        break;
      case 23:
        xor = 201;
        break;
      case 24:
        xor = 197;
        break;
      case 25:
        xor = 41;
        break;
      case 26:
        xor = 151;
        break;
      case 27:
        xor = 36;
        break;
      case 28:
        xor = 58;
        break;
      case 29:
        xor = 183;
        break;
      case 30:
        xor = 12;
        break;
      case 31:
        xor = 112;
        break;
      case 32:
        xor = 108;
        break;
      case 33:
        xor = 145;
        break;
      case 34:
        xor = 241;
        break;
      case 35:
        xor = 208;
        break;
      case 36:
        xor = 252;
        break;
      case 37:
        xor = 133;
        break;
      case 38:
        xor = 28;
        break;
      case 39:
        xor = 59;
        break;
      case 40:
        xor = 39;
        break;
      case 41:
        xor = 77;
        break;
      case 42:
        xor = 43;
        break;
      case 43:
        xor = 161;
        break;
      case 44:
        xor = 66;
        break;
      case 45:
        xor = 142;
        break;
      case 46:
        xor = 11;
        break;
      case 47:
        xor = 238;
        break;
      case 48:
        xor = 110;
        break;
      case 49:
        xor = 84;
        break;
      case 50:
        xor = 1;
        break;
      case 51:
        xor = 182;
        break;
      case 52:
        xor = 99;
        break;
      case 53:
        xor = 171;
        break;
      case 54:
        xor = 54;
        break;
      case 55:
        xor = 175;
        break;
      case 56:
        xor = 150;
        break;
      case 57:
        xor = 229;
        break;
      case 58:
        xor = 168;
        break;
      case 59:
        xor = 155;
        break;
      case 60:
        xor = 242;
        break;
      case 61:
        xor = 154;
        break;
      case 62:
        xor = 109;
        break;
      case 63:
        xor = 70;
        break;
      case 64:
        xor = 87;
        break;
      case 65:
        xor = 196;
        break;
      case 66:
        xor = 179;
        break;
      case 67:
        xor = 198;
        break;
      case 68:
        xor = 38;
        break;
      case 69:
        xor = 156;
        break;
      case 70:
        xor = 246;
        break;
      case 71:
        xor = 34;
        break;
      case 72:
        xor = 101;
        break;
      case 73:
        xor = 247;
        break;
      case 74:
        xor = 64;
        break;
      case 75:
        xor = 219;
        break;
      case 76:
        xor = 131;
        break;
      case 77:
        xor = 143;
        break;
      case 78:
        xor = 237;
        break;
      case 79:
        xor = 232;
        break;
      case 80:
        xor = 73;
        break;
      case 81:
        xor = 91;
        break;
      case 82:
        xor = 222;
        break;
      case 83:
        xor = 32;
        break;
      case 84:
        xor = 6;
        break;
      case 85:
        xor = 185;
        break;
      case 86:
        xor = 215;
        break;
      case 87:
        xor = 158;
        break;
      case 88:
        xor = 61;
        break;
      case 89:
        xor = 138;
        break;
      case 90:
        xor = 121;
        break;
      case 91:
        xor = 29;
        break;
      case 92:
        xor = 202;
        break;
      case 93:
        xor = 129;
        break;
      case 94:
        xor = 244;
        break;
      case 95:
        xor = 174;
        break;
      case 96:
        xor = 74;
        break;
      case 97:
        xor = 82;
        break;
      case 98:
        xor = 224;
        break;
      case 99:
        xor = 25;
        break;
      case 100:
        xor = 166;
        break;
      case 101:
        xor = 255;
        break;
      case 102:
        xor = 199;
        break;
      case 103:
        xor = 203;
        break;
      case 104:
        xor = 26;
        break;
      case 105:
        xor = 157;
        break;
      case 106:
        xor = 75;
        break;
      case 107:
        xor = 165;
        break;
      case 108:
        xor = 107;
        break;
      case 109:
        xor = 253;
        break;
      case 110:
        xor = 147;
        break;
      case 111:
        xor = 118;
        break;
      case 112:
        xor = 8;
        break;
      case 113:
        xor = 186;
        break;
      case 114:
        xor = 115;
        break;
      case 115:
        xor = 124;
        break;
      case 116:
        xor = 95;
        break;
      case 117:
        xor = 104;
        break;
      case 118:
        xor = 17;
        break;
      case 119:
        xor = 181;
        break;
      case 120:
        xor = 132;
        break;
      case 121:
        xor = 250;
        break;
      case 122:
        xor = 190;
        break;
      case 123:
        xor = 72;
        break;
      case 124:
        xor = 50;
        break;
      case 125:
        xor = 16;
        break;
      case 126:
        xor = 23;
        break;
      case 127:
        xor = 231;
        break;
      case 128:
        xor = 80;
        break;
      case 129:
        xor = 69;
        break;
      case 130:
        xor = 63;
        break;
      case 131:
        xor = 184;
        break;
      case 132:
        xor = 135;
        break;
      case 133:
        xor = 33;
        break;
      case 134:
        xor = 126;
        break;
      case 135:
        xor = 21;
        break;
      case 136:
        xor = 10;
        break;
      case 137:
        xor = 159;
        break;
      case 138:
        xor = 230;
        break;
      case 139:
        xor = 152;
        break;
      case 140:
        xor = 13;
        break;
      case 141:
        xor = 254;
        break;
      case 142:
        xor = 7;
        break;
      case 143:
        xor = 169;
        break;
      case 144:
        xor = 227;
        break;
      case 145:
        xor = 178;
        break;
      case 146:
        xor = 56;
        break;
      case 147:
        xor = 130;
        break;
      case 148:
        xor = 148;
        break;
      case 149:
        xor = 83;
        break;
      case 150:
        xor = 211;
        break;
      case 151:
        xor = 111;
        break;
      case 152:
        xor = 206;
        break;
      case 153:
        xor = 210;
        break;
      case 154:
        xor = 71;
        break;
      case 155:
        xor = 113;
        break;
      case 156:
        xor = 200;
        break;
      case 157:
        xor = 93;
        break;
      case 158:
        xor = 213;
        break;
      case 159:
        xor = 22;
        break;
      case 160:
        xor = 114;
        break;
      case 161:
        xor = 89;
        break;
      case 162:
        xor = 97;
        break;
      case 163:
        xor = 141;
        break;
      case 164:
        xor = 217;
        break;
      case 165:
        xor = 176;
        break;
      case 166:
        xor = 42;
        break;
      case 167:
        xor = 102;
        break;
      case 168:
        xor = 116;
        break;
      case 169:
        xor = 51;
        break;
      case 170:
        xor = 233;
        break;
      case 171:
        xor = 236;
        break;
      case 172:
        xor = 167;
        break;
      case 173:
        xor = 88;
        break;
      case 174:
        xor = 170;
        break;
      case 175:
        xor = 160;
        break;
      case 176:
        xor = 239;
        break;
      case 177:
        xor = 37;
        break;
      case 178:
        xor = 120;
        break;
      case 179:
        xor = 125;
        break;
      case 180:
        xor = 146;
        break;
      case 181:
        xor = 76;
        break;
      case 182:
        xor = 65;
        break;
      case 183:
        xor = 53;
        break;
      case 184:
        xor = 249;
        break;
      case 185:
        xor = 5;
        break;
      case 186:
        xor = 153;
        break;
      case 187:
        xor = 27;
        break;
      case 188:
        xor = 195;
        break;
      case 189:
        xor = 223;
        break;
      case 190:
        xor = 94;
        break;
      case 191:
        xor = 212;
        break;
      case 192:
        xor = 225;
        break;
      case 193:
        xor = 79;
        break;
      case 194:
        xor = 134;
        break;
      case 195:
        xor = 0;
        break;
      case 196:
        xor = 251;
        break;
      case 197:
        xor = 162;
        break;
      case 198:
        xor = 35;
        break;
      case 199:
        xor = 214;
        break;
      case 200:
        xor = 137;
        break;
      case 201:
        xor = 30;
        break;
      case 202:
        xor = 24;
        break;
      case 203:
        xor = 123;
        break;
      case 204:
        xor = 216;
        break;
      case 205:
        xor = 2;
        break;
      case 206:
        xor = 173;
        break;
      case 207:
        xor = 20;
        break;
      case 208:
        xor = 3;
        break;
      case 209:
        xor = 47;
        break;
      case 210:
        xor = 52;
        break;
      case 211:
        xor = 218;
        break;
      case 212:
        xor = 187;
        break;
      case 213:
        xor = 46;
        break;
      case 214:
        xor = 40;
        break;
      case 215:
        xor = 209;
        break;
      case 216:
        xor = 221;
        break;
      case 217:
        xor = 164;
        break;
      case 218:
        xor = 139;
        break;
      case 219:
        xor = 194;
        break;
      case 220:
        xor = 106;
        break;
      case 221:
        xor = 163;
        break;
      case 222:
        xor = 144;
        break;
      case 223:
        xor = 85;
        break;
      case 224:
        xor = 15;
        break;
      case 225:
        xor = 140;
        break;
      case 226:
        xor = 14;
        break;
      case 227:
        xor = 119;
        break;
      case 228:
        xor = 105;
        break;
      case 229:
        xor = 204;
        break;
      case 230:
        xor = 44;
        break;
      case 231:
        xor = 45;
        break;
      case 232:
        xor = 193;
        break;
      case 233:
        xor = 60;
        break;
      case 234:
        xor = 55;
        break;
      case 235:
        xor = 96;
        break;
      case 236:
        xor = 226;
        break;
      case 237:
        xor = 189;
        break;
      case 238:
        xor = 98;
        break;
      case 239:
        xor = 90;
        break;
      case 240:
        xor = 4;
        break;
      case 241:
        xor = 19;
        break;
      case 242:
        xor = 78;
        break;
      case 243:
        xor = 235;
        break;
      case 244:
        xor = 234;
        break;
      case 245:
        xor = 92;
        break;
      case 246:
        xor = 172;
        break;
      case 247:
        xor = 248;
        break;
      case 248:
        xor = 103;
        break;
      case 249:
        xor = 220;
        break;
      case 250:
        xor = 67;
        break;
      case 251:
        xor = 48;
        break;
      case 252:
        xor = 57;
        break;
      case 253:
        xor = 207;
        break;
      case 254:
        xor = 100;
        break;
      default:
        xor = 117;
        break;
    }
    int key0 = xor;
    int first = (((key ^ seed) & 0xff) - key0);
    if (first < 0)
      first += 256;
    int key1 = (((key ^ seed) & 0xffff) >>> 8) - key0;
    if (key1 < 0)
      key1 += 256;
    for (int n = 0; n < cbuf.length; n++) {
      if (n % 2 == 0) {
        cbuf[n] ^= (char)first;
        first = (first >>> 3 | (first << 5)) ^ (cbuf[n]);
        first &= 0xff;
      } else {
        cbuf[n] ^= (char)key1;
        key1 = (key1 >>> 3 | (key1 << 5)) ^ (cbuf[n]);
        key1 &= 0xff;
      }
    }
    return (internedStrings[index] = new String(cbuf).intern());
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
