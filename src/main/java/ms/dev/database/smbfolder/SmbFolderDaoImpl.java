/*
 * Implements SmbFolderDao over the AVSMBFolderAccount table of a RoomDatabase. The constructor
 * builds four reusable helpers on that one database: insert and update adapters that pair SQL text
 * with a binder copying all nine columns, and two shared delete statements. Each write method
 * wraps its work in try/finally around calls on __db, and getAll maps a cursor row by row into new
 * AVSMBFolderAccount objects.
 */
package ms.dev.database.smbfolder;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ms.dev.model.AVSMBFolderAccount;

public final class SmbFolderDaoImpl implements SmbFolderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AVSMBFolderAccount> __insertAdapterOfAVSMBFolderAccount;

  /**
   * Binds ten placeholders: the nine column values plus the key again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<AVSMBFolderAccount> __updateAdapterOfAVSMBFolderAccount;

  /**
   * One reusable statement per delete query, taken in the method and handed back through release
   * in finally so later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SmbFolderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAVSMBFolderAccount = new EntityInsertionAdapter<AVSMBFolderAccount>(__db) {
      @Override
      public String e() {
        // nullif maps a bound FD_IDX of 0 to NULL, so an item whose key is still 0 goes in without
        // an explicit key, while 7 is bound as 7; OR REPLACE then overwrites an existing row with
        // key 7 instead of failing.
        return "INSERT OR REPLACE INTO `AVSMBFolderAccount` (`FD_IDX`,`FD_NAME`,`FD_PATH`,`FD_COUNT`,`FD_ADDRESS`,`FD_DOMAIN`,`FD_USERNAME`,`FD_PASSWORD`,`FD_GUEST`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AVSMBFolderAccount value) {
        // Positions follow the column list in e(), 1 for FD_IDX through 9 for FD_GUEST; reordering
        // either side misaligns values.
        stmt.bindLong(1, value.getFD_IDX());
        // Nullable Strings go through bindNull when null because bindString rejects null; long and
        // int fields bind directly.
        if (value.getFD_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFD_NAME());
        }
        if (value.getFD_PATH() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFD_PATH());
        }
        stmt.bindLong(4, value.getFD_COUNT());
        if (value.getFD_ADDRESS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFD_ADDRESS());
        }
        if (value.getFD_DOMAIN() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFD_DOMAIN());
        }
        if (value.getFD_USERNAME() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFD_USERNAME());
        }
        if (value.getFD_PASSWORD() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFD_PASSWORD());
        }
        stmt.bindLong(9, value.getFD_GUEST());
      }
    };
    this.__updateAdapterOfAVSMBFolderAccount = new EntityDeletionOrUpdateAdapter<AVSMBFolderAccount>(__db) {
      @Override
      public String e() {
        // OR ABORT makes a constraint violation fail the statement; the row is found by its
        // current FD_IDX, which is written back unchanged.
        return "UPDATE OR ABORT `AVSMBFolderAccount` SET `FD_IDX` = ?,`FD_NAME` = ?,`FD_PATH` = ?,`FD_COUNT` = ?,`FD_ADDRESS` = ?,`FD_DOMAIN` = ?,`FD_USERNAME` = ?,`FD_PASSWORD` = ?,`FD_GUEST` = ? WHERE `FD_IDX` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AVSMBFolderAccount value) {
        stmt.bindLong(1, value.getFD_IDX());
        if (value.getFD_NAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFD_NAME());
        }
        if (value.getFD_PATH() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFD_PATH());
        }
        stmt.bindLong(4, value.getFD_COUNT());
        if (value.getFD_ADDRESS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFD_ADDRESS());
        }
        if (value.getFD_DOMAIN() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFD_DOMAIN());
        }
        if (value.getFD_USERNAME() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFD_USERNAME());
        }
        if (value.getFD_PASSWORD() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFD_PASSWORD());
        }
        stmt.bindLong(9, value.getFD_GUEST());
        // Position 10 is the WHERE key, so an item whose FD_IDX is absent from the table updates
        // zero rows.
        stmt.bindLong(10, value.getFD_IDX());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM AVSMBFolderAccount WHERE FD_IDX = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM AVSMBFolderAccount";
        return _query;
      }
    };
  }

  /**
   * No converters are needed: every column maps to a long, int or String that binds directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The count is captured inside try, before the remaining __db call, and reaches the caller only
   * after finally has run.
   */
  @Override
  public int deleteAll() {
    __db.d();
    // Taken before try; release in finally returns it to the holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      final int _result = _stmt.S();
      __db.Q();
      return _result;
    } finally {
      __db.k();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteById(long id) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.b();
    // SQLite parameters are 1-based, so the id goes to the first and only placeholder.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.e();
    try {
      final int _result = _stmt.S();
      __db.Q();
      return _result;
    } finally {
      __db.k();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Unlike the deletes, the item is handed straight to the adapter, so there is no statement to
   * release in finally.
   */
  @Override
  public void insert(AVSMBFolderAccount item) {
    __db.d();
    __db.e();
    try {
      __insertAdapterOfAVSMBFolderAccount.k(item);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  @Override
  public int update(AVSMBFolderAccount item) {
    __db.d();
    __db.e();
    try {
      // handle gives the number of rows changed, 0 when no row has the item's FD_IDX, and that
      // count is returned.
      final int _total = __updateAdapterOfAVSMBFolderAccount.handle(item);
      __db.Q();
      return _total;
    } finally {
      __db.k();
    }
  }

  @Override
  public List<AVSMBFolderAccount> getAll() {
    final String _sql = "SELECT * FROM AVSMBFolderAccount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.d();
    // The finally below closes the cursor and releases the query on both normal return and
    // exceptions.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name once, outside the loop, so row reads do not depend on
      // SELECT * column order.
      final int _cursorIndexOfFdIdx = CursorUtil.e(_cursor, "FD_IDX");
      final int _cursorIndexOfFdName = CursorUtil.e(_cursor, "FD_NAME");
      final int _cursorIndexOfFdPath = CursorUtil.e(_cursor, "FD_PATH");
      final int _cursorIndexOfFdCount = CursorUtil.e(_cursor, "FD_COUNT");
      final int _cursorIndexOfFdAddress = CursorUtil.e(_cursor, "FD_ADDRESS");
      final int _cursorIndexOfFdDomain = CursorUtil.e(_cursor, "FD_DOMAIN");
      final int _cursorIndexOfFdUsername = CursorUtil.e(_cursor, "FD_USERNAME");
      final int _cursorIndexOfFdPassword = CursorUtil.e(_cursor, "FD_PASSWORD");
      final int _cursorIndexOfFdGuest = CursorUtil.e(_cursor, "FD_GUEST");
      // Sized to the row count up front; an empty table yields an empty list, not null, matching
      // @NotNull.
      final List<AVSMBFolderAccount> _result = new ArrayList<AVSMBFolderAccount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AVSMBFolderAccount _item;
        _item = new AVSMBFolderAccount();
        final long _tmpFd_idx;
        _tmpFd_idx = _cursor.getLong(_cursorIndexOfFdIdx);
        _item.setFD_IDX(_tmpFd_idx);
        final String _tmpFd_name;
        // String columns test isNull first so SQL NULL becomes Java null; the numeric columns are
        // read without that check.
        if (_cursor.isNull(_cursorIndexOfFdName)) {
          _tmpFd_name = null;
        } else {
          _tmpFd_name = _cursor.getString(_cursorIndexOfFdName);
        }
        _item.setFD_NAME(_tmpFd_name);
        final String _tmpFd_path;
        if (_cursor.isNull(_cursorIndexOfFdPath)) {
          _tmpFd_path = null;
        } else {
          _tmpFd_path = _cursor.getString(_cursorIndexOfFdPath);
        }
        _item.setFD_PATH(_tmpFd_path);
        final int _tmpFd_count;
        _tmpFd_count = _cursor.getInt(_cursorIndexOfFdCount);
        _item.setFD_COUNT(_tmpFd_count);
        final String _tmpFd_address;
        if (_cursor.isNull(_cursorIndexOfFdAddress)) {
          _tmpFd_address = null;
        } else {
          _tmpFd_address = _cursor.getString(_cursorIndexOfFdAddress);
        }
        _item.setFD_ADDRESS(_tmpFd_address);
        final String _tmpFd_domain;
        if (_cursor.isNull(_cursorIndexOfFdDomain)) {
          _tmpFd_domain = null;
        } else {
          _tmpFd_domain = _cursor.getString(_cursorIndexOfFdDomain);
        }
        _item.setFD_DOMAIN(_tmpFd_domain);
        final String _tmpFd_username;
        if (_cursor.isNull(_cursorIndexOfFdUsername)) {
          _tmpFd_username = null;
        } else {
          _tmpFd_username = _cursor.getString(_cursorIndexOfFdUsername);
        }
        _item.setFD_USERNAME(_tmpFd_username);
        final String _tmpFd_password;
        if (_cursor.isNull(_cursorIndexOfFdPassword)) {
          _tmpFd_password = null;
        } else {
          _tmpFd_password = _cursor.getString(_cursorIndexOfFdPassword);
        }
        _item.setFD_PASSWORD(_tmpFd_password);
        final int _tmpFd_guest;
        _tmpFd_guest = _cursor.getInt(_cursorIndexOfFdGuest);
        _item.setFD_GUEST(_tmpFd_guest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
