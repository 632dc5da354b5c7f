// Stand-in for the absent IDE host: the protocol's answers to a frontend request.
package com.jetbrains.rd.ide.model

open class RdResponse
class RdSuccessResponse : RdResponse()
class RdRetryResponse : RdResponse()
class RdNoEditorFoundResponse : RdResponse()
class RdFailureResponse(val message: String) : RdResponse()
