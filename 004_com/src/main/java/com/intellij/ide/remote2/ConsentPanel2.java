package com.intellij.ide.remote2;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.remote.RuntimeState;
import com.intellij.ide.remote.widgets.HostInfoPanel;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.crypto.Setting;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel2 extends JPanel implements Disposable {
    private static final Logger LOG;
    private final ClientSession host;
    private RemoteTask consentState;
    private StateWrapper settings;
    private final String title;
    private final Runnable callback;
    @Nullable
    private final ConsentRecord consent;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    // Unpacks the masked string table in two parts
    static {
        String[] decoded = new String[39];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int position = -1;
        int key = 114;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 70;
                        break;
                    case 2:
                        mask = 32;
                        break;
                    case 3:
                        mask = 77;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 5;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 105;
            lastPart = true;
        }
        ENCODED_STRINGS = decoded;
        DECODED_STRINGS = new String[39];
        LOG = Logger.getInstance(ConsentPanel2.class);
    }

    public ConsentPanel2(@NotNull long id, @NotNull ClientSession host, @NotNull Runnable callback,
            @NotNull @NlsSafe Mode mode, @NotNull @NlsSafe String license) {
        super();
        long consentSeed = id ^ 0x6e5ac04297ceL;
        long recordSeed = id ^ 0x521097d25b37L;
        int recordHigh = (int) (recordSeed >>> 32);
        int recordMiddle = (int) (recordSeed << 32 >>> 56);
        int recordLow = (int) (recordSeed << 40 >>> 40);
        long listenerSeed = id ^ 0x306685320c7cL;
        long contentSeed = id ^ 0x3c6815f8b830L;
        HelpResult.markers();
        try {
            this.title = license;
            this.host = host;
            this.callback = callback;
            Object modeValue = mode;
            Object[] args;
            Method method;
            Consent accepted;
            if (id >= 0L && modeValue == (Mode) MemberLookup.field(-3985894507939584115L, id).get(null)) {
                accepted = null;
            } else {
                if (id >= 0L) {
                    args = MemberLookup.args(consentSeed);
                    method = MemberLookup.method(-3950055973693432125L, id);
                    try {
                        modeValue = method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                accepted = (Consent) modeValue;
            }
            this.consent = accepted != null ? new ConsentRecord(accepted, recordHigh, (byte) recordMiddle, recordLow) : null;
            Object listeners = MemberLookup.field(-3987472524435325952L, id).get(this);
            args = MemberLookup.args(new LicenseTicket(this), listenerSeed);
            method = MemberLookup.method(-3949926228475614446L, id);
            try {
                method.invoke(listeners, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(mode, contentSeed);
            method = MemberLookup.method(-3985951328408232005L, id);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setBackground(JBColor.background());
            args = MemberLookup.args(new ClientListener(this), listenerSeed);
            method = MemberLookup.method(-3949926228475614446L, id);
            try {
                method.invoke(host, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (id > 0L && RuntimeState.current() != null) {
                HelpResult.verify(new int[5]);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void dispose() {
        try {
            long l = 115955593120236L;
            long checkSeed = l ^ 0x7c1eb6b06e06L;
            long disposeSeed = l ^ 0x32d7eb0fd1dL;
            long stopSeed = l ^ 0x32d7eb0fd1dL;
            int[] markers = HelpResult.markers();
            Object[] args = MemberLookup.args(checkSeed, MemberLookup.field(756303152008437467L, l).get(this));
            Method method = MemberLookup.method(755744322460006838L, l);
            boolean active;
            try {
                active = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (markers != null) {
                if (active) {
                    Object target = MemberLookup.field(756303152008437467L, l).get(this);
                    args = MemberLookup.args(disposeSeed);
                    method = MemberLookup.method(756218998311057026L, l);
                    try {
                        method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                RemoteTask task = (RemoteTask) MemberLookup.field(755644202378029397L, l).get(this);
                args = MemberLookup.args(checkSeed, task);
                method = MemberLookup.method(755744322460006838L, l);
                try {
                    active = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (!active) {
                return;
            }
            RemoteTask task = (RemoteTask) MemberLookup.field(755644202378029397L, l).get(this);
            args = MemberLookup.args(stopSeed);
            method = MemberLookup.method(753483006973422296L, l);
            try {
                method.invoke(task, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void buildContent(Mode mode, long l) {
        try {
            long linkSeed = l ^ 0x129ffd4e72fdL;
            long titleSeed = l ^ 0x16b3e35696L;
            long stateSeed = l ^ 0x1b435f28919L;
            int stateHigh = (int) (stateSeed >>> 32);
            int stateMiddle = (int) (stateSeed << 32 >>> 56);
            int stateLow = (int) (stateSeed << 40 >>> 40);
            long formSeed = l ^ 0x4ce74fcdcba5L;
            long buttonSeed = l ^ 0x19f30614616eL;
            int buttonHigh = (int) (buttonSeed >>> 32);
            int buttonMiddle = (int) (buttonSeed << 32 >>> 56);
            int buttonLow = (int) (buttonSeed << 40 >>> 40);
            long linksSeed = l ^ 0x32b5db39b1c6L;
            long cardSeed = l ^ 0x1bee8e1df6caL;
            long listenerSeed = l ^ 0xc0e90cab44cL;
            setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 0;
            constraints.anchor = 10;
            constraints.weightx = 1.0;
            constraints.insets = JBInsets.emptyInsets();
            constraints.fill = 2;
            int[] markers = HelpResult.markers();
            Object[] args = MemberLookup.args(linkSeed);
            Method method = MemberLookup.method(8114266749858221948L, l);
            JComponent linkPanel;
            try {
                linkPanel = (JComponent) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            add(linkPanel, constraints);
            constraints.fill = 0;
            Icon appIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
            Icon successIcon = AllIcons.General.SuccessLogin;
            JLabel iconLabel = new JLabel();
            Object titleValue = markers;
            if (l > 0L) {
                if (titleValue != null) {
                    if (appIcon != null) {
                        constraints.gridy++;
                        constraints.insets = JBUI.insetsBottom(24);
                        iconLabel.setIcon(appIcon);
                        add(iconLabel, constraints);
                    }
                    constraints.gridy++;
                    constraints.insets = JBInsets.emptyInsets();
                }
                args = MemberLookup.args(MemberLookup.field(8114473134472538466L, l).get(this), titleSeed);
                method = MemberLookup.method(8114355486435592294L, l);
                try {
                    titleValue = method.invoke(mode, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String defaultTitle = (String) titleValue;
            JLabel titleLabel = new JLabel(defaultTitle);
            titleLabel.setFont(JBFont.h1());
            add(titleLabel, constraints);
            Object stateModel = MemberLookup.field(8113686308022273072L, l).get(this);
            args = MemberLookup.args(stateHigh, (byte) stateMiddle, (Message) state -> {
                try {
                    long lambdaKey = 72971023816975L;
                    Icon stateIcon = state == (HelpResult) MemberLookup.field(1966844469239361883L, lambdaKey).get(null)
                            ? successIcon : appIcon;
                    iconLabel.setIcon(stateIcon);
                    String text = state == (HelpResult) MemberLookup.field(1966844469239361883L, lambdaKey).get(null)
                            ? IdeBundle.message(decode(470541300 - 14332, -470541300 - -14211, (int) lambdaKey),
                            new Object[]{(String) MemberLookup.field(1917263887532933989L, lambdaKey).get(this)})
                            : defaultTitle;
                    titleLabel.setText(text);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, stateLow);
            method = MemberLookup.method(8156862856513843955L, l);
            try {
                method.invoke(stateModel, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(formSeed);
            method = MemberLookup.method(8114417270870130730L, l);
            JComponent formPanel;
            try {
                formPanel = (JComponent) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(buttonHigh, (byte) buttonMiddle, buttonLow);
            method = MemberLookup.method(8114599890178805035L, l);
            JComponent buttonPanel;
            try {
                buttonPanel = (JComponent) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(linksSeed);
            method = MemberLookup.method(8114536832579526990L, l);
            JComponent linksPanel;
            try {
                linksPanel = (JComponent) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CardLayout layout = new CardLayout();
            JPanel cards = new JPanel(layout);
            cards.setOpaque(false);
            cards.add(((HelpResult) MemberLookup.field(8164139676714957054L, l).get(null)).name(), formPanel);
            cards.add(((HelpResult) MemberLookup.field(8164104276529797980L, l).get(null)).name(), buttonPanel);
            cards.add(decode(783405390 - 3943, -783405390 - 1445, (int) l), linksPanel);
            args = MemberLookup.args(MemberLookup.field(8113686308022273072L, l).get(this), cardSeed);
            method = MemberLookup.method(8114721632532450817L, l);
            String card;
            try {
                card = (String) method.invoke(mode, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            layout.show(cards, card);
            boolean switchCards;
            if (l < 0L) {
                switchCards = markers == null;
            } else if (markers != null && mode == (Mode) MemberLookup.field(8150952689224347246L, l).get(null)) {
                Object model = MemberLookup.field(8113686308022273072L, l).get(this);
                args = MemberLookup.args(new ModelFile(this), listenerSeed);
                method = MemberLookup.method(8151294795131573026L, l);
                try {
                    method.invoke(model, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                switchCards = false;
            } else {
                switchCards = true;
            }
            if (switchCards) {
                CardSwitcher switcher = new CardSwitcher(this, layout, cards);
                Object model = MemberLookup.field(8113686308022273072L, l).get(this);
                args = MemberLookup.args(switcher, listenerSeed);
                method = MemberLookup.method(8151294795131573026L, l);
                try {
                    method.invoke(model, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                model = MemberLookup.field(8113686308022273072L, l).get(this);
                args = MemberLookup.args(stateHigh, (byte) stateMiddle, switcher, stateLow);
                method = MemberLookup.method(8156862856513843955L, l);
                try {
                    method.invoke(model, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            constraints.gridy++;
            constraints.fill = 1;
            constraints.weighty = 1.0;
            add(cards, constraints);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createLinkPanel(long l) {
        try {
            long visibilitySeed = l ^ 0x1e916d84c6b1L;
            JBBox box = JBBox.createHorizontalBox();
            box.setMinimumSize(new Dimension(0, 75));
            box.setPreferredSize(new Dimension(0, 75));
            box.setOpaque(false);
            ActionLink link = new ActionLink(IdeBundle.message(decode(-738186240 - 30949, -738186240 - 13850, (int) l),
                    new Object[0]), event -> {
                try {
                    long lambdaKey = 36309280993600L;
                    long checkSeed = lambdaKey ^ 0x346d5c8bd6aaL;
                    long stopSeed = lambdaKey ^ 0x4b5e948b45b1L;
                    int[] lambdaMarkers = HelpResult.markers();
                    Object[] lambdaArgs;
                    Method lambdaMethod;
                    RemoteTask task = (RemoteTask) MemberLookup.field(-5561701354110922247L, lambdaKey).get(this);
                    if (lambdaMarkers != null) {
                        lambdaArgs = MemberLookup.args(checkSeed, task);
                        lambdaMethod = MemberLookup.method(-5561742100572896998L, lambdaKey);
                        boolean active;
                        try {
                            active = (Boolean) lambdaMethod.invoke(null, lambdaArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!active) {
                            return;
                        }
                        task = (RemoteTask) MemberLookup.field(-5561701354110922247L, lambdaKey).get(this);
                    }
                    lambdaArgs = MemberLookup.args(stopSeed);
                    lambdaMethod = MemberLookup.method(-5559516999588375948L, lambdaKey);
                    try {
                        lambdaMethod.invoke(task, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            link.setVisible(false);
            link.setBorder(JBUI.Borders.empty(12));
            link.setAlignmentX(0.0F);
            link.setAlignmentY(0.0F);
            Object listeners = MemberLookup.field(172412401827722957L, l).get(this);
            Object[] args = MemberLookup.args(new LinkVisibility(this, link), visibilitySeed);
            Method method = MemberLookup.method(279827849202934239L, l);
            try {
                method.invoke(listeners, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            box.add(link);
            return box;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createButtonPanel(int high, byte middle, int low) {
        try {
            long l = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
            long buttonSeed = l ^ 0x4778f0cf8e31L;
            long footerSeed = l ^ 0x21e338c11d7eL;
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = 0;
            constraints.anchor = 10;
            constraints.weightx = 1.0;
            int[] markers = HelpResult.markers();
            constraints.insets = JBUI.insetsTop(22);
            Object created = markers;
            boolean createButton = true;
            if (markers == null) {
                add(Box.createVerticalStrut(40), constraints);
            } else if ((ConsentRecord) MemberLookup.field(1293636177397788032L, l).get(this) == null) {
                panel.add(Box.createVerticalStrut(40), constraints);
            } else {
                panel.add((ConsentRecord) MemberLookup.field(1293636177397788032L, l).get(this), constraints);
                createButton = low > 0;
            }
            if (createButton) {
                constraints.gridy++;
                constraints.insets = JBUI.insetsTop(26);
                Object[] args = MemberLookup.args(IdeBundle.message(decode(681957210 - 14031, 681957210 + 7150, (int) l),
                        new Object[0]), buttonSeed, (ActionListener) event -> {
                    try {
                        long lambdaKey = 135739033713012L;
                        Object[] actionArgs = MemberLookup.args(lambdaKey ^ 0x3237d470a86eL);
                        Method action = MemberLookup.method(-364947801196895551L, lambdaKey);
                        try {
                            action.invoke(this, actionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method method = MemberLookup.method(1293400079640714274L, l);
                try {
                    created = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JButton button = (JButton) created;
            button.setPreferredSize(new JBDimension(121, 38));
            button.setMinimumSize(new JBDimension(121, 38));
            panel.add(button, constraints);
            constraints.gridy++;
            constraints.weighty = 1.0;
            constraints.insets = JBInsets.emptyInsets();
            panel.add(Box.createGlue(), constraints);
            constraints.gridy++;
            constraints.weighty = 0.0;
            constraints.anchor = 17;
            constraints.insets = JBUI.insets(0, 20, 20, 0);
            HostInfoPanel footer = new HostInfoPanel((ClientSession) MemberLookup.field(1294647756820456798L, l).get(this),
                    footerSeed);
            footer.setOpaque(false);
            panel.add(footer, constraints);
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    void runAction(long l) {
        try {
            long acceptSeed = l ^ 0x579cba567edeL;
            int[] markers = HelpResult.markers();
            if (markers != null && (ConsentRecord) MemberLookup.field(5949223053906669308L, l).get(this) != null) {
                Object record = MemberLookup.field(5949223053906669308L, l).get(this);
                Object[] args = MemberLookup.args(acceptSeed);
                Method method = MemberLookup.method(5948377331899239140L, l);
                try {
                    method.invoke(record, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ((Runnable) MemberLookup.field(5948337153093838063L, l).get(this)).run();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createFormPanel(long l) {
        try {
            long buttonSeed = l ^ 0x6c3e2de25e99L;
            long listenerSeed = l ^ 0x3ebb4bf3058aL;
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);
            GridBag bag = new GridBag().setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0)
                    .setDefaultInsets(JBInsets.emptyInsets());
            JEditorPane pane = new JEditorPane();
            pane.setEditable(false);
            pane.setContentType(decode(-175633800 - -26026, 175633800 - 21231, (int) l));
            pane.setOpaque(false);
            pane.addHyperlinkListener(new HyperlinkHandler(this, pane));
            pane.setAlignmentX(0.5F);
            JBTextField textField = new JBTextField();
            Object[] args = MemberLookup.args(textField);
            Method method = MemberLookup.method(-4513829389922809229L, l);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            textField.setAlignmentX(0.5F);
            textField.getEmptyText()
                    .setText(IdeBundle.message(decode(-175633800 - -26029, -175633800 - 52, (int) l), new Object[0]));
            textField.setOpaque(false);
            textField.addKeyListener(new LinkFieldKeyListener(this, textField));
            textField.getDocument().addDocumentListener(new LinkFieldDocumentListener(this, textField));
            args = MemberLookup.args(IdeBundle.message(decode(-175633800 - -26028, 175633800 - 6574, (int) l),
                    new Object[0]), buttonSeed, (ActionListener) event -> {
                try {
                    long lambdaKey = 120810744755485L;
                    Object[] actionArgs = MemberLookup.args(lambdaKey ^ 0x1a3573ce2d60L, textField);
                    Method action = MemberLookup.method(-5294117965346385046L, lambdaKey);
                    try {
                        action.invoke(this, actionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            method = MemberLookup.method(-4513944091161031542L, l);
            JButton button;
            try {
                button = (JButton) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            button.setPreferredSize(new JBDimension(121, 38));
            button.setMinimumSize(new JBDimension(121, 38));
            Object listeners = MemberLookup.field(-4512703582110747146L, l).get(this);
            args = MemberLookup.args(new FormSync(this, pane, textField, button), listenerSeed);
            method = MemberLookup.method(-4550599522799623452L, l);
            try {
                method.invoke(listeners, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            listeners = MemberLookup.field(-4512703582110747146L, l).get(this);
            args = MemberLookup.args(new FieldListener(this, textField), listenerSeed);
            method = MemberLookup.method(-4550599522799623452L, l);
            try {
                method.invoke(listeners, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.add(pane, bag.nextLine().next().insets(20, 120, 0, 120));
            panel.add(textField, bag.nextLine().next().insets(22, 150, 0, 150));
            panel.add(button, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
            panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0));
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void updateButtonState(long l, JTextComponent component) {
        try {
            long checkSeed = l ^ 0x62bdb708ff97L;
            long hintSeed = l ^ 0x1da5a342b268L;
            long linkSeed = l ^ 0x44f944b28a72L;
            int linkHigh = (int) (linkSeed >>> 32);
            int linkMiddle = (int) (linkSeed << 32 >>> 56);
            int linkLow = (int) (linkSeed << 40 >>> 40);
            long serviceSeed = l ^ 0x32d40d9e43dfL;
            long refreshSeed = l ^ 0x638f2d50ccd3L;
            int[] markers = HelpResult.markers();
            Object[] args;
            Method method;
            RemoteTask task = (RemoteTask) MemberLookup.field(-7210957048611342140L, l).get(this);
            if (markers != null) {
                args = MemberLookup.args(checkSeed, task);
                method = MemberLookup.method(-7210843725805148121L, l);
                boolean ready;
                try {
                    ready = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!ready) {
                    args = MemberLookup.args(hintSeed, component,
                            IdeBundle.message(decode(-38272440 + -(char) -10316, 38403510 - (char) -244, (int) l),
                            new Object[0]));
                    method = MemberLookup.method(-7211252222438094429L, l);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                task = (RemoteTask) MemberLookup.field(-7210957048611342140L, l).get(this);
            }
            args = MemberLookup.args(linkHigh, component.getText().trim(), (byte) linkMiddle, linkLow);
            method = MemberLookup.method(-7211336878410664085L, l);
            try {
                method.invoke(task, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(serviceSeed);
            method = MemberLookup.method(-7360016639343434079L, l);
            Object service;
            try {
                service = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(refreshSeed);
            method = MemberLookup.method(-7211119025946444435L, l);
            try {
                method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void setComponentHint(long l, @Nls @Nullable JComponent component, @Nls @Nullable String text) {
        int[] markers = HelpResult.markers();
        String key = decode(1593155850 - 2061, 1593155850 - 866, (int) l);
        String value = text;
        if (markers != null) {
            value = value != null ? decode(1593155850 - 2072, -1593155850 - 1180, (int) l) : null;
        }
        component.putClientProperty(key, value);
        component.putClientProperty(decode(1593155850 - 2071, -1593155850 - 10873, (int) l), text);
    }

    private JComponent createLinksPanel(long l) {
        try {
            long submitSeed = l ^ 0x3d85c62d77aeL;
            int submitHigh = (int) (submitSeed >>> 32);
            int submitMiddle = (int) (submitSeed << 32 >>> 56);
            int submitLow = (int) (submitSeed << 40 >>> 40);
            long visibilitySeed = l ^ 0x40e9df077fe9L;
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);
            GridBag bag = new GridBag().setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0)
                    .setDefaultWeightX(1, 0.0).setDefaultWeightX(2, 1.0).setDefaultWeightY(0.0);
            Object[] args = MemberLookup.args(submitHigh, (byte) submitMiddle, submitLow);
            Method method = MemberLookup.method(-4954434581182702222L, l);
            JComponent submitPanel;
            try {
                submitPanel = (JComponent) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel hintLabel = new JLabel(IdeBundle.message(decode(1635491460 + 27588, 1635491460 + (char) -28927, (int) l),
                    new Object[0]));
            hintLabel.setForeground((Color) MemberLookup.field(-4954505828820033582L, l).get(null));
            ActionLink openLink = new ActionLink(IdeBundle.message(decode(1635491460 + 27589, 1635491460 + (char) -19286,
                    (int) l), new Object[0]), event -> {
                try {
                    long lambdaKey = 101293412991343L;
                    ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                    Object[] executeArgs = MemberLookup.args((Runnable) () -> {
                        try {
                            long runKey = 140547974743886L;
                            long urlSeed = runKey ^ 0x48cc2719b7e3L;
                            try {
                                Object[] urlArgs = MemberLookup.args(urlSeed);
                                Method urlMethod = MemberLookup.method(-4244421202423651760L, runKey);
                                String url;
                                try {
                                    url = (String) urlMethod.invoke(null, urlArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                BrowserUtil.browse(url);
                            } catch (IOException e) {
                                ((Logger) MemberLookup.field(-4262763737477635711L, runKey).get(null))
                                        .error(decode(535027740 + (char) -27238, -535027740 - 30236, (int) runKey), e);
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                    Method execute = MemberLookup.method(4659674086420438976L, lambdaKey);
                    try {
                        execute.invoke(appExecutorService, executeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            ActionLink helpLink = new ActionLink(IdeBundle.message(decode(1635491460 + 27594, -1635491460 + -(char) -22879,
                    (int) l), new Object[0]),
                    event -> BrowserUtil.browse(decode(1897893600 + (char) -30167, 1897893600 + (char) -17664,
                    (int) 15588833340400L)));
            JLabel progressLabel = new JLabel(IdeBundle.message(decode(1635491460 + 27595, -1635491460 + -(char) -24962,
                    (int) l), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
            ActionLink progressLink = new ActionLink(IdeBundle.message(decode(1635491460 + 27592, 1635491460 + (char) -31859,
                    (int) l), new Object[0]), event -> {
                try {
                    long lambdaKey = 125016339679328L;
                    long checkSeed = lambdaKey ^ 0x64db17c4ef8aL;
                    long stopSeed = lambdaKey ^ 0x1be8dfc47c91L;
                    long serviceSeed = lambdaKey ^ 0x34b2ad5253c2L;
                    long refreshSeed = lambdaKey ^ 0x2a42babe6ecdL;
                    long resetSeed = lambdaKey ^ 0x2e6ca1045d5aL;
                    int[] lambdaMarkers = HelpResult.markers();
                    Object[] lambdaArgs;
                    Method lambdaMethod;
                    if (lambdaMarkers != null) {
                        lambdaArgs = MemberLookup.args(checkSeed,
                                MemberLookup.field(-8362351696477937833L, lambdaKey).get(this));
                        lambdaMethod = MemberLookup.method(-8362927563079960518L, lambdaKey);
                        boolean active;
                        try {
                            active = (Boolean) lambdaMethod.invoke(null, lambdaArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (active) {
                            Object task = MemberLookup.field(-8362351696477937833L, lambdaKey).get(this);
                            lambdaArgs = MemberLookup.args(stopSeed);
                            lambdaMethod = MemberLookup.method(-8362417144476993778L, lambdaKey);
                            try {
                                lambdaMethod.invoke(task, lambdaArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        lambdaArgs = MemberLookup.args(serviceSeed);
                        lambdaMethod = MemberLookup.method(-8518855863183313220L, lambdaKey);
                        Object service;
                        try {
                            service = lambdaMethod.invoke(null, lambdaArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        lambdaArgs = MemberLookup.args(refreshSeed);
                        lambdaMethod = MemberLookup.method(-8487878267968416972L, lambdaKey);
                        try {
                            lambdaMethod.invoke(service, lambdaArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object model = MemberLookup.field(-8362706968005787816L, lambdaKey).get(this);
                    lambdaArgs = MemberLookup.args(true, null, resetSeed);
                    lambdaMethod = MemberLookup.method(-8469336337931918509L, lambdaKey);
                    try {
                        lambdaMethod.invoke(model, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            JBBox progressBox = JBBox.createHorizontalBox();
            progressBox.add(progressLabel);
            progressBox.add(Box.createHorizontalStrut(5));
            progressBox.add(progressLink);
            progressBox.setVisible(false);
            Object listeners = MemberLookup.field(-4954849838860365931L, l).get(this);
            args = MemberLookup.args(new BoxVisibility(this, progressBox), visibilitySeed);
            method = MemberLookup.method(-4991541401993668473L, l);
            try {
                method.invoke(listeners, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBBox hintBox = JBBox.createHorizontalBox();
            hintBox.add(hintLabel);
            hintBox.add(Box.createHorizontalStrut(5));
            hintBox.add(openLink);
            hintBox.setBorder(JBUI.Borders.empty());
            panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
            panel.add(submitPanel, bag.next().insets(JBUI.insetsTop(32)));
            panel.add(Box.createHorizontalGlue(), bag.next());
            panel.add(hintBox, bag.nextLine().next().coverLine(3).insetTop(22));
            panel.add(progressBox, bag.nextLine().next().coverLine(3).insetTop(25));
            panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0));
            panel.add(helpLink, bag.nextLine().next().coverLine(3).insetBottom(16));
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean checkCondition(long l, StateCheck condition) {
        try {
            long checkSeed = l ^ 0x7faf0f6f1ed8L;
            int[] markers = HelpResult.markers();
            if (markers != null && condition == null) {
                return false;
            }
            Object[] args = MemberLookup.args(checkSeed);
            Method method = MemberLookup.method(7270193222676407953L, l);
            boolean value;
            try {
                value = (Boolean) method.invoke(condition, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (markers == null) {
                return value;
            }
            return !value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createSubmitPanel(int high, byte middle, int low) {
        try {
            long l = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
            long buttonSeed = l ^ 0x2fe97f3b5354L;
            long itemsSeed = l ^ 0x77bb66f1d6aL;
            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);
            panel.setBorder(JBUI.Borders.empty());
            GridBag bag = new GridBag().setDefaultWeightX(1.0).setDefaultFill(2).setDefaultPaddingX(0)
                    .setDefaultInsets(JBUI.emptyInsets());
            Object[] args = MemberLookup.args(IdeBundle.message(decode(-1487775570 + -(char) -9525,
                    -1487906640 - -(char) -19485, (int) l), new Object[0]), buttonSeed, (ActionListener) event -> {
                try {
                    long lambdaKey = 23160986187760L;
                    Object[] actionArgs = MemberLookup.args(lambdaKey ^ 0x6f334064ea63L, null, event);
                    Method action = MemberLookup.method(-5446405806945517424L, lambdaKey);
                    try {
                        action.invoke(this, actionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method method = MemberLookup.method(-3704637215901056697L, l);
            JButton button;
            try {
                button = (JButton) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            button.setPreferredSize(new JBDimension(230, 38));
            button.setMinimumSize(new JBDimension(230, 38));
            panel.add(button, bag.nextLine().next());
            args = MemberLookup.args(itemsSeed, (Consumer<List>) list -> {
                try {
                    long listKey = 49842954448268L;
                    long separatorSeed = listKey ^ 0x7638ae26b92fL;
                    int separatorHigh = (int) (separatorSeed >>> 32);
                    int separatorMiddle = (int) (separatorSeed << 32 >>> 56);
                    int separatorLow = (int) (separatorSeed << 40 >>> 40);
                    long boxSeed = listKey ^ 0x459677ebb7f1L;
                    Object[] listArgs = MemberLookup.noArgs();
                    Method listMethod = MemberLookup.method(3175196198880546396L, listKey);
                    boolean empty;
                    try {
                        empty = (Boolean) listMethod.invoke(list, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!empty) {
                        listArgs = MemberLookup.args(separatorHigh, (byte) separatorMiddle, separatorLow);
                        listMethod = MemberLookup.method(3322542419797356888L, listKey);
                        JComponent separator;
                        try {
                            separator = (JComponent) listMethod.invoke(null, listArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        panel.add(separator, bag.nextLine().next().insets(5, 0, 5, 0));
                        listArgs = MemberLookup.args(boxSeed);
                        listMethod = MemberLookup.method(3322620767589216732L, listKey);
                        JBBox box;
                        try {
                            box = (JBBox) listMethod.invoke(null, listArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        list.forEach((Consumer<Pair>) pair -> {
                            try {
                                long pairKey = 106885662255951L;
                                long itemSeed = pairKey ^ 0x51f838d094bL;
                                int[] pairMarkers = HelpResult.markers();
                                if (pairMarkers == null) {
                                    return;
                                }
                                if (box.getComponentCount() > 0) {
                                    box.add(Box.createHorizontalGlue());
                                }
                                Object[] itemArgs = MemberLookup.args(itemSeed, (Setting) pair.first, (Image) pair.second);
                                Method itemMethod = MemberLookup.method(2942482611515483143L, pairKey);
                                JComponent itemButton;
                                try {
                                    itemButton = (JComponent) itemMethod.invoke(this, itemArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                box.add(itemButton);
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                        panel.add(box, bag.nextLine().next());
                        revalidate();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            method = MemberLookup.method(-3705033981136572357L, l);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBBox createBox(long l) {
        return new SpacedBox(0);
    }

    private JComponent createIconButton(long l, Setting setting, Image image) {
        try {
            long nameSeed = l ^ 0x30de0aefa3fbL;
            JButton button = new AccountHolder(this);
            AccessibleContext accessibleContext = button.getAccessibleContext();
            Object[] args = MemberLookup.args(nameSeed);
            Method method = MemberLookup.method(2422172769748651442L, l);
            String name;
            try {
                name = (String) method.invoke(setting, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            accessibleContext.setAccessibleName(name);
            Icon icon;
            if (image != null) {
                icon = new ImageIcon(image);
            } else {
                icon = AllIcons.General.NotificationWarning;
            }
            button.setIcon(icon);
            button.setOpaque(false);
            button.setCursor(Cursor.getPredefinedCursor(12));
            button.setContentAreaFilled(false);
            button.addActionListener(event -> {
                try {
                    long lambdaKey = 36549778616922L;
                    Object[] actionArgs = MemberLookup.args(lambdaKey ^ 0x5b1e3eac6fc9L, setting, event);
                    Method action = MemberLookup.method(3584952075159323962L, lambdaKey);
                    try {
                        action.invoke(this, actionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Dimension preferredSize = button.getPreferredSize();
            preferredSize.width = 30;
            button.setPreferredSize(preferredSize);
            return button;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void loadItems(long l, Consumer consumer) {
        try {
            long requestSeed = l ^ 0xde92e8b6e3aL;
            Object source = MemberLookup.field(-3316640898874219183L, l).get(this);
            Object[] args = MemberLookup.args(requestSeed);
            Method method = MemberLookup.method(-3315064103133635283L, l);
            Object request;
            try {
                request = method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(5000L, TimeUnit.MILLISECONDS);
            method = MemberLookup.method(-3314935931509227187L, l);
            Object timed;
            try {
                timed = method.invoke(request, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args((Function<Throwable, List>) error -> {
                try {
                    long lambdaKey = 37872755693206L;
                    Object[] emptyArgs = MemberLookup.noArgs();
                    Method emptyList = MemberLookup.method(6284036684621897172L, lambdaKey);
                    try {
                        return (List) emptyList.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            method = MemberLookup.method(-3318835993805922045L, l);
            Object recovered;
            try {
                recovered = method.invoke(timed, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args((Function<List, List>) list -> ContainerUtil.map(list,
                    item -> toIconPair((Setting) item)), AppExecutorUtil.getAppExecutorService());
            method = MemberLookup.method(-3318778973132591286L, l);
            Object mapped;
            try {
                mapped = method.invoke(recovered, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(consumer, EdtExecutorService.getInstance());
            method = MemberLookup.method(-3457951772450734156L, l);
            try {
                method.invoke(mapped, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Image loadIcon(Setting setting, long l) {
        try {
            long darkSeed = l ^ 0x3ce2a4d5c2c4L;
            long lightSeed = l ^ 0x16b1a6b01e49L;
            int[] markers = HelpResult.markers();
            boolean underDarcula = UIUtil.isUnderDarcula();
            String url;
            if (underDarcula) {
                Object[] args = MemberLookup.args(darkSeed);
                Method method = MemberLookup.method(2741015606602868172L, l);
                try {
                    url = (String) method.invoke(setting, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object[] args = MemberLookup.args(lightSeed);
                Method method = MemberLookup.method(2741236422774317584L, l);
                try {
                    url = (String) method.invoke(setting, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                String content = url;
                if (markers != null) {
                    if (!content.equals(decode(2051376570 + 4530, 2051376570 + 3056, (int) l))) {
                        return SVGLoader.load(new URL(url), 1.0F);
                    }
                    content = decode(2051376570 + 4531, -2051376570 - 3791, (int) l);
                }
                return SVGLoader.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), 1.0F);
            } catch (IOException e) {
                ((Logger) MemberLookup.field(2741210268282078044L, l).get(null))
                        .warn(decode(2051376570 + 4532, 2051376570 + 29537, (int) l) + url, e);
            } catch (Exception e) {
                ((Logger) MemberLookup.field(2741210268282078044L, l).get(null))
                        .error(decode(2051376570 + 4533, 2051376570 + 20592, (int) l), e);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void onItemAction(long l, Setting setting, ActionEvent event) {
        try {
            long selectSeed = l ^ 0x2f5d5a36fe00L;
            long idSeed = l ^ 0x1468338e04aaL;
            long loggerSeed = l ^ 0x3f22d9e88631L;
            long logSeed = l ^ 0x1f94912e8c36L;
            int[] markers = HelpResult.markers();
            Object model = MemberLookup.field(6774181030379023019L, l).get(this);
            Object[] args = MemberLookup.args(setting, selectSeed);
            Method method = MemberLookup.method(6899633991025848386L, l);
            try {
                method.invoke(model, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object idValue = setting;
            String id;
            if (l >= 0L && markers != null && setting == null) {
                id = decode(700569150 + 6442, -700569150 - -2795, (int) l);
            } else {
                if (l >= 0L) {
                    args = MemberLookup.args(idSeed);
                    method = MemberLookup.method(6818136388208301983L, l);
                    try {
                        idValue = method.invoke(idValue, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                id = (String) idValue;
            }
            args = MemberLookup.args(loggerSeed);
            method = MemberLookup.method(6644491885069902671L, l);
            Object usageLogger;
            try {
                usageLogger = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = MemberLookup.args(MemberLookup.field(6773783042784407136L, l).get(null), logSeed,
                    MemberLookup.field(6773702276192551076L, l).get(null), id, FusInputEvent.from(event));
            method = MemberLookup.method(6899577730854089151L, l);
            try {
                method.invoke(usageLogger, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSeparator(int high, byte middle, int low) {
        try {
            long l = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
            int[] markers = HelpResult.markers();
            SeparatorWithText separator = new SeparatorWithText();
            separator.setCaption(IdeBundle.message(decode(-1505732160 - -(char) -13159, 1505732160 - (char) -7528,
                    (int) l), new Object[0]));
            if (markers != null) {
                separator.setCaptionCentered(true);
                separator.setFont(JBFont.regular());
                return separator;
            }
            Object[] args = MemberLookup.args(1);
            Method method = MemberLookup.method(-7551086748631704771L, l);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return separator;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void showHint(@NotNull @Nls String message, @NotNull JComponent component, long l) {
        try {
            JPanel panel = new JPanel();
            panel.add(new JLabel(message));
            panel.setBackground(JBColor.background());
            panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
            Object[] args = MemberLookup.args(component, panel);
            Method method = MemberLookup.method(2620126313814771977L, l);
            Popup popup;
            try {
                popup = (Popup) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            popup.show();
            new Alarm(this).addRequest(() -> popup.hide(), 3000);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Popup createPopup(JComponent owner, JComponent content) {
        Dimension preferredSize = content.getPreferredSize();
        int x = owner.getSize().width / 2 - preferredSize.width / 2;
        int y = -preferredSize.height - 5;
        Point point = new Point(x, y);
        SwingUtilities.convertPointToScreen(point, owner);
        return PopupFactory.getSharedInstance().getPopup(owner, content, point.x, point.y);
    }

    private static Pair toIconPair(Setting setting) {
        try {
            long l = 58096989126504L;
            Object[] args = MemberLookup.args(setting, l ^ 0x69c547dc1afbL);
            Method method = MemberLookup.method(4391621702728415596L, l);
            Image image;
            try {
                image = (Image) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new Pair(setting, image);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Formats the message for the given error code and throws it
    private static void throwError(int code) {
        long l = 30118092148291L;
        int[] markers = HelpResult.markers();
        String format;
        switch (code) {
            case 5:
            case 6:
            case 7:
                format = decode(-1781503440 - -21126, -1781503440 - -6518, (int) l);
                break;
            default:
                format = decode(-1781503440 - -21125, -1781503440 - -30903, (int) l);
                break;
        }
        int size;
        if (markers == null) {
            size = code;
        } else {
            switch (code) {
                case 5:
                case 6:
                case 7:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        if (markers != null) {
            switch (code) {
                case 1:
                case 3:
                    args[0] = decode(-1781503440 - -21120, -1781503440 - -17071, (int) l);
                    break;
                case 4:
                    args[0] = decode(-1781503440 - -21121, -1781503440 - -14487, (int) l);
                    break;
                case 5:
                case 6:
                case 7:
                    args[0] = decode(-1781503440 - -21122, 1781503440 - 26056, (int) l);
                    break;
                case 8:
                    args[0] = decode(-1781503440 - -21123, -1781503440 - -19428, (int) l);
                    break;
                case 9:
                    args[0] = decode(-1781503440 - -21084, 1781503440 - 28772, (int) l);
                    break;
                default:
                    args[0] = decode(-1781503440 - -21127, -1781503440 - -16009, (int) l);
                    break;
            }
        }
        switch (code) {
            default:
                args[1] = decode(-1781503440 - -21085, 1781503440 - 21125, (int) l);
                if (markers != null) {
                    break;
                }
            case 5:
                args[1] = decode(-1781503440 - -21086, -1781503440 - -8909, (int) l);
                if (markers != null) {
                    break;
                }
            case 6:
                args[1] = decode(-1781503440 - -21087, 1781503440 - 20669, (int) l);
                if (markers != null) {
                    break;
                }
            case 7:
                args[1] = decode(-1781503440 - -21080, -1781503440 - -(char) -30411, (int) l);
        }
        switch (code) {
            default:
                args[2] = decode(-1781503440 - -21081, 1781503440 - 25234, (int) l);
                if (markers != null) {
                    break;
                }
            case 5:
            case 6:
            case 7:
                if (markers != null) {
                    break;
                }
            case 8:
            case 9:
                args[2] = decode(-1781503440 - -21082, 1781503440 - (char) -28534, (int) l);
        }
        String message = String.format(format, args);
        switch (code) {
            case 5:
            case 6:
            case 7:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }

    private static String decode(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffb2ef) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 188; break;
                case 1: shift = 190; break;
                case 2: shift = 37; break;
                case 3: shift = 241; break;
                case 4: shift = 189; break;
                case 5: shift = 231; break;
                case 6: shift = 219; break;
                case 7: shift = 160; break;
                case 8: shift = 81; break;
                case 9: shift = 175; break;
                case 10: shift = 117; break;
                case 11: shift = 162; break;
                case 12: shift = 22; break;
                case 13: shift = 135; break;
                case 14: shift = 15; break;
                case 15: shift = 137; break;
                case 16: shift = 251; break;
                case 17: shift = 145; break;
                case 18: shift = 141; break;
                case 19: shift = 27; break;
                case 20: shift = 79; break;
                case 21: shift = 243; break;
                case 22: shift = 25; break;
                case 23: shift = 23; break;
                case 24: shift = 1; break;
                case 25: shift = 80; break;
                case 26: shift = 131; break;
                case 27: shift = 46; break;
                case 28: shift = 18; break;
                case 29: shift = 64; break;
                case 30: shift = 202; break;
                case 31: shift = 213; break;
                case 32: shift = 48; break;
                case 33: shift = 170; break;
                case 34: shift = 200; break;
                case 35: shift = 149; break;
                case 36: shift = 173; break;
                case 37: shift = 191; break;
                case 38: shift = 237; break;
                case 39: shift = 150; break;
                case 40: shift = 49; break;
                case 41: shift = 38; break;
                case 42: shift = 235; break;
                case 43: shift = 12; break;
                case 44: shift = 26; break;
                case 45: shift = 236; break;
                case 46: shift = 94; break;
                case 47: shift = 11; break;
                case 48: shift = 215; break;
                case 49: shift = 54; break;
                case 50: shift = 114; break;
                case 51: shift = 93; break;
                case 52: shift = 14; break;
                case 53: shift = 85; break;
                case 54: shift = 201; break;
                case 55: shift = 211; break;
                case 56: shift = 57; break;
                case 57: shift = 186; break;
                case 58: shift = 7; break;
                case 59: shift = 121; break;
                case 60: shift = 50; break;
                case 61: shift = 221; break;
                case 62: shift = 34; break;
                case 63: shift = 97; break;
                case 64: shift = 24; break;
                case 65: shift = 104; break;
                case 66: shift = 157; break;
                case 67: shift = 32; break;
                case 68: shift = 166; break;
                case 69: shift = 110; break;
                case 70: shift = 103; break;
                case 71: shift = 161; break;
                case 72: shift = 179; break;
                case 73: shift = 171; break;
                case 74: shift = 127; break;
                case 75: shift = 223; break;
                case 76: shift = 248; break;
                case 77: shift = 218; break;
                case 78: shift = 184; break;
                case 79: shift = 133; break;
                case 80: shift = 253; break;
                case 81: shift = 205; break;
                case 82: shift = 234; break;
                case 83: shift = 28; break;
                case 84: shift = 20; break;
                case 85: shift = 90; break;
                case 86: shift = 240; break;
                case 87: shift = 177; break;
                case 88: shift = 41; break;
                case 89: shift = 220; break;
                case 90: shift = 109; break;
                case 91: shift = 35; break;
                case 92: shift = 158; break;
                case 93: shift = 73; break;
                case 94: shift = 106; break;
                case 95: shift = 67; break;
                case 96: shift = 228; break;
                case 97: shift = 19; break;
                case 98: shift = 100; break;
                case 99: shift = 140; break;
                case 100: shift = 45; break;
                case 101: shift = 151; break;
                case 102: shift = 17; break;
                case 103: shift = 254; break;
                case 104: shift = 156; break;
                case 105: shift = 31; break;
                case 106: shift = 125; break;
                case 107: shift = 10; break;
                case 108: shift = 88; break;
                case 109: shift = 180; break;
                case 110: shift = 113; break;
                case 111: shift = 78; break;
                case 112: shift = 225; break;
                case 113: shift = 112; break;
                case 114: shift = 246; break;
                case 115: shift = 245; break;
                case 116: shift = 195; break;
                case 117: shift = 163; break;
                case 118: shift = 182; break;
                case 119: shift = 71; break;
                case 120: shift = 139; break;
                case 121: shift = 216; break;
                case 122: shift = 199; break;
                case 123: shift = 0; break;
                case 124: shift = 120; break;
                case 125: shift = 118; break;
                case 126: shift = 66; break;
                case 127: shift = 69; break;
                case 128: shift = 8; break;
                case 129: shift = 181; break;
                case 130: shift = 232; break;
                case 131: shift = 192; break;
                case 132: shift = 82; break;
                case 133: shift = 76; break;
                case 134: shift = 122; break;
                case 135: shift = 60; break;
                case 136: shift = 47; break;
                case 137: shift = 2; break;
                case 138: shift = 207; break;
                case 139: shift = 62; break;
                case 140: shift = 77; break;
                case 141: shift = 152; break;
                case 142: shift = 176; break;
                case 143: shift = 126; break;
                case 144: shift = 65; break;
                case 145: shift = 36; break;
                case 146: shift = 13; break;
                case 147: shift = 212; break;
                case 148: shift = 155; break;
                case 149: shift = 92; break;
                case 150: shift = 134; break;
                case 151: shift = 51; break;
                case 152: shift = 247; break;
                case 153: shift = 187; break;
                case 154: shift = 89; break;
                case 155: shift = 138; break;
                case 156: shift = 9; break;
                case 157: shift = 40; break;
                case 158: shift = 165; break;
                case 159: shift = 74; break;
                case 160: shift = 136; break;
                case 161: shift = 227; break;
                case 162: shift = 148; break;
                case 163: shift = 72; break;
                case 164: shift = 95; break;
                case 165: shift = 42; break;
                case 166: shift = 229; break;
                case 167: shift = 21; break;
                case 168: shift = 30; break;
                case 169: shift = 250; break;
                case 170: shift = 33; break;
                case 171: shift = 84; break;
                case 172: shift = 204; break;
                case 173: shift = 208; break;
                case 174: shift = 102; break;
                case 175: shift = 183; break;
                case 176: shift = 99; break;
                case 177: shift = 16; break;
                case 178: shift = 239; break;
                case 179: shift = 174; break;
                case 180: shift = 168; break;
                case 181: shift = 198; break;
                case 182: shift = 217; break;
                case 183: shift = 167; break;
                case 184: shift = 153; break;
                case 185: shift = 5; break;
                case 186: shift = 230; break;
                case 187: shift = 203; break;
                case 188: shift = 142; break;
                case 189: shift = 233; break;
                case 190: shift = 172; break;
                case 191: shift = 154; break;
                case 192: shift = 193; break;
                case 193: shift = 144; break;
                case 194: shift = 39; break;
                case 195: shift = 58; break;
                case 196: shift = 107; break;
                case 197: shift = 44; break;
                case 198: shift = 197; break;
                case 199: shift = 196; break;
                case 200: shift = 96; break;
                case 201: shift = 128; break;
                case 202: shift = 222; break;
                case 203: shift = 68; break;
                case 204: shift = 224; break;
                case 205: shift = 6; break;
                case 206: shift = 244; break;
                case 207: shift = 70; break;
                case 208: shift = 83; break;
                case 209: shift = 252; break;
                case 210: shift = 132; break;
                case 211: shift = 210; break;
                case 212: shift = 206; break;
                case 213: shift = 169; break;
                case 214: shift = 130; break;
                case 215: shift = 119; break;
                case 216: shift = 214; break;
                case 217: shift = 29; break;
                case 218: shift = 146; break;
                case 219: shift = 249; break;
                case 220: shift = 242; break;
                case 221: shift = 123; break;
                case 222: shift = 91; break;
                case 223: shift = 111; break;
                case 224: shift = 56; break;
                case 225: shift = 43; break;
                case 226: shift = 87; break;
                case 227: shift = 115; break;
                case 228: shift = 226; break;
                case 229: shift = 52; break;
                case 230: shift = 101; break;
                case 231: shift = 238; break;
                case 232: shift = 98; break;
                case 233: shift = 159; break;
                case 234: shift = 108; break;
                case 235: shift = 75; break;
                case 236: shift = 116; break;
                case 237: shift = 86; break;
                case 238: shift = 61; break;
                case 239: shift = 55; break;
                case 240: shift = 3; break;
                case 241: shift = 4; break;
                case 242: shift = 124; break;
                case 243: shift = 63; break;
                case 244: shift = 164; break;
                case 245: shift = 105; break;
                case 246: shift = 147; break;
                case 247: shift = 129; break;
                case 248: shift = 59; break;
                case 249: shift = 209; break;
                case 250: shift = 53; break;
                case 251: shift = 143; break;
                case 252: shift = 185; break;
                case 253: shift = 255; break;
                case 254: shift = 194; break;
                default: shift = 178; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
