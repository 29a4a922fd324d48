// Stand-in for PowerMenu's lazy holder (com.skydoves.powermenu.kotlin.ActivityPowerMenuLazy and the
// powerMenu(factory) delegate): builds the menu through the factory class on first use and keeps it.
package com.skydoves.powermenu.kotlin

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.skydoves.powermenu.AbstractPowerMenu
import com.skydoves.powermenu.PowerMenu
import kotlin.reflect.KClass

class ActivityPowerMenuLazy<out T : AbstractPowerMenu<*, *>>(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val factory: KClass<out PowerMenu.Factory>
) : Lazy<T> {

    private var cached: T? = null

    override val value: T
        get() {
            var instance = cached
            if (instance == null) {
                val factory = factory.java.getDeclaredConstructor().newInstance()
                @Suppress("UNCHECKED_CAST")
                instance = factory.create(context, lifecycleOwner) as T
                cached = instance
            }
            return instance
        }

    override fun isInitialized(): Boolean = cached != null

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/** Returns a lazy PowerMenu built by the factory class for this activity. */
fun <T : PowerMenu.Factory> ComponentActivity.powerMenu(factory: KClass<T>): Lazy<PowerMenu> =
    ActivityPowerMenuLazy(this, this, factory)
