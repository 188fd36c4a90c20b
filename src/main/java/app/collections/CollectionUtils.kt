/*
 * Merges two collections into an insertion-ordered set, and drops null and empty scopes from a
 * sequence.
 */
package app.collections

import lists.CompactList
import scopes.Scope
import java.util.LinkedHashSet

public object CollectionUtils {
    /**
     * An empty collection returns collection1 as it is, even when that is null. A null collection1
     * returns collection itself. Otherwise the result is a set, for example [a,b,a] plus [b,c]
     * gives {a,b,c}.
     */
    @JvmStatic
    fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
        if (collection.isEmpty()) {
            return collection1
        }

        if (collection1 == null) {
            return collection
        }

        // A LinkedHashSet is changed in place and returned, so the caller's own set grows.
        if (collection1 is LinkedHashSet<*>) {
            (collection1 as LinkedHashSet<T>).addAll(collection)
            return collection1 as Collection<T>
        }

        val linkedHashSet = LinkedHashSet(collection1)
        linkedHashSet.addAll(collection)
        return linkedHashSet
    }

    @JvmStatic
    fun filterScopes(scopes: Iterable<Scope?>): CompactList<Scope> {
        val result = CompactList<Scope>()

        for (scope in scopes) {
            // Kept scopes stay in their input order.
            if (scope != null && scope != Scope.Empty.INSTANCE) {
                result.add(scope)
            }
        }

        return result
    }
}
