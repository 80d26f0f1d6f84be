/*
 * Annotation with no members for type uses, kept in compiled binaries.
 */
package c5

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class d
