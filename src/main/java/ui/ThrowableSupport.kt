/*
 * Lets subclasses attach suppressed exceptions through a reflectively found method and supply a
 * Reporter, which defaults to DefaultReporter.
 */
package ui

import util.random.DefaultReporter
import util.random.Reporter
import java.lang.reflect.Method

/**
 * Base class with reflective access to [Throwable]'s suppressed-exception methods.
 */
internal abstract class ThrowableSupport {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, ?. skips the call, and the exception is not attached and
        // no error is raised.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createReporter(): Reporter = DefaultReporter()

    private object SuppressedMethods {
        // Looked up once, when the object is first used; single() expects exactly one parameter on
        // any method with this name.
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.single() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
            method.name == "getSuppressed"
        }
    }
}
