/*
 * Gives 2D vertex buffers a fixed two components per vertex and a bounds pass. computeBounds reads
 * the buffer's interleaved x, y floats, keeps the extremes for each axis, rewinds the buffer, and
 * stores the result in a RectF with top as the largest y.
 */
package render

import android.graphics.RectF

import kotlin.math.max
import kotlin.math.min

abstract class BufferBounds : VertexBuffer() {
    private val componentsPerVertex = 2
    
    final override fun getComponentCount(): Int = componentsPerVertex
    
    fun computeBounds(rect: RectF) {
        // Each bound starts at the opposite extreme so that the first value sets it. An empty
        // buffer leaves these starting values in place, for example left = Float.MAX_VALUE.
        var left = Float.MAX_VALUE
        var top = -Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = Float.MAX_VALUE
        var i = 0
        
        getBuffer().let { buff ->
            // Even entries are x coordinates, odd entries are y coordinates.
            while (buff.hasRemaining()) {
                val value = buff.get()
                if (i % 2 == 0) {
                    left = min(left, value)
                    right = max(right, value)
                } else {
                    top = max(top, value)
                    bottom = min(bottom, value)
                }
                ++i
            }
            buff.rewind()
            rect.set(left, top, right, bottom)
        }
    }
}
