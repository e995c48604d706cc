/*
 * Runs block between bind and unbind; an exception skips unbind.
 */
package graphics.egl

internal inline fun EglBinding.useEgl(block: () -> Unit) {
    bind()

    block()

    unbind()
}
