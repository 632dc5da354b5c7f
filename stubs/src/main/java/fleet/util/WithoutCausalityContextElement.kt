// Stand-in for the host's API: the coroutine context element that turns causality tracking off.
package fleet.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement),
                                        CoroutineContext.Key<WithoutCausalityContextElement>
