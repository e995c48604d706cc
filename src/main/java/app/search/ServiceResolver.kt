/*
 * Lazy initializer that looks up DlCoverLoader in Koin's root scope, using the stored qualifier
 * and parameters provider, either of which may be null. The component only supplies the Koin
 * instance, and each invoke call repeats the lookup.
 */
package app.search

import app.torvovia.ui3.DlCoverLoader
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceResolver(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) :
    Function0<DlCoverLoader> {
    // scopeRegistry is Koin's internal API
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DlCoverLoader {
        return koinComponent.getKoin().scopeRegistry.rootScope.get(
            DlCoverLoader::class,
            qualifier,
            parameters,
        )
    }
}
