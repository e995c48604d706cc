/*
 * Adds a suppressed exception to a cause directly once the runtime reports SDK 19 or later, and
 * otherwise passes the call to the parent class.
 */
package app.exception.compat

internal abstract class SuppressAwareExceptionHandler : ui.ThrowableSupport() {

    private object BuildSdkVersion {
        /**
         * Reads the SDK level by reflection and yields null off Android, on any failure, or when
         * the level is not positive.
         */
        val sdkVersion: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }

    private fun isSdkAtLeast(version: Int): Boolean {
        val sdk = BuildSdkVersion.sdkVersion
        // An unknown SDK level counts as new enough, so the direct addSuppressed path is used.
        return if (sdk == null) {
            true
        } else {
            sdk >= version
        }
    }

    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
