package com.garralia.dialog;

import com.garralia.plugin.core.License;
import com.plugin.core.common.LicenseException;
import com.plugin.core.common.Messages;
import com.garralia.plugin.core.Services;
import com.g.plugin.core.statistics.FailureReason;
import com.garralia.plugin.core.analytics.TrackingSource;
import com.garralia.plugin.core.analytics.TrackingTarget;
import com.garralia.plugin.core.analytics.TrialTracker;
import com.garralia.plugin.core.auth.AccountStore;
import com.g.task.AuthState;
import com.garralia.plugin.core.auth.DefaultAccountStore;
import com.garralia.plugin.core.model.ClientKind;
import com.garralia.plugin.core.model.LicenseRequest;
import com.garralia.plugin.core.model.LicenseType;
import com.garralia.plugin.core.model.ProjectSource;
import com.garralia.plugin.core.model.WorkspaceSource;
import com.garralia.plugin.core.ui.Activation;
import com.garralia.plugin.core.ui.ICredentials;
import com.garralia.plugin.core.ui.TrialContext;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialPresenter {

    private final List<Consumer<String>> listeners = new ArrayList<>();

    private static final Logger logger;

    private static final String[] strings;

    private static final String[] decodedStrings;

    @NotNull
    private final TrialContext context;

    @NotNull
    private final AccountStore store;

    @NotNull
    final TrialTracker tracker;

    @NotNull
    final Runnable onActivated;

    @Nullable
    Activation activation;

    public TrialPresenter(@NotNull TrialContext context, @NotNull TrialTracker tracker, @NotNull Runnable onActivated) {
        if (context == null) {
            throwError(0);
        }
        if (tracker == null) {
            throwError(1);
        }
        if (onActivated == null) {
            throwError(2);
        }
        this.context = context;
        store = new DefaultAccountStore(context.getAccountSettings(), ClientKind.OTHER);
        this.onActivated = onActivated;
        this.tracker = tracker;
    }

    @Nullable
    public Activation getActivation() {
        return activation;
    }

    @NlsSafe
    @NotNull
    public String getApplicationName() {
        String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
        if (fullApplicationName == null) {
            throwError(3);
        }
        return fullApplicationName;
    }

    @NotNull
    public String getVersionName2() {
        String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
        if (versionName == null) {
            throwError(4);
        }
        return versionName;
    }

    public List<Action> createActions(long l) {
        AbstractAction continueAction = new ContinueAction(this, Messages.message(decode(1988856180 - 3101, 1988856180 - 19813, (int) l)));
        ButtonAction buttonAction = new ButtonAction(this, Messages.message(decode(1988856180 - 3102, 1988856180 - 10309, (int) l)));
        AbstractAction activateAction = new ActivateAction(this,
                Messages.message(decode(1988856180 - 3103, -1988856180 - -6229, (int) l), getVersionName2()));
        License license = context.getLicense();
        if (license != null && license.isActive()) {
            activateAction.putValue(decode(1988856180 - 3104, 1988856180 - 2448, (int) l), true);
            return Arrays.asList(new Action[]{activateAction, continueAction, buttonAction});
        }

        continueAction.putValue(decode(1988856180 - 3105, -1988856180 - -27050, (int) l), true);
        return Arrays.asList(new Action[]{continueAction, buttonAction});
    }

    public void openTrialPage(long l) {
        tracker.track(l ^ 0x20c1686f59a0L, TrackingSource.StartTrialDialog, TrackingTarget.TrialWizard);
        BrowserUtil.browse(Services.getInstance().getUrls().getTrialUrl(context.getLicense(), false));
    }

    public void startTrial(Runnable onStarting, Runnable onTrialCompleted, long l) {
        long trackKey = l ^ 0x33a240920a7cL;
        long packedKey = l ^ 0x240b5ac27f7cL;
        int keyHigh = (int) (packedKey >>> 56);
        long keyLow = packedKey << 8 >>> 8;
        tracker.trackStartTrial(trackKey);
        onStarting.run();
        runInBackground(
                () -> {
                    long resolveKey = 0x24f49a5980f3L ^ 0x2825b225d031L;
                    return resolveWorkspace((byte) (int) (resolveKey >>> 56), resolveKey << 8 >>> 8);
                },
                (byte) keyHigh,
                (Consumer<WorkspaceHandle>) workspaceHandle -> {
                    long key = 44360236524761L;
                    long notifyKey = key ^ 0x4e762be27629L;
                    long purchaseKey = key ^ 0x47cf646cbe0bL;
                    if (workspaceHandle.source == null) {
                        logger.error(decode(-1814270940 - 12036, 1814270940 - 2076, (int) key));
                        notifyListeners(notifyKey, Messages.message(decode(-1814270940 - 12021, -1814270940 - 6296, (int) key)),
                                FailureReason.Other);
                        return;
                    }
                    try {
                        context.applyLicense(context.getLicense(), workspaceHandle.license);
                        onActivated.run();
                        openPurchasePage(purchaseKey);
                        context.setPending(false);
                    } catch (Exception e) {
                        logger.error(e);
                        notifyListeners(notifyKey, e.getMessage(), FailureReason.Other);
                    } finally {
                        onTrialCompleted.run();
                    }
                },
                keyLow,
                (Consumer<Exception>) e -> {
                    long notifyKey = 0x3d3e53069b7bL ^ 0x5b1014c7098bL;
                    logger.error(e);
                    String message = e.getMessage();
                    if (e instanceof LicenseException) {
                        LicenseException licenseException = (LicenseException) e;
                        if (!StringUtil.isEmpty(licenseException.getUserMessage())) {
                            message = licenseException.getUserMessage();
                        }
                    }
                    FailureReason reason = e instanceof TrialNotSupportedException
                            ? FailureReason.TrialNotSupported
                            : FailureReason.Other;
                    notifyListeners(notifyKey, message, reason);
                    onTrialCompleted.run();
                }
        );
    }

    private void openPurchasePage(long l) {
        long purchaseKey = l ^ 0x62335fb9e0bfL;
        Services services = Services.getInstance();
        String productId = Integer.toString(services.getProduct().getId());
        License license = context.getLicense();
        String email = license == null ? null : license.getEmail();
        ICredentials token = store.getCredentials();
        String accessToken = token.getAccessToken();
        String url = services.getUrls().getPurchaseLinks().getPurchaseUrl(email, productId, accessToken, purchaseKey);
        if (url == null) {
            return;
        }
        BrowserUtil.browse(url);
    }

    public void editProxySettings(JComponent parent, long l) {
        tracker.trackProxySettings(TrackingSource.StartTrialDialog, l ^ 0x2a6ed1a1c8a6L);
        HttpConfigurable.editConfigurable(parent);
    }

    public void addListener(Consumer<String> listener, long l) {
        listeners.add(listener);
    }

    private WorkspaceHandle resolveWorkspace(byte keyPart, long l) throws LicenseException {
        long key = (long) keyPart << 56 | l << 8 >>> 8;
        long workspaceKey = key ^ 0x1c9ff42938a8L;
        long projectKey = key ^ 0x20a70886d738L;
        if (store.getAuthState() == AuthState.LOGGED_IN) {
            WorkspaceSource workspace = findWorkspace(context, workspaceKey);
            if (workspace == null) {
                throw new TrialNotSupportedException(
                        Messages.message(decode(-679204740 + -(char) -24765, -679204740 - 15362, (int) key))
                );
            }
            workspace.setRequest(new LicenseRequest(store.getCredentials(), LicenseType.TRIAL, Collections.emptyList()));
            return new WorkspaceHandle(workspace, workspace.getLicense());
        }

        ProjectSource project = findProject(projectKey, context);
        if (project == null) {
            throw new TrialNotSupportedException(
                    Messages.message(decode(-679204740 + -(char) -24766, 679204740 + (char) -24706, (int) key))
            );
        }

        project.setRequest(project.getDefaultRequest());
        return new WorkspaceHandle(project, project.getLicense());
    }

    private void notifyListeners(long l, String message, FailureReason reason) {
        tracker.trackFailure(l ^ 0x5ca2d326102bL, reason);
        listeners.forEach(it -> it.accept(message));
    }

    private static WorkspaceSource findWorkspace(TrialContext context, long l) {
        return (WorkspaceSource) context.getSources(context.getLicense())
                .stream()
                .filter(it -> it instanceof WorkspaceSource)
                .map(it -> (WorkspaceSource) it)
                .findAny()
                .orElse(null);
    }

    private static ProjectSource findProject(long l, TrialContext context) {
        return (ProjectSource) context.getSources(context.getLicense())
                .stream()
                .filter(c -> c instanceof ProjectSource)
                .map(c -> (ProjectSource) c)
                .findAny()
                .orElse(null);
    }

    private static void runInBackground(
            Callable callable,
            byte keyPart,
            Consumer callableCallback,
            long key,
            Consumer catchExCallback
    ) {
        ApplicationManager.getApplication().executeOnPooledThread(
                () -> {
                    try {
                        Object result = callable.call();
                        SwingUtilities.invokeLater(
                                () -> callableCallback.accept(result)
                        );
                    } catch (Exception e) {
                        SwingUtilities.invokeLater(
                                () -> catchExCallback.accept(e)
                        );
                    }
                }
        );
    }

    private static void throwError(int i) {
        long key = 4050691776569L;
        String format;
        switch (i) {
            case 3:
            case 4:
                format = decode(-537649140 - -(char) -26176, -537649140 - -(char) -30183, (int) key);
                break;
            default:
                format = decode(-537649140 - -(char) -26175, -537649140 - -(char) -28053, (int) key);
                break;
        }
        Object[] objArr;
        switch (i) {
            case 3:
            case 4:
                objArr = new Object[2];
                break;
            default:
                objArr = new Object[3];
                break;
        }
        switch (i) {
            case 1:
                objArr[0] = decode(-537649140 - -(char) -26178, -537649140 - -(char) -10539, (int) key);
                break;
            case 2:
                objArr[0] = decode(-537649140 - -(char) -26179, -537649140 - -(char) -23434, (int) key);
                break;
            case 3:
            case 4:
                objArr[0] = decode(-537649140 - -(char) -26180, -537649140 - -(char) -32477, (int) key);
                break;
            default:
                objArr[0] = decode(-537649140 - -(char) -26177, -537649140 - -31959, (int) key);
                break;
        }
        switch (i) {
            case 3:
                objArr[1] = decode(-537649140 - -(char) -26166, 537649140 - 31473, (int) key);
                break;
            case 4:
                objArr[1] = decode(-537649140 - -(char) -26167, 537649140 - (char) -22172, (int) key);
                break;
            default:
                objArr[1] = decode(-537649140 - -(char) -26165, -537649140 - -28873, (int) key);
                break;
        }
        switch (i) {
            case 3:
            case 4:
                break;
            default:
                objArr[2] = decode(-537649140 - -(char) -26168, -537649140 - -28068, (int) key);
                break;
        }
        String message = String.format(format, objArr);
        RuntimeException exception;
        switch (i) {
            case 3:
            case 4:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    static {
        long key = 17384893686223L;
        String[] table = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0018';
        int offset = -1;
        outer:
        while (true) {
            int seed = 91;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 7;
                            break;
                        case 1:
                            mask = 48;
                            break;
                        case 2:
                            mask = 119;
                            break;
                        case 3:
                            mask = 79;
                            break;
                        case 4:
                            mask = 24;
                            break;
                        case 5:
                            mask = 86;
                            break;
                        default:
                            mask = 83;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        table[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = table;
                        decodedStrings = new String[20];
                        logger = Logger.getInstance(decode(1133886570 + (char) -17458, 1133886570 + 18080, (int) key));
                        break outer;
                    default:
                        table[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = ""
                                .length();
                        chunkLength = '\u000f';
                        offset = -1;
                        break;
                }
                // the second packed table uses a different seed
                seed = 5;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    private static String decode(int id, int salt, int key) {
        int slot = (id ^ key ^ 0xffffd9fe) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 154;
                    break;
                case 1:
                    shift = 124;
                    break;
                case 2:
                    shift = 193;
                    break;
                case 3:
                    shift = 68;
                    break;
                case 4:
                    shift = 65;
                    break;
                case 5:
                    shift = 9;
                    break;
                case 6:
                    shift = 82;
                    break;
                case 7:
                    shift = 253;
                    break;
                case 8:
                    shift = 228;
                    break;
                case 9:
                    shift = 84;
                    break;
                case 10:
                    shift = 171;
                    break;
                case 11:
                    shift = 203;
                    break;
                case 12:
                    shift = 209;
                    break;
                case 13:
                    shift = 163;
                    break;
                case 14:
                    shift = 114;
                    break;
                case 15:
                    shift = 234;
                    break;
                case 16:
                    shift = 120;
                    break;
                case 17:
                    shift = 47;
                    break;
                case 18:
                    shift = 220;
                    break;
                case 19:
                    shift = 59;
                    break;
                case 20:
                    shift = 181;
                    break;
                case 21:
                    shift = 74;
                    break;
                case 22:
                    shift = 116;
                    break;
                case 23:
                    shift = 49;
                    break;
                case 24:
                    shift = 186;
                    break;
                case 25:
                    shift = 41;
                    break;
                case 26:
                    shift = 87;
                    break;
                case 27:
                    shift = 191;
                    break;
                case 28:
                    shift = 230;
                    break;
                case 29:
                    shift = 56;
                    break;
                case 30:
                    shift = 248;
                    break;
                case 31:
                    shift = 254;
                    break;
                case 32:
                    shift = 26;
                    break;
                case 33:
                    shift = 10;
                    break;
                case 34:
                    shift = 143;
                    break;
                case 35:
                    shift = 200;
                    break;
                case 36:
                    shift = 212;
                    break;
                case 37:
                    shift = 245;
                    break;
                case 38:
                    shift = 66;
                    break;
                case 39:
                    shift = 53;
                    break;
                case 40:
                    shift = 197;
                    break;
                case 41:
                    shift = 75;
                    break;
                case 42:
                    shift = 100;
                    break;
                case 43:
                    shift = 58;
                    break;
                case 44:
                    shift = 51;
                    break;
                case 45:
                    shift = 107;
                    break;
                case 46:
                    shift = 255;
                    break;
                case 47:
                    shift = 155;
                    break;
                case 48:
                    shift = 44;
                    break;
                case 49:
                    shift = 92;
                    break;
                case 50:
                    shift = 146;
                    break;
                case 51:
                    shift = 131;
                    break;
                case 52:
                    shift = 175;
                    break;
                case 53:
                    shift = 218;
                    break;
                case 54:
                    shift = 239;
                    break;
                case 55:
                    shift = 144;
                    break;
                case 56:
                    shift = 173;
                    break;
                case 57:
                    shift = 63;
                    break;
                case 58:
                    shift = 165;
                    break;
                case 59:
                    shift = 162;
                    break;
                case 60:
                    shift = 211;
                    break;
                case 61:
                    shift = 198;
                    break;
                case 62:
                    shift = 252;
                    break;
                case 63:
                    shift = 244;
                    break;
                case 64:
                    shift = 101;
                    break;
                case 65:
                    shift = 60;
                    break;
                case 66:
                    shift = 179;
                    break;
                case 67:
                    shift = 27;
                    break;
                case 68:
                    shift = 36;
                    break;
                case 69:
                    shift = 201;
                    break;
                case 70:
                    shift = 14;
                    break;
                case 71:
                    shift = 213;
                    break;
                case 72:
                    shift = 137;
                    break;
                case 73:
                    shift = 78;
                    break;
                case 74:
                    shift = 250;
                    break;
                case 75:
                    shift = 55;
                    break;
                case 76:
                    shift = 113;
                    break;
                case 77:
                    shift = 62;
                    break;
                case 78:
                    shift = 160;
                    break;
                case 79:
                    shift = 40;
                    break;
                case 80:
                    shift = 178;
                    break;
                case 81:
                    shift = 174;
                    break;
                case 82:
                    shift = 108;
                    break;
                case 83:
                    shift = 249;
                    break;
                case 84:
                    shift = 125;
                    break;
                case 85:
                    shift = 121;
                    break;
                case 86:
                    shift = 76;
                    break;
                case 87:
                    shift = 152;
                    break;
                case 88:
                    shift = 195;
                    break;
                case 89:
                    shift = 235;
                    break;
                case 90:
                    shift = 192;
                    break;
                case 91:
                    shift = 126;
                    break;
                case 92:
                    shift = 237;
                    break;
                case 93:
                    shift = 38;
                    break;
                case 94:
                    shift = 29;
                    break;
                case 95:
                    shift = 141;
                    break;
                case 96:
                    shift = 25;
                    break;
                case 97:
                    shift = 15;
                    break;
                case 98:
                    shift = 52;
                    break;
                case 99:
                    shift = 85;
                    break;
                case 100:
                    shift = 180;
                    break;
                case 101:
                    shift = 161;
                    break;
                case 102:
                    shift = 64;
                    break;
                case 103:
                    shift = 18;
                    break;
                case 104:
                    shift = 83;
                    break;
                case 105:
                    shift = 208;
                    break;
                case 106:
                    shift = 94;
                    break;
                case 107:
                    shift = 48;
                    break;
                case 108:
                    shift = 169;
                    break;
                case 109:
                    shift = 31;
                    break;
                case 110:
                    shift = 216;
                    break;
                case 111:
                    shift = 136;
                    break;
                case 112:
                    shift = 229;
                    break;
                case 113:
                    shift = 164;
                    break;
                case 114:
                    shift = 167;
                    break;
                case 115:
                    shift = 217;
                    break;
                case 116:
                    shift = 187;
                    break;
                case 117:
                    shift = 231;
                    break;
                case 118:
                    shift = 159;
                    break;
                case 119:
                    shift = 4;
                    break;
                case 120:
                    shift = 184;
                    break;
                case 121:
                    shift = 139;
                    break;
                case 122:
                    shift = 210;
                    break;
                case 123:
                    shift = 225;
                    break;
                case 124:
                    shift = 153;
                    break;
                case 125:
                    shift = 61;
                    break;
                case 126:
                    shift = 42;
                    break;
                case 127:
                    shift = 73;
                    break;
                case 128:
                    shift = 104;
                    break;
                case 129:
                    shift = 241;
                    break;
                case 130:
                    shift = 246;
                    break;
                case 131:
                    shift = 199;
                    break;
                case 132:
                    shift = 37;
                    break;
                case 133:
                    shift = 21;
                    break;
                case 134:
                    shift = 207;
                    break;
                case 135:
                    shift = 80;
                    break;
                case 136:
                    shift = 140;
                    break;
                case 137:
                    shift = 20;
                    break;
                case 138:
                    shift = 30;
                    break;
                case 139:
                    shift = 95;
                    break;
                case 140:
                    shift = 182;
                    break;
                case 141:
                    shift = 148;
                    break;
                case 142:
                    shift = 202;
                    break;
                case 143:
                    shift = 142;
                    break;
                case 144:
                    shift = 128;
                    break;
                case 145:
                    shift = 194;
                    break;
                case 146:
                    shift = 221;
                    break;
                case 147:
                    shift = 0;
                    break;
                case 148:
                    shift = 23;
                    break;
                case 149:
                    shift = 2;
                    break;
                case 150:
                    shift = 1;
                    break;
                case 151:
                    shift = 115;
                    break;
                case 152:
                    shift = 93;
                    break;
                case 153:
                    shift = 110;
                    break;
                case 154:
                    shift = 3;
                    break;
                case 155:
                    shift = 219;
                    break;
                case 156:
                    shift = 242;
                    break;
                case 157:
                    shift = 151;
                    break;
                case 158:
                    shift = 118;
                    break;
                case 159:
                    shift = 232;
                    break;
                case 160:
                    shift = 71;
                    break;
                case 161:
                    shift = 90;
                    break;
                case 162:
                    shift = 8;
                    break;
                case 163:
                    shift = 17;
                    break;
                case 164:
                    shift = 99;
                    break;
                case 165:
                    shift = 33;
                    break;
                case 166:
                    shift = 81;
                    break;
                case 167:
                    shift = 233;
                    break;
                case 168:
                    shift = 147;
                    break;
                case 169:
                    shift = 190;
                    break;
                case 170:
                    shift = 11;
                    break;
                case 171:
                    shift = 57;
                    break;
                case 172:
                    shift = 35;
                    break;
                case 173:
                    shift = 166;
                    break;
                case 174:
                    shift = 96;
                    break;
                case 175:
                    shift = 72;
                    break;
                case 176:
                    shift = 133;
                    break;
                case 177:
                    shift = 145;
                    break;
                case 178:
                    shift = 168;
                    break;
                case 179:
                    shift = 215;
                    break;
                case 180:
                    shift = 122;
                    break;
                case 181:
                    shift = 204;
                    break;
                case 182:
                    shift = 34;
                    break;
                case 183:
                    shift = 111;
                    break;
                case 184:
                    shift = 188;
                    break;
                case 185:
                    shift = 43;
                    break;
                case 186:
                    shift = 50;
                    break;
                case 187:
                    shift = 67;
                    break;
                case 188:
                    shift = 39;
                    break;
                case 189:
                    shift = 109;
                    break;
                case 190:
                    shift = 224;
                    break;
                case 191:
                    shift = 97;
                    break;
                case 192:
                    shift = 170;
                    break;
                case 193:
                    shift = 24;
                    break;
                case 194:
                    shift = 177;
                    break;
                case 195:
                    shift = 102;
                    break;
                case 196:
                    shift = 236;
                    break;
                case 197:
                    shift = 214;
                    break;
                case 198:
                    shift = 129;
                    break;
                case 199:
                    shift = 103;
                    break;
                case 200:
                    shift = 157;
                    break;
                case 201:
                    shift = 19;
                    break;
                case 202:
                    shift = 205;
                    break;
                case 203:
                    shift = 149;
                    break;
                case 204:
                    shift = 123;
                    break;
                case 205:
                    shift = 69;
                    break;
                case 206:
                    shift = 196;
                    break;
                case 207:
                    shift = 12;
                    break;
                case 208:
                    shift = 112;
                    break;
                case 209:
                    shift = 22;
                    break;
                case 210:
                    shift = 16;
                    break;
                case 211:
                    shift = 117;
                    break;
                case 212:
                    shift = 135;
                    break;
                case 213:
                    shift = 227;
                    break;
                case 214:
                    shift = 127;
                    break;
                case 215:
                    shift = 28;
                    break;
                case 216:
                    shift = 77;
                    break;
                case 217:
                    shift = 46;
                    break;
                case 218:
                    shift = 185;
                    break;
                case 219:
                    shift = 119;
                    break;
                case 220:
                    shift = 206;
                    break;
                case 221:
                    shift = 45;
                    break;
                case 222:
                    shift = 7;
                    break;
                case 223:
                    shift = 5;
                    break;
                case 224:
                    shift = 132;
                    break;
                case 225:
                    shift = 32;
                    break;
                case 226:
                    shift = 176;
                    break;
                case 227:
                    shift = 247;
                    break;
                case 228:
                    shift = 138;
                    break;
                case 229:
                    shift = 189;
                    break;
                case 230:
                    shift = 223;
                    break;
                case 231:
                    shift = 79;
                    break;
                case 232:
                    shift = 226;
                    break;
                case 233:
                    shift = 134;
                    break;
                case 234:
                    shift = 89;
                    break;
                case 235:
                    shift = 156;
                    break;
                case 236:
                    shift = 172;
                    break;
                case 237:
                    shift = 105;
                    break;
                case 238:
                    shift = 70;
                    break;
                case 239:
                    shift = 150;
                    break;
                case 240:
                    shift = 88;
                    break;
                case 241:
                    shift = 86;
                    break;
                case 242:
                    shift = 91;
                    break;
                case 243:
                    shift = 240;
                    break;
                case 244:
                    shift = 243;
                    break;
                case 245:
                    shift = 158;
                    break;
                case 246:
                    shift = 6;
                    break;
                case 247:
                    shift = 54;
                    break;
                case 248:
                    shift = 238;
                    break;
                case 249:
                    shift = 106;
                    break;
                case 250:
                    shift = 183;
                    break;
                case 251:
                    shift = 251;
                    break;
                case 252:
                    shift = 13;
                    break;
                case 253:
                    shift = 222;
                    break;
                case 254:
                    shift = 130;
                    break;
                default:
                    shift = 98;
                    break;
            }
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
}
