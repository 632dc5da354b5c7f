// Stand-in for the absent IDE host: feeds visits to the bytecode visitors of 001_com.
package host;

import app.status.AccessFlags;
import app.status.ClassVisitor;
import app.status.FrameResult;
import app.status.Label;
import app.status.MethodVisitor;
import com.app.bytecode.safe.SafeConstantPool;
import com.app.bytecode.safe.SafeLoader;
import com.app.instrument.Instrumenter;

import java.util.ArrayList;
import java.util.List;

public final class Part001 {
  public static void register(Main.Jobs jobs) {
    jobs.add("bytecode-visit", "001_com", "[--enabled] NAME=CONSTANTS/TYPES ... ('x' entry, '-' null)",
             "each method's frame result, whether the substitute ran, or skipped", Part001::visit);
    jobs.add("constant-pool", "001_com", "SIZE INDEX ...", "the item at each index, or EMPTY out of range", Part001::pool);
  }

  /** The substitute the instrumenter hands each frame to: passes it on, marked as substituted. */
  public static FrameResult substitute(MethodVisitor next, int index, AccessFlags v, Label[] constants, Label[] types,
                                       int[] nonconstArgs, String internalName) throws Throwable {
    return next.visitTypes(index, v, constants, types, nonconstArgs, internalName, true);
  }

  static Object visit(String[] args) throws Throwable {
    Instrumenter instrumenter = new Instrumenter();
    ClassVisitor loaders = new ClassVisitor(1, null) {
      @Override
      public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) throws Throwable {
        return new SafeLoader(api, super.visitMethod(access, name, desc, signature, exceptions));
      }
    };
    ClassVisitor cv = instrumenter.instrument(loaders, Part001.class.getMethod("substitute", MethodVisitor.class, int.class,
      AccessFlags.class, Label[].class, Label[].class, int[].class, String.class));
    List<String> out = new ArrayList<>();
    int index = 0;
    for (String arg : args) {
      if (arg.equals("--enabled")) {
        instrumenter.setEnabled(true);
        continue;
      }
      String name = arg.substring(0, arg.indexOf('='));
      String[] parts = arg.substring(arg.indexOf('=') + 1).split("/", -1);
      MethodVisitor mv = cv.visitMethod(0, name, "()V", null, null);
      FrameResult result = mv.visitTypes(index++, new AccessFlags(0), labels(parts[0]), labels(parts[1]), new int[0], name, false);
      out.add(name + ": " + (result == null ? "skipped (null entry)" : result.entries() + " entries" + (result.substituted() ? ", substituted" : "")));
    }
    return String.join("\n", out);
  }

  static Object pool(String[] args) {
    Label[] items = new Label[Integer.parseInt(args[0])];
    for (int i = 0; i < items.length; i++) items[i] = new Label();
    SafeConstantPool pool = new SafeConstantPool(new byte[0]);
    List<String> out = new ArrayList<>();
    for (int i = 1; i < args.length; i++) {
      int index = Integer.parseInt(args[i]);
      Label item = pool.item(index, items);
      int at = List.of(items).indexOf(item);
      out.add(index + ": " + (at < 0 ? "EMPTY" : "item " + at));
    }
    return String.join("\n", out);
  }

  private static Label[] labels(String spec) {
    Label[] labels = new Label[spec.length()];
    for (int i = 0; i < labels.length; i++) labels[i] = spec.charAt(i) == '-' ? null : new Label();
    return labels;
  }
}
