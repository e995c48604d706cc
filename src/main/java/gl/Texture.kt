/*
 * Wraps one OpenGL ES 2.0 texture name. Without an id it generates a new name and, inside
 * withGlContext, sets the filter and wrap parameters from the constants functions. With an id it
 * adopts that name and sets nothing. bind() activates textureUnit and binds id to target, unbind()
 * binds 0 and returns to defaultTextureUnit(), and delete() releases the name.
 */
package gl

import android.opengl.GLES20
import core.Bindable
import core.checkError
import core.withGlContext
import constants.clampValue
import constants.defaultTarget
import constants.defaultTextureUnit
import constants.magFilterParam
import constants.magFilterValue
import constants.minFilterParam
import constants.minFilterValue
import constants.wrapSParam
import constants.wrapTParam

class Texture private constructor(private val textureUnit: Int, val target: Int, id: Int?, val width: Int?, val height: Int?, val format: Int?, internalFormat: Int?, val type: Int?): Bindable {
    // generate a new texture name when none is given
    val id = id ?: IntArray(1).also { GLES20.glGenTextures(1, it, 0); checkError("glGenTextures") }[0]

    init {
        // In init, id means the constructor parameter, not the property, so this block runs only
        // for names generated above. glTexImage2D runs only when width, height, format,
        // internalFormat and type are all non-null.
        if (id == null) {
            withGlContext(this) {
                // default allocation
                width?.also { w -> height?.also { h -> format?.also { f -> internalFormat?.also { i -> type?.also { t ->
                    GLES20.glTexImage2D(target, 0, i, w, h, 0, f, t, null)
                } } } } }

                GLES20.glTexParameterf(target, minFilterParam(), minFilterValue())
                GLES20.glTexParameterf(target, magFilterParam(), magFilterValue())
                GLES20.glTexParameteri(target, wrapSParam(), clampValue())
                GLES20.glTexParameteri(target, wrapTParam(), clampValue())

                checkError("glTexParameter")
            }
        }
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(defaultTextureUnit())
        checkError("unbind")
    }
    override fun bind() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, id)
        checkError("bind")
    }

    fun delete() {
        GLES20.glDeleteTextures(1, intArrayOf(id), 0)
    }

    @JvmOverloads
    constructor(textureUnit: Int = defaultTextureUnit(), target: Int = defaultTarget(), id: Int? = null) :
            this(textureUnit, target, id, null, null, null, null, null)
}
