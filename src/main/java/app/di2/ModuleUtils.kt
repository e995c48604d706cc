/*
 * Helpers for module graphs: one flattens modules and their transitive dependencies into one
 * ordered set, one raises Koin's override exception for a mapping key.
 */
@file:JvmName("ModuleUtils")

package app.di2

import org.koin.core.instance.InstanceFactory as DefinitionFactory
import org.koin.core.error.DefinitionOverrideException

fun flattenModules(modules: List<ModuleDefinition>): Set<ModuleDefinition> {
    val set = LinkedHashSet<ModuleDefinition>()
    // The list is reversed so that the first given module is taken first from the end, and its
    // dependencies are visited before the next given module.
    val stack = ArrayDeque(modules.asReversed())

    while (stack.isNotEmpty()) {
        val current = stack.removeLast()
        if (!set.add(current)) continue

        for (dependency in current.dependencies) {
            if (!set.contains(dependency)) {
                stack.add(dependency)
            }
        }
    }

    return set
}

fun throwDefinitionOverride(factory: DefinitionFactory<*>, mapping: String): Nothing {
    throw DefinitionOverrideException(
            "Already existing definition for ${factory.beanDefinition} at $mapping",
        )
}
