// Stand-in for the absent IDE host: a map whose calls are serialized.
package com.jetbrains.rd.util.collections

import java.util.Collections

class SynchronizedMap<K, V> : MutableMap<K, V> by Collections.synchronizedMap(LinkedHashMap<K, V>())
