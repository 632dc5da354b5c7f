package com.A.n.n.n.render;

import com.product.common.assets.Asset;
import com.product.plugin.licensing.AssetParseException;
import com.product.plugin.licensing.Component2;
import com.product.plugin.licensing.Messages2;
import com.product.plugin.licensing.ProjectContext;
import com.product.plugin.licensing.Services;
import com.A.n.n.eap.ComponentHost;
import com.product.plugin.licensing.eap.LicenseHost;
import com.A.n.n.eap.LicenseState;
import com.product.plugin.licensing.events.EventId;
import com.A.n.n.events.EventLogger;
import com.product.plugin.licensing.events.EventReason;
import com.A.n.n.events.FeatureDescriptor;
import com.A.format.messages.DialogModel;
import com.A.format.messages.LicenseType;
import com.A.n.n.proxy.ActivationCodeEntry;
import com.A.n.n.proxy.AssetCache;
import com.A.n.n.proxy.AssetRef;
import com.A.n.n.proxy.LicenseInfo;
import com.A.n.n.proxy.MatchMode;
import com.A.n.n.proxy.ProductKind;
import com.product.plugin.licensing.proxy.ReflectionHelper;
import com.intellij.ide.BrowserUtil;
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
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialWizardController {
    private static final Logger LOG;

    private final List<Consumer<String>> listeners;

    @NotNull
    private final DialogModel host;

    @NotNull
    private final LicenseHost licenseInfo;

    @NotNull
    final EventLogger eventLogger;

    @NotNull
    final Runnable onClose;

    @Nullable
    LicenseType trialSession;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // Unpacks the string table from two blobs of length-prefixed chunks
        long decodeKey = 51812010526793L;
        String[] table = new String[20];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0018';
        int offset = -1;
        int xorBase = 50;
        boolean lastBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask = switch (pos % 7) {
                    case 0 -> 118;
                    case 1 -> 74;
                    case 2 -> 44;
                    case 3 -> 82;
                    case 4 -> 51;
                    case 5 -> 17;
                    default -> 96;
                };
                chars[pos] = (char) (chars[pos] ^ (xorBase ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u000f';
            offset = -1;
            xorBase = 38;
            lastBlob = true;
        }
        encodedStrings = table;
        decodedStrings = new String[20];
        LOG = Logger.getInstance(decodeString(-1820038020 - -4873, 1820038020 + 18175, (int) decodeKey));
    }

    public TrialWizardController(@NotNull DialogModel host, @NotNull EventLogger eventLogger, @NotNull Runnable onClose) {
        this.listeners = new ArrayList<>();
        this.host = host;
        licenseInfo = new ComponentHost(host.getName(), ProductKind.OTHER);
        this.onClose = onClose;
        this.eventLogger = eventLogger;
    }

    @Nullable
    public LicenseType getTrialSession() {
        return trialSession;
    }

    @NlsSafe
    @NotNull
    public String getApplicationName() {
        return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    }

    @NotNull
    public String getVersionName2() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    public List buildActions(long context) {
        ConfirmWindow confirmWindow = new ConfirmWindow(this, Messages2.get(decodeString(660330660 + 21150, 660330660 + 27434, (int) context)));
        int ab = Guard.check();
        TrialAction trialAction = new TrialAction(this, Messages2.get(decodeString(660330660 + 21151, 660330660 + (char) -24798, (int) context)));
        FeedbackAction feedbackAction = new FeedbackAction(this, Messages2.get(decodeString(660330660 + 21148, 660330660 + 23148, (int) context)), getVersionName2());
        ProjectContext project = this.host.getProject();
        if (ab != 0) {
            if (project != null && project.isActive()) {
                feedbackAction.putValue(decodeString(660330660 + 21149, -660330660 + -(char) -26600, (int) context), true);
                return (List) invokeResolved(-2534328816642821791L, context, null,
                        ReflectionHelper.wrap(new Action[]{feedbackAction, confirmWindow, trialAction}));
            }
            confirmWindow.putValue(decodeString(660330660 + 21154, 660330660 + 15837, (int) context), true);
        }
        return (List) invokeResolved(-2534328816642821791L, context, null,
                ReflectionHelper.wrap(new Action[]{confirmWindow, trialAction}));
    }

    public void openTrialPage(char num, int name, int type) {
        EventId eventId = EventId.StartTrialDialog;
        long data = (((long) num << 48) | ((((long) name << 32) >>> 16) | (((long) type << 48) >>> 48))) ^ 0xcee48522754L;
        eventLogger.logTypedEvent(eventId, data, FeatureDescriptor.TrialWizard);
        BrowserUtil.browse(Services.getInstance().getUrls().trialUrl(host.getProject(), false));
    }

    public void runTrialFlow(Runnable beforeRequest, long requestTimeNanos, Runnable onFinished) {
        long seed1 = requestTimeNanos ^ 0x3047f688cb5fL;
        long seed2 = requestTimeNanos ^ 0x5352c3ee1492L;
        eventLogger.logTickEvent(seed1);
        beforeRequest.run();
        runInBackground(() -> requestTrial(
                        0x6bfaf21e38f5L ^ 0x528b41f7c4b8L),
                seed2,
                session -> {
                    long seed3 = 75166375528108L;
                    long seed4 = seed3 ^ 0x644b2bf0d55aL;
                    long seed5 = seed3 ^ 0x6338c284a9e7L;
                    int checkCode = Guard.check();
                    if (checkCode == 0) {
                        return;
                    }
                    if (session.cache == null) {
                        LOG.error(decodeString(-152827620 + -(char) -10322, 152958690 - (char) -2065, (int) seed3));
                        notifyListeners(Messages2.get(decodeString(-152827620 + -(char) -10309, -152827620 + -(char) -27200, (int) seed3)), EventReason.Other, seed4);
                    } else {
                        try {
                            host.setLicense(host.getProject(), session.info);
                            onClose.run();
                            openFeedbackUrl(seed5);
                            host.setActive(false);
                        } catch (Exception exception) {
                            LOG.error(exception);
                            notifyListeners(exception.getMessage(), EventReason.Other, seed4);
                        } finally {
                            onFinished.run();
                        }
                    }
                },
                failure -> {
                    long timeout = 0x38280ae98615L ^ 0x183e280595e3L;
                    int verifyCode = Guard.verify();
                    LOG.error(failure);
                    String failureMsg = failure.getMessage();
                    boolean notSupported;
                    if (verifyCode != 0) {
                        notSupported = failure instanceof AssetParseException;
                    } else {
                        if (failure instanceof AssetParseException) {
                            AssetParseException specific = (AssetParseException) failure;
                            if (!StringUtil.isEmpty(specific.getReason())) {
                                failureMsg = specific.getReason();
                            }
                        }
                        notSupported = failure instanceof TrialNotSupportedException;
                    }
                    EventReason eventReason = notSupported
                            ? EventReason.TrialNotSupported
                            : EventReason.Other;
                    notifyListeners(failureMsg, eventReason, timeout);
                    onFinished.run();
                });
    }

    private void openFeedbackUrl(long anyBits) {
        long randomizer = anyBits ^ 0x23b1fc86c194L;
        int half1 = (int) (randomizer >>> 48);
        int half2 = (int) (randomizer << 16 >>> 32);
        int half3 = (int) (randomizer << 48 >>> 48);
        int ac = Guard.check();

        Services services = Services.getInstance();
        String buildString = Integer.toString(services.getAppInfo().getBuildNumber());
        ProjectContext project = host.getProject();
        String ticket = ac == 0 || project != null ? project.getLicenseKey() : null;
        String text = licenseInfo.getText().getTooltip();

        String linkUrl = services.getUrls().getUrlBuilder()
                .build(ticket, buildString, text, (char) half1, half2, half3);
        if (ac == 0 || linkUrl != null) {
            BrowserUtil.browse(linkUrl);
        }
    }

    public void openSettings(JComponent parent, long anchor) {
        eventLogger.logActionEvent(
                anchor ^ 0x3269eb1f1755L,
                EventId.StartTrialDialog);
        HttpConfigurable.editConfigurable(parent);
    }

    public void addListener(long opaque, Consumer listener) {
        invokeResolved(-5345228514442942762L, opaque, listeners, ReflectionHelper.wrap(listener));
    }

    private SessionHandle requestTrial(long token) throws AssetParseException {
        long seed = token ^ 0x23a9a36ad00L;
        long seed2 = token ^ 0xe9c2c19e499L;
        int ab = Guard.verify();
        if (ab == 0 && licenseInfo.getState() == LicenseState.LOGGED_IN) {
            AssetCache active = findActiveLicense(host, seed);
            if (active == null) {
                throw new TrialNotSupportedException(
                        Messages2.get(decodeString(1276490730 + 22435, -1276490730 + -(char) -27778, (int) token)));
            }
            active.load(new AssetRef(
                    licenseInfo.getText(),
                    MatchMode.TRIAL,
                    (List) invokeResolved(-255882392649992465L, token, null, ReflectionHelper.noArgs())));
            LicenseInfo resolved = active.getCurrent();
            return new SessionHandle(active, resolved);
        }
        ActivationCodeEntry existing = findTrialLicense(seed2, host);
        if (ab == 0) {
            if (existing == null) {
                throw new TrialNotSupportedException(
                        Messages2.get(decodeString(1276490730 + 22436, -1276490730 - 23357, (int) token)));
            }
            existing.activate(existing.getCode());
        }
        Asset result = existing.getAsset();
        return new SessionHandle(existing, result);
    }

    private void notifyListeners(String msg, EventReason reason, long hint) {
        eventLogger.logSessionEvent(
                hint ^ 0x762c1195786aL,
                reason);
        listeners.forEach(consumer ->
                invokeResolved(
                        8615498076391812501L,
                        114462007195562L,
                        consumer,
                        ReflectionHelper.wrap(msg)));
    }

    private static AssetCache findActiveLicense(DialogModel model, long n) {
        Collection trees = model.getComponents(model.getProject());
        Object s1 = invokeResolved(5838622644737917692L, n, trees, ReflectionHelper.noArgs());

        Predicate<Component2> isRightType = t -> t instanceof AssetCache;
        Object s2 = invokeResolved(5837009463974274980L, n, s1, ReflectionHelper.wrap(isRightType));

        Function<Component2, AssetCache> transform = t -> (AssetCache) t;
        Object s3 = invokeResolved(5837931339545551338L, n, s2, ReflectionHelper.wrap(transform));

        Object s4 = invokeResolved(5848962867584357360L, n, s3, ReflectionHelper.noArgs());
        Object result = invokeResolved(5848048702378861632L, n, s4, ReflectionHelper.wrap(null));

        return (AssetCache) result;
    }

    private static ActivationCodeEntry findTrialLicense(long p1, DialogModel model) {
        Collection allComponents = model.getComponents(model.getProject());
        Object x = invokeResolved(1774410534507547493L, p1, allComponents, ReflectionHelper.noArgs());

        Predicate<Component2> isRight = t -> t instanceof ActivationCodeEntry;
        Object stage = invokeResolved(1772225312489795133L, p1, x, ReflectionHelper.wrap(isRight));

        Function<Component2, ActivationCodeEntry> convert = o -> (ActivationCodeEntry) o;
        Object converted = invokeResolved(1773700520437147763L, p1, stage, ReflectionHelper.wrap(convert));
        Object fetched = invokeResolved(1779691629548903017L, p1, converted, ReflectionHelper.noArgs());
        Object cleared = invokeResolved(1779341770830032345L, p1, fetched, ReflectionHelper.wrap(null));

        return (ActivationCodeEntry) cleared;
    }

    private static void runInBackground(Callable<SessionHandle> work, long hash, Consumer<SessionHandle> onSuccess, Consumer<Exception> onError) {
        Application app = ApplicationManager.getApplication();
        Runnable r = () -> {
            long z = 63915511280321L;
            try {
                Object result = invokeResolved(8261798405805257669L, z, work, ReflectionHelper.noArgs());
                SwingUtilities.invokeLater(() -> {
                    long seed2 = 91869650763006L;
                    invokeResolved(4378728430381065921L, seed2, onSuccess, ReflectionHelper.wrap(result));
                });
            } catch (Exception e) {
                SwingUtilities.invokeLater(() -> {
                    long seed = 58332743747581L;
                    invokeResolved(5172165151844605378L, seed, onError, ReflectionHelper.wrap(e));
                });
            }
        };
        invokeResolved(7631955918207705207L, hash, app, ReflectionHelper.wrap(r));
    }

    // Calls the method that ReflectionHelper resolves from id and key, passing on whatever it throws unchanged
    private static Object invokeResolved(long id, long key, Object target, Object[] args) {
        try {
            Method method = ReflectionHelper.resolve(id, key);
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String decodeString(int indexSeed, int maskSeed, int key) {
        int index = ((indexSeed ^ key ^ 0xFFFFF7C5) & 0xFFFF);
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int factor = switch (chars[0] & 0xFF) {
                case 0 -> 158;
                case 1 -> 190;
                case 2 -> 187;
                case 3 -> 162;
                case 4 -> 199;
                case 5 -> 85;
                case 6 -> 15;
                case 7 -> 106;
                case 8 -> 252;
                case 9 -> 151;
                case 10 -> 157;
                case 11 -> 76;
                case 12 -> 73;
                case 13 -> 166;
                case 14 -> 117;
                case 15 -> 83;
                case 16 -> 155;
                case 17 -> 212;
                case 18 -> 218;
                case 19 -> 238;
                case 20 -> 5;
                case 21 -> 14;
                case 22 -> 50;
                case 23 -> 25;
                case 24 -> 253;
                case 25 -> 248;
                case 26 -> 141;
                case 27 -> 123;
                case 28 -> 244;
                case 29 -> 241;
                case 30 -> 185;
                case 31 -> 246;
                case 32 -> 254;
                case 33 -> 122;
                case 34 -> 240;
                case 35 -> 8;
                case 36 -> 82;
                case 37 -> 182;
                case 38 -> 205;
                case 39 -> 105;
                case 40 -> 127;
                case 41 -> 81;
                case 42 -> 207;
                case 43 -> 63;
                case 44 -> 64;
                case 45 -> 44;
                case 46 -> 87;
                case 47 -> 255;
                case 48 -> 4;
                case 49 -> 3;
                case 50 -> 137;
                case 51 -> 164;
                case 52 -> 49;
                case 53 -> 67;
                case 54 -> 168;
                case 55 -> 152;
                case 56 -> 89;
                case 57 -> 19;
                case 58 -> 245;
                case 59 -> 131;
                case 60 -> 116;
                case 61 -> 139;
                case 62 -> 9;
                case 63 -> 12;
                case 64 -> 51;
                case 65 -> 41;
                case 66 -> 54;
                case 67 -> 143;
                case 68 -> 178;
                case 69 -> 136;
                case 70 -> 173;
                case 71 -> 98;
                case 72 -> 108;
                case 73 -> 7;
                case 74 -> 176;
                case 75 -> 222;
                case 76 -> 150;
                case 77 -> 144;
                case 78 -> 120;
                case 79 -> 22;
                case 80 -> 29;
                case 81 -> 92;
                case 82 -> 225;
                case 83 -> 79;
                case 84 -> 186;
                case 85 -> 99;
                case 86 -> 11;
                case 87 -> 249;
                case 88 -> 2;
                case 89 -> 250;
                case 90 -> 20;
                case 91 -> 77;
                case 92 -> 119;
                case 93 -> 16;
                case 94 -> 153;
                case 95 -> 21;
                case 96 -> 45;
                case 97 -> 78;
                case 98 -> 215;
                case 99 -> 193;
                case 100 -> 128;
                case 101 -> 160;
                case 102 -> 213;
                case 103 -> 129;
                case 104 -> 235;
                case 105 -> 84;
                case 106 -> 13;
                case 107 -> 35;
                case 108 -> 60;
                case 109 -> 124;
                case 110 -> 42;
                case 111 -> 202;
                case 112 -> 17;
                case 113 -> 74;
                case 114 -> 33;
                case 115 -> 102;
                case 116 -> 48;
                case 117 -> 28;
                case 118 -> 211;
                case 119 -> 66;
                case 120 -> 0;
                case 121 -> 216;
                case 122 -> 223;
                case 123 -> 88;
                case 124 -> 149;
                case 125 -> 228;
                case 126 -> 161;
                case 127 -> 96;
                case 128 -> 94;
                case 129 -> 104;
                case 130 -> 70;
                case 131 -> 43;
                case 132 -> 146;
                case 133 -> 38;
                case 134 -> 165;
                case 135 -> 175;
                case 136 -> 179;
                case 137 -> 154;
                case 138 -> 210;
                case 139 -> 214;
                case 140 -> 226;
                case 141 -> 118;
                case 142 -> 177;
                case 143 -> 227;
                case 144 -> 181;
                case 145 -> 37;
                case 146 -> 174;
                case 147 -> 107;
                case 148 -> 111;
                case 149 -> 221;
                case 150 -> 138;
                case 151 -> 10;
                case 152 -> 232;
                case 153 -> 243;
                case 154 -> 27;
                case 155 -> 224;
                case 156 -> 198;
                case 157 -> 91;
                case 158 -> 125;
                case 159 -> 26;
                case 160 -> 159;
                case 161 -> 233;
                case 162 -> 103;
                case 163 -> 219;
                case 164 -> 18;
                case 165 -> 31;
                case 166 -> 188;
                case 167 -> 58;
                case 168 -> 230;
                case 169 -> 170;
                case 170 -> 184;
                case 171 -> 57;
                case 172 -> 180;
                case 173 -> 172;
                case 174 -> 6;
                case 175 -> 130;
                case 176 -> 191;
                case 177 -> 133;
                case 178 -> 112;
                case 179 -> 101;
                case 180 -> 134;
                case 181 -> 24;
                case 182 -> 71;
                case 183 -> 229;
                case 184 -> 145;
                case 185 -> 62;
                case 186 -> 194;
                case 187 -> 36;
                case 188 -> 206;
                case 189 -> 167;
                case 190 -> 1;
                case 191 -> 203;
                case 192 -> 32;
                case 193 -> 53;
                case 194 -> 100;
                case 195 -> 75;
                case 196 -> 68;
                case 197 -> 208;
                case 198 -> 59;
                case 199 -> 109;
                case 200 -> 39;
                case 201 -> 140;
                case 202 -> 30;
                case 203 -> 56;
                case 204 -> 192;
                case 205 -> 86;
                case 206 -> 95;
                case 207 -> 69;
                case 208 -> 110;
                case 209 -> 236;
                case 210 -> 209;
                case 211 -> 239;
                case 212 -> 242;
                case 213 -> 40;
                case 214 -> 52;
                case 215 -> 80;
                case 216 -> 247;
                case 217 -> 231;
                case 218 -> 195;
                case 219 -> 61;
                case 220 -> 113;
                case 221 -> 97;
                case 222 -> 90;
                case 223 -> 237;
                case 224 -> 132;
                case 225 -> 65;
                case 226 -> 171;
                case 227 -> 121;
                case 228 -> 72;
                case 229 -> 234;
                case 230 -> 183;
                case 231 -> 135;
                case 232 -> 115;
                case 233 -> 23;
                case 234 -> 204;
                case 235 -> 34;
                case 236 -> 251;
                case 237 -> 47;
                case 238 -> 197;
                case 239 -> 142;
                case 240 -> 196;
                case 241 -> 147;
                case 242 -> 55;
                case 243 -> 200;
                case 244 -> 156;
                case 245 -> 217;
                case 246 -> 46;
                case 247 -> 148;
                case 248 -> 93;
                case 249 -> 189;
                case 250 -> 220;
                case 251 -> 163;
                case 252 -> 126;
                case 253 -> 169;
                case 254 -> 114;
                default -> 201;
            };
            int mask = maskSeed ^ key;
            int m1 = (mask & 0xFF) - factor;
            if (m1 < 0) {
                m1 += 256;
            }
            int m2 = ((mask & 0xFFFF) >>> 8) - factor;
            if (m2 < 0) {
                m2 += 256;
            }
            for (int t = 0; t < chars.length; t++) {
                if ((t % 2) == 0) {
                    chars[t] = (char) (chars[t] ^ m1);
                    m1 = (((m1 >>> 3) | (m1 << 5)) ^ chars[t]) & 0xFF;
                } else {
                    chars[t] = (char) (chars[t] ^ m2);
                    m2 = (((m2 >>> 3) | (m2 << 5)) ^ chars[t]) & 0xFF;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

}
