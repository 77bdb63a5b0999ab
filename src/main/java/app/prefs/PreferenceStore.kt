/*
 * Maps Kotlin delegated properties onto one private SharedPreferences file. A subclass declares
 * properties backed by PrefDelegate. Each read goes through getValue, which picks the typed getter
 * from the PrefType tag and uses the key, or the property's own name when the key is null. Each
 * write makes one edit, applies it, then calls every registered PrefListener with the changed
 * property. The file is opened lazily on first access, so context must be usable by then.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class PreferenceStore(var context: Context, private val prefsName: String?) {

  // Falls back to the class name when no file name is given.
  private val prefs: SharedPreferences by lazy { context.getSharedPreferences(prefsName ?: javaClass.simpleName, Context.MODE_PRIVATE) }

  /**
   * Called in insertion order, on whichever thread performed the write.
   */
  val listeners = mutableListOf<PrefListener>()

  private fun notifyChanged(property: KProperty<*>) {
    listeners.forEach {
      it.onChanged(property)
    }
  }

  abstract class PrefKey<T>(val key: String?)

  enum class PrefType {
    String, Int, Float, Boolean, Long, StringSet
  }

  fun stringPref(key: String? = null, default: String? = null) = PrefDelegate<String?>(null, null, PrefType.String)
  fun booleanPref(key: String? = null, default: Boolean = false) = PrefDelegate<Boolean?>(null, default, PrefType.Boolean)

  inner class PrefDelegate<T : Any?>(
    key: String?,
    private val defaultValue: T,
    private val type: PrefType
  ) : PrefKey<T>(key) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
      // The default must match the type tag: a Long tag given an Int default, for example, throws
      // ClassCastException here.
      return when (type) {
        PrefType.String -> prefs.getString(key ?: property.name, defaultValue as String?)
        PrefType.Int -> prefs.getInt(key ?: property.name, defaultValue as Int)
        PrefType.Float -> prefs.getFloat(key ?: property.name, defaultValue as Float)
        PrefType.Boolean -> prefs.getBoolean(key ?: property.name, defaultValue as Boolean)
        PrefType.Long -> prefs.getLong(key ?: property.name, defaultValue as Long)
        PrefType.StringSet -> prefs.getStringSet(key ?: property.name, defaultValue as Set<String>)
      } as T
    }

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
      when (type) {
        PrefType.String -> prefs.edit().putString(key ?: property.name, value as String?).apply()
        PrefType.Int -> prefs.edit().putInt(key ?: property.name, value as Int).apply()
        PrefType.Float -> prefs.edit().putFloat(key ?: property.name, value as Float).apply()
        PrefType.Boolean -> prefs.edit().putBoolean(key ?: property.name, value as Boolean).apply()
        PrefType.Long -> prefs.edit().putLong(key ?: property.name, value as Long).apply()
        PrefType.StringSet -> prefs.edit().putStringSet(key ?: property.name, value as Set<String>).apply()
      }
      // apply() updates the in-memory values before returning, so a listener reading the property
      // inside onChanged already sees the new value.
      notifyChanged(property)
    }
  }

  interface PrefListener {
    fun onChanged(property: KProperty<*>)
  }

  /**
   * commit() writes synchronously, and no listener is notified of the cleared values.
   */
  fun clear() {
    prefs.edit().clear().commit()
  }

}
