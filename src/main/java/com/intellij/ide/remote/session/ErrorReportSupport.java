package com.intellij.ide.remote.session;

import com.intellij.client.form.FormModel;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ApplicationView;
import com.intellij.ide.remote.Feature;
import com.intellij.ide.remote.LicenseHandler;
import com.intellij.ide.remote.LinkBuilder;
import com.intellij.ide.remote.ServiceException;
import com.intellij.ide.remote2.AccountSettings;
import com.intellij.ide.remote.feature.ClientContext;
import com.intellij.ide.remote2.ConfigHandler;
import com.intellij.ide.remote.feature.ConsentConfig;
import com.intellij.ide.remote2.ConsentRequest;
import com.intellij.ide.remote.feature.FeatureRequest;
import com.intellij.ide.remote2.LocalHandler;
import com.intellij.ide.eventLog.EventLogProxy;
import com.intellij.ide.remote.notification.NotificationKind;
import com.intellij.ide.remote.ConnectionState;
import com.intellij.ide.remote.SessionProxy;
import com.intellij.ide.remote.service.SessionService;
import com.intellij.ide.onboarding.ClientSession2;
import com.intellij.ide.remote.session.Context;
import com.intellij.ide.remote.session.SessionConfig;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import com.jetbrains.codeWithMe.model.StringTable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ErrorReportSupport {
    private static final Logger LOG;
    private final List<Consumer<String>> listeners;
    @NotNull
    private final ClientSession2 context;
    @NotNull
    private final SessionService service;
    @NotNull
    private final EventLogProxy settings;
    @NotNull
    private final Runnable afterAction;
    @Nullable
    private Context view;
    private static final String[] strings;
    private static final String[] stringCache;

    // Builds the encoded string table and the logger.
    static {
        long key = 94179542330570L;
        String[] decoded = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0018';
        int offset = -1;
        chunks: while (true) {
            int salt = 102;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                int previousPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = salt;
                int decoding;
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                while (true) {
                    if (decoding != 0) {
                        int limitBefore = limit;
                        char[] bufferBefore = buffer;
                        int maskBefore = mask;
                        limit = limitBefore;
                        if (limitBefore <= index) {
                            String value = new String(buffer).intern();
                            int limitAtEnd = limit;
                            switch (currentPass) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    stringCache = new String[20];
                                    LOG = Logger.getInstance(decodeString(500556330 - 7664, 500556330 - 21793, (int) key));
                                    break chunks;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue chunks;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    offset = -1;
                                    break;
                            }
                            salt = 49;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int maskValue = mask;
                    char[] target = buffer;
                    int targetIndex = index;
                    while (true) {
                        char[] targetRef = target;
                        int slot = targetIndex;
                        int slotMask = maskValue;
                        char current = target[targetIndex];
                        int rotation;
                        switch (index % 7) {
                            case 0:
                                rotation = 56;
                                break;
                            case 1:
                                rotation = 100;
                                break;
                            case 2:
                                rotation = 115;
                                break;
                            case 3:
                                rotation = 34;
                                break;
                            case 4:
                                rotation = 14;
                                break;
                            case 5:
                                rotation = 18;
                                break;
                            default:
                                rotation = 5;
                                break;
                        }
                        targetRef[slot] = (char) (current ^ (slotMask ^ rotation));
                        index++;
                        if (mask != 0) {
                            decoding = 1;
                            break;
                        }
                        maskValue = mask;
                        target = buffer;
                        targetIndex = mask;
                    }
                }
            }
        }
    }

    public ErrorReportSupport(int keyHigh, @NotNull ClientSession2 context, @NotNull EventLogProxy eventLogProxy,
            @NotNull Runnable afterAction, int keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long accountKey = key ^ 0x2942664ff40L;
            int accountKeyHigh = (int) (accountKey >>> 32);
            int accountKeyMiddle = (int) (accountKey << 32 >>> 48);
            int accountKeyLow = (int) (accountKey << 48 >>> 48);
            if (context == null) {
                throwFormatted(0);
            }
            if (eventLogProxy == null) {
                throwFormatted(1);
            }
            if (afterAction == null) {
                throwFormatted(2);
            }
            this.listeners = new ArrayList<>();
            this.context = context;
            Object[] accountArgs = StringTable.pack(accountKeyHigh, accountKeyMiddle, (short) accountKeyLow);
            Method accountMethod = StringTable.resolveMethod(-1753385819673331642L, key);
            AccountSettings accountSettings;
            try {
                accountSettings = (AccountSettings) accountMethod.invoke(context, accountArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.service = new SessionProxy(accountSettings,
                    (ConsentRequest) StringTable.resolveField(-1754952299416649127L, key).get(null));
            this.afterAction = afterAction;
            this.settings = eventLogProxy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public Context getView(int keyHigh, int keyMiddle, short keyLow) {
        try {
            return (Context) StringTable.resolveField(2791587417080924294L,
                    (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NlsSafe
    @NotNull
    public String getFullAppName(long key) {
        try {
            try {
                String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
                if (key >= 0L && fullApplicationName == null) {
                    Object[] reportArgs = StringTable.pack(3);
                    Method reportMethod = StringTable.resolveMethod(-8897698125019180850L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return fullApplicationName;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public String getVersionName(int keyHigh, int keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            try {
                String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
                if (versionName == null) {
                    Object[] reportArgs = StringTable.pack(4);
                    Method reportMethod = StringTable.resolveMethod(7773249602875195307L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return versionName;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List createActions(int keyHigh, int keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long messageKey = key ^ 0x592592c0c899L;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMiddle = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long versionKey = key ^ 0x3c2fafecdd17L;
            int versionKeyHigh = (int) (versionKey >>> 32);
            int versionKeyMiddle = (int) (versionKey << 32 >>> 48);
            int versionKeyLow = (int) (versionKey << 48 >>> 48);
            long licenseKey = key ^ 0x337cfbaf3addL;
            long supportedKey = key ^ 0x6eec5f4c9dd3L;
            String state = ControlState.value();
            Object[] releaseNotesArgs = StringTable.pack(decodeString(-1831310040 - 20607, -1831310040 - 8109, (int) key),
                    messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]);
            Method releaseNotesMethod = StringTable.resolveMethod(-5404088388173950823L, key);
            String releaseNotesText;
            try {
                releaseNotesText = (String) releaseNotesMethod.invoke(null, releaseNotesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction releaseNotesAction = new ReleaseNotesAction(this, releaseNotesText);
            String stateCopy = state;
            Object[] feedbackArgs = StringTable.pack(decodeString(-1831310040 - 20608, 1831310040 + 4959, (int) key),
                    messageKeyHigh, messageKeyMiddle, (short) messageKeyLow, new Object[0]);
            Method feedbackMethod = StringTable.resolveMethod(-5404088388173950823L, key);
            String feedbackText;
            try {
                feedbackText = (String) feedbackMethod.invoke(null, feedbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            FeedbackAction feedbackAction = new FeedbackAction(this, feedbackText);
            String supportPattern = decodeString(-1831310040 - 20605, 1831310040 + 16427, (int) key);
            Object[] supportParams = new Object[1];
            Object[] versionArgs = StringTable.pack(versionKeyHigh, versionKeyMiddle, (short) versionKeyLow);
            Method versionMethod = StringTable.resolveMethod(-5264052797264033289L, key);
            String version;
            try {
                version = (String) versionMethod.invoke(this, versionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            supportParams[0] = version;
            Object[] supportArgs = StringTable.pack(supportPattern, messageKeyHigh, messageKeyMiddle,
                    (short) messageKeyLow, supportParams);
            Method supportMethod = StringTable.resolveMethod(-5404088388173950823L, key);
            String supportText;
            try {
                supportText = (String) supportMethod.invoke(null, supportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction supportAction = new SupportAction(this, supportText);
            Object licenseSource = StringTable.resolveField(-5263938510921116882L, key).get(this);
            Object[] licenseArgs = StringTable.pack(licenseKey);
            Method licenseMethod = StringTable.resolveMethod(-5353406647279478273L, key);
            LicenseHandler licenseHandler;
            try {
                licenseHandler = (LicenseHandler) licenseMethod.invoke(licenseSource, licenseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int actionCount;
            sized: {
                defaultSize: {
                    markReleaseNotes: {
                        IllegalArgumentException checkFailure;
                        IllegalArgumentException finalFailure;
                        checkFailed: {
                            IllegalArgumentException lookupFailure;
                            lookupFailed: {
                                try {
                                    if (stateCopy == null) {
                                        break defaultSize;
                                    }
                                    if (licenseHandler == null) {
                                        break markReleaseNotes;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException rethrown) {
                                        lookupFailure = rethrown;
                                        break lookupFailed;
                                    }
                                }
                                try {
                                    try {
                                        Object[] supportedArgs = StringTable.pack(supportedKey);
                                        Method supportedMethod = StringTable.resolveMethod(-5310376032022528005L, key);
                                        try {
                                            actionCount = ((Boolean) supportedMethod.invoke(licenseHandler, supportedArgs)).booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getTargetException();
                                        }
                                        if (stateCopy == null) {
                                            break sized;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        lookupFailure = caught;
                                        break lookupFailed;
                                    }
                                    if (actionCount == 0) {
                                        break markReleaseNotes;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    checkFailure = caught;
                                    break checkFailed;
                                }
                                try {
                                    supportAction.putValue(decodeString(-1831310040 - 20606, -1831310040 - 18941, (int) key), true);
                                    Object[] emptyArgs = StringTable.pack(new Action[]{});
                                    Method emptyListMethod = StringTable.resolveMethod(-5365493674986113754L, key);
                                    try {
                                        return (List) emptyListMethod.invoke(null, emptyArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                } catch (IllegalArgumentException caught) {
                                    finalFailure = caught;
                                    throw passThrough(finalFailure);
                                }
                            }
                            try {
                                throw passThrough(lookupFailure);
                            } catch (IllegalArgumentException caught) {
                                checkFailure = caught;
                            }
                        }
                        try {
                            throw passThrough(checkFailure);
                        } catch (IllegalArgumentException caught) {
                            finalFailure = caught;
                        }
                        throw passThrough(finalFailure);
                    }
                    releaseNotesAction.putValue(decodeString(-1831310040 - 20603, -1831310040 - 19324, (int) key), true);
                }
                actionCount = 2;
            }
            Action[] actions = new Action[actionCount];
            actions[0] = releaseNotesAction;
            actions[1] = feedbackAction;
            Object[] listArgs = StringTable.pack(actions);
            Method listMethod = StringTable.resolveMethod(-5365493674986113754L, key);
            try {
                return (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void openHelpPage(int keyHigh, int keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long browseKey = key ^ 0x34eb8c07d3d8L;
            long viewKey = key ^ 0x6596968cbb43L;
            int viewKeyHigh = (int) (viewKey >>> 32);
            int viewKeyMiddle = (int) (viewKey << 32 >>> 48);
            int viewKeyLow = (int) (viewKey << 48 >>> 48);
            long builderKey = key ^ 0x5fc15f551b31L;
            long storeKey = key ^ 0x6acbc336418dL;
            long linkKey = key ^ 0x44e6d2634cd0L;
            Object eventTarget = StringTable.resolveField(-3628120061285930459L, key).get(this);
            Object[] eventArgs = StringTable.pack(StringTable.resolveField(-3628267874734459694L, key).get(null),
                    browseKey, StringTable.resolveField(-3628452777374709959L, key).get(null));
            Method eventMethod = StringTable.resolveMethod(-3628347706747484161L, key);
            try {
                eventMethod.invoke(eventTarget, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] viewArgs = StringTable.pack(viewKeyHigh, viewKeyMiddle, (short) viewKeyLow);
            Method viewMethod = StringTable.resolveMethod(-3575608507906411188L, key);
            Object applicationView;
            try {
                applicationView = viewMethod.invoke(null, viewArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] builderArgs = StringTable.pack(builderKey);
            Method builderMethod = StringTable.resolveMethod(-3569312320373793510L, key);
            LinkBuilder linkBuilder;
            try {
                linkBuilder = (LinkBuilder) builderMethod.invoke(applicationView, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LinkBuilder builder = linkBuilder;
            Object storeSource = StringTable.resolveField(-3629089416060524418L, key).get(this);
            Object[] storeArgs = StringTable.pack(storeKey);
            Method storeMethod = StringTable.resolveMethod(-3538500325412937041L, key);
            Object store;
            try {
                store = storeMethod.invoke(storeSource, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = StringTable.pack(store, false, linkKey);
            Method linkMethod = StringTable.resolveMethod(-3568320807979794379L, key);
            String link;
            try {
                link = (String) linkMethod.invoke(builder, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(link);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void runWithCallbacks(Runnable task, int keyHigh, int keyMiddle, Runnable onFinish, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long eventKey = key ^ 0x2b201cddb3e0L;
            int eventKeyHigh = (int) (eventKey >>> 32);
            int eventKeyMiddle = (int) (eventKey << 32 >>> 48);
            int eventKeyLow = (int) (eventKey << 48 >>> 48);
            long backgroundKey = key ^ 0x694e4c32264L;
            Object eventTarget = StringTable.resolveField(2122148290166897392L, key).get(this);
            Object[] eventArgs = StringTable.pack(eventKeyHigh, eventKeyMiddle, (short) eventKeyLow);
            Method eventMethod = StringTable.resolveMethod(2121786963677228173L, key);
            try {
                eventMethod.invoke(eventTarget, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            task.run();
            Object[] scheduleArgs = StringTable.pack(backgroundKey, (Callable<ItemPair>) () -> {
                try {
                    long lambdaKey = 22025570856107L;
                    Object[] modelArgs = StringTable.pack(lambdaKey ^ 0x611334bf38c0L);
                    Method modelMethod = StringTable.resolveMethod(-5907774654005102141L, lambdaKey);
                    try {
                        return (ItemPair) modelMethod.invoke(this, modelArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            }, (Consumer<ItemPair>) pair -> {
                try {
                    long lambdaKey = 75394278355372L;
                    long messageKey = lambdaKey ^ 0x1edde6ca8d65L;
                    int messageKeyHigh = (int) (messageKey >>> 32);
                    int messageKeyMiddle = (int) (messageKey << 32 >>> 48);
                    int messageKeyLow = (int) (messageKey << 48 >>> 48);
                    long notifyKey = lambdaKey ^ 0x3b6994848095L;
                    long contextKey = lambdaKey ^ 0x74848fa57f21L;
                    long submitKey = lambdaKey ^ 0x4b46d664226dL;
                    long reportKey = lambdaKey ^ 0x61177f27dd4dL;
                    long viewKey = lambdaKey ^ 0x2f10fbb9b77dL;
                    int viewKeyHigh = (int) (viewKey >>> 32);
                    int viewKeyMiddle = (int) (viewKey << 32 >>> 48);
                    int viewKeyLow = (int) (viewKey << 48 >>> 48);
                    String state = ControlState.value();
                    checked: {
                        Exception failure;
                        try {
                            if (state == null) {
                                return;
                            }
                            try {
                                if ((FormModel) StringTable.resolveField(-934438017187037982L, lambdaKey)
                                        .get(pair) == null) {
                                    ((Logger) StringTable.resolveField(-932331796286645041L, lambdaKey).get(null))
                                            .error(decodeString(-422438610 - -16420, -422438610 - -25784, (int) lambdaKey));
                                    Object[] messageArgs = StringTable.pack(decodeString(-422438610 - -16431,
                                            422438610 - 4217, (int) lambdaKey), messageKeyHigh, messageKeyMiddle,
                                            (short) messageKeyLow, new Object[0]);
                                    Method messageMethod = StringTable.resolveMethod(-1081825131562642075L, lambdaKey);
                                    Object message;
                                    try {
                                        message = messageMethod.invoke(null, messageArgs);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                    Object[] notifyArgs = StringTable.pack(notifyKey, message,
                                            StringTable.resolveField(-932273825777452056L, lambdaKey).get(null));
                                    Method notifyMethod = StringTable.resolveMethod(-934421440717762122L, lambdaKey);
                                    try {
                                        notifyMethod.invoke(this, notifyArgs);
                                        return;
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                }
                                break checked;
                            } catch (Exception caught) {
                                failure = caught;
                            }
                        } catch (Exception caught) {
                            try {
                                throw passThrough(caught);
                            } catch (Exception rethrown) {
                                failure = rethrown;
                            }
                        }
                        throw passThrough(failure);
                    }
                    try {
                        Object serviceTarget = StringTable.resolveField(-932530823334848814L, lambdaKey).get(this);
                        Object serviceSource = StringTable.resolveField(-932530823334848814L, lambdaKey).get(this);
                        Object[] contextArgs = StringTable.pack(contextKey);
                        Method contextMethod = StringTable.resolveMethod(-1132471701150671869L, lambdaKey);
                        Object sessionContext;
                        try {
                            sessionContext = contextMethod.invoke(serviceSource, contextArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        Object[] submitArgs = StringTable.pack(sessionContext, submitKey,
                                StringTable.resolveField(-934258385928155181L, lambdaKey).get(pair));
                        Method submitMethod = StringTable.resolveMethod(-1144492358472547252L, lambdaKey);
                        try {
                            submitMethod.invoke(serviceTarget, submitArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        ((Runnable) StringTable.resolveField(-934311631280128007L, lambdaKey).get(this)).run();
                        Object[] reportArgs = StringTable.pack(reportKey);
                        Method reportMethod = StringTable.resolveMethod(-934131516107268650L, lambdaKey);
                        try {
                            reportMethod.invoke(this, reportArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        Object viewTarget = StringTable.resolveField(-932530823334848814L, lambdaKey).get(this);
                        Object[] viewArgs = StringTable.pack(false, viewKeyHigh, viewKeyMiddle, (short) viewKeyLow);
                        Method viewMethod = StringTable.resolveMethod(-921418852582563138L, lambdaKey);
                        try {
                            viewMethod.invoke(viewTarget, viewArgs);
                            return;
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    } catch (Exception caught) {
                        ((Logger) StringTable.resolveField(-932331796286645041L, lambdaKey).get(null)).error(caught);
                        Object[] notifyArgs = StringTable.pack(notifyKey, caught.getMessage(),
                                StringTable.resolveField(-932273825777452056L, lambdaKey).get(null));
                        Method notifyMethod = StringTable.resolveMethod(-934421440717762122L, lambdaKey);
                        try {
                            notifyMethod.invoke(this, notifyArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    } finally {
                        onFinish.run();
                    }
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            }, (Consumer<Exception>) error -> {
                try {
                    long lambdaKey = 112891829924297L;
                    long descriptionKey = lambdaKey ^ 0x5cea213efbefL;
                    long notifyKey = lambdaKey ^ 0x195720c2c0f0L;
                    String state = ControlState.value();
                    ((Logger) StringTable.resolveField(-5518436673076192086L, lambdaKey).get(null)).error(error);
                    String stateCopy = state;
                    String message = error.getMessage();
                    boolean matches;
                    resolved: {
                        fallback: {
                            try {
                                matches = error instanceof ServiceException;
                                if (stateCopy == null) {
                                    break resolved;
                                }
                                if (!matches) {
                                    break fallback;
                                }
                            } catch (IllegalArgumentException caught) {
                                throw passThrough(caught);
                            }
                            ServiceException serviceException = (ServiceException) error;
                            try {
                                Object[] descriptionArgs = StringTable.pack(descriptionKey);
                                Method descriptionMethod = StringTable.resolveMethod(-5734234750905196128L, lambdaKey);
                                String description;
                                try {
                                    description = (String) descriptionMethod.invoke(serviceException, descriptionArgs);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getTargetException();
                                }
                                matches = StringUtil.isEmpty(description);
                                if (stateCopy == null) {
                                    break resolved;
                                }
                                if (matches) {
                                    break fallback;
                                }
                            } catch (IllegalArgumentException caught) {
                                throw passThrough(caught);
                            }
                            Object[] descriptionArgs = StringTable.pack(descriptionKey);
                            Method descriptionMethod = StringTable.resolveMethod(-5734234750905196128L, lambdaKey);
                            try {
                                message = (String) descriptionMethod.invoke(serviceException, descriptionArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                        }
                        matches = error instanceof HelpException;
                    }
                    NotificationKind kind;
                    chosen: {
                        try {
                            if (matches) {
                                kind = (NotificationKind) StringTable.resolveField(-5517182172233771386L,
                                        lambdaKey).get(null);
                                break chosen;
                            }
                        } catch (IllegalArgumentException caught) {
                            throw passThrough(caught);
                        }
                        kind = (NotificationKind) StringTable.resolveField(-5518378647269557363L, lambdaKey)
                                .get(null);
                    }
                    NotificationKind notificationKind = kind;
                    Object[] notifyArgs = StringTable.pack(notifyKey, message, notificationKind);
                    Method notifyMethod = StringTable.resolveMethod(-5517641164502330925L, lambdaKey);
                    try {
                        notifyMethod.invoke(this, notifyArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                    onFinish.run();
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
            Method scheduleMethod = StringTable.resolveMethod(2121982117471605460L, key);
            try {
                scheduleMethod.invoke(null, scheduleArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void openReportUrl(long key) {
        try {
            long viewKey = key ^ 0x1acea53858a2L;
            int viewKeyHigh = (int) (viewKey >>> 32);
            int viewKeyMiddle = (int) (viewKey << 32 >>> 48);
            int viewKeyLow = (int) (viewKey << 48 >>> 48);
            long familyKey = key ^ 0x1bdad2d9273eL;
            long packageKey = key ^ 0x2934a94b7447L;
            int packageKeyHigh = (int) (packageKey >>> 32);
            int packageKeyMiddle = (int) (packageKey << 32 >>> 48);
            int packageKeyLow = (int) (packageKey << 48 >>> 48);
            long licenseKey = key ^ 0x1593f082a26cL;
            long licenseValueKey = key ^ 0x23bffc5e7ce3L;
            long serverKey = key ^ 0x286f1b49b779L;
            long serverNameKey = key ^ 0x37e1f5641bb1L;
            int serverNameKeyHigh = (int) (serverNameKey >>> 32);
            int serverNameKeyMiddle = (int) (serverNameKey << 32 >>> 48);
            int serverNameKeyLow = (int) (serverNameKey << 48 >>> 48);
            long builderSourceKey = key ^ 0x20996ce1f8d0L;
            long builderKey = key ^ 0x5bfa14230dcbL;
            long urlKey = key ^ 0x36a0324a055aL;
            String state = ControlState.value();
            Object[] viewArgs = StringTable.pack(viewKeyHigh, viewKeyMiddle, (short) viewKeyLow);
            Method viewMethod = StringTable.resolveMethod(3279073912283682477L, key);
            ApplicationView applicationView;
            try {
                applicationView = (ApplicationView) viewMethod.invoke(null, viewArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ApplicationView appView = applicationView;
            String stateCopy = state;
            Object[] familyArgs = StringTable.pack(familyKey);
            Method familyMethod = StringTable.resolveMethod(3279023973861284352L, key);
            Object family;
            try {
                family = familyMethod.invoke(appView, familyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] packageArgs = StringTable.pack(packageKeyHigh, packageKeyMiddle, (short) packageKeyLow);
            Method packageMethod = StringTable.resolveMethod(3274636051509961372L, key);
            int packageId;
            try {
                packageId = (Integer) packageMethod.invoke(family, packageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String productCode = Integer.toString(packageId);
            Object licenseSource = StringTable.resolveField(3333681044470746015L, key).get(this);
            Object[] licenseArgs = StringTable.pack(licenseKey);
            Method licenseMethod = StringTable.resolveMethod(3244218921298723150L, key);
            LicenseHandler licenseHandler;
            try {
                licenseHandler = (LicenseHandler) licenseMethod.invoke(licenseSource, licenseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String licenseValue;
            found: {
                Object current;
                InvocationTargetException invocationFailure;
                converted: {
                    lookup: {
                        present: {
                            IllegalArgumentException failure;
                            try {
                                current = licenseHandler;
                                if (key < 0L) {
                                    break converted;
                                }
                                if (stateCopy == null) {
                                    break lookup;
                                }
                                if (current != null) {
                                    break present;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    failure = rethrown;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                licenseValue = null;
                                break found;
                            } catch (IllegalArgumentException caught) {
                                failure = caught;
                            }
                            throw passThrough(failure);
                        }
                        current = licenseHandler;
                    }
                    Object[] valueArgs = StringTable.pack(licenseValueKey);
                    Method valueMethod = StringTable.resolveMethod(3278927633258934441L, key);
                    Object valueTarget = current;
                    try {
                        current = valueMethod.invoke(valueTarget, valueArgs);
                    } catch (InvocationTargetException caught) {
                        invocationFailure = caught;
                        throw invocationFailure.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    licenseValue = (String) current;
                    break found;
                } catch (InvocationTargetException caught) {
                    invocationFailure = caught;
                }
                throw invocationFailure.getTargetException();
            }
            String licenseText = licenseValue;
            Object serverSource = StringTable.resolveField(3333767537892679405L, key).get(this);
            Object[] serverArgs = StringTable.pack(serverKey);
            Method serverMethod = StringTable.resolveMethod(3250371493495133257L, key);
            Object server;
            try {
                server = serverMethod.invoke(serverSource, serverArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] serverNameArgs = StringTable.pack(serverNameKeyHigh, serverNameKeyMiddle, (short) serverNameKeyLow);
            Method serverNameMethod = StringTable.resolveMethod(3259854243286953328L, key);
            String serverName;
            try {
                serverName = (String) serverNameMethod.invoke(server, serverNameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String serverNameCopy = serverName;
            Object[] builderSourceArgs = StringTable.pack(builderSourceKey);
            Method builderSourceMethod = StringTable.resolveMethod(3284881161759047419L, key);
            Object builderSource;
            try {
                builderSource = builderSourceMethod.invoke(appView, builderSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] builderArgs = StringTable.pack(builderKey);
            Method builderMethod = StringTable.resolveMethod(3379761634846269967L, key);
            Object builder;
            try {
                builder = builderMethod.invoke(builderSource, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = StringTable.pack(licenseText, productCode, urlKey, serverNameCopy);
            Method urlMethod = StringTable.resolveMethod(3386128025914633168L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(builder, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String target;
            try {
                target = url;
                if (stateCopy != null) {
                    if (target == null) {
                        return;
                    }
                    target = url;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            BrowserUtil.browse(target);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void editSettings(JComponent component, long key) {
        try {
            long eventKey = key ^ 0x70970c4f8289L;
            Object eventTarget = StringTable.resolveField(2917879301698129917L, key).get(this);
            Object[] eventArgs = StringTable.pack(StringTable.resolveField(2917763365508370698L,
                    key).get(null), eventKey);
            Method eventMethod = StringTable.resolveMethod(2918036647316173719L, key);
            try {
                eventMethod.invoke(eventTarget, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HttpConfigurable.editConfigurable(component);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void addListener(int keyHigh, Consumer listener, int keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            Object listenerTarget = StringTable.resolveField(3585036798436552558L, key).get(this);
            Object[] listenerArgs = StringTable.pack(listener);
            Method addMethod = StringTable.resolveMethod(3604283902968167980L, key);
            try {
                addMethod.invoke(listenerTarget, listenerArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ItemPair resolveModel(long key) throws ServiceException {
        try {
            long stateKey = key ^ 0x56442d9593f8L;
            long localKey = key ^ 0x7872231feb93L;
            long messageKey = key ^ 0x2f54f10be8a2L;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMiddle = (int) (messageKey << 32 >>> 48);
            int messageKeyLow = (int) (messageKey << 48 >>> 48);
            long errorKey = key ^ 0x168b6ffab957L;
            long configKey = key ^ 0x78f173af0ff3L;
            long requestKey = key ^ 0x268ea16037beL;
            int requestKeyHigh = (int) (requestKey >>> 32);
            int requestKeyMiddle = (int) (requestKey << 32 >>> 48);
            int requestKeyLow = (int) (requestKey << 48 >>> 48);
            long launchKey = key ^ 0x5d986f481fc7L;
            long contextKey = key ^ 0x7e675a13a95cL;
            long viewKey = key ^ 0x2ea49d7584d6L;
            long scopeKey = key ^ 0x7ec8057a42e3L;
            long startKey = key ^ 0x284f432da05cL;
            String state = ControlState.value();
            ErrorReportSupport owner;
            viewPath: {
                localPath: {
                    try {
                        owner = this;
                        if (state == null) {
                            break viewPath;
                        }
                        Object sessionSource = StringTable.resolveField(-7581322374516775321L, key).get(owner);
                        Object[] connectionArgs = StringTable.pack(stateKey);
                        Method connectionMethod = StringTable.resolveMethod(-7606435789806470688L, key);
                        ConnectionState connectionState;
                        try {
                            connectionState = (ConnectionState) connectionMethod.invoke(sessionSource, connectionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (connectionState != (ConnectionState) StringTable.resolveField(-7603288879117023861L, key)
                                .get(null)) {
                            break localPath;
                        }
                    } catch (ServiceException caught) {
                        throw passThrough(caught);
                    }
                    Object[] localArgs = StringTable.pack(StringTable.resolveField(-7581302405341940971L,
                            key).get(this), localKey);
                    Method localMethod = StringTable.resolveMethod(-7581678399994517962L, key);
                    LocalHandler localHandler;
                    try {
                        localHandler = (LocalHandler) localMethod.invoke(null, localArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        if (localHandler == null) {
                            Object[] messageArgs = StringTable.pack(decodeString(-250343700 + -(char) -11691,
                                    -250343700 + -(char) -742, (int) key), messageKeyHigh, messageKeyMiddle,
                                    (short) messageKeyLow, new Object[0]);
                            Method messageMethod = StringTable.resolveMethod(-7693374877681635166L, key);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new HelpException(message, errorKey);
                        }
                    } catch (ServiceException caught) {
                        throw passThrough(caught);
                    }
                    Object configSource = StringTable.resolveField(-7581322374516775321L, key).get(this);
                    Object[] configArgs = StringTable.pack(configKey);
                    Method configMethod = StringTable.resolveMethod(-7669081266021208893L, key);
                    SessionConfig sessionConfig;
                    try {
                        sessionConfig = (SessionConfig) configMethod.invoke(configSource, configArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ConsentConfig consentConfig = (ConsentConfig) StringTable.resolveField(-7606334207210859555L, key).get(null);
                    Object[] fieldsArgs = StringTable.pack();
                    Method fieldsMethod = StringTable.resolveMethod(-7706488001265016400L, key);
                    List fields;
                    try {
                        fields = (List) fieldsMethod.invoke(null, fieldsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] launchArgs = StringTable.pack(new FeatureRequest(sessionConfig, consentConfig,
                            requestKeyHigh, requestKeyMiddle, (short) requestKeyLow, fields), launchKey);
                    Method launchMethod = StringTable.resolveMethod(-7648345643912485470L, key);
                    try {
                        launchMethod.invoke(localHandler, launchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] contextArgs = StringTable.pack(contextKey);
                    Method contextMethod = StringTable.resolveMethod(-7654036141123214183L, key);
                    ClientContext clientContext;
                    try {
                        clientContext = (ClientContext) contextMethod.invoke(localHandler, contextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return new ItemPair(localHandler, clientContext);
                }
                owner = this;
            }
            Object[] viewArgs = StringTable.pack(StringTable.resolveField(-7581302405341940971L,
                    key).get(owner), viewKey);
            Method viewMethod = StringTable.resolveMethod(-7581807535065052922L, key);
            ConfigHandler configHandler;
            try {
                configHandler = (ConfigHandler) viewMethod.invoke(null, viewArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            InvocationTargetException invocationFailure;
            converted: {
                started: {
                    present: {
                        ServiceException failure;
                        try {
                            if (false) {
                                throw (ServiceException) null;
                            }
                            current = configHandler;
                            if (key < 0L) {
                                break converted;
                            }
                            if (state == null) {
                                break started;
                            }
                            if (current != null) {
                                break present;
                            }
                        } catch (ServiceException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (ServiceException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            Object[] messageArgs = StringTable.pack(decodeString(-250343700 + -(char) -11688,
                                    250343700 + (char) -8383, (int) key), messageKeyHigh, messageKeyMiddle,
                                    (short) messageKeyLow, new Object[0]);
                            Method messageMethod = StringTable.resolveMethod(-7693374877681635166L, key);
                            String message;
                            try {
                                message = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getTargetException();
                            }
                            throw new HelpException(message, errorKey);
                        } catch (ServiceException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    Object[] scopeArgs = StringTable.pack(scopeKey);
                    Method scopeMethod = StringTable.resolveMethod(-7605169185527608009L, key);
                    Object scope;
                    try {
                        scope = scopeMethod.invoke(configHandler, scopeArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                    Object[] startArgs = StringTable.pack(startKey, scope);
                    Method startMethod = StringTable.resolveMethod(-7603547708149673112L, key);
                    try {
                        startMethod.invoke(configHandler, startArgs);
                        current = configHandler;
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                }
                Object[] modelArgs = StringTable.pack();
                Method modelMethod = StringTable.resolveMethod(-7639697197966032907L, key);
                Object modelTarget = current;
                try {
                    current = modelMethod.invoke(modelTarget, modelArgs);
                } catch (InvocationTargetException caught) {
                    invocationFailure = caught;
                    throw invocationFailure.getTargetException();
                }
            }
            FormModel formModel;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                formModel = (FormModel) current;
            } catch (InvocationTargetException caught) {
                invocationFailure = caught;
                throw invocationFailure.getTargetException();
            }
            return new ItemPair(configHandler, formModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void notifyListeners(long key, String message, NotificationKind kind) {
        try {
            long notifyKey = key ^ 0x600ba4b4b2c1L;
            Object notifier = StringTable.resolveField(8331502218859697180L, key).get(this);
            Object[] notifyArgs = StringTable.pack(notifyKey, kind);
            Method notifyMethod = StringTable.resolveMethod(8331304411294740660L, key);
            try {
                notifyMethod.invoke(notifier, notifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((List) StringTable.resolveField(8329567977918033206L, key).get(this))
                    .forEach((Consumer<Consumer>) listener -> {
                try {
                    long lambdaKey = 111936106669534L;
                    Object[] acceptArgs = StringTable.pack(message);
                    Method acceptMethod = StringTable.resolveMethod(2630524748454915522L, lambdaKey);
                    try {
                        acceptMethod.invoke(listener, acceptArgs);
                        return;
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static LocalHandler findEditorFeature(ClientSession2 session, long key) {
        try {
            long typeKey = key ^ 0x3d7fbb7bf175L;
            long featuresKey = key ^ 0x6a28a0c8cf4bL;
            int featuresKeyHigh = (int) (featuresKey >>> 32);
            int featuresKeyMiddle = (int) (featuresKey << 32 >>> 48);
            int featuresKeyLow = (int) (featuresKey << 48 >>> 48);
            Object[] typeArgs = StringTable.pack(typeKey);
            Method typeMethod = StringTable.resolveMethod(9087400965000516183L, key);
            Object featureType;
            try {
                featureType = typeMethod.invoke(session, typeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] featuresArgs = StringTable.pack(featuresKeyHigh, featuresKeyMiddle, (short) featuresKeyLow, featureType);
            Method featuresMethod = StringTable.resolveMethod(9082872578645858731L, key);
            Object features;
            try {
                features = featuresMethod.invoke(session, featuresArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = StringTable.pack();
            Method streamMethod = StringTable.resolveMethod(9097648718053586274L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(features, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = StringTable.pack((Predicate<Feature>) feature -> feature instanceof LocalHandler);
            Method filterMethod = StringTable.resolveMethod(9103533521656145466L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = StringTable.pack((Function<Feature, LocalHandler>) feature -> (LocalHandler) feature);
            Method mapMethod = StringTable.resolveMethod(9063269235607193835L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = StringTable.pack();
            Method firstMethod = StringTable.resolveMethod(9032584239042659916L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = StringTable.pack(null);
            Method fallbackMethod = StringTable.resolveMethod(9032076710955320888L, key);
            Object result;
            try {
                result = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (LocalHandler) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static ConfigHandler findViewFeature(ClientSession2 session, long key) {
        try {
            long typeKey = key ^ 0x6ba905119e30L;
            long featuresKey = key ^ 0x3cfe1ea2a00eL;
            int featuresKeyHigh = (int) (featuresKey >>> 32);
            int featuresKeyMiddle = (int) (featuresKey << 32 >>> 48);
            int featuresKeyLow = (int) (featuresKey << 48 >>> 48);
            Object[] typeArgs = StringTable.pack(typeKey);
            Method typeMethod = StringTable.resolveMethod(1250234680684297490L, key);
            Object featureType;
            try {
                featureType = typeMethod.invoke(session, typeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] featuresArgs = StringTable.pack(featuresKeyHigh, featuresKeyMiddle, (short) featuresKeyLow, featureType);
            Method featuresMethod = StringTable.resolveMethod(1245683632878188270L, key);
            Object features;
            try {
                features = featuresMethod.invoke(session, featuresArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = StringTable.pack();
            Method streamMethod = StringTable.resolveMethod(1226106752990534183L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(features, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = StringTable.pack((Predicate<Feature>) feature -> feature instanceof ConfigHandler);
            Method filterMethod = StringTable.resolveMethod(1230442949364844927L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = StringTable.pack((Function<Feature, ConfigHandler>) feature -> (ConfigHandler) feature);
            Method mapMethod = StringTable.resolveMethod(1333740104551606190L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = StringTable.pack();
            Method firstMethod = StringTable.resolveMethod(1305895820884994313L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = StringTable.pack(null);
            Method fallbackMethod = StringTable.resolveMethod(1305260200444848509L, key);
            Object result;
            try {
                result = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ConfigHandler) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void runInBackground(long key, Callable callable, Consumer onSuccess, Consumer onError) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] taskArgs = StringTable.pack((Runnable) () -> {
                try {
                    long lambdaKey = 8154250209612L;
                    try {
                        Object[] callArgs = StringTable.pack();
                        Method callMethod = StringTable.resolveMethod(-1449029909753440643L, lambdaKey);
                        Object result;
                        try {
                            result = (Object) callMethod.invoke(callable, callArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long successKey = 19568873311383L;
                                Object[] acceptArgs = StringTable.pack(result);
                                Method acceptMethod = StringTable.resolveMethod(993312343491953803L, successKey);
                                try {
                                    acceptMethod.invoke(onSuccess, acceptArgs);
                                    return;
                                } catch (InvocationTargetException successError) {
                                    throw successError.getTargetException();
                                }
                            } catch (Throwable successThrown) {
                                throw sneakyThrow(successThrown);
                            }
                        });
                    } catch (Exception failure) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long failureKey = 3791882195030L;
                                Object[] rejectArgs = StringTable.pack(failure);
                                Method rejectMethod = StringTable.resolveMethod(-7995605750612371382L, failureKey);
                                try {
                                    rejectMethod.invoke(onError, rejectArgs);
                                    return;
                                } catch (InvocationTargetException rejectError) {
                                    throw rejectError.getTargetException();
                                }
                            } catch (Throwable failureThrown) {
                                throw sneakyThrow(failureThrown);
                            }
                        });
                    }
                } catch (Throwable lambdaThrown) {
                    throw sneakyThrow(lambdaThrown);
                }
            });
            Method executeMethod = StringTable.resolveMethod(4599680747607676274L, key);
            try {
                executeMethod.invoke(application, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void throwFormatted(int index) {
        try {
            long key = 79644308614805L;
            String state = ControlState.value();
            String pattern;
            patternChosen: {
                try {
                    switch (index) {
                        case 3:
                        case 4:
                            break;
                        default:
                            pattern = decodeString(1564844730 + (char) -7252, -1564975800 - -(char) -21078, (int) key);
                            break patternChosen;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                pattern = decodeString(1564844730 + (char) -7251, -1564844730 + -(char) -1138, (int) key);
            }
            int size;
            sizeChosen: {
                IllegalArgumentException failure;
                try {
                    size = index;
                    if (state == null) {
                        break sizeChosen;
                    }
                    switch (size) {
                        case 3:
                        case 4:
                            size = 2;
                            break sizeChosen;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw passThrough(failure);
                    }
                }
                try {
                    size = 3;
                    break sizeChosen;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            Object[] params;
            paramsFilled: {
                IllegalArgumentException manyFailure;
                caseMany: {
                    IllegalArgumentException twoFailure;
                    caseTwoFailed: {
                        caseTwo: {
                            IllegalArgumentException oneFailure;
                            caseOneFailed: {
                                caseOne: {
                                    IllegalArgumentException defaultFailure;
                                    defaultFailed: {
                                        try {
                                            params = new Object[size];
                                            if (state == null) {
                                                break paramsFilled;
                                            }
                                            switch (index) {
                                                case 1:
                                                    break caseOne;
                                                case 2:
                                                    break caseTwo;
                                                case 3:
                                                case 4:
                                                    break caseMany;
                                                default:
                                                    break;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (IllegalArgumentException rethrown) {
                                                defaultFailure = rethrown;
                                                break defaultFailed;
                                            }
                                        }
                                        try {
                                            try {
                                                params[0] = decodeString(1564844730 + (char) -7258, -1564844730 + -(char) -7706,
                                                        (int) key);
                                                if (state == null) {
                                                    break caseOne;
                                                }
                                                break paramsFilled;
                                            } catch (IllegalArgumentException caught) {
                                                defaultFailure = caught;
                                            }
                                        } catch (IllegalArgumentException caught) {
                                            oneFailure = caught;
                                            break caseOneFailed;
                                        }
                                    }
                                    try {
                                        throw passThrough(defaultFailure);
                                    } catch (IllegalArgumentException caught) {
                                        oneFailure = caught;
                                        break caseOneFailed;
                                    }
                                }
                                try {
                                    try {
                                        params[0] = decodeString(1564844730 + (char) -7257, -1564975800 - -(char) -879, (int) key);
                                        if (state == null) {
                                            break caseTwo;
                                        }
                                        break paramsFilled;
                                    } catch (IllegalArgumentException caught) {
                                        oneFailure = caught;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    twoFailure = caught;
                                    break caseTwoFailed;
                                }
                            }
                            try {
                                throw passThrough(oneFailure);
                            } catch (IllegalArgumentException caught) {
                                twoFailure = caught;
                                break caseTwoFailed;
                            }
                        }
                        try {
                            try {
                                params[0] = decodeString(1564844730 + (char) -7256, 1564975800 - (char) -11569, (int) key);
                                if (state == null) {
                                    break caseMany;
                                }
                                break paramsFilled;
                            } catch (IllegalArgumentException caught) {
                                twoFailure = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            manyFailure = caught;
                            throw passThrough(manyFailure);
                        }
                    }
                    try {
                        throw passThrough(twoFailure);
                    } catch (IllegalArgumentException caught) {
                        manyFailure = caught;
                        throw passThrough(manyFailure);
                    }
                }
                try {
                    params[0] = decodeString(1564844730 + (char) -7255, -1564844730 + -(char) -6571, (int) key);
                    break paramsFilled;
                } catch (IllegalArgumentException caught) {
                    manyFailure = caught;
                }
                throw passThrough(manyFailure);
            }
            secondFilled: {
                IllegalArgumentException secondFailure;
                lastCase: {
                    IllegalArgumentException caseFailure;
                    thirdFailed: {
                        try {
                            switch (index) {
                                case 3:
                                    break;
                                case 4:
                                    break lastCase;
                                default:
                                    params[1] = decodeString(1564844730 + (char) -7230, -1564975800 - -(char) -5639, (int) key);
                                    if (state == null) {
                                        break;
                                    }
                                    break secondFilled;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                caseFailure = rethrown;
                                break thirdFailed;
                            }
                        }
                        try {
                            try {
                                params[1] = decodeString(1564844730 + (char) -7229, -1564975800 - -(char) -2926, (int) key);
                                if (state == null) {
                                    break lastCase;
                                }
                                break secondFilled;
                            } catch (IllegalArgumentException caught) {
                                caseFailure = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            secondFailure = caught;
                            throw passThrough(secondFailure);
                        }
                    }
                    try {
                        throw passThrough(caseFailure);
                    } catch (IllegalArgumentException caught) {
                        secondFailure = caught;
                        throw passThrough(secondFailure);
                    }
                }
                try {
                    params[1] = decodeString(1564844730 + (char) -7228, -1564975800 - -(char) -15445, (int) key);
                    break secondFilled;
                } catch (IllegalArgumentException caught) {
                    secondFailure = caught;
                }
                throw passThrough(secondFailure);
            }
            try {
                switch (index) {
                    case 3:
                    case 4:
                        break;
                    default:
                        params[2] = decodeString(1564844730 + (char) -7227, -1564844730 + -(char) -58, (int) key);
                        break;
                }
            } catch (IllegalArgumentException caught) {
                try {
                    throw passThrough(caught);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
            RuntimeException exception;
            built: {
                String text;
                try {
                    text = String.format(pattern, params);
                    switch (index) {
                        case 3:
                        case 4:
                            break;
                        default:
                            exception = new IllegalArgumentException(text);
                            break built;
                    }
                } catch (IllegalArgumentException caught) {
                    throw passThrough(caught);
                }
                exception = new IllegalStateException(text);
            }
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    // Decodes and caches an entry of the string table.
    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffa8f9) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: {
                    shift = 36;
                    break;
                }
                case 1: {
                    shift = 71;
                    break;
                }
                case 2: {
                    shift = 3;
                    break;
                }
                case 3: {
                    shift = 80;
                    break;
                }
                case 4: {
                    shift = 40;
                    break;
                }
                case 5: {
                    shift = 111;
                    break;
                }
                case 6: {
                    shift = 208;
                    break;
                }
                case 7: {
                    shift = 43;
                    break;
                }
                case 8: {
                    shift = 196;
                    break;
                }
                case 9: {
                    shift = 195;
                    break;
                }
                case 10: {
                    shift = 233;
                    break;
                }
                case 11: {
                    shift = 51;
                    break;
                }
                case 12: {
                    shift = 87;
                    break;
                }
                case 13: {
                    shift = 168;
                    break;
                }
                case 14: {
                    shift = 42;
                    break;
                }
                case 15: {
                    shift = 187;
                    break;
                }
                case 16: {
                    shift = 190;
                    break;
                }
                case 17: {
                    shift = 184;
                    break;
                }
                case 18: {
                    shift = 86;
                    break;
                }
                case 19: {
                    shift = 129;
                    break;
                }
                case 20: {
                    shift = 60;
                    break;
                }
                case 21: {
                    shift = 53;
                    break;
                }
                case 22: {
                    shift = 118;
                    break;
                }
                case 23: {
                    shift = 237;
                    break;
                }
                case 24: {
                    shift = 95;
                    break;
                }
                case 25: {
                    shift = 46;
                    break;
                }
                case 26: {
                    shift = 125;
                    break;
                }
                case 27: {
                    shift = 254;
                    break;
                }
                case 28: {
                    shift = 132;
                    break;
                }
                case 29: {
                    shift = 220;
                    break;
                }
                case 30: {
                    shift = 8;
                    break;
                }
                case 31: {
                    shift = 54;
                    break;
                }
                case 32: {
                    shift = 31;
                    break;
                }
                case 33: {
                    shift = 248;
                    break;
                }
                case 34: {
                    shift = 104;
                    break;
                }
                case 35: {
                    shift = 240;
                    break;
                }
                case 36: {
                    shift = 247;
                    break;
                }
                case 37: {
                    shift = 119;
                    break;
                }
                case 38: {
                    shift = 48;
                    break;
                }
                case 39: {
                    shift = 57;
                    break;
                }
                case 40: {
                    shift = 26;
                    break;
                }
                case 41: {
                    shift = 147;
                    break;
                }
                case 42: {
                    shift = 250;
                    break;
                }
                case 43: {
                    shift = 230;
                    break;
                }
                case 44: {
                    shift = 96;
                    break;
                }
                case 45: {
                    shift = 91;
                    break;
                }
                case 46: {
                    shift = 82;
                    break;
                }
                case 47: {
                    shift = 123;
                    break;
                }
                case 48: {
                    shift = 181;
                    break;
                }
                case 49: {
                    shift = 133;
                    break;
                }
                case 50: {
                    shift = 218;
                    break;
                }
                case 51: {
                    shift = 68;
                    break;
                }
                case 52: {
                    shift = 33;
                    break;
                }
                case 53: {
                    shift = 44;
                    break;
                }
                case 54: {
                    shift = 25;
                    break;
                }
                case 55: {
                    shift = 41;
                    break;
                }
                case 56: {
                    shift = 197;
                    break;
                }
                case 57: {
                    shift = 58;
                    break;
                }
                case 58: {
                    shift = 192;
                    break;
                }
                case 59: {
                    shift = 161;
                    break;
                }
                case 60: {
                    shift = 146;
                    break;
                }
                case 61: {
                    shift = 114;
                    break;
                }
                case 62: {
                    shift = 135;
                    break;
                }
                case 63: {
                    shift = 81;
                    break;
                }
                case 64: {
                    shift = 4;
                    break;
                }
                case 65: {
                    shift = 231;
                    break;
                }
                case 66: {
                    shift = 142;
                    break;
                }
                case 67: {
                    shift = 227;
                    break;
                }
                case 68: {
                    shift = 127;
                    break;
                }
                case 69: {
                    shift = 34;
                    break;
                }
                case 70: {
                    shift = 179;
                    break;
                }
                case 71: {
                    shift = 47;
                    break;
                }
                case 72: {
                    shift = 217;
                    break;
                }
                case 73: {
                    shift = 61;
                    break;
                }
                case 74: {
                    shift = 223;
                    break;
                }
                case 75: {
                    shift = 5;
                    break;
                }
                case 76: {
                    shift = 252;
                    break;
                }
                case 77: {
                    shift = 160;
                    break;
                }
                case 78: {
                    shift = 243;
                    break;
                }
                case 79: {
                    shift = 39;
                    break;
                }
                case 80: {
                    shift = 74;
                    break;
                }
                case 81: {
                    shift = 106;
                    break;
                }
                case 82: {
                    shift = 172;
                    break;
                }
                case 83: {
                    shift = 150;
                    break;
                }
                case 84: {
                    shift = 203;
                    break;
                }
                case 85: {
                    shift = 1;
                    break;
                }
                case 86: {
                    shift = 171;
                    break;
                }
                case 87: {
                    shift = 234;
                    break;
                }
                case 88: {
                    shift = 92;
                    break;
                }
                case 89: {
                    shift = 138;
                    break;
                }
                case 90: {
                    shift = 173;
                    break;
                }
                case 91: {
                    shift = 207;
                    break;
                }
                case 92: {
                    shift = 148;
                    break;
                }
                case 93: {
                    shift = 245;
                    break;
                }
                case 94: {
                    shift = 72;
                    break;
                }
                case 95: {
                    shift = 21;
                    break;
                }
                case 96: {
                    shift = 165;
                    break;
                }
                case 97: {
                    shift = 83;
                    break;
                }
                case 98: {
                    shift = 219;
                    break;
                }
                case 99: {
                    shift = 64;
                    break;
                }
                case 100: {
                    shift = 2;
                    break;
                }
                case 101: {
                    shift = 105;
                    break;
                }
                case 102: {
                    shift = 238;
                    break;
                }
                case 103: {
                    shift = 214;
                    break;
                }
                case 104: {
                    shift = 99;
                    break;
                }
                case 105: {
                    shift = 156;
                    break;
                }
                case 106: {
                    shift = 126;
                    break;
                }
                case 107: {
                    shift = 253;
                    break;
                }
                case 108: {
                    shift = 170;
                    break;
                }
                case 109: {
                    shift = 149;
                    break;
                }
                case 110: {
                    shift = 19;
                    break;
                }
                case 111: {
                    shift = 200;
                    break;
                }
                case 112: {
                    shift = 30;
                    break;
                }
                case 113: {
                    shift = 141;
                    break;
                }
                case 114: {
                    shift = 134;
                    break;
                }
                case 115: {
                    shift = 174;
                    break;
                }
                case 116: {
                    shift = 24;
                    break;
                }
                case 117: {
                    shift = 124;
                    break;
                }
                case 118: {
                    shift = 157;
                    break;
                }
                case 119: {
                    shift = 162;
                    break;
                }
                case 120: {
                    shift = 20;
                    break;
                }
                case 121: {
                    shift = 10;
                    break;
                }
                case 122: {
                    shift = 186;
                    break;
                }
                case 123: {
                    shift = 202;
                    break;
                }
                case 124: {
                    shift = 239;
                    break;
                }
                case 125: {
                    shift = 11;
                    break;
                }
                case 126: {
                    shift = 163;
                    break;
                }
                case 127: {
                    shift = 205;
                    break;
                }
                case 128: {
                    shift = 153;
                    break;
                }
                case 129: {
                    shift = 63;
                    break;
                }
                case 130: {
                    shift = 120;
                    break;
                }
                case 131: {
                    shift = 16;
                    break;
                }
                case 132: {
                    shift = 93;
                    break;
                }
                case 133: {
                    shift = 185;
                    break;
                }
                case 134: {
                    shift = 62;
                    break;
                }
                case 135: {
                    shift = 67;
                    break;
                }
                case 136: {
                    shift = 45;
                    break;
                }
                case 137: {
                    shift = 249;
                    break;
                }
                case 138: {
                    shift = 85;
                    break;
                }
                case 139: {
                    shift = 116;
                    break;
                }
                case 140: {
                    shift = 246;
                    break;
                }
                case 141: {
                    shift = 66;
                    break;
                }
                case 142: {
                    shift = 180;
                    break;
                }
                case 143: {
                    shift = 69;
                    break;
                }
                case 144: {
                    shift = 216;
                    break;
                }
                case 145: {
                    shift = 167;
                    break;
                }
                case 146: {
                    shift = 144;
                    break;
                }
                case 147: {
                    shift = 75;
                    break;
                }
                case 148: {
                    shift = 102;
                    break;
                }
                case 149: {
                    shift = 140;
                    break;
                }
                case 150: {
                    shift = 188;
                    break;
                }
                case 151: {
                    shift = 88;
                    break;
                }
                case 152: {
                    shift = 115;
                    break;
                }
                case 153: {
                    shift = 7;
                    break;
                }
                case 154: {
                    shift = 70;
                    break;
                }
                case 155: {
                    shift = 6;
                    break;
                }
                case 156: {
                    shift = 225;
                    break;
                }
                case 157: {
                    shift = 108;
                    break;
                }
                case 158: {
                    shift = 109;
                    break;
                }
                case 159: {
                    shift = 9;
                    break;
                }
                case 160: {
                    shift = 241;
                    break;
                }
                case 161: {
                    shift = 206;
                    break;
                }
                case 162: {
                    shift = 194;
                    break;
                }
                case 163: {
                    shift = 121;
                    break;
                }
                case 164: {
                    shift = 244;
                    break;
                }
                case 165: {
                    shift = 224;
                    break;
                }
                case 166: {
                    shift = 110;
                    break;
                }
                case 167: {
                    shift = 211;
                    break;
                }
                case 168: {
                    shift = 166;
                    break;
                }
                case 169: {
                    shift = 222;
                    break;
                }
                case 170: {
                    shift = 76;
                    break;
                }
                case 171: {
                    shift = 0;
                    break;
                }
                case 172: {
                    shift = 236;
                    break;
                }
                case 173: {
                    shift = 139;
                    break;
                }
                case 174: {
                    shift = 176;
                    break;
                }
                case 175: {
                    shift = 158;
                    break;
                }
                case 176: {
                    shift = 28;
                    break;
                }
                case 177: {
                    shift = 73;
                    break;
                }
                case 178: {
                    shift = 89;
                    break;
                }
                case 179: {
                    shift = 101;
                    break;
                }
                case 180: {
                    shift = 221;
                    break;
                }
                case 181: {
                    shift = 212;
                    break;
                }
                case 182: {
                    shift = 37;
                    break;
                }
                case 183: {
                    shift = 182;
                    break;
                }
                case 184: {
                    shift = 145;
                    break;
                }
                case 185: {
                    shift = 35;
                    break;
                }
                case 186: {
                    shift = 15;
                    break;
                }
                case 187: {
                    shift = 50;
                    break;
                }
                case 188: {
                    shift = 215;
                    break;
                }
                case 189: {
                    shift = 213;
                    break;
                }
                case 190: {
                    shift = 13;
                    break;
                }
                case 191: {
                    shift = 178;
                    break;
                }
                case 192: {
                    shift = 151;
                    break;
                }
                case 193: {
                    shift = 98;
                    break;
                }
                case 194: {
                    shift = 130;
                    break;
                }
                case 195: {
                    shift = 78;
                    break;
                }
                case 196: {
                    shift = 38;
                    break;
                }
                case 197: {
                    shift = 232;
                    break;
                }
                case 198: {
                    shift = 23;
                    break;
                }
                case 199: {
                    shift = 199;
                    break;
                }
                case 200: {
                    shift = 198;
                    break;
                }
                case 201: {
                    shift = 84;
                    break;
                }
                case 202: {
                    shift = 27;
                    break;
                }
                case 203: {
                    shift = 152;
                    break;
                }
                case 204: {
                    shift = 235;
                    break;
                }
                case 205: {
                    shift = 137;
                    break;
                }
                case 206: {
                    shift = 159;
                    break;
                }
                case 207: {
                    shift = 191;
                    break;
                }
                case 208: {
                    shift = 169;
                    break;
                }
                case 209: {
                    shift = 49;
                    break;
                }
                case 210: {
                    shift = 94;
                    break;
                }
                case 211: {
                    shift = 29;
                    break;
                }
                case 212: {
                    shift = 107;
                    break;
                }
                case 213: {
                    shift = 103;
                    break;
                }
                case 214: {
                    shift = 77;
                    break;
                }
                case 215: {
                    shift = 59;
                    break;
                }
                case 216: {
                    shift = 136;
                    break;
                }
                case 217: {
                    shift = 18;
                    break;
                }
                case 218: {
                    shift = 17;
                    break;
                }
                case 219: {
                    shift = 117;
                    break;
                }
                case 220: {
                    shift = 154;
                    break;
                }
                case 221: {
                    shift = 65;
                    break;
                }
                case 222: {
                    shift = 177;
                    break;
                }
                case 223: {
                    shift = 32;
                    break;
                }
                case 224: {
                    shift = 90;
                    break;
                }
                case 225: {
                    shift = 201;
                    break;
                }
                case 226: {
                    shift = 79;
                    break;
                }
                case 227: {
                    shift = 228;
                    break;
                }
                case 228: {
                    shift = 56;
                    break;
                }
                case 229: {
                    shift = 209;
                    break;
                }
                case 230: {
                    shift = 131;
                    break;
                }
                case 231: {
                    shift = 229;
                    break;
                }
                case 232: {
                    shift = 14;
                    break;
                }
                case 233: {
                    shift = 175;
                    break;
                }
                case 234: {
                    shift = 143;
                    break;
                }
                case 235: {
                    shift = 251;
                    break;
                }
                case 236: {
                    shift = 122;
                    break;
                }
                case 237: {
                    shift = 210;
                    break;
                }
                case 238: {
                    shift = 22;
                    break;
                }
                case 239: {
                    shift = 226;
                    break;
                }
                case 240: {
                    shift = 189;
                    break;
                }
                case 241: {
                    shift = 164;
                    break;
                }
                case 242: {
                    shift = 52;
                    break;
                }
                case 243: {
                    shift = 112;
                    break;
                }
                case 244: {
                    shift = 183;
                    break;
                }
                case 245: {
                    shift = 12;
                    break;
                }
                case 246: {
                    shift = 155;
                    break;
                }
                case 247: {
                    shift = 242;
                    break;
                }
                case 248: {
                    shift = 113;
                    break;
                }
                case 249: {
                    shift = 97;
                    break;
                }
                case 250: {
                    shift = 100;
                    break;
                }
                case 251: {
                    shift = 204;
                    break;
                }
                case 252: {
                    shift = 128;
                    break;
                }
                case 253: {
                    shift = 55;
                    break;
                }
                case 254: {
                    shift = 255;
                    break;
                }
                default: {
                    shift = 193;
                    break;
                }
            }
            int offset = shift;
            int mixed;
            int evenMask = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                int current = position;
                char value = chars[current];
                if (parity == 0) {
                    chars[current] = (char) (value ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[current] = (char) (value ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
