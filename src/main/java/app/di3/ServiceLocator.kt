/*
 * Looks up objects in the global Koin container through static methods that Java can call. resolve
 * turns a Class into a KClass and asks the current Koin instance for it. resolveLazy puts off that
 * lookup until first access and guards it with a lock.
 */
package app.di3

import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

public object ServiceLocator {
  @JvmStatic
  public fun resolve(
    type: Class<*>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
  ): Any? {
    val kclass = type.kotlin
    return currentRegistry().get(kclass, qualifier, parameters)
  }

  @JvmStatic
  public fun currentRegistry(): Koin = KoinPlatformTools.defaultContext().get()

  @JvmStatic
  public fun resolveLazy(
    clazz: Class<*>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
  ): Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    resolve(clazz, qualifier, parameters)
  }
}
