/*
 * Annotation with no members for properties, kept only in source.
 */
package c5

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class a
