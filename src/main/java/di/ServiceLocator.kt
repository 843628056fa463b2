/*
 * The registry that the SDK's parts find each other through, keyed by type and an optional name.
 */
package di

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

data class ServiceKey(val named: String, val type: KClass<*>) {
    constructor(type: KClass<*>) : this("", type)
}

class ServiceLocator {
    private val services = ConcurrentHashMap<ServiceKey, Any>()

    fun register(key: ServiceKey, service: Any) {
        services[key] = service
    }

    fun getService(key: ServiceKey): Any? = services[key]

    fun getNamedService(name: String, type: KClass<*>): Any? = getService(ServiceKey(name, type))

    companion object {
        val registry = ServiceLocator()
    }
}
