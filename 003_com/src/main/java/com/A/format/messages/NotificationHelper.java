package com.A.format.messages;

import com.plugin.core.ide.AsyncRunner;
import com.A.n.n.proxy.NotificationAction;
import com.A.n.n.proxy.NotificationData;
import com.A.n.n.proxy.NotificationLevel;
import com.A.n.n.proxy.StringDecoder;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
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
import com.intellij.util.messages.SimpleMessageBusConnection;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

import com.plugin.license.model.Asset;
import com.jetbrains.a.A.V;

public final class NotificationHelper {
    public static void applyTraversalKeys(long nativeReference, JTextArea textArea) {
        Set forwardTraversal = (Set) invokeResolved(5374061469314413443L, nativeReference, null, StringDecoder.args(KeyStroke.getKeyStroke(decodeString(-1226286189, -1226279857, (int) nativeReference))));
        textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardTraversal);
        Set backwardTraversal = (Set) invokeResolved(5374061469314413443L, nativeReference, null, StringDecoder.args(KeyStroke.getKeyStroke(decodeString(-1226286190, -1226295789, (int) nativeReference))));
        textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardTraversal);
    }

    public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String htmlContent, NotificationType notificationType, long nativeReference) {
        NotificationData notificationData = parseNotification(title, nativeReference ^ 0x1a795599276fL, htmlContent);
        if (notificationData != null) {
            NotificationLevel notificationLevel = notificationData.getLevel();
            postNotification(notificationData.getTitle(), notificationData.getContent(), notificationLevel != null ? notificationLevel.toNotificationType() : notificationType, notification -> {
                Iterator iterator = notificationData.getActions().iterator();
                while (iterator.hasNext()) {
                    NotificationAction notificationAction = (NotificationAction) iterator.next();
                    notification.addAction(notificationAction.getAction());
                }
                return notification;
            });
            return;
        }
        postNotification(title, htmlContent, notificationType, notification -> {
            return notification;
        });
    }

    @SuppressWarnings("unchecked")
    private static NotificationData parseNotification(@NlsContexts.NotificationTitle String defaultTitle, long nativeReference, String safeHtmlContent) {
        NotificationLevel notificationLevel;
        try {
            @NlsSafe Element xmlElement = JDOMUtil.load(safeHtmlContent);
            if (decodeString(2122642353, -2122626951, (int) nativeReference).equals(xmlElement.getName())) {
                Namespace xmlNamespace = xmlElement.getNamespace();
                String notificationTitle = xmlElement.getChildText(decodeString(2122642352, 2122632478, (int) nativeReference), xmlNamespace);
                if (notificationTitle == null) {
                    return null;
                }
                String htmlContent = xmlElement.getChildText(decodeString(2122642359, 2122629109, (int) nativeReference), xmlNamespace);
                String notificationLevelXmlValue = xmlElement.getChildText(decodeString(2122642358, 2122615705, (int) nativeReference), xmlNamespace);
                if (decodeString(2122642357, -2122644187, (int) nativeReference).equals(notificationLevelXmlValue)) {
                    notificationLevel = NotificationLevel.ERR;
                } else if (decodeString(2122642356, -2122627986, (int) nativeReference).equals(notificationLevelXmlValue)) {
                    notificationLevel = NotificationLevel.WARN;
                } else {
                    notificationLevel = decodeString(2122642363, -2122617577, (int) nativeReference).equals(notificationLevelXmlValue) ? NotificationLevel.INFO : null;
                }
                List<StringPair> actionPairs;
                Element actionsElement = xmlElement.getChild(decodeString(2122642362, -2122630058, (int) nativeReference), xmlNamespace);
                if (actionsElement != null) {
                    actionPairs = new ArrayList<>();
                    Iterator iterator = actionsElement.getChildren(decodeString(2122642361, 2122613449, (int) nativeReference), xmlNamespace).iterator();
                    while (iterator.hasNext()) {
                        Element actionElement = (Element) iterator.next();
                        String actionLabel = actionElement.getChildText(decodeString(2122642360, 2122620373, (int) nativeReference), xmlNamespace);
                        if (actionLabel != null) {
                            String actionAction = actionElement.getChildText(decodeString(2122642367, 2122640710, (int) nativeReference), xmlNamespace);
                            if (actionAction != null) {
                                StringPair item = new StringPair(actionLabel, actionAction);
                                actionPairs.add(item);
                            }
                        }
                    }
                } else {
                    actionPairs = (List<StringPair>) invokeResolved(-2100121647280494521L, nativeReference, null, StringDecoder.noArgs());
                }
                return new NotificationRecord(notificationLevel, htmlContent, defaultTitle, notificationTitle, actionPairs);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static void showProductNotification(Asset windowInstance, long nativeReference, NotificationData notificationData) {
        if (!windowInstance.isEnabled() || notificationData.getProductCode() < 0 || !InProductNotificationDialog.enabled()) {
            postNotification(notificationData.getTitle(), notificationData.getContent(), notificationData.getLevel().toNotificationType(), notification -> {
                Iterator iterator = notificationData.getActions().iterator();
                while (iterator.hasNext()) {
                    NotificationAction notificationAction = (NotificationAction) iterator.next();
                    notification.addAction(notificationAction.getAction());
                }
                return notification;
            });
            return;
        }
        Application application = ApplicationManager.getApplication();
        application.invokeLater(() -> {
            InProductNotificationDialog dialog = new InProductNotificationDialog(null, notificationData.getProductCode(), System.currentTimeMillis());
            dialog.show();
            dialog.handleAction();
        }, ModalityState.nonModal());
    }

    public static void postNotification(@NlsContexts.NotificationTitle String notificationTitle, @NlsContexts.NotificationContent String notificationContent, NotificationType notificationType, Function<? super Notification, ? extends Notification> concreteNotificationFactory) {
        runWhenAppReady(application -> {
            // Drop earlier notifications with the same type, title and content
            expireNotifications(notification -> {
                return (Boolean) invokeResolved(1390290501843169074L, 28318091186959L, null, StringDecoder.args(notificationType, notification.getType()))
                        && (Boolean) invokeResolved(1390290501843169074L, 28318091186959L, null, StringDecoder.args(notificationTitle, notification.getTitle()))
                        && (Boolean) invokeResolved(1390290501843169074L, 28318091186959L, null, StringDecoder.args(notificationContent, notification.getContent()));
            }, 120110879226823L ^ 0x6b410bf485e5L);
            AppNotification appNotification = new AppNotification(notificationTitle, notificationContent, 120110879226823L ^ 0x60308e38e99eL, notificationType);
            Notification concreteNotification = concreteNotificationFactory.apply(appNotification);
            Notifications.Bus.notify(concreteNotification);
        });
    }

    public static void expireNotifications(Predicate<? super AppNotification> notificationFilter, long nativeReference) {
        AppNotification[] appNotifications = NotificationsManager.getNotificationsManager().getNotificationsOfType(AppNotification.class, null);
        int length = appNotifications.length;
        for (int i = 0; i < length; i++) {
            AppNotification notification = appNotifications[i];
            if (notificationFilter.test(notification)) {
                notification.expire();
            }
        }
    }

    public static void runWhenReady(Consumer<? super LabelText> loginCallback, Runnable eventLoopTerminationCallback) {
        runWhenAppReady(new LoginCallback(loginCallback, eventLoopTerminationCallback));
    }

    public static void runWhenAppReady(@NotNull AppCallback appCallback) {
        SwingUtilities.invokeLater(() -> {
            Application application = ApplicationManager.getApplication();
            if (application == null || !LoadingState.APP_READY.isOccurred()) {
                AsyncRunner.schedule(application == null ? 3000L : 100L, () -> {
                    runWhenAppReady(appCallback);
                }, 0x74948cbfb9ddL ^ 0x3a5bf71c7967L);
            } else if (application.isDisposed()) {
                appCallback.onDisposed();
            } else {
                appCallback.onInit(application);
            }
        });
    }

    public static void executeDelayed(long nativeReference, @NotNull Runnable command) {
        if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
            AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
                executeDelayed(0x12cf08cfb405L ^ 0x7d254cfde96cL, command);
            }, 3000L, TimeUnit.MILLISECONDS);
        } else {
            AppExecutorUtil.getAppExecutorService().execute(command);
        }
    }

    public static void runOnAppStart(@NotNull Runnable command, char keyHigh, int keyMiddle, int keyLow) {
        // The reference value arrives split into three parts
        long nativeReference = ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x7a97f06f1c46L;
        if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
            AsyncRunner.schedule(3000L, () -> {
                long nextReference = 0x1f383310c1acL ^ 0x2b60b8dc1d50L;
                runOnAppStart(command, (char) (int) (nextReference >>> 48), (int) (nextReference << 16 >>> 32), (int) (nextReference << 48 >>> 48));
            }, nativeReference);
            return;
        }
        Application application = ApplicationManager.getApplication();
        if (application.isDisposed()) {
            command.run();
        } else {
            SimpleMessageBusConnection connection = application.getMessageBus().simpleConnect();
            connection.subscribe(AppLifecycleListener.TOPIC, new RunnableLifecycleListener(command));
        }
    }

    public static boolean invokeAndWait(Runnable runnable, long nativeReference) {
        return invokeAndWaitModal(runnable, nativeReference ^ 0x41ea806a801eL, ModalityState.nonModal());
    }

    public static boolean invokeAndWaitModal(Runnable runnable, long nativeReference, @NotNull ModalityState expectedModalityState) {
        V isModalityStateOk = new V<>(Boolean.TRUE);
        EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
            Application application = ApplicationManager.getApplication();
            if (application != null && !ModalityState.current().accepts(expectedModalityState)) {
                invokeResolved(6627905135914764431L, 122532765916073L, isModalityStateOk, StringDecoder.args(Boolean.FALSE));
            } else {
                runnable.run();
            }
        });
        return (Boolean) invokeResolved(-4402981899764859522L, nativeReference, isModalityStateOk, StringDecoder.noArgs());
    }

    public static void setStringTable(String[] table) {
        stringTable = table;
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    private static String[] stringTable;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // Unpacks the two scrambled string blocks into the table read by decodeString
        String[] unpacked = new String[21];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setStringTable(new String[1]);
        char chunkLength = '\u000b';
        int position = -1;
        int blockKey = 93;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 116;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    case 4:
                        mask = 114;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 22;
                        break;
                }
                chunk[i] = (char) (chunk[i] ^ (blockKey ^ mask));
                i++;
            } while (i < chunk.length);
            unpacked[count++] = new String(chunk).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            blockKey = 52;
            lastBlock = true;
        }
        encodedStrings = unpacked;
        decodedStrings = new String[21];
    }

    private static String decodeString(int present, int previous, int timeout) {
        int tableValue;
        int index = (present ^ timeout ^ 4438) & 65535;
        if (decodedStrings[index] == null) {
            char[] eb = encodedStrings[index].toCharArray();
            switch (eb[0] & 255) {
                case 0:
                    tableValue = 20;
                    break;
                case 1:
                    tableValue = 67;
                    break;
                case 2:
                    tableValue = 176;
                    break;
                case 3:
                    tableValue = 233;
                    break;
                case 4:
                    tableValue = 247;
                    break;
                case 5:
                    tableValue = 53;
                    break;
                case 6:
                    tableValue = 144;
                    break;
                case 7:
                    tableValue = 183;
                    break;
                case 8:
                    tableValue = 240;
                    break;
                case 9:
                    tableValue = 161;
                    break;
                case 10:
                    tableValue = 96;
                    break;
                case 11:
                    tableValue = 198;
                    break;
                case 12:
                    tableValue = 81;
                    break;
                case 13:
                    tableValue = 201;
                    break;
                case 14:
                    tableValue = 232;
                    break;
                case 15:
                    tableValue = 58;
                    break;
                case 16:
                    tableValue = 237;
                    break;
                case 17:
                    tableValue = 49;
                    break;
                case 18:
                    tableValue = 24;
                    break;
                case 19:
                    tableValue = 238;
                    break;
                case 20:
                    tableValue = 221;
                    break;
                case 21:
                    tableValue = 122;
                    break;
                case 22:
                    tableValue = 99;
                    break;
                case 23:
                    tableValue = 44;
                    break;
                case 24:
                    tableValue = 116;
                    break;
                case 25:
                    tableValue = 56;
                    break;
                case 26:
                    tableValue = 184;
                    break;
                case 27:
                    tableValue = 250;
                    break;
                case 28:
                    tableValue = 220;
                    break;
                case 29:
                    tableValue = 23;
                    break;
                case 30:
                    tableValue = 28;
                    break;
                case 31:
                    tableValue = 194;
                    break;
                case 32:
                    tableValue = 212;
                    break;
                case 33:
                    tableValue = 103;
                    break;
                case 34:
                    tableValue = 45;
                    break;
                case 35:
                    tableValue = 27;
                    break;
                case 36:
                    tableValue = 135;
                    break;
                case 37:
                    tableValue = 242;
                    break;
                case 38:
                    tableValue = 66;
                    break;
                case 39:
                    tableValue = 145;
                    break;
                case 40:
                    tableValue = 227;
                    break;
                case 41:
                    tableValue = 244;
                    break;
                case 42:
                    tableValue = 165;
                    break;
                case 43:
                    tableValue = 41;
                    break;
                case 44:
                    tableValue = 32;
                    break;
                case 45:
                    tableValue = 40;
                    break;
                case 46:
                    tableValue = 203;
                    break;
                case 47:
                    tableValue = 11;
                    break;
                case 48:
                    tableValue = 105;
                    break;
                case 49:
                    tableValue = 31;
                    break;
                case 50:
                    tableValue = 140;
                    break;
                case 51:
                    tableValue = 139;
                    break;
                case 52:
                    tableValue = 151;
                    break;
                case 53:
                    tableValue = 98;
                    break;
                case 54:
                    tableValue = 173;
                    break;
                case 55:
                    tableValue = 166;
                    break;
                case 56:
                    tableValue = 230;
                    break;
                case 57:
                    tableValue = 219;
                    break;
                case 58:
                    tableValue = 180;
                    break;
                case 59:
                    tableValue = 254;
                    break;
                case 60:
                    tableValue = 37;
                    break;
                case 61:
                    tableValue = 120;
                    break;
                case 62:
                    tableValue = 21;
                    break;
                case 63:
                    tableValue = 80;
                    break;
                case 64:
                    tableValue = 16;
                    break;
                case 65:
                    tableValue = 234;
                    break;
                case 66:
                    tableValue = 43;
                    break;
                case 67:
                    tableValue = 60;
                    break;
                case 68:
                    tableValue = 164;
                    break;
                case 69:
                    tableValue = 133;
                    break;
                case 70:
                    tableValue = 10;
                    break;
                case 71:
                    tableValue = 87;
                    break;
                case 72:
                    tableValue = 85;
                    break;
                case 73:
                    tableValue = 158;
                    break;
                case 74:
                    tableValue = 193;
                    break;
                case 75:
                    tableValue = 160;
                    break;
                case 76:
                    tableValue = 215;
                    break;
                case 77:
                    tableValue = 109;
                    break;
                case 78:
                    tableValue = 153;
                    break;
                case 79:
                    tableValue = 182;
                    break;
                case 80:
                    tableValue = 200;
                    break;
                case 81:
                    tableValue = 195;
                    break;
                case 82:
                    tableValue = 225;
                    break;
                case 83:
                    tableValue = 162;
                    break;
                case 84:
                    tableValue = 79;
                    break;
                case 85:
                    tableValue = 154;
                    break;
                case 86:
                    tableValue = 124;
                    break;
                case 87:
                    tableValue = 39;
                    break;
                case 88:
                    tableValue = 157;
                    break;
                case 89:
                    tableValue = 214;
                    break;
                case 90:
                    tableValue = 132;
                    break;
                case 91:
                    tableValue = 156;
                    break;
                case 92:
                    tableValue = 125;
                    break;
                case 93:
                    tableValue = 178;
                    break;
                case 94:
                    tableValue = 35;
                    break;
                case 95:
                    tableValue = 168;
                    break;
                case 96:
                    tableValue = 55;
                    break;
                case 97:
                    tableValue = 218;
                    break;
                case 98:
                    tableValue = 181;
                    break;
                case 99:
                    tableValue = 142;
                    break;
                case 100:
                    tableValue = 72;
                    break;
                case 101:
                    tableValue = 52;
                    break;
                case 102:
                    tableValue = 29;
                    break;
                case 103:
                    tableValue = 70;
                    break;
                case 104:
                    tableValue = 2;
                    break;
                case 105:
                    tableValue = 209;
                    break;
                case 106:
                    tableValue = 241;
                    break;
                case 107:
                    tableValue = 112;
                    break;
                case 108:
                    tableValue = 131;
                    break;
                case 109:
                    tableValue = 118;
                    break;
                case 110:
                    tableValue = 171;
                    break;
                case 111:
                    tableValue = 210;
                    break;
                case 112:
                    tableValue = 115;
                    break;
                case 113:
                    tableValue = 12;
                    break;
                case 114:
                    tableValue = 248;
                    break;
                case 115:
                    tableValue = 14;
                    break;
                case 116:
                    tableValue = 68;
                    break;
                case 117:
                    tableValue = 26;
                    break;
                case 118:
                    tableValue = 175;
                    break;
                case 119:
                    tableValue = 91;
                    break;
                case 120:
                    tableValue = 7;
                    break;
                case 121:
                    tableValue = 207;
                    break;
                case 122:
                    tableValue = 110;
                    break;
                case 123:
                    tableValue = 130;
                    break;
                case 124:
                    tableValue = 191;
                    break;
                case 125:
                    tableValue = 169;
                    break;
                case 126:
                    tableValue = 170;
                    break;
                case 127:
                    tableValue = 213;
                    break;
                case 128:
                    tableValue = 34;
                    break;
                case 129:
                    tableValue = 255;
                    break;
                case 130:
                    tableValue = 123;
                    break;
                case 131:
                    tableValue = 222;
                    break;
                case 132:
                    tableValue = 94;
                    break;
                case 133:
                    tableValue = 136;
                    break;
                case 134:
                    tableValue = 163;
                    break;
                case 135:
                    tableValue = 143;
                    break;
                case 136:
                    tableValue = 206;
                    break;
                case 137:
                    tableValue = 76;
                    break;
                case 138:
                    tableValue = 113;
                    break;
                case 139:
                    tableValue = 249;
                    break;
                case 140:
                    tableValue = 73;
                    break;
                case 141:
                    tableValue = 101;
                    break;
                case 142:
                    tableValue = 141;
                    break;
                case 143:
                    tableValue = 38;
                    break;
                case 144:
                    tableValue = 17;
                    break;
                case 145:
                    tableValue = 152;
                    break;
                case 146:
                    tableValue = 211;
                    break;
                case 147:
                    tableValue = 8;
                    break;
                case 148:
                    tableValue = 217;
                    break;
                case 149:
                    tableValue = 3;
                    break;
                case 150:
                    tableValue = 253;
                    break;
                case 151:
                    tableValue = 22;
                    break;
                case 152:
                    tableValue = 102;
                    break;
                case 153:
                    tableValue = 93;
                    break;
                case 154:
                    tableValue = 48;
                    break;
                case 155:
                    tableValue = 150;
                    break;
                case 156:
                    tableValue = 190;
                    break;
                case 157:
                    tableValue = 167;
                    break;
                case 158:
                    tableValue = 229;
                    break;
                case 159:
                    tableValue = 231;
                    break;
                case 160:
                    tableValue = 9;
                    break;
                case 161:
                    tableValue = 61;
                    break;
                case 162:
                    tableValue = 114;
                    break;
                case 163:
                    tableValue = 216;
                    break;
                case 164:
                    tableValue = 84;
                    break;
                case 165:
                    tableValue = 129;
                    break;
                case 166:
                    tableValue = 6;
                    break;
                case 167:
                    tableValue = 75;
                    break;
                case 168:
                    tableValue = 177;
                    break;
                case 169:
                    tableValue = 111;
                    break;
                case 170:
                    tableValue = 205;
                    break;
                case 171:
                    tableValue = 19;
                    break;
                case 172:
                    tableValue = 202;
                    break;
                case 173:
                    tableValue = 47;
                    break;
                case 174:
                    tableValue = 224;
                    break;
                case 175:
                    tableValue = 82;
                    break;
                case 176:
                    tableValue = 59;
                    break;
                case 177:
                    tableValue = 185;
                    break;
                case 178:
                    tableValue = 90;
                    break;
                case 179:
                    tableValue = 83;
                    break;
                case 180:
                    tableValue = 192;
                    break;
                case 181:
                    tableValue = 107;
                    break;
                case 182:
                    tableValue = 78;
                    break;
                case 183:
                    tableValue = 245;
                    break;
                case 184:
                    tableValue = 134;
                    break;
                case 185:
                    tableValue = 95;
                    break;
                case 186:
                    tableValue = 239;
                    break;
                case 187:
                    tableValue = 148;
                    break;
                case 188:
                    tableValue = 186;
                    break;
                case 189:
                    tableValue = 179;
                    break;
                case 190:
                    tableValue = 51;
                    break;
                case 191:
                    tableValue = 74;
                    break;
                case 192:
                    tableValue = 57;
                    break;
                case 193:
                    tableValue = 13;
                    break;
                case 194:
                    tableValue = 197;
                    break;
                case 195:
                    tableValue = 25;
                    break;
                case 196:
                    tableValue = 108;
                    break;
                case 197:
                    tableValue = 65;
                    break;
                case 198:
                    tableValue = 159;
                    break;
                case 199:
                    tableValue = 50;
                    break;
                case 200:
                    tableValue = 4;
                    break;
                case 201:
                    tableValue = 117;
                    break;
                case 202:
                    tableValue = 235;
                    break;
                case 203:
                    tableValue = 155;
                    break;
                case 204:
                    tableValue = 127;
                    break;
                case 205:
                    tableValue = 121;
                    break;
                case 206:
                    tableValue = 104;
                    break;
                case 207:
                    tableValue = 126;
                    break;
                case 208:
                    tableValue = 146;
                    break;
                case 209:
                    tableValue = 106;
                    break;
                case 210:
                    tableValue = 46;
                    break;
                case 211:
                    tableValue = 97;
                    break;
                case 212:
                    tableValue = 5;
                    break;
                case 213:
                    tableValue = 138;
                    break;
                case 214:
                    tableValue = 71;
                    break;
                case 215:
                    tableValue = 147;
                    break;
                case 216:
                    tableValue = 228;
                    break;
                case 217:
                    tableValue = 128;
                    break;
                case 218:
                    tableValue = 77;
                    break;
                case 219:
                    tableValue = 88;
                    break;
                case 220:
                    tableValue = 36;
                    break;
                case 221:
                    tableValue = 208;
                    break;
                case 222:
                    tableValue = 226;
                    break;
                case 223:
                    tableValue = 69;
                    break;
                case 224:
                    tableValue = 62;
                    break;
                case 225:
                    tableValue = 30;
                    break;
                case 226:
                    tableValue = 223;
                    break;
                case 227:
                    tableValue = 15;
                    break;
                case 228:
                    tableValue = 196;
                    break;
                case 229:
                    tableValue = 42;
                    break;
                case 230:
                    tableValue = 33;
                    break;
                case 231:
                    tableValue = 246;
                    break;
                case 232:
                    tableValue = 204;
                    break;
                case 233:
                    tableValue = 18;
                    break;
                case 234:
                    tableValue = 54;
                    break;
                case 235:
                    tableValue = 63;
                    break;
                case 236:
                    tableValue = 251;
                    break;
                case 237:
                    tableValue = 243;
                    break;
                case 238:
                    tableValue = 1;
                    break;
                case 239:
                    tableValue = 119;
                    break;
                case 240:
                    tableValue = 236;
                    break;
                case 241:
                    tableValue = 137;
                    break;
                case 242:
                    tableValue = 0;
                    break;
                case 243:
                    tableValue = 199;
                    break;
                case 244:
                    tableValue = 189;
                    break;
                case 245:
                    tableValue = 149;
                    break;
                case 246:
                    tableValue = 174;
                    break;
                case 247:
                    tableValue = 172;
                    break;
                case 248:
                    tableValue = 252;
                    break;
                case 249:
                    tableValue = 100;
                    break;
                case 250:
                    tableValue = 187;
                    break;
                case 251:
                    tableValue = 92;
                    break;
                case 252:
                    tableValue = 188;
                    break;
                case 253:
                    tableValue = 89;
                    break;
                case 254:
                    tableValue = 86;
                    break;
                default:
                    tableValue = 64;
                    break;
            }
            int sd = tableValue;
            int mixed = previous ^ timeout;
            int td = (mixed & 255) - sd;
            if (td < 0) {
                td += 256;
            }
            int nd = ((mixed & 65535) >>> 8) - sd;
            if (nd < 0) {
                nd += 256;
            }
            // Even and odd positions use separate rolling keys
            for (int i = 0; i < eb.length; i++) {
                int parity = i % 2;
                int position = i;
                char current = eb[position];
                if (parity == 0) {
                    eb[position] = (char) (current ^ td);
                    td = (((td >>> 3) | (td << 5)) ^ eb[i]) & 255;
                } else {
                    eb[position] = (char) (current ^ nd);
                    nd = (((nd >>> 3) | (nd << 5)) ^ eb[i]) & 255;
                }
            }
            decodedStrings[index] = new String(eb).intern();
        }
        return decodedStrings[index];
    }

    // Calls a method looked up by key and passes on whatever it throws
    private static Object invokeResolved(long methodKey, long reference, Object receiver, Object[] arguments) {
        Method method = StringDecoder.resolveMethod(methodKey, reference);
        try {
            return method.invoke(receiver, arguments);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
