package app.coroutines.context

import c9.i9_2
import kotlinx.coroutines.ThreadContextElement
import app.coroutines.context.u
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

@JvmField
val NO_THREAD_ELEMENTS = i9_2("NO_THREAD_ELEMENTS", 1)

// Counts the thread context elements; a single element is returned itself.
@JvmField
val countElements = object : Function2<Any?, Element, Any?> {
    // The fold starts from 0. No elements gives 0, one gives that element itself, and three give
    // 3.
    override operator fun invoke(countOrElement: Any?, element: Element): Any? =
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator is the single element already seen, so a second element makes
            // the count 2.
            val base: Int = if (countOrElement is Int) countOrElement else 1
            if (base == 0) element else base + 1
        } else countOrElement
}

// Finds the first thread context element.
@JvmField
val findElement = object : Function2<ThreadContextElement<Any?>?, Element, ThreadContextElement<Any?>?> {
    override operator fun invoke(lastState: ThreadContextElement<Any?>?, element: Element): ThreadContextElement<Any?>? {
        // The first thread context element in fold order wins; later ones are ignored.
        if (lastState != null) return lastState
        return if (element is ThreadContextElement<*>) element as ThreadContextElement<Any?> else null
    }
}

// Updates each thread context element and records it with its old value.
@JvmField
val updateElements = object : Function2<Any?, Element, Any?> {
    override operator fun invoke(state: Any?, element: Element): Any? {
        // state is a u: a is handed to each element, b holds old values, c holds elements, and d
        // is the next free slot.
        state as u
        if (element is ThreadContextElement<*>) {
            val value = element.updateThreadContext(state.a)
            val index = state.d
            state.b[index] = value
            state.d = index + 1
            state.c[index] = element as ThreadContextElement<Any?>
        }
        return state
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips the counting fold and is used as the count or single element.
    val state = oldState ?: context.fold(0, countElements)!!
    if (state === 0) return NO_THREAD_ELEMENTS
    // Two or more elements record every old value so restoreThreadContext can undo each one.
    if (state is Int) return context.fold(u(context, state), updateElements)
    // A single element returns its old value directly, and that value becomes the state.
    return (state as ThreadContextElement<Any?>).updateThreadContext(context)
}

// oldState is NO_THREAD_ELEMENTS, the state of several elements, or the old value of a single element
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when there are no thread context elements
        oldState is u -> {
            // Restores in reverse update order, so the last element updated is restored first.
            for (i in oldState.c.indices.reversed()) {
                oldState.c[i]!!.r0(oldState.b[i])
            }
        }
        else -> (context.fold(null, findElement) as ThreadContextElement<Any?>)
            .r0(oldState)
    }
}
