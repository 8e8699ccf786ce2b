// Stand-in for Room's migration types (androidx.room.migration): named by the generated database
// class, which declares no migrations.
package androidx.room.migration

interface AutoMigrationSpec

/**
 * Has no versions or migrate, unlike Room's Migration.
 */
abstract class Migration
