/*
 * Acts as the process-wide `Services` singleton and keeps a concurrent map of `BaseTask` entries
 * under string keys. When at least one entry exists, the root project and main component come from
 * the first entry in the map's iteration order. Otherwise they fall back to defaults built in the
 * constructor from the product-derived `ProjectContext`. `collectAsync` awaits each entry's
 * deferred result in turn and gathers the completed values. The display name and `DATA_KEY` name
 * come from a string table built once in the static initializer and decoded lazily into a cache.
 */
package com.app.ide.core.proxy;

import com.app.ide.core.AsyncRunner;
import com.app.ide.core.ComponentNode;
import com.app.ide.core.Connection;
import com.app.ide.core.LookupResult;
import com.app.ide.core.MessageTarget;
import com.app.ide.core.ProjectContext;
import com.app.ide.core.Services;
import com.app.ide.core.UserAction;
import com.app.ide.core.config.ConnectionParams;
import com.A.format.messages.AppCallback;
import com.A.format.messages.LicenseDialogs;
import com.app.shared.util.ServiceLocator;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class initialization runs the static block before any constructor. So `encodedStrings`,
 * `decodedStrings` and `DATA_KEY` are ready before any instance or static method uses them.
 */
public class ProjectRunner extends Services {

    /**
     * Assigned only in the static initializer, from a string produced by `decodeString`.
     */
    public static final Key<String> DATA_KEY;
    /**
     * Fallback root project, returned by `getRootProject` while the map is empty.
     */
    private LookupResult rootNode;
    /**
     * Fallback main component, returned by `getMainComponent` while the map is empty.
     */
    private ComponentNode mainComponent;
    /**
     * Single transport shared by every `Connection` that `getConnection` creates.
     */
    private LicenseDialogs transport;

    /**
     * Package-private so code in the same package can read the map directly. A `ConcurrentHashMap`
     * does not keep insertion order, so the "first" entry used by `getRootProject` and
     * `getMainComponent` is whichever comes first in its iteration.
     */
    final ConcurrentMap<String, BaseTask> entries = new ConcurrentHashMap<>();

    /**
     * Each construction overwrites the static `ServiceLocator.sink` with a new `MessageSink`. A
     * second instance therefore replaces the sink installed by the first.
     */
    public ProjectRunner() {
        ServiceLocator.sink = new MessageSink();
        ProjectContext context = ProjectContext.fromProductName(ApplicationNamesInfo.getInstance().getLowercaseProductName());
        // When the lowercase product name maps to no context, `ProjectContext.DEFAULT` is used, so
        // the later lines never receive a null context.
        if (context == null) {
            context = ProjectContext.DEFAULT;
        }
        mainComponent = new ReporterImpl(context);
        rootNode = new LookupResult(context);
        // The connection parameters combine a constant with the context's key, so the transport
        // depends on the chosen context.
        transport = new LicenseDialogs(new ConnectionParams(0x769a3f24f922L ^ 0x64c598ef1496L, context.getKey()));
        // Set after all three fallback fields are assigned, so anything that checks the inherited
        // `ready` flag sees a fully built object.
        ready = true;
    }

    /**
     * Synchronized on the class so two callers cannot both build and register an instance. A new
     * `ProjectRunner` is created only when `Services` has no instance. If the registered instance
     * is some other `Services` subclass, this returns null.
     */
    public static synchronized ProjectRunner getInstance() {
        Services result = Services.hasInstance() ? Services.instance() : Services.setInstance(new ProjectRunner());
        if (result instanceof ProjectRunner) {
            return (ProjectRunner) result;
        }
        return null;
    }

    /**
     * `ConcurrentHashMap.computeIfAbsent` calls the loader at most once for an absent key and
     * stores the result atomically. If the loader returns null, nothing is stored and null is
     * returned. The loader must not modify this map itself.
     */
    public BaseTask getOrCreate(String key, Function<? super String, ? extends BaseTask> loader) {
        return entries.computeIfAbsent(key, loader);
    }

    /**
     * Returns null when the key is absent. A null key throws `NullPointerException`, as with any
     * `ConcurrentHashMap`.
     */
    public BaseTask lookup(String key) {
        return entries.get(key);
    }

    /**
     * `dispose` runs only when a mapping existed. The returned entry is already disposed, so
     * callers should not keep using it.
     */
    public BaseTask remove(String key) {
        BaseTask entry = entries.remove(key);
        if (entry != null) {
            entry.dispose();
        }
        return entry;
    }

    /**
     * Always returns the shared immutable empty list, whatever the map holds.
     */
    @Override
    @NotNull
    public Iterable<LookupResult> getOpenProjects() {
        List<LookupResult> projects = Collections.emptyList();
        return projects;
    }

    @Override
    public boolean hasItems() {
        // True as soon as one entry has been added through `getOrCreate`.
        return !entries.isEmpty();
    }

    @Override
    public void handleMessage(@Nullable String message, @Nullable String severity, MessageTarget sink) {

    }

    @Override
    public void onAction(@NotNull UserAction action) {

    }

    @Override
    public Connection getConnection() {
        // Each call builds a new `PluginCheckPanel` around the same shared transport, so callers
        // get distinct `Connection` objects.
        return wrapTransport(transport);
    }

    private Connection wrapTransport(LicenseDialogs delegate) {
        return new PluginCheckPanel(this, delegate);
    }

    @Override
    @NotNull
    public LookupResult getRootProject() {
        // With no entries, this falls back to `rootNode`. Otherwise it delegates to the first
        // value in the map's iteration order, which can change as entries are added or removed.
        BaseTask entry = entries.values().iterator().hasNext() ? (BaseTask) entries.values().iterator().next() : null;
        return entry != null ? entry.getRootProject() : rootNode;
    }

    @Override
    public String getDisplayName() {
        // The name comes from the main component's own connection, not from this class's
        // `getConnection`. It is followed by a cached string decoded from the table.
        return getMainComponent().getConnection().getName() + decodeString(-438560220 + -(char) -21778, 438560220 + (char) -6397, (int) 110058098359229L);
    }

    @Override
    @NotNull
    public ComponentNode getMainComponent() {
        // Same selection rule as `getRootProject`: the first entry's component if any entry
        // exists, else the fallback `mainComponent`.
        BaseTask entry = entries.values().iterator().hasNext() ? (BaseTask) entries.values().iterator().next() : null;
        return entry != null ? entry.getMainComponent() : mainComponent;
    }

    @Override
    public boolean isDisposed() {
        // Always false; this class keeps no disposed state.
        return false;
    }

    @Override
    @NotNull
    public Deferred<?> collectAsync() {
        return AsyncRunner.async(GlobalScope.INSTANCE, () -> {
            // Packed key arguments for the blocking wait
            long awaitKeys = 57781655045336L ^ 0x4cba4799ac0eL;
            // The three shifts split one 64-bit value into its top 16 bits, middle 32 bits and low
            // 16 bits. For example, 0x0001000000020003 gives `charKey` 1, `middleKey` 2 and
            // `lowKey` 3.
            int charKey = (int) (awaitKeys >>> 48);
            int middleKey = (int) (awaitKeys << 16 >>> 32);
            int lowKey = (int) (awaitKeys << 48 >>> 48);
            List<Object> results = new SmartList<>();
            for (BaseTask entry : entries.values()) {
                Deferred<?> deferred = entry.collectAsync();
                // Blocks this coroutine until the entry's deferred finishes. That is what makes
                // the `getCompleted` call on the next line valid.
                AsyncRunner.await((char) charKey, deferred, middleKey, lowKey);
                results.add(deferred.getCompleted());
            }
            return results;
        }, 0x3ee019f1d0fdL ^ 0xf4e6ab04d5L);
    }

    public static void runLater(Future<?> future, @NotNull AppCallback callback) {
        // Wraps the future and callback in a `FutureCallbackTask` and posts it to the Swing event
        // dispatch thread. The caller returns at once without waiting for the future.
        SwingUtilities.invokeLater(new FutureCallbackTask(future, callback));
    }

    // Decodes and caches the encoded string selected by the first and third argument
    private static String decodeString(int lowWord, int keyMixer, int encodedLength) {
        // The cache index is the low 16 bits of the first argument XOR the third argument XOR a
        // constant. The second argument never affects the index, only the keys. The index must
        // fall below 13, the table size, or the array access throws.
        int id = (lowWord ^ encodedLength ^ 0x148b) & 0xffff;
        // Decoding happens once per index. Later calls return the cached string. The cache is not
        // synchronized, but concurrent decodes of one index produce equal, interned strings.
        if (decodedStrings[id] == null) {
            char[] chars = encodedStrings[id].toCharArray();
            int base;
            // The low 8 bits of the first encoded char pick a base from a 256-way table, with
            // `default` covering value 255.
            switch (chars[0] & 0xff) {
                case 0: base = 244; break;
                case 1: base = 206; break;
                case 2: base = 3; break;
                case 3: base = 133; break;
                case 4: base = 84; break;
                case 5: base = 25; break;
                case 6: base = 13; break;
                case 7: base = 143; break;
                case 8: base = 126; break;
                case 9: base = 250; break;
                case 10: base = 39; break;
                case 11: base = 79; break;
                case 12: base = 252; break;
                case 13: base = 6; break;
                case 14: base = 238; break;
                case 15: base = 90; break;
                case 16: base = 121; break;
                case 17: base = 101; break;
                case 18: base = 51; break;
                case 19: base = 144; break;
                case 20: base = 159; break;
                case 21: base = 181; break;
                case 22: base = 10; break;
                case 23: base = 56; break;
                case 24: base = 235; break;
                case 25: base = 1; break;
                case 26: base = 93; break;
                case 27: base = 150; break;
                case 28: base = 137; break;
                case 29: base = 129; break;
                case 30: base = 61; break;
                case 31: base = 15; break;
                case 32: base = 50; break;
                case 33: base = 47; break;
                case 34: base = 161; break;
                case 35: base = 134; break;
                case 36: base = 21; break;
                case 37: base = 46; break;
                case 38: base = 2; break;
                case 39: base = 81; break;
                case 40: base = 96; break;
                case 41: base = 45; break;
                case 42: base = 153; break;
                case 43: base = 23; break;
                case 44: base = 63; break;
                case 45: base = 97; break;
                case 46: base = 77; break;
                case 47: base = 108; break;
                case 48: base = 64; break;
                case 49: base = 193; break;
                case 50: base = 135; break;
                case 51: base = 95; break;
                case 52: base = 202; break;
                case 53: base = 185; break;
                case 54: base = 71; break;
                case 55: base = 75; break;
                case 56: base = 120; break;
                case 57: base = 223; break;
                case 58: base = 130; break;
                case 59: base = 158; break;
                case 60: base = 110; break;
                case 61: base = 116; break;
                case 62: base = 87; break;
                case 63: base = 30; break;
                case 64: base = 214; break;
                case 65: base = 222; break;
                case 66: base = 94; break;
                case 67: base = 162; break;
                case 68: base = 125; break;
                case 69: base = 205; break;
                case 70: base = 195; break;
                case 71: base = 220; break;
                case 72: base = 194; break;
                case 73: base = 183; break;
                case 74: base = 52; break;
                case 75: base = 28; break;
                case 76: base = 141; break;
                case 77: base = 31; break;
                case 78: base = 236; break;
                case 79: base = 163; break;
                case 80: base = 254; break;
                case 81: base = 241; break;
                case 82: base = 42; break;
                case 83: base = 243; break;
                case 84: base = 59; break;
                case 85: base = 138; break;
                case 86: base = 211; break;
                case 87: base = 198; break;
                case 88: base = 203; break;
                case 89: base = 18; break;
                case 90: base = 251; break;
                case 91: base = 67; break;
                case 92: base = 151; break;
                case 93: base = 117; break;
                case 94: base = 209; break;
                case 95: base = 240; break;
                case 96: base = 231; break;
                case 97: base = 7; break;
                case 98: base = 175; break;
                case 99: base = 54; break;
                case 100: base = 172; break;
                case 101: base = 191; break;
                case 102: base = 100; break;
                case 103: base = 8; break;
                case 104: base = 60; break;
                case 105: base = 147; break;
                case 106: base = 73; break;
                case 107: base = 224; break;
                case 108: base = 221; break;
                case 109: base = 186; break;
                case 110: base = 139; break;
                case 111: base = 204; break;
                case 112: base = 32; break;
                case 113: base = 168; break;
                case 114: base = 99; break;
                case 115: base = 86; break;
                case 116: base = 237; break;
                case 117: base = 122; break;
                case 118: base = 177; break;
                case 119: base = 74; break;
                case 120: base = 166; break;
                case 121: base = 114; break;
                case 122: base = 187; break;
                case 123: base = 53; break;
                case 124: base = 68; break;
                case 125: base = 249; break;
                case 126: base = 201; break;
                case 127: base = 225; break;
                case 128: base = 200; break;
                case 129: base = 36; break;
                case 130: base = 92; break;
                case 131: base = 111; break;
                case 132: base = 212; break;
                case 133: base = 242; break;
                case 134: base = 148; break;
                case 135: base = 62; break;
                case 136: base = 119; break;
                case 137: base = 55; break;
                case 138: base = 66; break;
                case 139: base = 199; break;
                case 140: base = 118; break;
                case 141: base = 197; break;
                case 142: base = 179; break;
                case 143: base = 176; break;
                case 144: base = 83; break;
                case 145: base = 253; break;
                case 146: base = 132; break;
                case 147: base = 0; break;
                case 148: base = 154; break;
                case 149: base = 14; break;
                case 150: base = 152; break;
                case 151: base = 215; break;
                case 152: base = 157; break;
                case 153: base = 173; break;
                case 154: base = 207; break;
                case 155: base = 115; break;
                case 156: base = 184; break;
                case 157: base = 210; break;
                case 158: base = 188; break;
                case 159: base = 41; break;
                case 160: base = 234; break;
                case 161: base = 16; break;
                case 162: base = 145; break;
                case 163: base = 124; break;
                case 164: base = 109; break;
                case 165: base = 218; break;
                case 166: base = 29; break;
                case 167: base = 123; break;
                case 168: base = 196; break;
                case 169: base = 178; break;
                case 170: base = 89; break;
                case 171: base = 24; break;
                case 172: base = 9; break;
                case 173: base = 43; break;
                case 174: base = 190; break;
                case 175: base = 35; break;
                case 176: base = 208; break;
                case 177: base = 34; break;
                case 178: base = 20; break;
                case 179: base = 11; break;
                case 180: base = 140; break;
                case 181: base = 85; break;
                case 182: base = 219; break;
                case 183: base = 171; break;
                case 184: base = 230; break;
                case 185: base = 65; break;
                case 186: base = 5; break;
                case 187: base = 82; break;
                case 188: base = 213; break;
                case 189: base = 180; break;
                case 190: base = 127; break;
                case 191: base = 164; break;
                case 192: base = 104; break;
                case 193: base = 44; break;
                case 194: base = 233; break;
                case 195: base = 57; break;
                case 196: base = 27; break;
                case 197: base = 182; break;
                case 198: base = 76; break;
                case 199: base = 156; break;
                case 200: base = 40; break;
                case 201: base = 70; break;
                case 202: base = 80; break;
                case 203: base = 136; break;
                case 204: base = 149; break;
                case 205: base = 227; break;
                case 206: base = 19; break;
                case 207: base = 102; break;
                case 208: base = 105; break;
                case 209: base = 142; break;
                case 210: base = 248; break;
                case 211: base = 112; break;
                case 212: base = 58; break;
                case 213: base = 229; break;
                case 214: base = 174; break;
                case 215: base = 48; break;
                case 216: base = 246; break;
                case 217: base = 107; break;
                case 218: base = 247; break;
                case 219: base = 98; break;
                case 220: base = 232; break;
                case 221: base = 69; break;
                case 222: base = 170; break;
                case 223: base = 255; break;
                case 224: base = 4; break;
                case 225: base = 72; break;
                case 226: base = 113; break;
                case 227: base = 33; break;
                case 228: base = 239; break;
                case 229: base = 228; break;
                case 230: base = 216; break;
                case 231: base = 155; break;
                case 232: base = 192; break;
                case 233: base = 131; break;
                case 234: base = 49; break;
                case 235: base = 78; break;
                case 236: base = 189; break;
                case 237: base = 217; break;
                case 238: base = 128; break;
                case 239: base = 160; break;
                case 240: base = 226; break;
                case 241: base = 106; break;
                case 242: base = 38; break;
                case 243: base = 22; break;
                case 244: base = 165; break;
                case 245: base = 167; break;
                case 246: base = 91; break;
                case 247: base = 17; break;
                case 248: base = 12; break;
                case 249: base = 37; break;
                case 250: base = 146; break;
                case 251: base = 26; break;
                case 252: base = 169; break;
                case 253: base = 88; break;
                case 254: base = 103; break;
                default: base = 245; break;
            }
            // Both keys come from the low two bytes of `keyMixer` XOR `encodedLength`, each
            // reduced by `base` and wrapped into 0..255. For example, low bytes 0x10 and 0x05 with
            // base 32 give key0 = 16 − 32 + 256 = 240 and key1 = 5 − 32 + 256 = 229.
            int temp = keyMixer ^ encodedLength;
            int key0 = (temp & 0xff) - base;
            if (key0 < 0) key0 += 256;
            int key1 = ((temp & 0xffff) >>> 8) - base;
            if (key1 < 0) key1 += 256;
            // Even positions use `key0` and odd positions use `key1`, including position 0, whose
            // raw value chose the base. After each char, its key is rotated right by 3 within 8
            // bits and XORed with the just-decoded char. Each char therefore depends on all
            // earlier chars of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] ^= key0;
                    key0 = ((key0 >>> 3 | key0 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] ^= key1;
                    key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes repeated or concurrent decodes of one index share a single `String`
            // object.
            decodedStrings[id] = new String(chars).intern();
        }
        return decodedStrings[id];
    }

    /**
     * Filled by the static initializer with the unmasked chunks, one per index used by
     * `decodeString`.
     */
    private static final String[] encodedStrings;
    /**
     * Same length as the chunk array; slots stay null until `decodeString` first fills them.
     */
    private static final String[] decodedStrings;

    static {
        // Each source holds chunks prefixed by their length char; the first chunk's length is fixed
        String[] chunks = new String[13];
        // Index of the next free slot in `chunks`; it grows by one per extracted chunk.
        int count = 0;
        String source = "";
        // The first chunk's length and the key are set here; every later chunk length is read from
        // the source itself.
        int chunkLength = 5;
        int key = 3;
        // Starts at -1 because the increment at the top of the loop moves past each length char.
        // For the first chunk, which has no length char, it lands on 0.
        int position = -1;
        boolean lastSource = false;
        while (true) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                // The mask cycles with period 7 by position within the chunk and is XORed together
                // with `key`. Applying the same step twice restores the original chars.
                switch (i % 7) {
                    case 0: mask = 4; break;
                    case 1: mask = 127; break;
                    case 2: mask = 92; break;
                    case 3: mask = 41; break;
                    case 4: mask = 81; break;
                    case 5: mask = 70; break;
                    default: mask = 30; break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            chunks[count++] = new String(chars).intern();
            // After the chunk, `position` points at the next length char, if any.
            position += chunkLength;
            if (position < source.length()) {
                // The char's numeric value, not a digit, gives the next chunk's length.
                chunkLength = source.charAt(position);
                continue;
            }
            // Stops only after the second source is used up. After the first source, the loop
            // switches sources instead of ending.
            if (lastSource) {
                break;
            }
            // Resets the state for the second source, with its own starting length and key.
            // `lastSource` makes its end stop the loop.
            source = "";
            chunkLength = 7;
            key = 52;
            position = -1;
            lastSource = true;
        }
        encodedStrings = chunks;
        decodedStrings = new String[13];
        // Must come after both arrays are assigned, because `decodeString` reads `encodedStrings`
        // and `decodedStrings`. Running it earlier would dereference null arrays during class
        // initialization.
        DATA_KEY = Key.create(decodeString(1847038440 - (char) -15839, -1847038440 - -(char) -11464, (int) 137513814907725L));
    }
}
