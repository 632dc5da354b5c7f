// Stand-in for the absent IDE host: registers the job of part 010_editorActions (typing-assist settings sync) with the launcher.
package host

import com.intellij.clion.radler.cwm.editorActions.RadFrontendSettingsSync
import com.intellij.cpp.common.protocol.model.CppTypingAssistSettingsSyncModel
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.resharper.cpp.assist.utils.TypingAssistOptionsProvider
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

object Part010 {
  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("typing-assist-sync", "010_editorActions", "OPTION=VALUE ... (typing-assist options, e.g. caseBlockBracesStyle=NEXT_LINE)",
             "each typing-assist setting as the backend's model receives it") { args -> typingAssistSync(args) }
  }

  /** Sets the frontend's options, lets the settings sync push them once the options are ready, and lists the model. */
  fun typingAssistSync(args: Array<String>): String {
    val project = object : Project {
      override fun getName() = "project"
      override fun getBasePath() = System.getProperty("user.dir")
    }
    val provider = TypingAssistOptionsProvider.getInstance(project)
    for (arg in args) {
      val (name, value) = arg.split('=', limit = 2)
      val getter = provider.javaClass.getMethod("get" + name.replaceFirstChar(Char::uppercase))
      val type = getter.returnType
      val parsed: Any = when {
        type == Boolean::class.javaPrimitiveType -> value.toBooleanStrict()
        else -> type.enumConstants.first { (it as Enum<*>).name == value }
      }
      provider.javaClass.getMethod("set" + name.replaceFirstChar(Char::uppercase), type).invoke(provider, parsed)
    }
    val model = CppTypingAssistSettingsSyncModel()
    val lifetime = LifetimeDefinition()
    try {
      RadFrontendSettingsSync().extensionCreated(lifetime, object : ClientProjectSession {
        override fun getProject() = project
      }, model)
      provider.isReady.set(true)
      runBlocking { withTimeout(5.seconds) { while (!model.isReady.value) kotlinx.coroutines.delay(10) } }
    }
    finally {
      lifetime.terminate()
    }
    return model.javaClass.declaredMethods.filter { it.name.startsWith("get") && it.parameterCount == 0 }.sortedBy { it.name }
      .joinToString("\n") { "${it.name.removePrefix("get").replaceFirstChar(Char::lowercase)} = ${(it.invoke(model) as Property<*>).value}" }
  }
}
