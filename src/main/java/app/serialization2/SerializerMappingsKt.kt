/*
 * Top-level functions, each returning the value held in one field of a class in package bk, typed
 * as xj.a_2<*>. Some take no arguments. Others are extension functions whose receiver is never
 * read, so the receiver's type only decides which function can be called. No function does any
 * work beyond reading its field, so repeated calls give whatever reference that field holds at the
 * time.
 */
package app.serialization2

import bk.c0_2
import bk.d_2
import bk.e_2
import bk.f_2
import bk.g_2
import bk.i_2
import bk.j_2
import bk.l_2
import bk.m_2
import bk.n0_2
import bk.n_2
import bk.o0_2
import bk.p0_2
import bk.q0_2
import bk.q_2
import bk.r0_2
import bk.r_2
import bk.s0_2
import bk.t0_2
import bk.u0_2
import bk.v0_2
import bk.v_2
import bk.w0_2
import bk.w_2
import bk.x0_2
import bk.y0_2
import bk.y_2
import bk.z_2

public fun ni.x_2.a_2.serializerForEnum(): xj.a_2<*> {
  return x0_2.a
}

/**
 * Declared on Unit, so it is called as Unit.serializerForObject(). The receiver is ignored.
 */
public fun Unit.serializerForObject(): xj.a_2<*> {
  return y0_2.b
}

public fun serializerForSet(): xj.a_2<*> = d_2.c

public fun serializerForList(): xj.a_2<*> = f_2.c

public fun serializerForMap(): xj.a_2<*> = i_2.c

public fun serializerForArray(): xj.a_2<*> = l_2.c

public fun serializerForMapEntry(): xj.a_2<*> = q_2.c

public fun serializerForPair(): xj.a_2<*> = v_2.c

public fun serializerForTriple(): xj.a_2<*> = y_2.c

public fun serializerForBoolean(): xj.a_2<*> {
  return c0_2.a
}

public fun serializerForChar(): xj.a_2<*> = n0_2.c

public fun serializerForByte(): xj.a_2<*> = q0_2.c

public fun serializerForShort(): xj.a_2<*> = s0_2.c

public fun serializerForInt(): xj.a_2<*> = u0_2.c

public fun serializerForLong(): xj.a_2<*> = w0_2.c

/**
 * Like the other extension functions here, it ignores its receiver and returns n_2.a.
 */
public fun kj.a_2.a_3.serializerForCompanion(): xj.a_2<*> {
  return n_2.a
}

public fun kotlin.jvm.internal.d_2.serializerForFloat(): xj.a_2<*> {
  return e_2.a
}

public fun kotlin.jvm.internal.e_2.serializerForDouble(): xj.a_2<*> {
  return g_2.a
}

public fun kotlin.jvm.internal.g_2.serializerForString(): xj.a_2<*> {
  return j_2.a
}

public fun kotlin.jvm.internal.l_2.serializerForUnit(): xj.a_2<*> {
  return m_2.a
}

public fun kotlin.jvm.internal.m_2.serializerForUByte(): xj.a_2<*> {
  return r_2.a
}

public fun kotlin.jvm.internal.s_2.serializerForCharArray(): xj.a_2<*> {
  return w_2.a
}

public fun kotlin.jvm.internal.v_2.serializerForBooleanArray(): xj.a_2<*> {
  return z_2.a
}

public fun kotlin.jvm.internal.i0_2.serializerForIntArray(): xj.a_2<*> {
  return o0_2.a
}

public fun kotlin.jvm.internal.j0_2.serializerForLongArray(): xj.a_2<*> {
  return p0_2.a
}

public fun ni.q_2.a_2.serializerForUIntArray(): xj.a_2<*> {
  return r0_2.a
}

public fun ni.s_2.a_2.serializerForULongArray(): xj.a_2<*> {
  return t0_2.a
}

public fun ni.u_2.a_2.serializerForUShortArray(): xj.a_2<*> {
  return v0_2.a
}
