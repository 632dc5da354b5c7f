// Stand-in for the absent IDE host: registers the jobs of part 015_docker (docker toolchain host, usage statistics) with the launcher.
package host

import com.intellij.docker.remote.DockerContainerSettings
import com.intellij.docker.remote.DockerCredentialsHolder
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime
import com.intellij.internal.statistic.eventLog.events.EventId
import com.jetbrains.cidr.cpp.toolchains.docker.CidrDockerOptions
import com.jetbrains.cidr.cpp.toolchains.docker.fus.CidrDockerRuntimeUsageCollector
import com.jetbrains.cidr.cpp.toolchains.docker.host.ChainedMapper
import com.jetbrains.cidr.cpp.toolchains.docker.host.DockerHostLocal
import com.intellij.util.PathMappingSettings
import java.io.File

object Part015 {
  private const val PART = "015_docker"

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("docker-host-local", PART, "ACCOUNT IMAGE [HOST_DIR=CONTAINER_DIR ...] [via:LOCAL_DIR=HOST_DIR ...] [--printers] [CONTAINER_PATH ...]",
             "host id, temp and cache directories, each container path as a local path (through the via mapping too); with --printers the pretty-printer folders set up for the container") { hostLocal(it) }
    jobs.add("docker-runtime-usage", PART, "CONFIGURATOR_ID ... (or 'none')",
             "the 'created' usage events logged for runtimes of those connection configurators") { runtimeUsage(it) }
  }

  /** Creates the local docker host of a toolchain whose container binds the given directories, as a toolchain would. */
  fun hostLocal(args: Array<String>): Any {
    require(args.size >= 2) { "usage: docker-host-local ACCOUNT IMAGE [HOST_DIR=CONTAINER_DIR ...] [CONTAINER_PATH ...]" }
    val settings = DockerContainerSettings()
    val paths = ArrayList<String>()
    val via = PathMappingSettings()
    for (arg in args.drop(2)) {
      val eq = arg.indexOf('=')
      if (arg == "--printers") continue
      if (eq < 0) paths.add(arg)
      else if (arg.startsWith("via:")) via.add(arg.substring(4, eq), arg.substring(eq + 1))
      else settings.volumeBindings.add(DockerContainerSettings.DockerVolumeBindingImpl(arg.substring(0, eq), arg.substring(eq + 1)))
    }
    val host = DockerHostLocal(DockerCredentialsHolder(args[0], args[1]), settings, File(System.getProperty("user.dir")), CidrDockerOptions())
    val out = StringBuilder()
    out.append("host id: ").append(host.getHostId()).append('\n')
    out.append("temp: ").append(host.hostTemporaryDirectory).append('\n')
    out.append("cache: ").append(host.cacheDirectory).append('\n')
    for (path in paths) out.append(path).append(" -> ").append(host.getPath(path)).append('\n')
    if (!via.isEmpty) {
      // a project on another machine whose directories the docker host sees under other paths: local -> host -> container
      val chained = ChainedMapper(via, host.pathMapper)
      for (path in paths) out.append(path).append(" -> ").append(chained.convertToLocal(path)).append(" (via)").append('\n')
    }
    if ("--printers" in args) {
      host.setupPrettyPrinters()
      for ((name, from, to) in listOf(Triple("stl", host.hostStlPrettyPrintersDirectory, host.hostStlPrettyPrintersDirectoryToMount),
                                      Triple("qt", host.hostQtPrettyPrintersDirectory, host.hostQtPrettyPrintersDirectoryToMount))) {
        val files = to.toFile().walk().filter { it.isFile }.map { to.relativize(it.toPath()).toString() }.sorted().toList()
        out.append(name).append(" printers: ").append(from).append(", mounted from ").append(to).append(": ").append(files).append('\n')
      }
    }
    return out.toString().trim()
  }

  /** Logs the creation of a docker runtime per configurator id, as the toolchain settings do. */
  fun runtimeUsage(args: Array<String>): Any {
    val before = EventId.getLogged().size
    for (id in args) {
      CidrDockerRuntimeUsageCollector.logCreated(Part013.project(), RemoteDockerRuntime(RemoteDockerRuntime.Account(id, id.takeIf { it != "none" })))
    }
    val group = CidrDockerRuntimeUsageCollector.getGroup()
    return EventId.getLogged().drop(before).joinToString("\n") { "${group.id}: $it" }
  }
}
