/*
 * Abstract holder of a float vertex array and derived sizes; subclasses supply the FloatBuffer,
 * the floats per vertex and the upload step.
 */
package render;

import graphics.VertexConstants;
import graphics.BaseResource;
import util.FloatArrays;

import java.nio.FloatBuffer;

public abstract class VertexBuffer extends BaseResource {

    private final float[] vertices;
    private int version;

    public VertexBuffer() {
        this.vertices = FloatArrays.copyOf(VertexConstants.DEFAULT_VERTICES);
    }

    public final float[] getVertices() {
        return this.vertices;
    }

    public abstract FloatBuffer getBuffer();

    public final int getVersion() {
        return this.version;
    }

    public int getVertexCount() {
        // For example, a limit of 12 floats at 3 components gives 4 vertices; a component count of
        // zero throws ArithmeticException.
        return getBuffer().limit() / getComponentCount();
    }

    public int getStride() {
        // Bytes per vertex at 4 bytes per float, so 3 components give 12.
        return getComponentCount() * 4;
    }

    public abstract int getComponentCount();

    public abstract void upload();

}
