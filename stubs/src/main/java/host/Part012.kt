// Stand-in for the absent IDE host: registers the job of part 012_nova (Boost.Test support) with the launcher.
package host

import com.intellij.clion.radler.testing.RadTestFrameworkExtension
import com.intellij.clion.test.boost.nova.RadBoostTestExtension
import com.jetbrains.rider.model.RadTestElementModel
import com.jetbrains.rider.model.RadTestFramework

object Part012 {
  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("boost-test-element", "012_nova", "SUITE[/SUITE...] [TEST] (a Boost.Test the backend found)",
             "the URL schema and the test element a run configuration targets") { args -> boostTestElement(args) }
  }

  fun boostTestElement(args: Array<String>): String {
    if (RadTestFrameworkExtension.EP_NAME.extensionList.none { it is RadBoostTestExtension }) {
      RadTestFrameworkExtension.EP_NAME.registerExtension(RadBoostTestExtension())
    }
    val extension = RadTestFrameworkExtension.EP_NAME.extensionList.first { it.accepts(RadTestFramework.Boost) }
    val model = RadTestElementModel(args.firstOrNull()?.split('/')?.toTypedArray(), args.getOrNull(1))
    return "${extension.urlSchema}: ${extension.create(model)}"
  }
}
