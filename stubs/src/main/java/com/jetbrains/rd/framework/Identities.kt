// Stand-in for the host's API: the ids a protocol's side hands out (client or server side).
package com.jetbrains.rd.framework

enum class IdKind { Client, Server }

class Identities(val kind: IdKind)
