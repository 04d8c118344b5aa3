/*
 * Room database implementation that builds the SQLite open helper, tracks changes on three tables,
 * hands out one lazily created DAO per table and can wipe all tables at once. Room calls
 * createOpenHelper and createInvalidationTracker while it builds the database. onDatabaseOpened
 * must run when the database opens, so that mDatabase is set and the tracker is started before any
 * query depends on them.
 */
package com.tordator.app.core.data.db

import app.analytics.AnalyticsDaoHolder
import database.ActionUpdateDao
import app.recurring.CompletionRecordDaoImpl
import app.recurring.RecurringActionDaoImpl

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.tordator.app.core.data.db.dao.CompletionRecordDao
import com.tordator.app.core.data.db.dao.LocalAnalyticsEventDao
import com.tordator.app.core.data.db.dao.RecurringActionDao
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first recurringActionDao() call and reused after that; Kotlin's default lazy mode
   * is synchronized, so concurrent first calls still yield one instance.
   */
  private val _recurringActionDao: Lazy<RecurringActionDao> = lazy {
    RecurringActionDaoImpl(this)
  }

  private val _completionRecordDao: Lazy<CompletionRecordDao> = lazy {
    CompletionRecordDaoImpl(this)
  }

  private val _localAnalyticsEventDao: Lazy<LocalAnalyticsEventDao> = lazy {
    AnalyticsDaoHolder(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper checks the two hash strings against the schema identity stored in the
    // database file when it opens, and it delegates creation, opening and migration to
    // ActionUpdateDao(this).
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, ActionUpdateDao(this),
        "f5be7dd6d9be4b8991a1d9f5c0c37fc5", "2dde77b30473a7ad9b65b8b0b49c85fe")
    // The two false flags leave useNoBackupDirectory and allowDataLossOnRecovery off.
    val _helperConfiguration: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The factory carried in config decides which helper implementation is built.
    return config.sqliteOpenHelperFactory.create(_helperConfiguration)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no FTS shadow tables or views; only the three listed
    // tables notify observers.
    val shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, viewTables, "recurring_actions", "completion_records",
        "local_analytics_events")
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Foreign keys are checked at commit instead of per statement, so the delete order cannot
      // fail a constraint.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `recurring_actions`")
      _db.execSQL("DELETE FROM `completion_records`")
      _db.execSQL("DELETE FROM `local_analytics_events`")
      // If this is skipped, endTransaction rolls back every delete.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even after a failure, folding the WAL into the main file; VACUUM follows only outside
      // a transaction, which SQLite requires.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    // Every DAO maps to an empty list, so no type converters are required.
    _typeConvertersMap.put(RecurringActionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CompletionRecordDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LocalAnalyticsEventDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Empty because the database declares no auto-migration specs.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are supplied, so schema changes rely on other migrations.
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun recurringActionDao(): RecurringActionDao = _recurringActionDao.value

  public override fun completionRecordDao(): CompletionRecordDao = _completionRecordDao.value

  public override fun localAnalyticsEventDao(): LocalAnalyticsEventDao =
      _localAnalyticsEventDao.value

  /**
   * Called by the open-helper delegate when the database opens: the database counts as open and
   * the invalidation tracker starts.
   */
  internal fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    // The database counts as open once this is set, and then the invalidation tracker is started
    // on the same connection.
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
