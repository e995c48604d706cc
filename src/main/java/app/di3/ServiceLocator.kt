package app.di3

public object ServiceLocator {
  @JvmStatic
  public fun resolve(
    type: Class<*>,
    qualifier: sk.a_2?,
    parameters: (() -> Any?)?,
  ): Any? {
    // The registry is looked up by Kotlin class, so the Java class is converted before the call.
    val kclass = type.kotlin
    // The registry is fetched fresh on every call, so each resolve sees the current one.
    return currentRegistry().b(kclass, qualifier, parameters)
  }

  @JvmStatic
  public fun currentRegistry(): ik.a_2 = zk.a_2.a().get()

  @JvmStatic
  public fun resolveLazy(
    clazz: Class<*>,
    qualifier: sk.a_2? = null,
    parameters: (() -> Any?)? = null,
  ): Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    resolve(clazz, qualifier, parameters)
  }
}
