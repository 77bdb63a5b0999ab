/*
 * Room DAO implementation for campaign_table over a RoomDatabase. Inserts go through an
 * EntityInsertionAdapter that binds each Campaign field in column order, inside a transaction,
 * returning the new row id. Lookups acquire a pooled query, read the first matching row into a
 * Campaign and then close the cursor and release the statement.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solravik.me.data.table.Campaign;

/** CampaignDao over campaign_table of SolravikDatabase. */
public final class CampaignDaoImpl implements CampaignDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Campaign> __insertionAdapterOfCampaign;

    public CampaignDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; a
                // nonzero id is stored as given, and one already present aborts the insert.
                return "INSERT OR ABORT INTO `campaign_table` (`id`,`transferId`,`campaignId`,`campaignWorkId`,`videoUri`,`videoAWSUrl`,`videoDescription`,`processingStatus`,`transferStatus`,`bytesCurrent`,`bytesTotal`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Campaign entity) {
                // Bind indexes are 1-based and must follow the column list in createQuery exactly.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTransferId());
                statement.bindString(3, entity.getCampaignId());
                statement.bindString(4, entity.getCampaignWorkId());
                statement.bindString(5, entity.getVideoUri());
                // The two nullable strings bind NULL when absent; the other strings are non-null
                // in Campaign and bind directly.
                if (entity.getVideoAWSUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getVideoAWSUrl());
                }
                if (entity.getVideoDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getVideoDescription());
                }
                statement.bindLong(8, entity.getProcessingStatus());
                statement.bindLong(9, entity.getTransferStatus());
                statement.bindLong(10, entity.getBytesCurrent());
                statement.bindLong(11, entity.getBytesTotal());
                statement.bindLong(12, entity.getTime());
            }
        };
    }

    @Override
    public long insert(Campaign campaign) {
        __db.assertNotSuspendingTransaction();
        // The insert commits only if setTransactionSuccessful is reached; if insertAndReturnId
        // throws, endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfCampaign.insertAndReturnId(campaign);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Campaign getById(int transferId) {
        // Acquires a pooled statement with one argument slot; it is released in finally so it goes
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM campaign_table WHERE transferId = ?", 1);
        _statement.bindLong(1, transferId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No match gives null; with several rows of one transferId, only the first the cursor
            // returns is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so table column order does not matter; a missing column
            // makes getColumnIndexOrThrow throw.
            return new Campaign(
                    _cursor.getInt(_cursor.getColumnIndexOrThrow("id")),
                    _cursor.getInt(_cursor.getColumnIndexOrThrow("transferId")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("campaignId")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("campaignWorkId")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("videoUri")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("videoAWSUrl")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("videoDescription")),
                    _cursor.getInt(_cursor.getColumnIndexOrThrow("processingStatus")),
                    _cursor.getInt(_cursor.getColumnIndexOrThrow("transferStatus")),
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("bytesCurrent")),
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("bytesTotal")),
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("time")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
