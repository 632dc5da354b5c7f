// Stand-in for the absent IDE host: registers the jobs of part 011_performance (performance-test script commands) with the launcher.
// The C/C++ backend is not here: the job reports what the backend would, from its inputs.
package host

import com.intellij.clion.radler.core.protocol.RadCacheState
import com.intellij.clion.radler.performance.RadCommandProvider
import com.intellij.openapi.project.Project
import com.jetbrains.performancePlugin.PlaybackContext
import com.jetbrains.rd.protocol.SolutionExtListener
import com.jetbrains.rider.model.radCacheStateModel
import com.jetbrains.rider.protocol.protocol
import com.jetbrains.rider.model.RadCacheStateModel
import com.jetbrains.rider.model.RadMeasurements
import com.jetbrains.rider.model.RadOperationTiming
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.milliseconds

object Part011 {
  private const val PART = "011_performance"

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("perf-wait-symbols", PART, "MILLISECONDS (how long the ready symbols must stay ready)",
             "the %waitForSymbols command's result once the backend reports its symbol cache ready") { args ->
      play("%waitForSymbols ${args.firstOrNull() ?: ""}".trim()) { cacheReady.set(true); symbolsLoaded.set(true) }
    }
    jobs.add("perf-indexing-metrics", PART, "FILES REFS UNRESOLVED [OPERATION=MS ...] (the backend's indexing report)",
             "the %captureIndexingMetrics summary: files, time, peak memory, resolved refs, each operation's time") { args ->
      val operations = args.drop(3).map { it.split('=', limit = 2).let { (title, ms) -> RadOperationTiming(title, ms.toLong().milliseconds) } }
      play("%captureIndexingMetrics") {
        measurements.set(RadMeasurements(args[0].toInt(), args[1].toInt(), args[2].toInt(), operations))
      }
    }
  }

  /** Opens the backend's cache-state model through the protocol (its extension listener joins the cache state to it),
   * lets the backend report, then runs one script line as the script runner would. */
  private fun play(line: String, report: RadCacheStateModel.() -> Unit): String? {
    val project = object : Project {
      override fun getName() = "project"
      override fun getBasePath() = System.getProperty("user.dir")
    }
    if (SolutionExtListener.EP_NAME.extensionList.none { it is RadCacheState.RadCacheStateExtListener }) {
      SolutionExtListener.EP_NAME.registerExtension(RadCacheState.RadCacheStateExtListener())
    }
    project.protocol.radCacheStateModel.report()
    val create = RadCommandProvider().getCommands()[line.substringBefore(' ')] ?: throw IllegalArgumentException("no command $line")
    return runBlocking { create.create(line, 1).execute(PlaybackContext(project)) }
  }
}
