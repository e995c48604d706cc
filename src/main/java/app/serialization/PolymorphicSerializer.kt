/*
 * Supplies a polymorphic serializer for baseClass whose descriptor is built once, on first access,
 * and then reused. The annotations list is copied into the descriptor at build time, so changes
 * made after the first descriptor read are not reflected.
 */
package app.serialization

import bk.b_2
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for polymorphic values of [baseClass]; its descriptor holds a "type" and a "value" element.
 */
public class PolymorphicSerializer(override val baseClass: KClass<Any>) :
    b_2<Any>() {

    private var annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets concurrent first reads each run the builder, but all of them then see
     * the single value that was stored first.
     */
    private val lazyDescriptor: zj.f_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        zj.b_2.a(
            zj.i_2.a("kotlinx.serialization.Polymorphic", zj.d_2.a_2) {
                element("type", String.serializer().descriptor)
                element(
                    "value",
                    zj.i_2.b(
                        "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                        zj.j_2.a_2
                    )
                )
                annotations = this@PolymorphicSerializer.annotations
            },
            baseClass
        )
    }

    override val descriptor: zj.f_2 get() = lazyDescriptor

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
