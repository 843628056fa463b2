/*
 * Parses an id string into a UUID.
 */
package androidx.datastore.preferences.protobuf

import java.util.UUID

object p1_2 {
    @JvmStatic
    fun v(value: String): UUID = UUID.fromString(value)
}
