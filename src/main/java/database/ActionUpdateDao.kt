/*
 * Tells Room's open helper how to build and check schema version 3. A fresh file gets
 * createAllTables; a destructive rebuild gets dropAllTables and then createAllTables. When
 * migrations run, onPreMigrate runs before them and onValidateSchema after: it compares each
 * table's expected TableInfo with the layout read from the file and returns a failed result, which
 * Room turns into an exception, at the first mismatch. Names, types, nullability, key positions,
 * defaults and indices in the expected layouts must stay in step with the CREATE statements, or a
 * freshly built database would fail its own check.
 */
package database

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tordator.app.core.data.db.AppDatabase_Impl

/**
 * The open-helper delegate of AppDatabase_Impl for schema version 3: creates and drops the three
 * tables, opens the database and checks a migrated schema against the expected one.
 */
public class ActionUpdateDao(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(3) {
  /**
   * IF NOT EXISTS turns each statement into a no-op for a table or index already present, so it
   * never fails on one but also never changes that table's existing columns.
   */
  public override fun createAllTables(db: SupportSQLiteDatabase) {
    // Twenty-four columns; scheduling_type alone has a SQL default, 'weekly', so an insert that
    // omits it still satisfies NOT NULL, and the four nullable columns are the ones validated with
    // notNull false.
    db.execSQL("CREATE TABLE IF NOT EXISTS `recurring_actions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `category` TEXT NOT NULL, `scheduling_type` TEXT NOT NULL DEFAULT 'weekly', `specific_date` TEXT, `template_id` TEXT, `is_active` INTEGER NOT NULL, `days_of_week` TEXT NOT NULL, `time_window_start` TEXT NOT NULL, `time_window_end` TEXT NOT NULL, `completion_type` TEXT NOT NULL, `prompt_style` TEXT NOT NULL, `snooze_options` TEXT NOT NULL, `escalation_enabled` INTEGER NOT NULL, `escalation_steps` TEXT NOT NULL, `quick_form_fields` TEXT NOT NULL, `checklist_items` TEXT NOT NULL, `streak_count` INTEGER NOT NULL, `weekly_completion_rate` REAL NOT NULL, `last_completed_at` INTEGER, `last_missed_at` INTEGER, `adaptive_timing_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // action_id is plain TEXT with no foreign key, so SQLite neither checks that the action exists
    // nor removes records when an action row goes.
    db.execSQL("CREATE TABLE IF NOT EXISTS `completion_records` (`id` TEXT NOT NULL, `action_id` TEXT NOT NULL, `date` TEXT NOT NULL, `status` TEXT NOT NULL, `prompt_count` INTEGER NOT NULL, `completed_at` INTEGER, `snoozed_count` INTEGER NOT NULL, `completion_duration_seconds` INTEGER, `used_short_flow` INTEGER NOT NULL, `payload_json` TEXT, PRIMARY KEY(`id`))")
    // Unique on (action_id, date): the table holds at most one record per action per day, and a
    // second row for the same pair violates the index.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_completion_records_action_id_date` ON `completion_records` (`action_id`, `date`)")
    // AUTOINCREMENT lets SQLite assign ids that are never reused after a delete; action_id is
    // nullable, so an event need not name an action.
    db.execSQL("CREATE TABLE IF NOT EXISTS `local_analytics_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT NOT NULL, `action_id` TEXT, `timestamp` INTEGER NOT NULL, `metadata_json` TEXT)")
  }

  /**
   * Used by a destructive rebuild, which calls createAllTables right after; each table's index is
   * dropped along with it.
   */
  public override fun dropAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE IF EXISTS `recurring_actions`")
    db.execSQL("DROP TABLE IF EXISTS `completion_records`")
    db.execSQL("DROP TABLE IF EXISTS `local_analytics_events`")
  }

  public override fun onCreate(db: SupportSQLiteDatabase) {
  }

  public override fun onOpen(db: SupportSQLiteDatabase) {
    // Every open, whether fresh, migrated or unchanged, passes the connection to AppDatabase_Impl
    // for its own per-open setup.
    database.onDatabaseOpened(db)
  }

  public override fun onPreMigrate(db: SupportSQLiteDatabase) {
    // Before any migration step, removes FTS content-sync triggers Room may have left, so a
    // migration that rebuilds tables does not run into them.
    dropFtsSyncTriggers(db)
  }

  public override fun onPostMigrate(db: SupportSQLiteDatabase) {
  }

  public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
    // Expected layout of recurring_actions, one entry per CREATE column; the initial capacity 24
    // is that column count.
    val _columnsRecurringActions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
    // Arguments: name, type affinity, notNull, position in the primary key (1 for id, 0 for every
    // other column), SQL default and origin; validation compares these with what the file reports.
    _columnsRecurringActions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // The default is the SQL text with its quotes, exactly as the CREATE statement writes it;
    // since this expected column carries a default, a file whose default differs fails validation.
    _columnsRecurringActions.put("scheduling_type", TableInfo.Column("scheduling_type", "TEXT", true, 0, "'weekly'", TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("specific_date", TableInfo.Column("specific_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("template_id", TableInfo.Column("template_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("days_of_week", TableInfo.Column("days_of_week", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("time_window_start", TableInfo.Column("time_window_start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("time_window_end", TableInfo.Column("time_window_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("completion_type", TableInfo.Column("completion_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("prompt_style", TableInfo.Column("prompt_style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("snooze_options", TableInfo.Column("snooze_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("escalation_enabled", TableInfo.Column("escalation_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("escalation_steps", TableInfo.Column("escalation_steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("quick_form_fields", TableInfo.Column("quick_form_fields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("checklist_items", TableInfo.Column("checklist_items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("streak_count", TableInfo.Column("streak_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("weekly_completion_rate", TableInfo.Column("weekly_completion_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("last_completed_at", TableInfo.Column("last_completed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("last_missed_at", TableInfo.Column("last_missed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("adaptive_timing_enabled", TableInfo.Column("adaptive_timing_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsRecurringActions.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // Empty foreign-key and index sets are still compared, so an index or foreign key added to
    // recurring_actions in the file makes the check fail.
    val _foreignKeysRecurringActions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
    val _indicesRecurringActions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
    val _infoRecurringActions: TableInfo = TableInfo("recurring_actions", _columnsRecurringActions, _foreignKeysRecurringActions, _indicesRecurringActions)
    // Reads the columns, foreign keys and indices the file really has; a missing table reads with
    // no columns and so never equals the expected layout.
    val _existingRecurringActions: TableInfo = TableInfo.read(db, "recurring_actions")
    // Returns at the first table that differs, so later tables go unchecked and the message names
    // only this one.
    if (!_infoRecurringActions.equals(_existingRecurringActions)) {
      // The message is table and entity, then Expected and Found with each TableInfo's string
      // form; trimMargin strips each line through its '|' and drops the first and last blank
      // lines.
      return RoomOpenHelper.ValidationResult(false, """
          |recurring_actions(com.tordator.app.core.data.db.entity.RecurringActionEntity).
          | Expected:
          |""".trimMargin() + _infoRecurringActions + """
          |
          | Found:
          |""".trimMargin() + _existingRecurringActions)
    }
    val _columnsCompletionRecords: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
    _columnsCompletionRecords.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("action_id", TableInfo.Column("action_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("prompt_count", TableInfo.Column("prompt_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("completed_at", TableInfo.Column("completed_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("snoozed_count", TableInfo.Column("snoozed_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("completion_duration_seconds", TableInfo.Column("completion_duration_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("used_short_flow", TableInfo.Column("used_short_flow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCompletionRecords.put("payload_json", TableInfo.Column("payload_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCompletionRecords: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
    val _indicesCompletionRecords: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
    // Mirrors the CREATE UNIQUE INDEX statement: same name, unique flag, columns in the order
    // action_id then date, both ascending; a non-unique or reordered index in the file fails.
    _indicesCompletionRecords.add(TableInfo.Index("index_completion_records_action_id_date", true, listOf("action_id", "date"), listOf("ASC", "ASC")))
    val _infoCompletionRecords: TableInfo = TableInfo("completion_records", _columnsCompletionRecords, _foreignKeysCompletionRecords, _indicesCompletionRecords)
    val _existingCompletionRecords: TableInfo = TableInfo.read(db, "completion_records")
    if (!_infoCompletionRecords.equals(_existingCompletionRecords)) {
      return RoomOpenHelper.ValidationResult(false, """
          |completion_records(com.tordator.app.core.data.db.entity.CompletionRecordEntity).
          | Expected:
          |""".trimMargin() + _infoCompletionRecords + """
          |
          | Found:
          |""".trimMargin() + _existingCompletionRecords)
    }
    val _columnsLocalAnalyticsEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
    // INTEGER at key position 1 stands for the AUTOINCREMENT id; TableInfo holds no autoincrement
    // flag, so that keyword itself is not compared.
    _columnsLocalAnalyticsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalAnalyticsEvents.put("event_type", TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalAnalyticsEvents.put("action_id", TableInfo.Column("action_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalAnalyticsEvents.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalAnalyticsEvents.put("metadata_json", TableInfo.Column("metadata_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLocalAnalyticsEvents: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
    val _indicesLocalAnalyticsEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
    val _infoLocalAnalyticsEvents: TableInfo = TableInfo("local_analytics_events", _columnsLocalAnalyticsEvents, _foreignKeysLocalAnalyticsEvents, _indicesLocalAnalyticsEvents)
    val _existingLocalAnalyticsEvents: TableInfo = TableInfo.read(db, "local_analytics_events")
    if (!_infoLocalAnalyticsEvents.equals(_existingLocalAnalyticsEvents)) {
      return RoomOpenHelper.ValidationResult(false, """
          |local_analytics_events(com.tordator.app.core.data.db.entity.LocalAnalyticsEventEntity).
          | Expected:
          |""".trimMargin() + _infoLocalAnalyticsEvents + """
          |
          | Found:
          |""".trimMargin() + _existingLocalAnalyticsEvents)
    }
    // Reached only when all three tables match; a valid result carries no message.
    return RoomOpenHelper.ValidationResult(true, null)
  }
}
