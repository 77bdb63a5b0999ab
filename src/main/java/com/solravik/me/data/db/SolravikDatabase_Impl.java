package com.solravik.me.data.db;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import dao.CampaignDao;
import dao.CampaignDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SolravikDatabase_Impl extends SolravikDatabase {

    /**
     * Volatile so that the unlocked read in solravikDao sees a fully built DAO once another thread
     * has assigned it.
     */
    public volatile CampaignDao _campaignDao;

    /**
     * The delegate carries schema version 2 and the two strings passed after it to RoomOpenHelper;
     * the context check below runs only after the delegate is built, but before any helper is
     * returned.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openHelper =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // id is the only AUTOINCREMENT key, and videoAWSUrl and videoDescription
                        // are the only nullable columns; onValidateSchema must mirror each of
                        // these facts, or every opened database fails validation.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaign_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transferId` INTEGER NOT NULL, `campaignId` TEXT NOT NULL, `campaignWorkId` TEXT NOT NULL, `videoUri` TEXT NOT NULL, `videoAWSUrl` TEXT, `videoDescription` TEXT, `processingStatus` INTEGER NOT NULL, `transferStatus` INTEGER NOT NULL, `bytesCurrent` INTEGER NOT NULL, `bytesTotal` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // IF EXISTS keeps this from failing when the table was never created.
                        _db.execSQL("DROP TABLE IF EXISTS `campaign_table`");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // Stores the opened handle in the inherited mDatabase first, then hands
                        // the same handle to the invalidation tracker.
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        // Expected schema as the entity defines it; the capacity of 12 matches the
                        // twelve columns put below.
                        final HashMap<String, TableInfo.Column> _columnsCampaignTable = new HashMap<String, TableInfo.Column>(12);

                        // Arguments are name, type affinity, notNull, primary key position and
                        // default value; id is the only column at position 1, and position 0 marks
                        // every other column as outside the key.
                        _columnsCampaignTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("transferId", new TableInfo.Column("transferId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("campaignWorkId", new TableInfo.Column("campaignWorkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("videoUri", new TableInfo.Column("videoUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // notNull false here matches the nullable videoAWSUrl in the CREATE
                        // statement; changing one without the other makes validation fail.
                        _columnsCampaignTable.put("videoAWSUrl", new TableInfo.Column("videoAWSUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("videoDescription", new TableInfo.Column("videoDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("processingStatus", new TableInfo.Column("processingStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("transferStatus", new TableInfo.Column("transferStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("bytesCurrent", new TableInfo.Column("bytesCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("bytesTotal", new TableInfo.Column("bytesTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsCampaignTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // The expected table has no foreign keys and no indices, so both sets are
                        // empty.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaignTable = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesCampaignTable = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoCampaignTable = new TableInfo("campaign_table", _columnsCampaignTable, _foreignKeysCampaignTable, _indicesCampaignTable);

                        // Columns as they exist in the database
                        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
                        final Cursor _columnCursor = _db.query("PRAGMA table_info(`campaign_table`)");
                        try {
                            // If the cursor reports no columns, nothing is read and
                            // _existingColumns stays empty, which does not match the twelve
                            // expected columns, so validation fails.
                            if (_columnCursor.getColumnCount() > 0) {
                                final int _nameIndex = _columnCursor.getColumnIndex("name");
                                final int _typeIndex = _columnCursor.getColumnIndex("type");
                                final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
                                final int _primaryKeyIndex = _columnCursor.getColumnIndex("pk");
                                final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
                                while (_columnCursor.moveToNext()) {
                                    final String _name = _columnCursor.getString(_nameIndex);
                                    final String _type = _columnCursor.getString(_typeIndex);
                                    // Any nonzero notnull value reads as true.
                                    final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
                                    // pk is 0 for a column outside the primary key and its 1-based
                                    // position inside the key otherwise, so id reads 1 on a
                                    // matching table.
                                    final int _primaryKeyPosition = _columnCursor.getInt(_primaryKeyIndex);
                                    final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
                                    _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, TableInfo.CREATED_FROM_DATABASE));
                                }
                            }
                        } finally {
                            // Closing in finally releases the cursor even when a read throws.
                            _columnCursor.close();
                        }

                        // Foreign keys as they exist in the database
                        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
                        final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`campaign_table`)");
                        try {
                            final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
                            final int _sequenceIndex = _foreignKeyCursor.getColumnIndex("seq");
                            final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
                            final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
                            final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
                            // Read before the loop; the helper rewinds the cursor and leaves it
                            // past the last row, which is why the loop positions each row with
                            // moveToPosition.
                            final List<ForeignKeyWithSequence> _mappings = readForeignKeyFieldMappings(_foreignKeyCursor);
                            final int _count = _foreignKeyCursor.getCount();
                            for (int _i = 0; _i < _count; _i++) {
                                _foreignKeyCursor.moveToPosition(_i);
                                // Only the first row of a foreign key carries its table and actions
                                if (_foreignKeyCursor.getInt(_sequenceIndex) == 0) {
                                    // Collects this key's pairs in seq order, because _mappings is
                                    // sorted by id and then seq; for example, key id 0 with rows
                                    // seq 0 (a to x) and seq 1 (b to y) gives from [a, b] and to
                                    // [x, y].
                                    final int _id = _foreignKeyCursor.getInt(_idIndex);
                                    final ArrayList<String> _fromColumns = new ArrayList<String>();
                                    final ArrayList<String> _toColumns = new ArrayList<String>();
                                    for (ForeignKeyWithSequence _mapping : _mappings) {
                                        if (_mapping.mId == _id) {
                                            _fromColumns.add(_mapping.mFrom);
                                            _toColumns.add(_mapping.mTo);
                                        }
                                    }
                                    // The referenced table and the on_delete and on_update actions
                                    // are taken from the seq 0 row alone.
                                    _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                                            _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                                }
                            }
                        } finally {
                            _foreignKeyCursor.close();
                        }

                        // Indices as they exist in the database; null when they cannot be read
                        Set<TableInfo.Index> _existingIndices = null;
                        final Cursor _indexCursor = _db.query("PRAGMA index_list(`campaign_table`)");
                        try {
                            final int _nameIndex = _indexCursor.getColumnIndex("name");
                            final int _originIndex = _indexCursor.getColumnIndex("origin");
                            final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
                            // If any of the three columns is missing, no index is read and
                            // _existingIndices stays null.
                            if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>();
                                boolean _complete = true;
                                while (_indexCursor.moveToNext()) {
                                    // Only indices made by CREATE INDEX, origin c, are compared;
                                    // those SQLite makes for UNIQUE or PRIMARY KEY constraints are
                                    // skipped.
                                    if (!"c".equals(_indexCursor.getString(_originIndex))) {
                                        continue;
                                    }
                                    final TableInfo.Index _index = readIndex(_db, _indexCursor.getString(_nameIndex),
                                            _indexCursor.getInt(_uniqueIndex) == 1);
                                    if (_index == null) {
                                        _complete = false;
                                        break;
                                    }
                                    _indices.add(_index);
                                }
                                // A partial set is never kept: one unreadable index leaves
                                // _existingIndices null rather than holding only the indices read
                                // before it.
                                if (_complete) {
                                    _existingIndices = _indices;
                                }
                            }
                        } finally {
                            _indexCursor.close();
                        }

                        // _existingIndices may be null here when the indices could not be read in
                        // full.
                        final TableInfo _existingCampaignTable = new TableInfo("campaign_table", _existingColumns, _existingForeignKeys, _existingIndices);
                        // On a mismatch, validation fails with both schemas in the message;
                        // because the expected side holds no foreign keys, any foreign key found
                        // in the database also fails the check.
                        if (!_infoCampaignTable.equals(_existingCampaignTable)) {
                            return new RoomOpenHelper.ValidationResult(false, "campaign_table(com.solravik.me.data.table.Campaign).\n"
                                    + " Expected:\n" + _infoCampaignTable + "\n"
                                    + " Found:\n" + _existingCampaignTable);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "2706cc8d640c3f0a650d95282c66b9dd", "2d31f2603eaa9476aa9e3e0e3d012daa");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Only the context is checked here; a null name is passed through to the helper unchanged.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new FrameworkSQLiteOpenHelper(_context, _name, _openHelper, false);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so the tracker watches campaign_table alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "campaign_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // CampaignDao is listed with an empty list because it needs no type converters.
        _typeConvertersMap.put(CampaignDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CampaignDao solravikDao() {
        // Double-checked locking: once the DAO exists this read skips the lock, and the second
        // check inside synchronized(this) stops two threads that both saw null from building two
        // instances.
        if (_campaignDao != null) {
            return _campaignDao;
        } else {
            synchronized(this) {
                if(_campaignDao == null) {
                    _campaignDao = new CampaignDaoImpl(this);
                }
                return _campaignDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Deletes rows rather than dropping the table, so the schema stays in place and only the
        // data is removed.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `campaign_table`");
    }

    /** One from/to column pair of a foreign key, as PRAGMA foreign_key_list gives it. */
    private static final class ForeignKeyWithSequence {
        /**
         * The foreign key id shared by every row of one key, used to group from and to pairs.
         */
        final int mId;
        final String mFrom;
        final String mTo;

        ForeignKeyWithSequence(int id, String from, String to) {
            mId = id;
            mFrom = from;
            mTo = to;
        }
    }

    /** Every from/to pair of the cursor's rows, by key id and then by sequence. */
    private static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        // Column indices are looked up once before the rows are read; a column missing from the
        // cursor gives -1.
        final int idIndex = cursor.getColumnIndex("id");
        final int seqIndex = cursor.getColumnIndex("seq");
        final int fromIndex = cursor.getColumnIndex("from");
        final int toIndex = cursor.getColumnIndex("to");
        // Each entry is {id, seq, position in rows}, so sorting these small keys reorders rows
        // without moving the row objects themselves.
        final List<int[]> order = new ArrayList<int[]>();
        final List<ForeignKeyWithSequence> rows = new ArrayList<ForeignKeyWithSequence>();
        // Rewinds to before the first row so every row is read whatever the cursor's current
        // position.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            order.add(new int[] {cursor.getInt(idIndex), cursor.getInt(seqIndex), rows.size()});
            rows.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        // Integer.compare avoids the overflow that subtracting two ints could cause; for example,
        // rows (id 1, seq 0), (id 0, seq 1) and (id 0, seq 0) sort to (0,0), (0,1), (1,0), taking
        // rows at positions 2, 1 and 0.
        Collections.sort(order, (a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]));
        final List<ForeignKeyWithSequence> sorted = new ArrayList<ForeignKeyWithSequence>();
        for (int[] key : order) {
            sorted.add(rows.get(key[2]));
        }
        return sorted;
    }

    /** The named index's columns and orders, or null when PRAGMA index_xinfo cannot be read. */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        final Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            final int seqnoIndex = cursor.getColumnIndex("seqno");
            final int cidIndex = cursor.getColumnIndex("cid");
            final int nameIndex = cursor.getColumnIndex("name");
            final int descIndex = cursor.getColumnIndex("desc");
            // A missing column returns null, and the caller then drops the whole set of existing
            // indices.
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            // Keyed by seqno so that values() returns names and orders in the index's column
            // order, whatever order the rows arrive in.
            final java.util.TreeMap<Integer, String> columns = new java.util.TreeMap<Integer, String>();
            final java.util.TreeMap<Integer, String> orders = new java.util.TreeMap<Integer, String>();
            while (cursor.moveToNext()) {
                // cid -1 is the rowid or an expression, not a column of the index
                if (cursor.getInt(cidIndex) < 0) {
                    continue;
                }
                columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
                // For example, an index on (b DESC, a) gives columns [b, a] and orders [DESC,
                // ASC].
                orders.put(cursor.getInt(seqnoIndex), cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<String>(columns.values()), new ArrayList<String>(orders.values()));
        } finally {
            // Closing in finally releases the cursor on every path, including the early null
            // return.
            cursor.close();
        }
    }
}
