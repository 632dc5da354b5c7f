/*
 * Builds the Swing row for one license entry: a title, shown as a plain label or a radio button,
 * with a badge icon, and under it a block of type, version, id, details and an optional link pane.
 * Chained setters configure the renderer, and buildPanel or layoutRow then read that
 * configuration. Every piece of text comes from the LicenseContext, and the calls that take a key
 * receive values made by XORing the incoming id with fixed constants. Components are placed with
 * GroupLayout, and each one goes into both the horizontal and the vertical groups. Some stylesheet
 * rules, an HTML attribute name and a client property key come from a static string table that the
 * class initializer fills and decryptString decodes on demand.
 */
package com.dalvarel.ui;

import com.dalvarel.account.asset.Asset;
import com.dalvarel.plugin.ide.ProjectContext;
import com.A.format.messages.LicenseContext;
import com.intellij.ide.ui.laf.darcula.ui.DarculaRadioButtonUI;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.dsl.builder.components.DslLabel;
import com.intellij.ui.dsl.builder.components.DslLabelType;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.HTMLEditorKit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps display options only; layoutRow reads these fields and writes none of them, so one
 * configured instance can lay out several rows into shared layout groups.
 */
class LicenseItemRenderer {
  private final @NotNull LicenseContext context;
  /**
   * Null keeps the look-and-feel default font for the title; the other labels never use this field
   * and follow the rule in createLabel instead.
   */
  private @Nullable Font font;
  /**
   * Vertical space, before JBUI scaling, between the title row and the detail block: 1 by default
   * and 13 after setLargeGap.
   */
  private int gap = 1;
  /**
   * When null the title is an empty string and no link pane is built, whatever showUrl says.
   */
  private @Nullable ProjectContext license;
  /**
   * These flags only move from false to true through their setters, so a configured renderer
   * cannot switch an option back off.
   */
  private boolean hasRadioButton = false;
  private boolean showUrl;
  private boolean coloredDetails;
  private boolean useMediumFont;

  LicenseItemRenderer(@NotNull LicenseContext context) {
    this.context = context;
  }


  /**
   * Each setter returns this so options can be chained; none of them touches components that were
   * already built.
   */
  LicenseItemRenderer setLicense(@Nullable ProjectContext license) {
    this.license = license;
    return this;
  }


  LicenseItemRenderer setFont(@NotNull Font font) {
    this.font = font;
    return this;
  }

  LicenseItemRenderer setLargeGap() {
    gap = 13;
    return this;
  }


  @NotNull
  LicenseItemRenderer setHasRadioButton() {
    hasRadioButton = true;
    return this;
  }

  @NotNull
  LicenseItemRenderer setShowUrl() {
    showUrl = true;
    return this;
  }

  @NotNull
  LicenseItemRenderer setColoredDetails() {
    coloredDetails = true;
    return this;
  }

  @NotNull
  LicenseItemRenderer setUseMediumFont() {
    useMediumFont = true;
    return this;
  }


  @NotNull
  JComponent buildPanel(long licenseId, @NotNull Asset asset) {
    // The row key is the id XORed with a fixed constant, and layoutRow XORs it again with its own
    // constants. So each key that reaches the context is id ^ c1 ^ c2, which differs from what a
    // direct layoutRow call with the same id would pass.
    long rowKey = licenseId ^ 0x43d4eb63976dL;

    JBPanel panel = ComponentFactory.createFlowPanel();
    // The factory panel's layout is replaced by a GroupLayout bound to this panel; layoutRow must
    // create its groups from this same layout object.
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    // The horizontal root is leading-aligned and parallel so the title row and the detail block
    // share a left edge; the vertical root is sequential so they stack.
    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);

    layoutRow(asset, layout, horizontal, vertical, rowKey);

    return panel;
  }

  /**
   * Adds one row to groups the caller owns, so several rows can share one layout. Returns the
   * radio button, or null when setHasRadioButton was not called. Each component created here is
   * added to both the horizontal and vertical trees, as GroupLayout requires; a component added to
   * only one of them makes layout fail.
   */
  @Nullable
  JRadioButton layoutRow(@NotNull Asset asset,
                         @NotNull GroupLayout layout,
                         @NotNull GroupLayout.ParallelGroup horizontal,
                         @NotNull GroupLayout.SequentialGroup vertical,

                         long licenseId) {
    // Per-call keys derived from the passed key
    long iconKey = licenseId ^ 0x3c3f63759906L;
    long packedTypeKey = licenseId ^ 0x392ce9aa1b75L;
    // Splits the 64-bit key into its top 16, middle 32 and low 16 bits. For 0x0001_00000002_0003
    // this gives typeKey1 = 1, typeKey2 = 2 and typeKey3 = 3, because the left shifts drop the
    // higher bits before the unsigned right shift.
    int typeKey1 = (int) (packedTypeKey >>> 48);
    int typeKey2 = (int) (packedTypeKey << 16 >>> 32);
    int typeKey3 = (int) (packedTypeKey << 48 >>> 48);
    long versionKey = licenseId ^ 0x161fc356ea41L;
    long idKey = licenseId ^ 0x651f575bbed6L;
    long linkKey = licenseId ^ 0x752df8c2435L;
    long htmlKey = licenseId ^ 0x73601092849aL;


    // With no license, getTitle is never called and the title is empty.
    String text = license == null ? "" : context.getTitle(license);

    JRadioButton radioButton = null;

    JComponent main = null;
    if (hasRadioButton) {
      // The radio button also serves as the main component; the null check below falls back to a
      // plain JLabel with the same text.
      main = radioButton = ComponentFactory.createRadioButton(text);
    }

    if (main == null) {
      main = new JLabel(text);
    }

    if (font != null) {
      main.setFont(font);
    }

    // The icon label is always created and laid out, even without an icon, so the 8-unit gap after
    // the title stays in place.
    JLabel labelIcon = new JLabel();
    String iconPath = context.getIconPath(iconKey, asset);
    if (iconPath != null) {
      labelIcon.setIcon(ComponentFactory.createBadgeIcon(iconPath));
    }


    JComponent version = null;
    // The type label is always built, unlike the version, id and details labels, which are skipped
    // when the context returns null.
    JComponent type = createLabel(context.getTypeText((char) typeKey1, typeKey2, asset, typeKey3));
    String versionText = context.getVersionText(asset, versionKey);
    if (versionText != null) {
      version = createLabel(versionText);
    }

    String idText = context.getLicenseIdText(asset, idKey);
    JComponent upgrade = null;
    if (idText != null) {
      upgrade = createLabel(idText);
      // Only the id label gets the theme's license-id color; the details label is colored only
      // when setColoredDetails was called.
      upgrade.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseIdColor());
    }

    String detailsText = context.getDetailsText(asset);
    JComponent details = null;
    if (detailsText != null) {
      details = createLabel(detailsText);
      if (coloredDetails) {
        details.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor());
      }
    }

    // The link needs both showUrl and a non-null license; otherwise getLinkHtml is never called.
    String linkHtml = showUrl && license != null ? context.getLinkHtml(linkKey, asset, license) : null;
    JComponent home = null;
    JSeparator separator = null;
    if (linkHtml != null) {
      // The separator and link pane are created together, and the layout code below relies on
      // separator being non-null whenever home is.
      separator = LicenseListPanel.createSeparator(true);
      home = createHtmlPane(linkHtml, htmlKey);
    }

    int offset = radioButton == null ? 0 : getRadioTextOffset(radioButton);

    // Horizontal arrangement of the detail block: leading alignment puts details, type, the
    // version/id pair, separator and link on one left edge.
    GroupLayout.ParallelGroup labelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    if (details != null) labelGroup.addComponent(details);
    labelGroup.addComponent(type);

    GroupLayout.SequentialGroup nameGroup = layout.createSequentialGroup();
    if (version != null) {
      // Version and id sit side by side; the 12-unit gap exists only when there is a version.
      nameGroup.addComponent(version).addGap(JBUI.scale(12));
    }

    if (upgrade != null) nameGroup.addComponent(upgrade);
    labelGroup.addGroup(nameGroup);


    GroupLayout.Group containingGroup;
    if (home != null) {


      labelGroup.addGap(JBUI.scale(16));
      // Horizontally the separator has zero minimum and preferred width and unbounded maximum, so
      // it stretches to the widest item in the block.
      labelGroup.addComponent(separator, 0, 0, Integer.MAX_VALUE);
      labelGroup.addGap(JBUI.scale(16));
      labelGroup.addComponent(home);
    }

    // Indents the detail block so it starts under the radio button's text, not under its circle;
    // with a plain label the offset is 0 and no gap is added.
    if (offset != 0) {
      containingGroup = layout.createSequentialGroup()
          .addGap(JBUI.scale(offset))
          .addGroup(labelGroup);
    }
    else {
      containingGroup = labelGroup;
    }

    // Title, 8-unit gap and icon form one line, placed in parallel with the detail block so both
    // share the leading edge.
    horizontal.addGroup(layout.createSequentialGroup()
                            .addComponent(main)
                            .addGap(JBUI.scale(8))
                            .addComponent(labelIcon))
        .addGroup(containingGroup);


    // Despite its name, this group goes into the vertical tree; being sequential, it stacks items
    // top to bottom in the same order as labelGroup.
    GroupLayout.SequentialGroup horizontal2Group = layout.createSequentialGroup();
    if (details != null) horizontal2Group.addComponent(details);
    horizontal2Group.addComponent(type);
    // Baseline alignment keeps version and id on one visual line, matching their side-by-side
    // placement in nameGroup.
    GroupLayout.ParallelGroup rightGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
    if (version != null) rightGroup.addComponent(version);
    if (upgrade != null) rightGroup.addComponent(upgrade);
    horizontal2Group.addGroup(rightGroup);
    if (home != null) {


      horizontal2Group.addGap(JBUI.scale(16));
      // Vertically the separator has zero minimum and preferred height, capped at one scaled
      // pixel.
      horizontal2Group.addComponent(separator, 0, 0, JBUI.scale(1));
      horizontal2Group.addGap(JBUI.scale(16));
      horizontal2Group.addComponent(home);
    }


    // Title and icon are centered on each other, then comes the configured gap (1 or 13, scaled),
    // then the stacked detail block.
    vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                          .addComponent(main)
                          .addComponent(labelIcon))
        .addGap(JBUI.scale(gap))
        .addGroup(horizontal2Group);

    return radioButton;
  }

  /**
   * Under DarculaRadioButtonUI this asks the UI where the button's text starts; any other UI gets
   * a fixed 28. The caller then passes the result through JBUI.scale.
   */
  private static int getRadioTextOffset(@NotNull JRadioButton radio) {
    ButtonUI ui = radio.getUI();
    return !(ui instanceof DarculaRadioButtonUI) ? 28 : ((DarculaRadioButtonUI)ui).getTextRect(radio).x;
  }

  @NotNull
  private JComponent createLabel(@NlsSafe @NotNull String text) {
    JLabel label = new JLabel(text);
    if (useMediumFont) {
      label.setFont(JBFont.medium());
    }
    label.setBorder(JBUI.Borders.empty(3, 0));
    return label;
  }

  @NotNull
  private static JComponent createHtmlPane(@NlsSafe String html, long htmlKey) {
    HTMLEditorKit kit = new HTMLEditorKitBuilder().build();
    // Two stylesheet rules from the string table go into the kit before the pane uses it; each
    // index argument is computed from constants and the low 32 bits of htmlKey.
    kit.getStyleSheet().addRule(decryptString(-904907280 + -(char) -7454, -904907280 + -(char) -16247, (int) htmlKey));
    kit.getStyleSheet().addRule(decryptString(-904907280 + -(char) -7455, 905038350 - (char) -8168, (int) htmlKey));

    JEditorPane pane = new DslLabel(DslLabelType.LABEL);
    pane.setFont(JBFont.medium());
    pane.setEditorKit(kit);
    pane.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
    // The link HTML is inserted raw inside a div, which gets one attribute whose value is the hex
    // form of the theme's details color.
    HtmlBuilder builder = new HtmlBuilder()
        .append(HtmlChunk.raw(html).wrapWith(HtmlChunk.div()).attr(decryptString(-904907280 + -(char) -7452, -904907280 + -(char) -9180, (int) htmlKey), "" + ColorUtil.toHex(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor())));
    pane.setText(builder.toString());


    // Reads the text back after setText so the property holds the final markup, with tags replaced
    // by spaces.
    pane.putClientProperty(decryptString(-904907280 + -(char) -7453, 905038350 - (char) -11864, (int) htmlKey), StringUtil.stripHtml(pane.getText(), " "));
    return pane;
  }


  /**
   * The class initializer fills encodedStrings; decodedCache has the same length, and each slot
   * stays null until decryptString first decodes it.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Decodes one entry of the string table on first use and caches it
  private static String decryptString(int index, int offsetBase, int xorKey) {
    // The slot comes from index, xorKey and a constant XORed together, masked to 16 bits. It must
    // land in 0..27, or the array access throws.
    int cacheKey = (index ^ xorKey ^ 0xFFFF8DF8) & 0xFFFF;

    if (decodedCache[cacheKey] == null) {

      char[] decrypted = encodedStrings[cacheKey].toCharArray();
      int baseOffset;
      // The low byte of the first stored character, read before decoding, picks baseOffset from a
      // 256-entry table; only 255 reaches the default branch.
      switch (decrypted[0] & 0xFF) {
        case 0 -> baseOffset = 0xCD;
        case 1 -> baseOffset = 0x4D;
        case 2 -> baseOffset = 0x24;
        case 3 -> baseOffset = 0xF5;
        case 4 -> baseOffset = 0x9E;
        case 5 -> baseOffset = 0xFD;
        case 6 -> baseOffset = 0x76;
        case 7 -> baseOffset = 0x07;
        case 8 -> baseOffset = 0x74;
        case 9 -> baseOffset = 0x9C;
        case 10 -> baseOffset = 0x0C;
        case 11 -> baseOffset = 0xC7;
        case 12 -> baseOffset = 0x08;
        case 13 -> baseOffset = 0x2C;
        case 14 -> baseOffset = 0xA8;
        case 15 -> baseOffset = 0xC1;
        case 16 -> baseOffset = 0x10;
        case 17 -> baseOffset = 0x13;
        case 18 -> baseOffset = 0x82;
        case 19 -> baseOffset = 0xA0;
        case 20 -> baseOffset = 0xB9;
        case 21 -> baseOffset = 0xBB;
        case 22 -> baseOffset = 0x35;
        case 23 -> baseOffset = 0x04;
        case 24 -> baseOffset = 0xD1;
        case 25 -> baseOffset = 0x2A;
        case 26 -> baseOffset = 0xBF;
        case 27 -> baseOffset = 0x19;
        case 28 -> baseOffset = 0xD0;
        case 29 -> baseOffset = 0x85;
        case 30 -> baseOffset = 0x29;
        case 31 -> baseOffset = 0xC5;
        case 32 -> baseOffset = 0x6E;
        case 33 -> baseOffset = 0x5B;
        case 34 -> baseOffset = 0x7F;
        case 35 -> baseOffset = 0xB1;
        case 36 -> baseOffset = 0xEE;
        case 37 -> baseOffset = 0x51;
        case 38 -> baseOffset = 0xF8;
        case 39 -> baseOffset = 0x6D;
        case 40 -> baseOffset = 0x0E;
        case 41 -> baseOffset = 0x2D;
        case 42 -> baseOffset = 0xA1;
        case 43 -> baseOffset = 0x33;
        case 44 -> baseOffset = 0xF1;
        case 45 -> baseOffset = 0x99;
        case 46 -> baseOffset = 0x49;
        case 47 -> baseOffset = 0xA2;
        case 48 -> baseOffset = 0xC9;
        case 49 -> baseOffset = 0x9B;
        case 50 -> baseOffset = 0xDD;
        case 51 -> baseOffset = 0x25;
        case 52 -> baseOffset = 0x70;
        case 53 -> baseOffset = 0xB7;
        case 54 -> baseOffset = 0xCA;
        case 55 -> baseOffset = 0xD9;
        case 56 -> baseOffset = 0x11;
        case 57 -> baseOffset = 0xEB;
        case 58 -> baseOffset = 0xD3;
        case 59 -> baseOffset = 0x96;
        case 60 -> baseOffset = 0x8B;
        case 61 -> baseOffset = 0x44;
        case 62 -> baseOffset = 0xDC;
        case 63 -> baseOffset = 0x62;
        case 64 -> baseOffset = 0xA4;
        case 65 -> baseOffset = 0x05;
        case 66 -> baseOffset = 0x7A;
        case 67 -> baseOffset = 0x14;
        case 68 -> baseOffset = 0x3B;
        case 69 -> baseOffset = 0xAA;
        case 70 -> baseOffset = 0x5A;
        case 71 -> baseOffset = 0xE4;
        case 72 -> baseOffset = 0xB8;
        case 73 -> baseOffset = 0xE1;
        case 74 -> baseOffset = 0x18;
        case 75 -> baseOffset = 0x9D;
        case 76 -> baseOffset = 0x58;
        case 77 -> baseOffset = 0xFA;
        case 78 -> baseOffset = 0x6F;
        case 79 -> baseOffset = 0x9A;
        case 80 -> baseOffset = 0x55;
        case 81 -> baseOffset = 0xBC;
        case 82 -> baseOffset = 0x6A;
        case 83 -> baseOffset = 0x01;
        case 84 -> baseOffset = 0xC8;
        case 85 -> baseOffset = 0xF7;
        case 86 -> baseOffset = 0x00;
        case 87 -> baseOffset = 0xD2;
        case 88 -> baseOffset = 0x8C;
        case 89 -> baseOffset = 0xD4;
        case 90 -> baseOffset = 0xE2;
        case 91 -> baseOffset = 0xF4;
        case 92 -> baseOffset = 0x4B;
        case 93 -> baseOffset = 0x20;
        case 94 -> baseOffset = 0x92;
        case 95 -> baseOffset = 0x0A;
        case 96 -> baseOffset = 0x5D;
        case 97 -> baseOffset = 0x8D;
        case 98 -> baseOffset = 0x40;
        case 99 -> baseOffset = 0x1A;
        case 100 -> baseOffset = 0x06;
        case 101 -> baseOffset = 0x45;
        case 102 -> baseOffset = 0xBA;
        case 103 -> baseOffset = 0xAB;
        case 104 -> baseOffset = 0x42;
        case 105 -> baseOffset = 0x3C;
        case 106 -> baseOffset = 0x56;
        case 107 -> baseOffset = 0x68;
        case 108 -> baseOffset = 0x78;
        case 109 -> baseOffset = 0x26;
        case 110 -> baseOffset = 0xE3;
        case 111 -> baseOffset = 0x59;
        case 112 -> baseOffset = 0x89;
        case 113 -> baseOffset = 0xC6;
        case 114 -> baseOffset = 0x3A;
        case 115 -> baseOffset = 0x31;
        case 116 -> baseOffset = 0xD6;
        case 117 -> baseOffset = 0xEA;
        case 118 -> baseOffset = 0xDE;
        case 119 -> baseOffset = 0x7D;
        case 120 -> baseOffset = 0x57;
        case 121 -> baseOffset = 0xAD;
        case 122 -> baseOffset = 0xE0;
        case 123 -> baseOffset = 0x84;
        case 124 -> baseOffset = 0x63;
        case 125 -> baseOffset = 0xB0;
        case 126 -> baseOffset = 0x4E;
        case 127 -> baseOffset = 0x39;
        case 128 -> baseOffset = 0x8E;
        case 129 -> baseOffset = 0xEC;
        case 130 -> baseOffset = 0xE8;
        case 131 -> baseOffset = 0x7E;
        case 132 -> baseOffset = 0x94;
        case 133 -> baseOffset = 0xEF;
        case 134 -> baseOffset = 0x60;
        case 135 -> baseOffset = 0x4C;
        case 136 -> baseOffset = 0xCC;
        case 137 -> baseOffset = 0x27;
        case 138 -> baseOffset = 0xDB;
        case 139 -> baseOffset = 0x3F;
        case 140 -> baseOffset = 0xF0;
        case 141 -> baseOffset = 0x80;
        case 142 -> baseOffset = 0xDF;
        case 143 -> baseOffset = 0x3D;
        case 144 -> baseOffset = 0x1B;
        case 145 -> baseOffset = 0x0B;
        case 146 -> baseOffset = 0xB4;
        case 147 -> baseOffset = 0x7C;
        case 148 -> baseOffset = 0xC0;
        case 149 -> baseOffset = 0x77;
        case 150 -> baseOffset = 0x75;
        case 151 -> baseOffset = 0xED;
        case 152 -> baseOffset = 0xB3;
        case 153 -> baseOffset = 0x98;
        case 154 -> baseOffset = 0xD5;
        case 155 -> baseOffset = 0xE7;
        case 156 -> baseOffset = 0x86;
        case 157 -> baseOffset = 0x8A;
        case 158 -> baseOffset = 0x64;
        case 159 -> baseOffset = 0x69;
        case 160 -> baseOffset = 0xC4;
        case 161 -> baseOffset = 0xFC;
        case 162 -> baseOffset = 0xE6;
        case 163 -> baseOffset = 0xF3;
        case 164 -> baseOffset = 0x0F;
        case 165 -> baseOffset = 0x1D;
        case 166 -> baseOffset = 0xCB;
        case 167 -> baseOffset = 0x02;
        case 168 -> baseOffset = 0x90;
        case 169 -> baseOffset = 0x4F;
        case 170 -> baseOffset = 0x5C;
        case 171 -> baseOffset = 0x52;
        case 172 -> baseOffset = 0x1E;
        case 173 -> baseOffset = 0x50;
        case 174 -> baseOffset = 0x6C;
        case 175 -> baseOffset = 0x46;
        case 176 -> baseOffset = 0xB5;
        case 177 -> baseOffset = 0x65;
        case 178 -> baseOffset = 0x38;
        case 179 -> baseOffset = 0x37;
        case 180 -> baseOffset = 0x23;
        case 181 -> baseOffset = 0x2F;
        case 182 -> baseOffset = 0x16;
        case 183 -> baseOffset = 0x73;
        case 184 -> baseOffset = 0xA6;
        case 185 -> baseOffset = 0x83;
        case 186 -> baseOffset = 0xA9;
        case 187 -> baseOffset = 0xA7;
        case 188 -> baseOffset = 0x4A;
        case 189 -> baseOffset = 0x43;
        case 190 -> baseOffset = 0x7B;
        case 191 -> baseOffset = 0xC3;
        case 192 -> baseOffset = 0x66;
        case 193 -> baseOffset = 0x87;
        case 194 -> baseOffset = 0x71;
        case 195 -> baseOffset = 0xAE;
        case 196 -> baseOffset = 0xAF;
        case 197 -> baseOffset = 0x5F;
        case 198 -> baseOffset = 0x0D;
        case 199 -> baseOffset = 0xC2;
        case 200 -> baseOffset = 0x03;
        case 201 -> baseOffset = 0x36;
        case 202 -> baseOffset = 0x28;
        case 203 -> baseOffset = 0xBE;
        case 204 -> baseOffset = 0x41;
        case 205 -> baseOffset = 0x54;
        case 206 -> baseOffset = 0x48;
        case 207 -> baseOffset = 0x2E;
        case 208 -> baseOffset = 0x67;
        case 209 -> baseOffset = 0xE9;
        case 210 -> baseOffset = 0x93;
        case 211 -> baseOffset = 0x15;
        case 212 -> baseOffset = 0x5E;
        case 213 -> baseOffset = 0xF6;
        case 214 -> baseOffset = 0x47;
        case 215 -> baseOffset = 0x22;
        case 216 -> baseOffset = 0x9F;
        case 217 -> baseOffset = 0x95;
        case 218 -> baseOffset = 0xCE;
        case 219 -> baseOffset = 0x32;
        case 220 -> baseOffset = 0xF9;
        case 221 -> baseOffset = 0x1F;
        case 222 -> baseOffset = 0x2B;
        case 223 -> baseOffset = 0x91;
        case 224 -> baseOffset = 0x81;
        case 225 -> baseOffset = 0x3E;
        case 226 -> baseOffset = 0x09;
        case 227 -> baseOffset = 0x6B;
        case 228 -> baseOffset = 0xD7;
        case 229 -> baseOffset = 0x21;
        case 230 -> baseOffset = 0xDA;
        case 231 -> baseOffset = 0xFE;
        case 232 -> baseOffset = 0x53;
        case 233 -> baseOffset = 0xAC;
        case 234 -> baseOffset = 0x61;
        case 235 -> baseOffset = 0xF2;
        case 236 -> baseOffset = 0xA3;
        case 237 -> baseOffset = 0x1C;
        case 238 -> baseOffset = 0x72;
        case 239 -> baseOffset = 0x12;
        case 240 -> baseOffset = 0xCF;
        case 241 -> baseOffset = 0xFF;
        case 242 -> baseOffset = 0xB2;
        case 243 -> baseOffset = 0x8F;
        case 244 -> baseOffset = 0xBD;
        case 245 -> baseOffset = 0x88;
        case 246 -> baseOffset = 0xA5;
        case 247 -> baseOffset = 0x34;
        case 248 -> baseOffset = 0xFB;
        case 249 -> baseOffset = 0xE5;
        case 250 -> baseOffset = 0x30;
        case 251 -> baseOffset = 0x17;
        case 252 -> baseOffset = 0xD8;
        case 253 -> baseOffset = 0x79;
        case 254 -> baseOffset = 0x97;
        default -> baseOffset = 0xB6;
      }


      // Two key bytes come from the low two bytes of xorKey ^ offsetBase, each minus baseOffset
      // and wrapped into 0..255. For example, a byte of 0x10 with a baseOffset of 0x24 gives -20,
      // and adding 256 yields 236.
      int xorKeyByte0 = ((xorKey ^ offsetBase) & 0xFF) - baseOffset;
      if (xorKeyByte0 < 0) xorKeyByte0 += 0x100;

      int xorKeyByte1 = (((xorKey ^ offsetBase) & 0xFFFF) >>> 8) - baseOffset;
      if (xorKeyByte1 < 0) xorKeyByte1 += 0x100;


      // Even positions are XORed with the first key byte and odd positions with the second,
      // starting at position 0.
      for (int charIndex = 0; charIndex < decrypted.length; charIndex++) {
        decrypted[charIndex] ^= (charIndex % 2 == 0) ? xorKeyByte0 : xorKeyByte1;


        // After each step, the key byte just used is rotated right by 3 within 8 bits (0x01
        // becomes 0x20) and XORed with the decoded character. Every later character depends on
        // earlier output, so decoding must run from the start in order.
        if (charIndex % 2 == 0) xorKeyByte0 = ((xorKeyByte0 >>> 3 | xorKeyByte0 << 5) ^ decrypted[charIndex]) & 0xFF;
        else xorKeyByte1 = ((xorKeyByte1 >>> 3 | xorKeyByte1 << 5) ^ decrypted[charIndex]) & 0xFF;
      }

      // The interned result is cached, so later calls return the same instance without decoding
      // again.
      decodedCache[cacheKey] = new String(decrypted).intern();
    }

    return decodedCache[cacheKey];
  }


  // Unpacks the two length-prefixed chunk blocks into the encoded string table
  static {
    // The 28 slots must match decodedCache's size and the total number of chunks in both blocks.
    String[] encoded = new String[28];
    int i = 0;
    String str = "";
    int length = "".length();
    // The first chunk's length is set here; after that, each chunk's length is the character just
    // before it in str.
    char chunkLength = '\u0015';
    int position = -1;
    int key = 67;
    boolean lastBlock = false;
    while (true) {
      position++;
      // position starts at -1 and moves past the length character, so the first chunk begins at 0
      // and each later chunk begins just after its length character.
      char[] letters = str.substring(position, position + chunkLength).toCharArray();
      int k = 0;
      do {
        int mask;
        // The mask cycles through seven values by character index and is XORed with the block's
        // key before it is applied.
        switch (k % 7) {
          case 0 -> mask = 88;
          case 1 -> mask = 27;
          case 2 -> mask = 121;
          case 3 -> mask = 119;
          case 4 -> mask = 24;
          case 5 -> mask = 97;
          default -> mask = 6;
        }
        letters[k] = (char) (letters[k] ^ (key ^ mask));
        k++;
      } while (k < letters.length);
      encoded[i++] = new String(letters).intern();
      // If data remains, the character at the new position is the next chunk's length.
      if ((position += chunkLength) < length) {
        chunkLength = str.charAt(position);
        continue;
      }
      // The loop ends after the second block is consumed.
      if (lastBlock) {
        break;
      }
      // The second block is unpacked with its own key 55 and a first chunk length of 19.
      str = "";
      length = "".length();
      chunkLength = '\u0013';
      position = -1;
      key = 55;
      lastBlock = true;
    }
    encodedStrings = encoded;
    decodedCache = new String[28];
  }
}
