/*
 * Annotation with no members for classes, kept in compiled binaries.
 */
package c5

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class c
