/*
 * Resolves value's serializer through findPolymorphicSerializerOrNull; on null it falls back to
 * bk.c_2.a with value's runtime class and baseClass.
 */
package app.serialization

import bk.b_2
import app.serialization.f_2

fun b_2<Any>.requireSerializer(
    encoder: ak.c_2,
    value: Any
): f_2<Any> =
    findPolymorphicSerializerOrNull(encoder, value)
        ?: bk.c_2.a(value::class, baseClass)
