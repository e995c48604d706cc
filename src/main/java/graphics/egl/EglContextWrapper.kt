/*
 * Binds an existing EGLContext into EglCore and frees its EGL resources on release or at
 * finalization.
 */
package graphics.egl

import android.opengl.EGLContext
import egl.EglContextHandle

internal class EglContextWrapper(context: EGLContext, flags: Int) : EglCore(EglContextHandle(context), flags) {

    protected fun finalize() {
        release()
    }

    fun release() {
        super.releaseEgl()
    }

    companion object
}
