/*
 * An interface that extends e_2 and re-declares its members as overrides, adding none of its own
 * while fixing null annotations on them. getCompanionObjectDescriptor,
 * getUnsubstitutedPrimaryConstructor and getValueClassRepresentation are @Nullable and need a null
 * check; the other object getters are @NotNull, and accept and the boolean flags carry no
 * annotation. Several simple names here reuse ones from other packages, so the imports decide
 * which type each member returns.
 */
package kotlin.reflect.jvm.internal.impl.load.java.descriptors;

import ap0.h_2;

import dq0.k_2;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.c1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d_2;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.f_2;
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.m_2;
import kotlin.reflect.jvm.internal.impl.descriptors.n_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o_2;
import kotlin.reflect.jvm.internal.impl.descriptors.r1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.u_2;
import kotlin.reflect.jvm.internal.impl.types.e1_2;
import kotlin.reflect.jvm.internal.impl.types.g2_2;
import kotlin.reflect.jvm.internal.impl.types.i2_2;
import kotlin.reflect.jvm.internal.impl.types.x1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface JavaClassDescriptor extends e_2
{
    @Override
    public abstract Object accept(o_2 visitor, Object data);

    @Override
    @NotNull
    public abstract h_2 getAnnotations();

    @Override
    @Nullable
    public abstract e_2 getCompanionObjectDescriptor();

    /**
     * Collection and List results here are raw types, so the compiler does not check element types
     * and callers must cast.
     */
    @Override
    @NotNull
    public abstract Collection getConstructors();

    @Override
    @NotNull
    public abstract m_2 getContainingDeclaration_2();

    @Override
    @NotNull
    public abstract List getContextReceivers();

    @Override
    @NotNull
    public abstract List getDeclaredTypeParameters();

    @Override
    @NotNull
    public abstract e1_2 getDefaultType();

    @Override
    @NotNull
    public abstract f_2 getKind();

    /**
     * k_2 here is dq0.k_2, the return type of all four scope getters, not a type from so0.
     */
    @Override
    @NotNull
    public abstract k_2 getMemberScope(@NotNull g2_2 substitution);

    @Override
    @NotNull
    public abstract f0_2 getModality();

    /**
     * Returns a tp0.f_2, which is written fully qualified because the imported f_2 is the
     * descriptors type used by getKind.
     */
    @Override
    @NotNull
    public abstract tp0.f_2 getName();

    /**
     * Three original getters are overridden, each with a different return type: e_2, the
     * descriptors h_2 and m_2.
     */
    @Override
    @NotNull
    public abstract e_2 getOriginal_2();

    /**
     * The descriptors h_2 is written fully qualified because the imported h_2 is ap0.h_2, used by
     * getAnnotations.
     */
    @Override
    @NotNull
    public abstract kotlin.reflect.jvm.internal.impl.descriptors.h_2 getOriginal();

    @Override
    @NotNull
    public abstract m_2 getOriginal_3();

    @Override
    @NotNull
    public abstract h1_2 getSource();

    @Override
    @NotNull
    public abstract k_2 getStaticScope();

    @Override
    @NotNull
    public abstract c1_2 getThisAsReceiverParameter();

    @Override
    @NotNull
    public abstract x1_2 getTypeConstructor();

    @Override
    @NotNull
    public abstract k_2 getUnsubstitutedInnerClassesScope();

    @Override
    @NotNull
    public abstract k_2 getUnsubstitutedMemberScope();

    @Override
    @Nullable
    public abstract d_2 getUnsubstitutedPrimaryConstructor();

    @Override
    @Nullable
    public abstract r1_2 getValueClassRepresentation();

    @Override
    @NotNull
    public abstract u_2 getVisibility();

    @Override
    public abstract boolean isActual();

    @Override
    public abstract boolean isCompanionObject();

    @Override
    public abstract boolean isData();

    @Override
    public abstract boolean isExpect();

    @Override
    public abstract boolean isExternal();

    @Override
    public abstract boolean isFun();

    @Override
    public abstract boolean isInline();

    @Override
    public abstract boolean isInner();

    @Override
    public abstract boolean isValue();

    /**
     * Takes a non-null i2_2 substitutor and returns an n_2, unlike getMemberScope, which takes a
     * g2_2.
     */
    @Override
    @NotNull
    public abstract n_2 substitute_2(@NotNull i2_2 substitutor);
}
