/*
 * Holds ClassIds for a fixed group of JVM annotations and checks whether a compiled class carries
 * the repeatable-container meta-annotation. hasRepeatableContainer gives a private visitor to the
 * class's annotation loader. The visitor sets a shared BooleanRef when it meets that
 * meta-annotation, and the method reads the ref once loading returns.
 */
package app.live.metadata

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as BinaryClass
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.name.ClassId

object AnnotationClassIds {
    val repeatableAnnotationClassId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Each fully qualified name becomes a top-level ClassId in a mutable set, so any duplicate
     * names would collapse into one entry.
     */
    val annotationClassIds: Set<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).mapTo(mutableSetOf()) { ClassId.topLevel(it) }

    // True if the class carries the repeatable-annotation container meta-annotation.
    fun hasRepeatableContainer(klass: BinaryClass): Boolean {
        // BooleanRef starts false, so a class without the meta-annotation, or with no annotations
        // at all, yields false.
        val result = Ref.BooleanRef()
        klass.loadClassAnnotations(RepeatableContainerVisitor(result), null)
        return result.element
    }

    private class RepeatableContainerVisitor(
        private val result: Ref.BooleanRef
    ) : BinaryClass.AnnotationVisitor {
        override fun visitEnd() {
        }

        override fun visitAnnotation(classId: ClassId, source: SourceElement): BinaryClass.AnnotationArgumentVisitor? {
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                result.element = true
            }
            // Returning null skips the annotation's arguments, since only its presence matters
            // here.
            return null
        }
    }
}
