// Stand-in for the absent IDE host: registers the job of part 012_nova (Boost.Test support) with the launcher.
package host

import com.intellij.clion.radler.testing.RadTestFrameworkExtension
import com.intellij.clion.test.boost.nova.RadBoostTestExtension
import com.intellij.clion.test.boost.nova.RadBoostTestSupport
import com.intellij.psi.search.GlobalSearchScope
import com.jetbrains.cidr.execution.testing.CidrTestScopeElementImpl
import com.jetbrains.rider.model.RadFindTestParams
import com.jetbrains.rider.model.radUnitTestsModel
import com.jetbrains.rider.projectView.solution
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.RadTestFramework

object Part012 {
  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("boost-test-element", "012_nova", "SUITE[/SUITE...] [TEST] (a Boost.Test the backend found)",
             "the URL schema and the test element a run configuration targets") { args -> boostTestElement(args) }
    jobs.add("boost-find-tests", "012_nova", "LOCATION [SUITE[/SUITE...][:TEST] ...] (the tests the backend knows)",
             "what the backend is asked for LOCATION, the test element found, and all suite names") { args -> boostFindTests(args) }
  }

  fun boostTestElement(args: Array<String>): String {
    if (RadTestFrameworkExtension.EP_NAME.extensionList.none { it is RadBoostTestExtension }) {
      RadTestFrameworkExtension.EP_NAME.registerExtension(RadBoostTestExtension())
    }
    val extension = RadTestFrameworkExtension.EP_NAME.extensionList.first { it.accepts(RadTestFramework.Boost) }
    val model = RadTestElementModel(args.firstOrNull()?.split('/')?.toTypedArray(), args.getOrNull(1))
    return "${extension.urlSchema}: ${extension.create(model)}"
  }

  /** A run configuration's test lookup at LOCATION through the Boost support, over a backend that knows the given tests. */
  fun boostFindTests(args: Array<String>): String {
    require(args.isNotEmpty()) { "usage: boost-find-tests LOCATION [SUITE[/SUITE...][:TEST] ...]" }
    val project = Part013.project()
    val known = args.drop(1).map { RadTestElementModel(it.substringBefore(':').split('/').toTypedArray(), it.substringAfter(':', "").ifEmpty { null }) }
    val out = StringBuilder()
    project.solution.radUnitTestsModel.findTests.set { params: RadFindTestParams ->
      val path = params.suiteAsPath?.toList()
      out.append("backend asked: suites ").append(path?.joinToString("/") ?: "(all)").append(", single test ").append(params.singleTest).append('\n')
      known.filter { path == null || it.suites!!.toList().take(path.size) == path }
    }
    if (RadTestFrameworkExtension.EP_NAME.extensionList.none { it is RadBoostTestExtension }) {
      RadTestFrameworkExtension.EP_NAME.registerExtension(RadBoostTestExtension())
    }
    val support = RadBoostTestSupport()
    val found = support.findTestScopeElementsSync(args[0], "", null, project, object : GlobalSearchScope() {}) {
      object : CidrTestScopeElementImpl.AbstractPropertiesGenerator() {}
    }
    out.append("found: ").append(if (found.isEmpty()) "none" else found.joinToString()).append('\n')
    val suites = support.collectAllSuiteNames(project, null)
    out.append("suites: ").append(suites.sorted().joinToString())
    return out.toString()
  }
}
