/*
 * Draws a full-screen quad from four fixed corner vertices, held in a float buffer that
 * BufferBounds can also measure. upload makes a single glDrawArrays call between GL error checks.
 */
package render

import android.opengl.GLES20

import graphics.egl.VertexConstants

import gl.GlConstants

import java.nio.FloatBuffer

import buffers.FloatBuffers

open class QuadRenderer : BufferBounds() {
    private companion object {
        // Corners of a full-screen quad in normalized device coordinates.
        private val quadVertices = floatArrayOf(-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f)
    }
    
    private val vertexBuffer = FloatBuffers.allocate(quadVertices.size).apply {
        put(quadVertices)
        // clear() resets the position to zero after put, so reads start at the first vertex.
        clear()
    }
    
    override fun upload() {
        VertexConstants.checkGlError("glDrawArrays start")
        GLES20.glDrawArrays(GlConstants.drawMode(), 0, vertexCount)
        VertexConstants.checkGlError("glDrawArrays end")
    }
    
    override fun getBuffer(): FloatBuffer = vertexBuffer
}
