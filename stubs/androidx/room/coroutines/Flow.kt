// Stand-in for Room's coroutine support (androidx.room.coroutines): a query as a Flow that runs
// again after each write to the tables it reads, told by the InvalidationTracker.
package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    callbackFlow {
        val observer: Pair<Set<String>, () -> Unit> = tableNames.toSet() to { trySend(Unit); Unit }
        db.invalidationTracker.observers.add(observer)
        send(Unit)
        awaitClose { db.invalidationTracker.observers.remove(observer) }
    }.conflate().map { performSuspending(db, true, inTransaction, block) }
