// Stand-in for the absent IDE host: the launcher that plays the host's part and no more.
// Each part's jobs are registered by a class host.PartNNN with a static register(Main.Jobs) method.
package host;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Main {
  /** One job: creates the job's real classes as the host would, calls its entry point, returns what to print. */
  public interface Job {
    Object run(String[] args) throws Throwable;
  }

  public record Entry(String part, String usage, String prints, Job job) {}

  public static final class Jobs {
    final Map<String, Entry> all = new LinkedHashMap<>();

    public void add(String name, String part, String usage, String prints, Job job) {
      all.put(name, new Entry(part, usage, prints, job));
    }
  }

  public static Jobs jobs() {
    Jobs jobs = new Jobs();
    for (int i = 1; i <= 16; i++) {
      try {
        Class.forName(String.format("host.Part%03d", i)).getMethod("register", Jobs.class).invoke(null, jobs);
      }
      catch (ClassNotFoundException ignored) {
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    try {
      Class.forName("host.PartThin").getMethod("register", Jobs.class).invoke(null, jobs);
    }
    catch (ClassNotFoundException ignored) {
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return jobs;
  }

  public static Object run(String name, String... args) throws Throwable {
    Entry entry = jobs().all.get(name);
    if (entry == null) throw new IllegalArgumentException("no job " + name);
    return entry.job().run(args);
  }

  public static void main(String[] args) throws Throwable {
    Jobs jobs = jobs();
    if (args.length == 0) {
      System.out.printf("%-28s %-18s %-40s %s%n", "JOB", "PART", "TAKES", "PRINTS");
      jobs.all.forEach((name, e) -> System.out.printf("%-28s %-18s %-40s %s%n", name, e.part(), e.usage(), e.prints()));
      return;
    }
    Entry entry = jobs.all.get(args[0]);
    if (entry == null) {
      System.err.println("no job " + args[0] + "; run without arguments for the list");
      System.exit(2);
    }
    Object result = entry.job().run(Arrays.copyOfRange(args, 1, args.length));
    if (result != null) System.out.println(result);
    System.exit(0);
  }
}
