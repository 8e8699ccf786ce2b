// Stand-in for Room's TableInfo (androidx.room.util): a table's shape as the entities expect it
// or as PRAGMA table_info reads it from the file, compared when a database is validated.
package androidx.room.util

import androidx.sqlite.SQLiteConnection

data class TableInfo(
    val name: String,
    val columns: Map<String, Column>,
    val foreignKeys: Set<ForeignKey>,
    val indices: Set<Index>,
) {
    /** Equal when name, type, NOT NULL and primary-key position agree. */
    data class Column(
        val name: String,
        val type: String,
        val notNull: Boolean,
        val primaryKeyPosition: Int,
        val defaultValue: String?,
        val createdFrom: Int,
    ) {
        /**
         * Compares declared types, where Room compares their affinity.
         */
        override fun equals(other: Any?) = other is Column && name == other.name &&
            type.equals(other.type, ignoreCase = true) && notNull == other.notNull &&
            primaryKeyPosition == other.primaryKeyPosition

        override fun hashCode() = name.hashCode()
    }

    class ForeignKey

    class Index

    companion object {
        const val CREATED_FROM_ENTITY = 1
        const val CREATED_FROM_DATABASE = 2

        fun read(connection: SQLiteConnection, tableName: String): TableInfo {
            val columns = mutableMapOf<String, Column>()
            connection.prepare("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)").use {
                it.bindText(1, tableName)
                while (it.step()) {
                    val name = it.getText(0)
                    columns[name] = Column(name, it.getText(1), it.getLong(2) != 0L, it.getLong(3).toInt(),
                        if (it.isNull(4)) null else it.getText(4), CREATED_FROM_DATABASE)
                }
            }
            // Foreign keys and indices stay empty, unlike Room, which reads them.
            return TableInfo(tableName, columns, emptySet(), emptySet())
        }
    }
}
