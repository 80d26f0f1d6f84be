/*
 * Reads a static field by name through reflection, opening non-public fields, and returns null for
 * a null name, a missing field or refused access.
 */
package com.selneren.app.ui.face

object StaticFieldReader {
    fun <T> getStaticFiledValue(clazz: Class<*>, fieldName: String?): T? {
        return if (fieldName == null) {
            null
        } else try {
            val field = clazz.getDeclaredField(fieldName)
            field.isAccessible = true
            // A null receiver reads the static value, and the cast to T is unchecked.
            field[null] as T
        } catch (e: NoSuchFieldException) {
            "Can not find field " + fieldName + " in class " + clazz.simpleName
            null
        } catch (e: IllegalAccessException) {
            "Could not access " + fieldName + " in class " + clazz.simpleName
            null
        }
    }
}
