/*
 * Holds one module's instance factories, its lookup table of factories, its dependent modules and
 * its instances. Equality uses only a generated id, so two modules with the same contents are
 * still different. registerDefinition and registerAllTypes build "type:qualifier:scope" keys from
 * a factory's bean definition and pass them to addMapping.
 */
package app.di2

import org.koin.core.instance.InstanceFactory as DefinitionFactory
import org.koin.core.instance.SingleInstanceFactory as SingletonFactory
import org.koin.mp.KoinPlatformTools as PlatformTools
import app.serial.cache.cachedName

class ModuleDefinition (val enabled: Boolean) {
    // Identity of this module, used for equality and hashing
    private val key: String = PlatformTools.generateId()


    /**
     * Insertion-ordered set, so a factory already present is not added twice and iteration follows
     * registration order.
     */
    val factories = LinkedHashSet<SingletonFactory<*>>()

    /**
     * Registered dependencies
     */
    val dependencies: MutableList<ModuleDefinition> = mutableListOf()


    /**
     * Factories indexed by "type:qualifier:scope" keys
     */
    val mappings = LinkedHashMap<String, DefinitionFactory<*>>()


    val instances = LinkedHashSet<Any>()


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleDefinition) return false
        return key == other.key
    }

    override fun hashCode() = key.hashCode()


    /**
     * Register mapping for instance factory
     */
    fun registerDefinition(instanceFactory: DefinitionFactory<*>) {
        val description = instanceFactory.beanDefinition
        val qualifier = description.qualifier
        // A null qualifier gives an empty middle part, so the key has two adjacent colons between
        // type name and scope.
        addMapping("${description.primaryType.cachedName()}:${qualifier?.value ?: ""}:${description.scopeQualifier}", instanceFactory)

    }

    // Registers the factory under each of the definition's secondary types
    fun registerAllTypes(instanceFactory: DefinitionFactory<*>) {
        val description = instanceFactory.beanDefinition

        for (secondaryType in description.secondaryTypes) {
            val qualifier = description.qualifier
            addMapping("${secondaryType.cachedName()}:${qualifier?.value ?: ""}:${description.scopeQualifier}", instanceFactory)
        }
    }

    fun addFactory(instanceFactory: SingletonFactory<*>) {
        factories.add(instanceFactory)
    }

    fun addMapping(mapping: String, factory: DefinitionFactory<*>) {
        // A second factory under an existing key silently replaces the first; no override check is
        // made here.
        mappings[mapping] = factory
    }
}
