/*
 * Chooses an EGL framebuffer config with 8-bit RGBA, window and pbuffer surface support, and an
 * ES2 or combined ES2/ES3 renderable type, plus the Android recordable flag if asked. chooseConfig
 * builds the attribute list, asks EGL14 for at most one match, and wraps the native result in
 * EglConfig.
 */
package graphics.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.util.Log
import egl.EglAttributes
import egl.EglConfig
import egl.EglDisplay

internal open class EglConfigChooser {

    /**
     * Returns null when eglChooseConfig fails. It also returns null when the call succeeds with no
     * match, because the single slot then stays null.
     */
    fun chooseConfig(display: EglDisplay, glVersion: Int, recordable: Boolean): EglConfig? {
        val attributes = buildAttributes(glVersion, recordable)

        val configs = arrayOfNulls<EglConfig>(1)

        val numConfigs = IntArray(1)

        val eglConfigList = arrayOfNulls<EGLConfig>(1)

        val succeeded = EGL14.eglChooseConfig(
            display.handle(),
            attributes,
            0,
            eglConfigList,
            0,
            1,
            numConfigs,
            0,
        )

        // Copies the one native slot into the wrapper array, wrapping only non-null configs.
        if (succeeded) {
            for (i in configs.indices) {
                configs[i] = eglConfigList[i]?.let(::EglConfig)
            }
        }

        if (!succeeded) {
            Log.w(TAG, "Unable to find RGB8888 / $glVersion EGLConfig")
            return null
        }

        return configs[0]
    }

    fun buildAttributes(glVersion: Int, recordable: Boolean): IntArray {
        // A version of 3 or higher requests both the ES2 and ES3 bits, so the config supports
        // either API.
        val renderType = if (glVersion >= 3) {
            EglAttributes.es2Bit() or EglAttributes.es3Bit()
        } else {
            EglAttributes.es2Bit()
        }

        // This is a key/value list ending in none. Without recording, the optional pair becomes
        // (none, 0), and EGL stops reading at that first none.
        return intArrayOf(
            EglAttributes.redSize(), 8,
            EglAttributes.greenSize(), 8,
            EglAttributes.blueSize(), 8,
            EglAttributes.alphaSize(), 8,

            EglAttributes.surfaceType(),
            EglAttributes.windowBit() or EglAttributes.pbufferBit(),

            EglAttributes.renderableType(), renderType,
            if (recordable) EGL_RECORDABLE_ANDROID else EglAttributes.none(),
            if (recordable) 1 else 0,

            EglAttributes.none(),
        )
    }

    companion object {
        private const val TAG = "EglConfigChooser"
        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
