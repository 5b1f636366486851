// Stand-in for the host platform: generated rd models of JCEF queries.
package com.jetbrains.rd.ide.model

class RdCefFrame(val identifier: String, val name: String, val isMain: Boolean)
class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)
sealed class RdCefQueryResponse
class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()
class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
