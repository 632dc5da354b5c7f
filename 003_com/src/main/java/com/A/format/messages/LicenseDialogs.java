/*
 * Implements the Connection callbacks that show licensing dialogs and build license detail text,
 * sending purchase and alternate choices to URLs supplied by the LicenseProvider host. Fixed
 * dialog texts come from decodeString, which lazily turns one of 41 packed strings into a cached
 * string; the static initializer unpacks those strings, and Messages2.format then fills in their
 * arguments. Most dialogs run their Swing work through EdtInvocationManager.invokeAndWaitIfNeeded,
 * so they block until the user answers. Many branches depend on whether
 * NotificationHelper.getStringTable returns null. buildDetailLines calls several methods resolved
 * at runtime through StringDecoder and unwraps their reflective exceptions before rethrowing them
 * unchecked.
 */
package com.A.format.messages;

import com.account.ide.licensing.Connection;
import com.account.ide.licensing.Messages2;
import com.account.ide.licensing.ProjectContext;
import com.account.ide.licensing.RegistryEntry;
import com.A.n.n.proxy.AssetLocation;
import com.A.n.n.proxy.DateProperty;
import com.A.n.n.proxy.LegacyAsset;
import com.A.n.n.proxy.LicenseQuery;
import com.A.n.n.proxy.LicenseVerifier;
import com.A.n.n.proxy.StoreException;
import com.A.n.n.proxy.StringDecoder;
import com.A.n.n.events.EventIds;
import com.account.license.model.Asset;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class LicenseDialogs
  implements Connection
{
  /**
   * Supplies the product and alternate URLs that the purchase dialogs open; it is set once by the
   * constructor and returned unchanged by getHost.
   */
  protected LicenseProvider host;
  
  public LicenseDialogs(LicenseProvider host)
  {
    this.host = host;
  }
  
  @Override
  public void showErrorMessage(ProjectContext project)
  {
    // The dialog is shown on the event dispatch thread and this call waits for it; the catch
    // discards any Throwable from the dialog or the invocation, so callers never see a failure
    // here.
    try
    {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        long key = 30340307333020L;
        // Both the message and the title are built from decoded strings with no arguments, so
        // Messages2.format only resolves the format text.
        Messages.showMessageDialog(JOptionPane.getRootFrame(),
            Messages2.format(decodeString(658364610 - 16324, -658364610 - -1537, (int) key)),
            Messages2.format(decodeString(658364610 - 16337, 658364610 - 11190, (int) key)), Messages.getErrorIcon());
      });
    }
    catch (Throwable ignored) {}
  }
  
  @Override
  public void showExceptionDialog(ProjectContext project, StoreException exception)
  {
    // Unlike showErrorMessage, no catch surrounds this call, so a failure while showing the dialog
    // propagates to the caller.
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long key = 10795199779643L;
      String[] flags = NotificationHelper.getStringTable();
      Throwable cause = exception.getCause();
      // When getStringTable returns null, or the exception has a cause, the cause's message is
      // shown; otherwise the exception's own message is used.
      String message = (flags == null) || (cause != null) ? cause.getMessage() : exception.getMessage();
      Messages.showMessageDialog(JOptionPane.getRootFrame(),
          Messages2.format(decodeString(1946913780 + (char) -10137, -1946913780 + -(char) -9791, (int) key), message),
          Messages2.format(decodeString(1946913780 + (char) -10140, -1946913780 + -(char) -16172, (int) key)),
          Messages.getErrorIcon());
    });
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public List<String> buildDetailLines(ProjectContext project, Asset asset)
  {
    // Any Throwable from the steps below reaches the catch at the end and is rethrown unchecked by
    // sneakyThrow; this includes target exceptions unwrapped from InvocationTargetException.
    try
    {
      long key = 72905963869097L;
      String[] flags = NotificationHelper.getStringTable();
      List<String> lines = new ArrayList<>();
      
      // There are two paths. With a non-null table and an asset that is not a LegacyAsset, the
      // details are built as one string and handed to a resolved static method. Every other case
      // goes on to the LegacyAsset path further down.
      if ((flags != null) && !(asset instanceof LegacyAsset))
      {
        StringBuilder builder = new StringBuilder();
        Date date = asset.getDate();
        // With a date, trial and subscription assets wrap the date text in their own formats, an
        // AssetLocation that is neither adds nothing, and any other asset uses the date text as
        // is. Without a date, only a perpetual asset adds text.
        if (date != null)
        {
          // formatDate renders the date in English long style before it is inserted into the
          // decoded format.
          String dateText = Messages2.format(decodeString(-1105968660 - 7421, -1105968660 - -755, (int) key), formatDate(date));
          if (asset.isTrial()) {
            builder.append(Messages2.format(decodeString(-1105968660 - 7428, 1105968660 + 8866, (int) key), dateText));
          } else if (asset.isSubscription()) {
            builder.append(Messages2.format(decodeString(-1105968660 - 7427, 1105968660 - 10452, (int) key), dateText));
          } else if (!(asset instanceof AssetLocation)) {
            builder.append(dateText);
          }
        }
        else if (asset.isPerpetual())
        {
          builder.append(Messages2.format(decodeString(-1105968660 - 7426, -1105968660 - 15117, (int) key)));
        }
        String comment = asset.getComment();
        if ((comment != null) && !comment.isEmpty())
        {
          // The separator is appended only when text already exists, so a comment on its own
          // starts the string with no leading separator.
          boolean hasDetails = !builder.isEmpty();
          if (hasDetails) {
            builder.append(decodeString(-1105968660 - 7425, -1105968660 - -7410, (int) key));
          }
          builder.append(comment);
          if (hasDetails && !comment.endsWith("")) {
            builder.append("");
          }
        }
        // The built text is packed into an argument array and passed to a method resolved from the
        // id and key. Invoking with a null receiver means that method is static, and its result is
        // returned as the line list.
        Object[] arguments = StringDecoder.packArguments(builder.toString());
        Method method = StringDecoder.resolveMethod(1440726551439929265L, key);
        try {
          return (List<String>) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      // builds details if it has a licence verifier
      LegacyAsset legacyAsset = (LegacyAsset) asset;
      // The verifier answers both queries below: a LicenseQuery built from the project and the
      // asset's query key, and a DateProperty for the project.
      LicenseVerifier verifier = legacyAsset.getVerifier();
      // Boolean.TRUE.equals counts a null or non-Boolean answer as not verified.
      boolean verified = Boolean.TRUE.equals(verifier.evaluate(new LicenseQuery(project.getProject(), legacyAsset.getQueryKey())));
      if ((flags != null) && verified)
      {
        Object[] arguments = StringDecoder.packArguments(Messages2.format(decodeString(-1105968660 - 7424, -1105968660 - -13602, (int) key)));
        // The same method id is used at each later step that adds a line, always invoked on lines
        // with one packed argument; here its Boolean result is unboxed and dropped.
        Method method = StringDecoder.resolveMethod(1435460315137589484L, key);
        try {
          ((Boolean) method.invoke(lines, arguments)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      Date date = asset.getDate();
      Date checkDate = (Date) verifier.evaluate(new DateProperty(project.getProject()));
      // The date line is added only when the verifier returns a check date and, with a non-null
      // table, only when the asset also has its own date.
      if ((checkDate != null) && ((flags == null) || (date != null)))
      {
        Date now = new Date();
        Object[] arguments = StringDecoder.packArguments(checkDate);
        Method method = StringDecoder.resolveMethod(1436849170647899700L, key);
        boolean passed;
        try {
          // The resolved method is invoked on the current time with the check date as its
          // argument, and its Boolean result chooses which line is built.
          passed = (Boolean) method.invoke(now, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // When passed is true the line shows the asset's date, otherwise the check date, both in
        // the long format from NlsMessages.
        String dateLine = passed
            ? Messages2.format(decodeString(-1105968660 - 7423, -1105968660 - 4838, (int) key), NlsMessages.formatDateLong(date))
            : Messages2.format(decodeString(-1105968660 - 7422, 1105968660 - 1275, (int) key), NlsMessages.formatDateLong(checkDate));
        Object[] addArguments = StringDecoder.packArguments(dateLine);
        Method addMethod = StringDecoder.resolveMethod(1435460315137589484L, key);
        try {
          addMethod.invoke(lines, addArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      String comment = asset.getComment();
      // StringUtil.isEmpty rejects both null and empty comments, so no blank comment line is
      // added.
      if (!StringUtil.isEmpty(comment))
      {
        String commentLine = ((flags != null) && comment.endsWith("")) ? comment : comment + "";
        Object[] arguments = StringDecoder.packArguments(commentLine);
        Method method = StringDecoder.resolveMethod(1435460315137589484L, key);
        try {
          method.invoke(lines, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      // The collected lines go to another resolved static method, and its returned list is the
      // result of this path; if nothing was added, an empty list is passed on.
      Object[] arguments = StringDecoder.packArguments(lines);
      Method method = StringDecoder.resolveMethod(1426503011658959336L, key);
      try {
        return (List<String>) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown)
    {
      // sneakyThrow never returns. The throw only satisfies the compiler, which sees a
      // RuntimeException and so needs no throws clause.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public RegistryEntry promptPaidLicense(ProjectContext project, boolean forPlugin, boolean expired) {
    // A one-slot array lets the lambda write the exit code. It stays -1 when the dialog never runs
    // or fails, and -1 opens no browser.
    int[] exitCode = { -1 };
    // The URL is worked out before the dialog: from the project for a plugin, otherwise from the
    // host default.
    String url = forPlugin ? this.host.getProductUrl(project.getProject()) : this.host.getDefaultProductUrl();
    try
    {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        long key = 118818401637680L;
        String[] flags = NotificationHelper.getStringTable();
        String productName = getProductName(project, forPlugin);
        String titleFormat;
        // With a non-null table and forPlugin, the expired flag picks between two formats.
        // Otherwise the middle format is taken when forPlugin is true under a null table, or when
        // expired is true under a non-null table. For example, a non-null table with forPlugin
        // false and expired false falls through to the last format.
        if ((flags != null) && forPlugin) {
          titleFormat = expired
              ? decodeString(-1868664990 - -(char) -3318, -1868664990 - -(char) -25923, (int) key)
              : decodeString(-1868664990 - -(char) -3315, 1868664990 - (char) -12235, (int) key);
        } else if (flags == null ? forPlugin : expired) {
          titleFormat = decodeString(-1868664990 - -(char) -3316, -1868664990 - -(char) -23676, (int) key);
        } else {
          titleFormat = decodeString(-1868664990 - -(char) -3321, 1868664990 - (char) -8816, (int) key);
        }
        String title = Messages2.format(titleFormat, productName);
        
        String message;
        // The expired message is used only when the table is non-null; a null table always gets
        // the other message.
        if (expired && (flags != null)) {
          message = Messages2.format(decodeString(-1868664990 - -(char) -3339, -1868533920 + -(char) -1309, (int) key), productName);
        } else {
          message = Messages2.format(decodeString(-1868664990 - -(char) -3340, 1868664990 - (char) -7136, (int) key), productName);
        }
        
        String[] options = { Messages2.format(decodeString(-1868664990 - -(char) -3345, 1868664990 - (char) -25468, (int) key)),
            Messages2.format(decodeString(-1868664990 - -(char) -3341, -1868664990 - -(char) -2885, (int) key)) };
        
        OptionDialog dialog = new OptionDialog(JOptionPane.getRootFrame(), message, title, options, 0, Messages.getErrorIcon());
        // The forPlugin and expired flags are logged through EventIds before the dialog is shown,
        // and the exit code is read after show returns.
        EventIds.log(forPlugin, expired);
        dialog.show();
        exitCode[0] = dialog.getExitCode();
      });
    }
    catch (Throwable ignored) {}
    
    // Only exit code 1 opens the URL. Whatever the answer, the method returns EnterPaidLicense.
    if (exitCode[0] == 1) {
      BrowserUtil.browse(url);
    }
    
    return RegistryEntry.EnterPaidLicense;
  }
  
  @Override
  public boolean askToContinue(ProjectContext project, boolean forPlugin, boolean expired)
  {
    // The table is read here for the return mapping and again inside the lambda for the text and
    // URL choice; these are two separate calls.
    String[] flags = NotificationHelper.getStringTable();
    // A Ref carries the chosen button index out of the lambda to the return mapping below.
    Ref<Integer> choice = new Ref<>();
    try
    {
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        long key = 137558158181549L;
        String[] innerFlags = NotificationHelper.getStringTable();
        String productName = getProductName(project, forPlugin);
        String titleFormat;
        // The title uses the same three-way choice as promptPaidLicense, while the message depends
        // on expired alone.
        if ((innerFlags != null) && forPlugin) {
          titleFormat = expired
              ? decodeString(-1054327080 + -(char) -29977, -1054327080 - 25430, (int) key)
              : decodeString(-1054327080 + -(char) -29978, 1054327080 + 20684, (int) key);
        } else if (innerFlags == null ? forPlugin : expired) {
          titleFormat = decodeString(-1054327080 + -(char) -29979, -1054327080 - 31581, (int) key);
        } else {
          titleFormat = decodeString(-1054327080 + -(char) -29980, 1054327080 + (char) -24213, (int) key);
        }
        String title = Messages2.format(titleFormat, productName);
        String messageFormat = expired
            ? decodeString(-1054327080 + -(char) -29981, 1054327080 + (char) -23158, (int) key)
            : decodeString(-1054327080 + -(char) -29982, 1054327080 + 18306, (int) key);
        String message = Messages2.format(messageFormat, productName);
        // Three buttons are offered with index 0 as the default, and the chosen index is stored
        // before any URL is opened.
        choice.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title, new String[] {
            Messages2.format(decodeString(-1054327080 + -(char) -29983, -1054327080 + -(char) -23607, (int) key)),
            Messages2.format(decodeString(-1054327080 + -(char) -29936, -1054327080 + -(char) -30376, (int) key)),
            Messages2.format(decodeString(-1054327080 + -(char) -29937, -1054327080 - 25372, (int) key)) },
            0, Messages.getErrorIcon()));
        
        int selected = choice.get();
        // With a non-null table only button 1 opens a page, and forPlugin alone then picks the
        // project-specific or the default alternate URL. With a null table, index 0 opens the
        // default alternate URL and any other index opens the project-specific one.
        if (innerFlags != null) {
          if (selected != 1) {
            return;
          }
          selected = forPlugin ? 1 : 0;
        }
        String url = (selected != 0) ? this.host.getAlternateUrl(project.getProject()) : this.host.getDefaultAlternateUrl();
        BrowserUtil.browse(url);
      });
    }
    catch (Throwable ignored) {}
    // With a null table the low bit of the index decides, so button 1 gives true and buttons 0 and
    // 2 give false. With a non-null table, index 0 becomes 1 (true) and every other index becomes
    // 0 (false).
    int result = choice.get();
    if (flags != null) {
      result = result == 0 ? 1 : 0;
    }
    return (result & 0x1) != 0;
  }
  
  @Override
  public void showPurchaseDialog(ProjectContext project, boolean forPlugin, boolean expired)
  {
    // Unlike the dialogs above, no EdtInvocationManager call wraps this dialog.
    long key = 94817667375955L;
    String[] flags = NotificationHelper.getStringTable();
    String productName = getProductName(project, forPlugin);
    String titleFormat;
    // The title and the message each follow the three-way choice used in the other dialogs, and
    // each has its own four decoded formats.
    if ((flags != null) && forPlugin) {
      titleFormat = expired
          ? decodeString(1969326750 + 18816, 1969326750 + 15228, (int) key)
          : decodeString(1969326750 + 18817, 1969326750 + 23180, (int) key);
    } else if (flags == null ? forPlugin : expired) {
      titleFormat = decodeString(1969326750 + 18814, 1969326750 + 2467, (int) key);
    } else {
      titleFormat = decodeString(1969326750 + 18815, 1969326750 + 10645, (int) key);
    }
    String title = Messages2.format(titleFormat, productName);
    String messageFormat;
    if ((flags != null) && forPlugin) {
      messageFormat = expired
          ? decodeString(1969326750 + 18812, 1969326750 + 19454, (int) key)
          : decodeString(1969326750 + 18813, -1969326750 - -911, (int) key);
    } else if (flags == null ? forPlugin : expired) {
      messageFormat = decodeString(1969326750 + 18810, -1969326750 - 29487, (int) key);
    } else {
      messageFormat = decodeString(1969326750 + 18811, 1969326750 - 1082, (int) key);
    }
    String message = Messages2.format(messageFormat, productName);
    // selected starts at 1. If the dialog throws, a null table therefore opens the
    // project-specific product URL and a non-null table opens nothing.
    int selected = 1;
    try
    {
      selected = Messages.showDialog(JOptionPane.getRootFrame(), message, title, new String[] {
          Messages2.format(decodeString(1969326750 + 18792, 1969326750 + 23938, (int) key)),
          Messages2.format(decodeString(1969326750 + 18793, 1969326750 + 8056, (int) key)) }, 0, Messages.getErrorIcon());
    }
    catch (Throwable ignored) {}
    // With a non-null table only button 0 continues, and forPlugin then picks the URL. With a null
    // table, index 0 opens the default product URL and any other index opens the project one.
    if (flags != null)
    {
      if (selected != 0) {
        return;
      }
      selected = forPlugin ? 1 : 0;
    }
    String url = (selected != 0) ? this.host.getProductUrl(project.getProject()) : this.host.getDefaultProductUrl();
    BrowserUtil.browse(url);
  }
  
  @Override
  public String getPurchaseUrl(ProjectContext project, boolean forPlugin)
  {
    long key = 38919962098193L;
    // The plugin text is formatted with getProductName(project, false). That is the application's
    // full product name, unless the name is null and the table is non-null.
    return forPlugin
        ? Messages2.format(decodeString(-1031520900 - 28726, -1031520900 + -(char) -24605, (int) key), getProductName(project, false))
        : Messages2.format(decodeString(-1031520900 - 28725, -1031520900 - 18964, (int) key));
  }
  
  private static String formatDate(Date date)
  {
    // Style 1 is DateFormat.LONG, and the fixed English locale keeps the output the same whatever
    // the user's default locale is.
    return DateFormat.getDateInstance(1, Locale.ENGLISH).format(date);
  }
  
  @Override
  public String getProductUrl(ProjectContext project, boolean forPlugin)
  {
    // This is the same URL choice that promptPaidLicense makes before its dialog.
    return forPlugin ? this.host.getProductUrl(project.getProject()) : this.host.getDefaultProductUrl();
  }
  
  @Override
  public LicenseProvider getHost()
  {
    return this.host;
  }
  
  private static String getProductName(ProjectContext project, boolean forPlugin)
  {
    String[] flags = NotificationHelper.getStringTable();
    // With a null table the name is returned even when it is null; with a non-null table a null
    // name falls back to the project name.
    String name = forPlugin ? project.getName() : ApplicationNamesInfo.getInstance().getFullProductName();
    if (flags == null) {
      return name;
    }
    return (name != null) ? name : project.getName();
  }
  
  @Override
  public String getPromptText(ProjectContext project)
  {
    // This getter and the next two ignore the project and return a decoded text with no arguments.
    return Messages2.format(decodeString(-1086046020 + -(char) -24982, 1086046020 + (char) -31210, (int) 112539941967107L));
  }
  
  @Override
  public String getLicenseLabel(ProjectContext project)
  {
    return Messages2.format(decodeString(-1524606240 - 12526, -1524606240 - 14159, (int) 29552145342114L));
  }
  
  @Override
  public String getLinkText(ProjectContext project)
  {
    return Messages2.format(decodeString(1072021530 + 14681, -1072021530 - -5140, (int) 130160055930400L));
  }
  
  @Override
  public String formatMessage(ProjectContext project, String text)
  {
    // The text is passed twice, filling two placeholders of the decoded format.
    return Messages2.format(decodeString(-1349889930 - -12464, 1349889930 - (char) -21263, (int) 57138895042164L), text, text);
  }
  
  @Override
  public String formatKey(String text)
  {
    // A single argument fills the decoded format; unlike the getters above, this method takes no
    // project.
    return Messages2.format(decodeString(-2024900430 - 27701, -2024900430 - 21735, (int) 72896454998816L), text);
  }

    /**
     * Holds the packed form of all 41 strings; the static initializer fills it once and
     * decodeString indexes into it.
     */
    private static final String[] encodedStrings;
    /**
     * Runs in parallel with encodedStrings as a cache; a null slot means that string has not been
     * decoded yet.
     */
    private static final String[] decodedStrings;

    // unpacks the two encoded parts; each segment is followed by the length of the next one
    static {
        String[] strings = new String[41];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // This gives the length of the first segment; after that, the char following each segment
        // supplies the next length.
        char segmentLength = '<';
        int position = -1;
        // Each part has its own key, 71 for the first and 38 for the second, and that key is XORed
        // with a mask that cycles through seven values by position.
        int partKey = 71;
        boolean secondPart = false;
        while (true) {
            // position starts at -1 so the increment lands on the first char. After a segment it
            // sits on the length char, and the next increment skips past it.
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 125;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 87;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                // For example, in the first part position 0 uses 71 ^ 125 = 58 and position 3 uses
                // 71 ^ 72 = 15. Positions that are equal modulo 7 always get the same mask.
                chars[index] = (char) (chars[index] ^ (partKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal unpacked strings share one instance.
            strings[count++] = new String(chars).intern();
            position += segmentLength;
            // When no length char remains, the part is done. After the first part the loop
            // switches to the second part's data, with length 28 and key 38; after the second part
            // it ends.
            if (position < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            segmentLength = '\u001c';
            position = -1;
            partKey = 38;
            secondPart = true;
        }
        encodedStrings = strings;
        // Only the array is created here; decodeString fills its entries lazily.
        decodedStrings = new String[41];
    }

    // decodes and caches one string; the first char picks the seed of both rolling keys
    private static String decodeString(int selector, int keyBits, int salt) {
        // The slot is the low 16 bits of selector ^ salt ^ 0x3745. Callers must produce a value
        // from 0 to 40, since both arrays hold 41 entries.
        int index = (selector ^ salt ^ 0x3745) & 0xFFFF;
        // Each slot is decoded only once; later calls return the cached interned string.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first stored char picks a seed from a 256-entry table, with the
            // default case covering 255. The seed is read before that char is itself decoded.
            switch (chars[0] & 0xff) {
                case 0: seed = 11; break;
                case 1: seed = 227; break;
                case 2: seed = 163; break;
                case 3: seed = 24; break;
                case 4: seed = 30; break;
                case 5: seed = 166; break;
                case 6: seed = 179; break;
                case 7: seed = 69; break;
                case 8: seed = 154; break;
                case 9: seed = 26; break;
                case 10: seed = 201; break;
                case 11: seed = 221; break;
                case 12: seed = 75; break;
                case 13: seed = 190; break;
                case 14: seed = 73; break;
                case 15: seed = 238; break;
                case 16: seed = 136; break;
                case 17: seed = 70; break;
                case 18: seed = 254; break;
                case 19: seed = 50; break;
                case 20: seed = 124; break;
                case 21: seed = 46; break;
                case 22: seed = 126; break;
                case 23: seed = 94; break;
                case 24: seed = 208; break;
                case 25: seed = 145; break;
                case 26: seed = 205; break;
                case 27: seed = 243; break;
                case 28: seed = 199; break;
                case 29: seed = 164; break;
                case 30: seed = 32; break;
                case 31: seed = 62; break;
                case 32: seed = 172; break;
                case 33: seed = 215; break;
                case 34: seed = 169; break;
                case 35: seed = 45; break;
                case 36: seed = 141; break;
                case 37: seed = 102; break;
                case 38: seed = 149; break;
                case 39: seed = 128; break;
                case 40: seed = 223; break;
                case 41: seed = 114; break;
                case 42: seed = 113; break;
                case 43: seed = 106; break;
                case 44: seed = 175; break;
                case 45: seed = 139; break;
                case 46: seed = 86; break;
                case 47: seed = 214; break;
                case 48: seed = 56; break;
                case 49: seed = 14; break;
                case 50: seed = 18; break;
                case 51: seed = 79; break;
                case 52: seed = 153; break;
                case 53: seed = 194; break;
                case 54: seed = 35; break;
                case 55: seed = 244; break;
                case 56: seed = 121; break;
                case 57: seed = 173; break;
                case 58: seed = 83; break;
                case 59: seed = 219; break;
                case 60: seed = 67; break;
                case 61: seed = 76; break;
                case 62: seed = 36; break;
                case 63: seed = 131; break;
                case 64: seed = 209; break;
                case 65: seed = 95; break;
                case 66: seed = 152; break;
                case 67: seed = 109; break;
                case 68: seed = 218; break;
                case 69: seed = 38; break;
                case 70: seed = 12; break;
                case 71: seed = 107; break;
                case 72: seed = 174; break;
                case 73: seed = 71; break;
                case 74: seed = 246; break;
                case 75: seed = 15; break;
                case 76: seed = 33; break;
                case 77: seed = 237; break;
                case 78: seed = 101; break;
                case 79: seed = 229; break;
                case 80: seed = 165; break;
                case 81: seed = 68; break;
                case 82: seed = 41; break;
                case 83: seed = 151; break;
                case 84: seed = 224; break;
                case 85: seed = 28; break;
                case 86: seed = 63; break;
                case 87: seed = 49; break;
                case 88: seed = 234; break;
                case 89: seed = 178; break;
                case 90: seed = 16; break;
                case 91: seed = 210; break;
                case 92: seed = 168; break;
                case 93: seed = 116; break;
                case 94: seed = 37; break;
                case 95: seed = 242; break;
                case 96: seed = 240; break;
                case 97: seed = 47; break;
                case 98: seed = 104; break;
                case 99: seed = 51; break;
                case 100: seed = 43; break;
                case 101: seed = 177; break;
                case 102: seed = 55; break;
                case 103: seed = 195; break;
                case 104: seed = 197; break;
                case 105: seed = 191; break;
                case 106: seed = 247; break;
                case 107: seed = 58; break;
                case 108: seed = 103; break;
                case 109: seed = 230; break;
                case 110: seed = 132; break;
                case 111: seed = 42; break;
                case 112: seed = 155; break;
                case 113: seed = 144; break;
                case 114: seed = 185; break;
                case 115: seed = 111; break;
                case 116: seed = 98; break;
                case 117: seed = 235; break;
                case 118: seed = 1; break;
                case 119: seed = 65; break;
                case 120: seed = 64; break;
                case 121: seed = 85; break;
                case 122: seed = 91; break;
                case 123: seed = 171; break;
                case 124: seed = 87; break;
                case 125: seed = 193; break;
                case 126: seed = 253; break;
                case 127: seed = 245; break;
                case 128: seed = 137; break;
                case 129: seed = 93; break;
                case 130: seed = 77; break;
                case 131: seed = 52; break;
                case 132: seed = 118; break;
                case 133: seed = 40; break;
                case 134: seed = 54; break;
                case 135: seed = 96; break;
                case 136: seed = 228; break;
                case 137: seed = 146; break;
                case 138: seed = 186; break;
                case 139: seed = 97; break;
                case 140: seed = 187; break;
                case 141: seed = 207; break;
                case 142: seed = 100; break;
                case 143: seed = 189; break;
                case 144: seed = 44; break;
                case 145: seed = 115; break;
                case 146: seed = 129; break;
                case 147: seed = 198; break;
                case 148: seed = 20; break;
                case 149: seed = 226; break;
                case 150: seed = 48; break;
                case 151: seed = 34; break;
                case 152: seed = 135; break;
                case 153: seed = 180; break;
                case 154: seed = 25; break;
                case 155: seed = 110; break;
                case 156: seed = 89; break;
                case 157: seed = 7; break;
                case 158: seed = 217; break;
                case 159: seed = 188; break;
                case 160: seed = 251; break;
                case 161: seed = 4; break;
                case 162: seed = 138; break;
                case 163: seed = 161; break;
                case 164: seed = 31; break;
                case 165: seed = 203; break;
                case 166: seed = 158; break;
                case 167: seed = 133; break;
                case 168: seed = 150; break;
                case 169: seed = 248; break;
                case 170: seed = 134; break;
                case 171: seed = 6; break;
                case 172: seed = 92; break;
                case 173: seed = 182; break;
                case 174: seed = 162; break;
                case 175: seed = 160; break;
                case 176: seed = 66; break;
                case 177: seed = 3; break;
                case 178: seed = 212; break;
                case 179: seed = 29; break;
                case 180: seed = 127; break;
                case 181: seed = 159; break;
                case 182: seed = 220; break;
                case 183: seed = 17; break;
                case 184: seed = 206; break;
                case 185: seed = 90; break;
                case 186: seed = 8; break;
                case 187: seed = 60; break;
                case 188: seed = 196; break;
                case 189: seed = 181; break;
                case 190: seed = 22; break;
                case 191: seed = 170; break;
                case 192: seed = 255; break;
                case 193: seed = 157; break;
                case 194: seed = 140; break;
                case 195: seed = 99; break;
                case 196: seed = 2; break;
                case 197: seed = 250; break;
                case 198: seed = 143; break;
                case 199: seed = 5; break;
                case 200: seed = 53; break;
                case 201: seed = 88; break;
                case 202: seed = 119; break;
                case 203: seed = 252; break;
                case 204: seed = 216; break;
                case 205: seed = 123; break;
                case 206: seed = 19; break;
                case 207: seed = 80; break;
                case 208: seed = 142; break;
                case 209: seed = 231; break;
                case 210: seed = 10; break;
                case 211: seed = 21; break;
                case 212: seed = 125; break;
                case 213: seed = 74; break;
                case 214: seed = 112; break;
                case 215: seed = 122; break;
                case 216: seed = 59; break;
                case 217: seed = 27; break;
                case 218: seed = 120; break;
                case 219: seed = 148; break;
                case 220: seed = 117; break;
                case 221: seed = 39; break;
                case 222: seed = 192; break;
                case 223: seed = 130; break;
                case 224: seed = 156; break;
                case 225: seed = 167; break;
                case 226: seed = 236; break;
                case 227: seed = 200; break;
                case 228: seed = 105; break;
                case 229: seed = 78; break;
                case 230: seed = 213; break;
                case 231: seed = 13; break;
                case 232: seed = 84; break;
                case 233: seed = 233; break;
                case 234: seed = 57; break;
                case 235: seed = 0; break;
                case 236: seed = 225; break;
                case 237: seed = 82; break;
                case 238: seed = 147; break;
                case 239: seed = 176; break;
                case 240: seed = 202; break;
                case 241: seed = 183; break;
                case 242: seed = 211; break;
                case 243: seed = 232; break;
                case 244: seed = 72; break;
                case 245: seed = 204; break;
                case 246: seed = 249; break;
                case 247: seed = 184; break;
                case 248: seed = 81; break;
                case 249: seed = 239; break;
                case 250: seed = 241; break;
                case 251: seed = 108; break;
                case 252: seed = 222; break;
                case 253: seed = 61; break;
                case 254: seed = 23; break;
                default: seed = 9; break;
            }
            // Worked example: if keyBits ^ salt were 0x1234 and the seed 11, then evenKey = 0x34 -
            // 11 = 41 and oddKey = 0x12 - 11 = 7. A negative difference wraps by adding 256.
            int mixed = keyBits ^ salt;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys. After each char, its key is rotated right
            // by 3 within 8 bits (41 becomes 37) and XORed with the decoded char, so every char
            // depends on the earlier chars of the same parity.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
