package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.cef.network.CefRequest

internal val LOG: Logger = Logger.getInstance("#com.jetbrains.thinclient.cef")

/** The rd model of a browser request. */
internal fun CefRequest.toModel(): RdCefRequest {
  val headers = HashMap<String, String>()
  getHeaderMap(headers)
  return RdCefRequest(url, method, headers.map { (name, value) -> RdCefHeader(name, value) })
}

/** Starts [call] with [arg] while [lifetime] lives and hands its outcome to [handler] on [scheduler]. */
internal fun <Req, Res> startAndAdviseOn(call: RdCall<Req, Res>, lifetime: LifetimeDefinition, scheduler: IScheduler, arg: Req,
                                         handler: (RdTaskResult<Res>) -> Unit) {
  lifetime.coroutineScope.launch {
    val result: RdTaskResult<Res> = try {
      RdTaskResult.Success(call.startSuspending(arg))
    }
    catch (e: CancellationException) {
      RdTaskResult.Cancelled()
    }
    catch (e: Throwable) {
      RdTaskResult.Fault(e)
    }
    scheduler.queue { handler(result) }
  }
}
