/*
 * Opens a backend session for a thin client and then runs a caller-supplied coroutine for as long
 * as the session lives. When `connection.session.c()` is true, `connectAndRunBlocking` obtains a
 * platform descriptor and a remote application object through `ReflectionBridge`, builds the
 * backend plugin list, and opens a session inside a lifetime bracket whose closing half ends it.
 * `createSession` is the factory behind that bracket: it chooses between two session types and
 * wires license callbacks to the host protocol model. The debug messages come from a string table
 * that `unpackStrings` fills during `init` and that `decode` decodes lazily.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.A.c.AB
import com.intellij.ide.A.c.AK
import com.intellij.ide.A.c.AV
import com.intellij.ide.A.c.Af
import com.intellij.ide.A.v
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.c.H
import com.intellij.platform.split.connection.c.M
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionBridge
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.thinclient.connection.security.CertificateUtil
import com.jetbrains.thinclient.connection.state.MissingPlatformException
import com.jetbrains.thinclient.ui.DisconnectHelper
import java.lang.reflect.InvocationTargetException
import java.security.cert.X509Certificate
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer
import java.util.function.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import kotlin.coroutines.coroutineContext

// Establishes the backend connection
internal object ThinClientConnector {
  /**
   * Masked string entries, written by `unpackStrings` at consecutive indices during object
   * initialization and read only by `decode`.
   */
  private val encryptedStrings: Array<String?> = arrayOfNulls(12)
  /**
   * Per-slot cache for `decode`; a slot stays null until its entry is first requested.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(12)

  init {
    // The second call starts at the index returned by the first, so both passes fill adjacent
    // slots of the same table.
    val count = unpackStrings("", 47, 45, 0)
    unpackStrings("", 11, 39, count)
  }

  private val logger = Logger.getInstance(ThinClientConnector::class.java)

  suspend fun connectAndRun(connection: Session, action: suspend CoroutineScope.() -> Nothing): Nothing {
    // `connectAndRunBlocking` returns `Nothing`, so the direct `action()` below runs only when
    // this check is false.
    if (connection.session.c()) {
      connectAndRunBlocking(connection, action)
    }
    coroutineScope { action() }
  }

  private suspend fun connectAndRunBlocking(connection: Session, action: suspend CoroutineScope.() -> Nothing): Nothing {
    val seed = 136848796043569L
    val descriptorSeed = seed xor 0x6ea7f3e028a7L
    val proxySeed = seed xor 0x1231dc6f0fbaL
    val hostInfo = connection.session
    val productInfo = connection.productInfo
    // The targets of these calls are resolved reflectively through the bridge
    val descriptorArgs = ReflectionBridge.args(descriptorSeed, productInfo.D())
    val descriptorMethod = ReflectionBridge.method(5581037723606219094L, seed)
    // A reflective failure is unwrapped to the exception the target threw, so callers see the real
    // cause rather than `InvocationTargetException`; a null descriptor is reported as
    // `MissingPlatformException` for this product.
    val platformProductDescriptor = (try {
      descriptorMethod.invoke(null, *descriptorArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }) as v? ?: throw MissingPlatformException(productInfo)
    val protocol = connection.protocol
    // Plugins are built once here and shared by every session the factory below creates.
    val backendPlugins = loadBackendPlugins(protocol, productInfo)
    val proxyArgs = ReflectionBridge.args(proxySeed)
    val proxyMethod = ReflectionBridge.method(5551411246375388147L, seed)
    val remoteApplication = (try {
      proxyMethod.invoke(null, *proxyArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }) as Af
    // Captured before the bracket because the closing block needs the same host name after the
    // opening block has finished.
    val hostName = connection.session.t()
    @Suppress("UNCHECKED_CAST")
    val sessionKey = ReflectionBridge.field(5551496233255124604L, seed).get(null) as Key<String>

    // Terminating this definition runs the closing half of the bracket, which is how the session
    // is torn down on cancellation or failure.
    val lifetimeDefinition = LifetimeDefinition()
    try {
      val lifetime = lifetimeDefinition.lifetime
      // The first block runs now and yields the session; the second is registered on the lifetime
      // and runs when it terminates, closing the session on the remote application and then
      // clearing the application-level key.
      val remoteSession = lifetime.bracketOrThrow({
        val openSeed = 99796046135075L
        val factorySeed = openSeed xor 0x16b557d622ddL
        logger.debug { decode(-1813961877, 1813951563, openSeed.toInt()) }
        // Publishes the host name under `sessionKey` on the application for the session's
        // duration; the closing block removes it again.
        application.putUserData(sessionKey, connection.session.t())
        val sessionHostName = hostInfo.t()
        // The string argument is ignored; a String obtained reflectively from the identifier
        // selects a certificate extension, and that extension's value becomes the `flsUrl` passed
        // to `createSession`.
        val sessionFactory: (String) -> AB = { _ ->
          val urlSeed = 121028382660128L
          val certificate: X509Certificate = connection.certificate
          val identifier: ASN1ObjectIdentifier = M.d.A()
          val idArgs = ReflectionBridge.noArgs()
          val idMethod = ReflectionBridge.method(-7898441097838907917L, urlSeed)
          val oid = (try {
            idMethod.invoke(identifier, *idArgs)
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }) as String
          createSession(protocol, productInfo, platformProductDescriptor, backendPlugins,
                        CertificateUtil.getExtensionValue(certificate, oid))
        }
        // The Kotlin lambda is wrapped in a `java.util.function.Function` because the reflectively
        // called method receives Java functional types.
        val factoryArgs = ReflectionBridge.args(factorySeed, sessionHostName, Function<String, AB> { sessionFactory(it) })
        val factoryMethod = ReflectionBridge.method(4278554424790720220L, openSeed)
        (try {
          factoryMethod.invoke(remoteApplication, *factoryArgs)
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }) as AB
      }, {
        val closeSeed = 16327429096150L
        val argsSeed = closeSeed xor 0x1565c657b23cL
        // The three extra arguments are bit slices of `argsSeed`: its high 32 bits as an int, bits
        // 24 to 31 as a byte, and its low 24 bits as an int.
        val closeArgs = ReflectionBridge.args(hostName, (argsSeed ushr 32).toInt(), (argsSeed shl 32 ushr 56).toInt().toByte(),
                                              (argsSeed shl 40 ushr 40).toInt())
        val closeMethod = ReflectionBridge.method(-8748902943948593861L, closeSeed)
        try {
          closeMethod.invoke(remoteApplication, *closeArgs)
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
        application.removeUserData(sessionKey)
      })

      // The caller's context is captured so the launched action belongs to the caller's job rather
      // than the IO block; `withContext` therefore returns right after launching instead of
      // waiting for the action.
      val context = coroutineContext
      withContext(Dispatchers.IO) {
        CoroutineScope(context).launch { action() }
      }
      // Suspends until the caller is cancelled; the resulting `CancellationException` lands in the
      // catch below, which ends the session, and the launched action, as a child of the same job,
      // is cancelled too.
      awaitCancellation()
    }
    catch (t: Throwable) {
      // Covers every exit, including cancellation, so the bracket's closing block always runs
      // before the exception propagates.
      lifetimeDefinition.terminate()
      throw t
    }
  }

  private fun createSession(protocol: IProtocol,
                            productInfo: H,
                            platformProductDescriptor: v,
                            backendPlugins: List<com.intellij.ide.A.A.m>,
                            flsUrl: String): AB {
    val seed = 26271618405997L
    val productSeed = seed xor 0x2f837806ea53L
    val matchedSeed = seed xor 0x1d71700ca607L
    val defaultSeed = seed xor 0x1312759260e7L
    // Short-circuits: when the local check already fails the host is not asked; otherwise the
    // host's `isLicenseValid` answer is awaited on this thread, and any negative result forces a
    // disconnect.
    val onLicenseChecked: (Project, Boolean) -> Unit = { _, isLicensed ->
      if (!isLicensed || !runBlockingCancellable {
          protocol.codeWithMeUnattendedHostControlModel.isLicenseValid.startSuspending(protocol.lifetime, Unit)
        }) {
        DisconnectHelper.forceDisconnect()
      }
    }
    // Copies a String obtained reflectively from the facade into the host's `licensingFacadeJson`
    // property, so each change overwrites the previous value.
    val onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit = { _, facade ->
      val facadeSeed = 117977954339758L
      val licensingFacadeJson: IOptProperty<String> = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
      val jsonArgs = ReflectionBridge.noArgs()
      val jsonMethod = ReflectionBridge.method(5759445618849791017L, facadeSeed)
      val json = (try {
        jsonMethod.invoke(facade, *jsonArgs)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }) as String
      licensingFacadeJson.set(json)
    }
    val configDir = PathManager.getOriginalConfigDir().toFile()
    // Already completed, so consumers of the future never wait for the default project.
    val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
    if (productInfo.A()) {
      // The expected code is fetched through reflection again for each candidate, and the first
      // element whose `c()` equals it wins.
      val matchingProduct = productInfo.c().firstOrNull { product ->
        val productCode = product.c()
        val codeHolder = ReflectionBridge.field(-7913027005148045550L, seed).get(null)
        val codeArgs = ReflectionBridge.args(productSeed)
        val codeMethod = ReflectionBridge.method(-7558897835243245895L, seed)
        val expectedCode = (try {
          codeMethod.invoke(codeHolder, *codeArgs)
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }) as String
        productCode == expectedCode
      }
      // `AK` takes the Kotlin lambdas as they are, whereas `AV` below receives them wrapped as
      // `BiConsumer`.
      if (matchingProduct != null) {
        return AK(platformProductDescriptor, matchedSeed, productInfo.c(), productInfo.m(), backendPlugins, flsUrl,
                  defaultProject, onLicenseChecked, onLicensingFacadeChanged, configDir)
      }
    }
    // Fallback whenever `productInfo.A()` is false or no element matched.
    return AV(platformProductDescriptor, productInfo.A_1(), productInfo.c_1(), productInfo.m(), productInfo.t(), defaultSeed,
              backendPlugins, flsUrl, defaultProject, BiConsumer(onLicenseChecked), BiConsumer(onLicensingFacadeChanged), configDir)
  }

  /**
   * Each entry in `productInfo.c()` becomes one plugin object through a reflective static factory,
   * so the result has the same size and order as that list.
   */
  private fun loadBackendPlugins(protocol: IProtocol, productInfo: H): List<com.intellij.ide.A.A.m> {
    val seed = 118862369090311L
    val plugins = productInfo.c().map { pluginInfo ->
      logger.debug { decode(-850823351, 850822441, seed.toInt()) + pluginInfo.A() }
      // The same `PluginId` serves both as a factory argument and as the key sent to the host when
      // enablement is queried.
      val pluginId = PluginId.getId(pluginInfo.m())
      // The `Producer` runs nothing yet; the host round trip for `isPluginEnabled` happens,
      // blocking, only when the plugin object asks for its enabled state.
      val pluginArgs = ReflectionBridge.args(pluginInfo.A(), pluginId, pluginInfo.c(), pluginInfo.A(), pluginInfo.A(),
                                             pluginInfo.A(), Producer<Boolean> {
        runBlockingCancellable {
          protocol.codeWithMeUnattendedHostControlModel.isPluginEnabled.startSuspending(protocol.lifetime, pluginId.idString)
        }
      })
      val pluginMethod = ReflectionBridge.method(8018016937970995127L, seed)
      (try {
        pluginMethod.invoke(null, *pluginArgs)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }) as com.intellij.ide.A.A.m
    }

    // Debug lambdas are evaluated only when debug logging is enabled, so `decode` runs only then.
    logger.debug { decode(-850823352, 850825409, seed.toInt()) + plugins.size }
    return plugins
  }

  // Splits a packed string table into entries, each XOR-masked with the given key
  private fun unpackStrings(packed: String, firstLength: Int, key: Int, startIndex: Int): Int {
    // Returns the index after the last slot written, which the next call uses as its start.
    var index = startIndex
    var length = firstLength
    var position = -1
    while (true) {
      position++
      val chars = packed.substring(position, position + length).toCharArray()
      var i = 0
      do {
        // The per-character mask cycles through seven constants by position, each XORed with the
        // call's `key`; because XOR is self-inverse, the same routine masks and unmasks.
        val mask = when (i % 7) {
          0 -> 33
          1 -> 95
          2 -> 27
          3 -> 110
          4 -> 108
          5 -> 25
          else -> 87
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
        i++
      }
      while (i < chars.size)
      // Interning means that equal decoded entries share one `String` instance.
      encryptedStrings[index++] = String(chars).intern()
      position += length
      if (position >= packed.length) {
        return index
      }
      // After the first entry, each entry's length is read from the character just before it, so
      // the layout is length, entry, length, entry, and so on.
      length = packed[position].code
    }
  }

  // Decodes an entry of the string table once and caches the result
  private fun decode(id: Int, seed: Int, key: Int): String {
    // The mixed value must land inside the 12-slot table; for example, `id`, `key` and the
    // constant XOR to a small index such as 3.
    val index = (id xor key xor 0x1c4c) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first masked character selects a shift from a fixed 256-entry table,
      // with `else` covering the one byte value the listed cases omit.
      val shift = when (chars[0].code and 0xff) {
        0 -> 181; 1 -> 147; 2 -> 93; 3 -> 172; 4 -> 206; 5 -> 227; 6 -> 192; 7 -> 45; 8 -> 144; 9 -> 255
        10 -> 177; 11 -> 2; 12 -> 53; 13 -> 186; 14 -> 47; 15 -> 62; 16 -> 103; 17 -> 78; 18 -> 98; 19 -> 127
        20 -> 228; 21 -> 135; 22 -> 70; 23 -> 241; 24 -> 43; 25 -> 14; 26 -> 20; 27 -> 136; 28 -> 159; 29 -> 154
        30 -> 152; 31 -> 134; 32 -> 182; 33 -> 32; 34 -> 66; 35 -> 166; 36 -> 244; 37 -> 253; 38 -> 56; 39 -> 41
        40 -> 55; 41 -> 141; 42 -> 8; 43 -> 50; 44 -> 150; 45 -> 6; 46 -> 214; 47 -> 217; 48 -> 168; 49 -> 11
        50 -> 153; 51 -> 212; 52 -> 215; 53 -> 210; 54 -> 139; 55 -> 196; 56 -> 96; 57 -> 90; 58 -> 59; 59 -> 123
        60 -> 31; 61 -> 238; 62 -> 131; 63 -> 0; 64 -> 130; 65 -> 85; 66 -> 231; 67 -> 64; 68 -> 26; 69 -> 19
        70 -> 232; 71 -> 99; 72 -> 102; 73 -> 183; 74 -> 77; 75 -> 29; 76 -> 140; 77 -> 44; 78 -> 117; 79 -> 3
        80 -> 118; 81 -> 105; 82 -> 229; 83 -> 17; 84 -> 129; 85 -> 203; 86 -> 142; 87 -> 89; 88 -> 185; 89 -> 240
        90 -> 69; 91 -> 224; 92 -> 218; 93 -> 138; 94 -> 160; 95 -> 245; 96 -> 209; 97 -> 51; 98 -> 193; 99 -> 252
        100 -> 250; 101 -> 230; 102 -> 33; 103 -> 148; 104 -> 12; 105 -> 75; 106 -> 237; 107 -> 199; 108 -> 60; 109 -> 73
        110 -> 247; 111 -> 46; 112 -> 200; 113 -> 92; 114 -> 190; 115 -> 171; 116 -> 162; 117 -> 234; 118 -> 176; 119 -> 158
        120 -> 106; 121 -> 146; 122 -> 187; 123 -> 107; 124 -> 143; 125 -> 23; 126 -> 155; 127 -> 184; 128 -> 25; 129 -> 220
        130 -> 119; 131 -> 175; 132 -> 198; 133 -> 225; 134 -> 194; 135 -> 188; 136 -> 21; 137 -> 120; 138 -> 38; 139 -> 34
        140 -> 61; 141 -> 52; 142 -> 174; 143 -> 170; 144 -> 151; 145 -> 9; 146 -> 178; 147 -> 125; 148 -> 109; 149 -> 145
        150 -> 169; 151 -> 87; 152 -> 82; 153 -> 249; 154 -> 208; 155 -> 201; 156 -> 1; 157 -> 88; 158 -> 49; 159 -> 101
        160 -> 15; 161 -> 202; 162 -> 37; 163 -> 76; 164 -> 164; 165 -> 167; 166 -> 108; 167 -> 157; 168 -> 71; 169 -> 235
        170 -> 216; 171 -> 121; 172 -> 79; 173 -> 122; 174 -> 226; 175 -> 211; 176 -> 115; 177 -> 173; 178 -> 236; 179 -> 39
        180 -> 5; 181 -> 94; 182 -> 74; 183 -> 97; 184 -> 222; 185 -> 72; 186 -> 84; 187 -> 28; 188 -> 132; 189 -> 114
        190 -> 110; 191 -> 80; 192 -> 243; 193 -> 179; 194 -> 40; 195 -> 67; 196 -> 126; 197 -> 24; 198 -> 112; 199 -> 207
        200 -> 86; 201 -> 4; 202 -> 251; 203 -> 161; 204 -> 65; 205 -> 7; 206 -> 124; 207 -> 205; 208 -> 219; 209 -> 165
        210 -> 221; 211 -> 246; 212 -> 116; 213 -> 100; 214 -> 10; 215 -> 42; 216 -> 48; 217 -> 180; 218 -> 35; 219 -> 195
        220 -> 156; 221 -> 223; 222 -> 13; 223 -> 137; 224 -> 239; 225 -> 27; 226 -> 113; 227 -> 95; 228 -> 18; 229 -> 63
        230 -> 242; 231 -> 248; 232 -> 104; 233 -> 111; 234 -> 57; 235 -> 233; 236 -> 204; 237 -> 197; 238 -> 91; 239 -> 191
        240 -> 81; 241 -> 58; 242 -> 83; 243 -> 128; 244 -> 163; 245 -> 149; 246 -> 54; 247 -> 30; 248 -> 22; 249 -> 133
        250 -> 254; 251 -> 68; 252 -> 189; 253 -> 16; 254 -> 213
        else -> 36
      }
      val mixed = seed xor key
      // Even and odd positions get separate starting keys from the low and second bytes of `seed
      // xor key`, less the shift, wrapped into 0..255; for example, a low byte of 16 with shift
      // 181 gives -165, which becomes 91.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Each key is rotated right by 3 within 8 bits and then XORed with the character just
      // decoded, so every character depends on the ones before it and decoding must run front to
      // back.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Cached so that later calls for the same slot skip the decoding loop and return the same
      // interned instance.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
