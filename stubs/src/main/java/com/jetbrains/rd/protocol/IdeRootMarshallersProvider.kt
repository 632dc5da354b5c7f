// Stand-in for the host's API: the marshallers of the IDE's root protocol models.
package com.jetbrains.rd.protocol

object IdeRootMarshallersProvider
