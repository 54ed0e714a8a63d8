/*
 * Persists and loads AVImageAccount rows in a single SQLite table through the Room library,
 * implementing ImageAccountDao. Writes go through four objects built once in the constructor: an
 * insertion adapter, an update adapter and two shared delete statements. Each write wraps its work
 * in the same call sequence on the shared RoomDatabase: d, then e, then the work and Q inside try,
 * and k in finally. Reads build a RoomSQLiteQuery, obtain a Cursor, map columns to entity setters
 * by name, and always close the cursor and release the query in finally. All reads use the same
 * eighteen-column mapping, which must stay in step with the column order in the two write
 * statements.
 */
package ms.dev.database.favorite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import f1.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ms.dev.model.AVImageAccount;

/**
 * Room DAO implementation whose methods are each self-contained: the only state is the database
 * handle and the four write helpers created in the constructor, and no method depends on another
 * having been called first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AVImageAccountDaoImpl implements ImageAccountDao {
  // The database every adapter, statement and query in this class is tied to; each helper below
  // receives this same instance at construction.
  private final RoomDatabase __db;

  // Created once and reused for every insert; its SQL text and binding logic live in the anonymous
  // subclass built in the constructor.
  private final EntityInsertionAdapter<AVImageAccount> __insertionAdapterOfAVImageAccount;

  // Created once and reused for every update; its SQL matches rows by FD_IDX, so an entity whose
  // FD_IDX is absent from the table changes nothing.
  private final EntityDeletionOrUpdateAdapter<AVImageAccount> __updateAdapterOfAVImageAccount;

  // Shared single-parameter DELETE keyed on FD_IDX; deleteById fills its one placeholder with the
  // id before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared parameterless DELETE that empties the whole table; deleteAll runs it without filling
  // any placeholder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all four write helpers eagerly, each as an anonymous subclass that overrides e() to
  // supply its fixed SQL text. Because the SQL strings are constants, every call to a write method
  // reuses the same text, and the order of "?" markers in each string is what the binding code
  // below depends on.
  public AVImageAccountDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose SQL and binding method must agree: eighteen columns, eighteen
    // placeholders, and eighteen indexed calls in i().
    this.__insertionAdapterOfAVImageAccount = new EntityInsertionAdapter<AVImageAccount>(__db) {
      @Override
      public String e() {
        // nullif(?, 0) is a standard SQLite function that yields NULL when its argument equals 0,
        // so an entity with FD_IDX 0 sends NULL for that column while FD_IDX 7 sends 7. INSERT OR
        // REPLACE means a row that would break a uniqueness constraint is removed before the new
        // one is written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `AVImageAccount` (`FD_IDX`,`FD_UUID`,`FD_NAME`,`FD_PATH`,`FD_DURATION`,`FD_CUR_POSITION`,`FD_FAVORITE`,`FD_TYPE`,`FD_SUB_PATH`,`FD_SUB_DELTA`,`FD_IMAGE_PATH`,`FD_AUDIO_INDEX`,`FD_SUBTITLE_INDEX`,`FD_SPEED_DELTA`,`FD_VIDEO_CONTENT_TYPE`,`FD_VIDEO_CONTENT_PATH`,`FD_WIDTH`,`FD_HEIGHT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each entity field onto the statement in the column order of the INSERT text; the
      // integer first argument is the placeholder position, so FD_NAME, the third column, goes to
      // position 3. Reordering columns in the SQL without renumbering these calls would store
      // values in the wrong columns.
      @Override
      public void i(final j_2 statement,
          final AVImageAccount entity) {
        statement.C2(1, entity.getFD_IDX());
        statement.C2(2, entity.getFD_UUID());
        // Only the five String fields get a null check: a null value takes the g3 call with just
        // the position, a non-null value takes a2 with the value. The numeric getters feed C2 or Y
        // directly with no branch.
        if (entity.getFD_NAME() == null) {
          statement.g3(3);
        } else {
          statement.a2(3, entity.getFD_NAME());
        }
        if (entity.getFD_PATH() == null) {
          statement.g3(4);
        } else {
          statement.a2(4, entity.getFD_PATH());
        }
        statement.C2(5, entity.getFD_DURATION());
        statement.C2(6, entity.getFD_CUR_POSITION());
        statement.C2(7, entity.getFD_FAVORITE());
        statement.C2(8, entity.getFD_TYPE());
        if (entity.getFD_SUB_PATH() == null) {
          statement.g3(9);
        } else {
          statement.a2(9, entity.getFD_SUB_PATH());
        }
        statement.C2(10, entity.getFD_SUB_DELTA());
        if (entity.getFD_IMAGE_PATH() == null) {
          statement.g3(11);
        } else {
          statement.a2(11, entity.getFD_IMAGE_PATH());
        }
        statement.C2(12, entity.getFD_AUDIO_INDEX());
        statement.C2(13, entity.getFD_SUBTITLE_INDEX());
        // Position 14 is the only one passed through Y, which lines up with FD_SPEED_DELTA being
        // read back with getFloat in every query below.
        statement.Y(14, entity.getFD_SPEED_DELTA());
        statement.C2(15, entity.getFD_VIDEO_CONTENT_TYPE());
        if (entity.getFD_VIDEO_CONTENT_PATH() == null) {
          statement.g3(16);
        } else {
          statement.a2(16, entity.getFD_VIDEO_CONTENT_PATH());
        }
        statement.C2(17, entity.getFD_WIDTH());
        statement.C2(18, entity.getFD_HEIGHT());
      }
    };
    // Update adapter with the same eighteen SET bindings as the insert plus one more for the WHERE
    // clause, so its binding method fills nineteen positions.
    this.__updateAdapterOfAVImageAccount = new EntityDeletionOrUpdateAdapter<AVImageAccount>(__db) {
      @Override
      public String e() {
        // UPDATE OR ABORT makes a constraint violation stop this statement and undo its own
        // changes. The entity's FD_IDX is written both as a SET value and as the WHERE key, so an
        // update never moves a row to a different FD_IDX.
        return "UPDATE OR ABORT `AVImageAccount` SET `FD_IDX` = ?,`FD_UUID` = ?,`FD_NAME` = ?,`FD_PATH` = ?,`FD_DURATION` = ?,`FD_CUR_POSITION` = ?,`FD_FAVORITE` = ?,`FD_TYPE` = ?,`FD_SUB_PATH` = ?,`FD_SUB_DELTA` = ?,`FD_IMAGE_PATH` = ?,`FD_AUDIO_INDEX` = ?,`FD_SUBTITLE_INDEX` = ?,`FD_SPEED_DELTA` = ?,`FD_VIDEO_CONTENT_TYPE` = ?,`FD_VIDEO_CONTENT_PATH` = ?,`FD_WIDTH` = ?,`FD_HEIGHT` = ? WHERE `FD_IDX` = ?";
      }

      @Override
      public void i(final j_2 statement,
          final AVImageAccount entity) {
        statement.C2(1, entity.getFD_IDX());
        statement.C2(2, entity.getFD_UUID());
        if (entity.getFD_NAME() == null) {
          statement.g3(3);
        } else {
          statement.a2(3, entity.getFD_NAME());
        }
        if (entity.getFD_PATH() == null) {
          statement.g3(4);
        } else {
          statement.a2(4, entity.getFD_PATH());
        }
        statement.C2(5, entity.getFD_DURATION());
        statement.C2(6, entity.getFD_CUR_POSITION());
        statement.C2(7, entity.getFD_FAVORITE());
        statement.C2(8, entity.getFD_TYPE());
        if (entity.getFD_SUB_PATH() == null) {
          statement.g3(9);
        } else {
          statement.a2(9, entity.getFD_SUB_PATH());
        }
        statement.C2(10, entity.getFD_SUB_DELTA());
        if (entity.getFD_IMAGE_PATH() == null) {
          statement.g3(11);
        } else {
          statement.a2(11, entity.getFD_IMAGE_PATH());
        }
        statement.C2(12, entity.getFD_AUDIO_INDEX());
        statement.C2(13, entity.getFD_SUBTITLE_INDEX());
        statement.Y(14, entity.getFD_SPEED_DELTA());
        statement.C2(15, entity.getFD_VIDEO_CONTENT_TYPE());
        if (entity.getFD_VIDEO_CONTENT_PATH() == null) {
          statement.g3(16);
        } else {
          statement.a2(16, entity.getFD_VIDEO_CONTENT_PATH());
        }
        statement.C2(17, entity.getFD_WIDTH());
        statement.C2(18, entity.getFD_HEIGHT());
        // Position 19 is the WHERE FD_IDX placeholder; it uses the same getter as position 1, so
        // for an entity with FD_IDX 12 the statement sets FD_IDX to 12 on the row whose FD_IDX is
        // 12.
        statement.C2(19, entity.getFD_IDX());
      }
    };
    // The parentheses around the placeholder are plain SQL grouping and do not change the match;
    // exactly one value is expected at position 1.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM AVImageAccount WHERE FD_IDX = (?)";
        return _query;
      }
    };
    // No WHERE clause, so running this removes every row regardless of favorite or type values.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM AVImageAccount";
        return _query;
      }
    };
  }

  // Returns an immutable empty list, consistent with every column here being read and written
  // through primitive or String accessors rather than a converter type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AVImageAccount item) {
    // Call order matters: d and e run before the try, the adapter call and Q run inside it, and k
    // runs in finally. If the adapter call throws, Q is skipped but k still runs, and the
    // exception propagates to the caller.
    __db.d();
    __db.e();
    try {
      // Hands the entity to the insertion adapter, which fills the placeholders through the i()
      // override above and runs the INSERT OR REPLACE text from e().
      __insertionAdapterOfAVImageAccount.k(item);
      __db.Q();
    } finally {
      __db.k();
    }
  }

  // Same d, e, try, Q, finally k shape as insert, but the adapter's int result is captured before
  // Q and returned unchanged to the caller.
  @Override
  public int update(final AVImageAccount item) {
    __db.d();
    __db.e();
    try {
      // Runs the UPDATE with the entity bound through the nineteen-position binding above; the
      // value returned by j is what update() gives back.
      final int _total = __updateAdapterOfAVImageAccount.j(item);
      __db.Q();
      // The return sits after Q inside the try, so the value only reaches the caller on the path
      // where the adapter call and Q both completed; k still runs afterwards in finally.
      return _total;
    } finally {
      __db.k();
    }
  }

  // Obtains the shared statement and binds the id before e, then runs it inside try. The statement
  // is passed to h in finally after k, so h runs whether S succeeds or throws, and the next call
  // to deleteById can obtain it again.
  @Override
  public int deleteById(final long id) {
    __db.d();
    final j_2 _stmt = __preparedStmtOfDeleteById.b();
    // Fills the single placeholder with the id; for id 5 the statement becomes a delete of rows
    // whose FD_IDX equals 5, and an id with no matching row makes S run without removing anything.
    _stmt.C2(1, id);
    __db.e();
    try {
      final int _result = _stmt.S();
      __db.Q();
      return _result;
    } finally {
      __db.k();
      // Placed after k in the same finally block, so the statement is given back even when S
      // throws and the transaction steps were cut short.
      __preparedStmtOfDeleteById.h(_stmt);
    }
  }

  // Same structure as deleteById without any binding step; the int from S is returned after Q.
  @Override
  public int deleteAll() {
    __db.d();
    final j_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      final int _result = _stmt.S();
      __db.Q();
      return _result;
    } finally {
      __db.k();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  // Reads every row of the table with no filter or ORDER BY, so the list order is whatever SQLite
  // produces; an empty table yields an empty list, never null.
  @Override
  public List<AVImageAccount> getAll() {
    final String _sql = "SELECT * FROM AVImageAccount";
    // The second argument is 0 because the SQL has no placeholders; the methods that bind one
    // value pass 1 instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.f(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop, so each row reuses the
      // same eighteen integers instead of searching by name again. Looking up by name keeps the
      // mapping correct even though SELECT * does not name columns in the SQL.
      final int _cursorIndexOfFDIDX = CursorUtil.e(_cursor, "FD_IDX");
      final int _cursorIndexOfFDUUID = CursorUtil.e(_cursor, "FD_UUID");
      final int _cursorIndexOfFDNAME = CursorUtil.e(_cursor, "FD_NAME");
      final int _cursorIndexOfFDPATH = CursorUtil.e(_cursor, "FD_PATH");
      final int _cursorIndexOfFDDURATION = CursorUtil.e(_cursor, "FD_DURATION");
      final int _cursorIndexOfFDCURPOSITION = CursorUtil.e(_cursor, "FD_CUR_POSITION");
      final int _cursorIndexOfFDFAVORITE = CursorUtil.e(_cursor, "FD_FAVORITE");
      final int _cursorIndexOfFDTYPE = CursorUtil.e(_cursor, "FD_TYPE");
      final int _cursorIndexOfFDSUBPATH = CursorUtil.e(_cursor, "FD_SUB_PATH");
      final int _cursorIndexOfFDSUBDELTA = CursorUtil.e(_cursor, "FD_SUB_DELTA");
      final int _cursorIndexOfFDIMAGEPATH = CursorUtil.e(_cursor, "FD_IMAGE_PATH");
      final int _cursorIndexOfFDAUDIOINDEX = CursorUtil.e(_cursor, "FD_AUDIO_INDEX");
      final int _cursorIndexOfFDSUBTITLEINDEX = CursorUtil.e(_cursor, "FD_SUBTITLE_INDEX");
      final int _cursorIndexOfFDSPEEDDELTA = CursorUtil.e(_cursor, "FD_SPEED_DELTA");
      final int _cursorIndexOfFDVIDEOCONTENTTYPE = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_TYPE");
      final int _cursorIndexOfFDVIDEOCONTENTPATH = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_PATH");
      final int _cursorIndexOfFDWIDTH = CursorUtil.e(_cursor, "FD_WIDTH");
      final int _cursorIndexOfFDHEIGHT = CursorUtil.e(_cursor, "FD_HEIGHT");
      // The cursor's row count only sets the initial capacity; the list still grows if needed, and
      // a count of 0 simply gives an empty list.
      final List<AVImageAccount> _result = new ArrayList<AVImageAccount>(_cursor.getCount());
      // moveToNext starts before the first row, so the body runs once per row and not at all when
      // the query matches nothing.
      while (_cursor.moveToNext()) {
        final AVImageAccount _item;
        _item = new AVImageAccount();
        final long _tmpFD_IDX;
        _tmpFD_IDX = _cursor.getLong(_cursorIndexOfFDIDX);
        _item.setFD_IDX(_tmpFD_IDX);
        final long _tmpFD_UUID;
        _tmpFD_UUID = _cursor.getLong(_cursorIndexOfFDUUID);
        _item.setFD_UUID(_tmpFD_UUID);
        final String _tmpFD_NAME;
        // Each nullable text column is tested with isNull before getString, so a NULL in the table
        // becomes a Java null on the entity; the numeric columns in this loop are read with no
        // such test.
        if (_cursor.isNull(_cursorIndexOfFDNAME)) {
          _tmpFD_NAME = null;
        } else {
          _tmpFD_NAME = _cursor.getString(_cursorIndexOfFDNAME);
        }
        _item.setFD_NAME(_tmpFD_NAME);
        final String _tmpFD_PATH;
        if (_cursor.isNull(_cursorIndexOfFDPATH)) {
          _tmpFD_PATH = null;
        } else {
          _tmpFD_PATH = _cursor.getString(_cursorIndexOfFDPATH);
        }
        _item.setFD_PATH(_tmpFD_PATH);
        final int _tmpFD_DURATION;
        _tmpFD_DURATION = _cursor.getInt(_cursorIndexOfFDDURATION);
        _item.setFD_DURATION(_tmpFD_DURATION);
        final int _tmpFD_CUR_POSITION;
        _tmpFD_CUR_POSITION = _cursor.getInt(_cursorIndexOfFDCURPOSITION);
        _item.setFD_CUR_POSITION(_tmpFD_CUR_POSITION);
        final int _tmpFD_FAVORITE;
        _tmpFD_FAVORITE = _cursor.getInt(_cursorIndexOfFDFAVORITE);
        _item.setFD_FAVORITE(_tmpFD_FAVORITE);
        final int _tmpFD_TYPE;
        _tmpFD_TYPE = _cursor.getInt(_cursorIndexOfFDTYPE);
        _item.setFD_TYPE(_tmpFD_TYPE);
        final String _tmpFD_SUB_PATH;
        if (_cursor.isNull(_cursorIndexOfFDSUBPATH)) {
          _tmpFD_SUB_PATH = null;
        } else {
          _tmpFD_SUB_PATH = _cursor.getString(_cursorIndexOfFDSUBPATH);
        }
        _item.setFD_SUB_PATH(_tmpFD_SUB_PATH);
        final int _tmpFD_SUB_DELTA;
        _tmpFD_SUB_DELTA = _cursor.getInt(_cursorIndexOfFDSUBDELTA);
        _item.setFD_SUB_DELTA(_tmpFD_SUB_DELTA);
        final String _tmpFD_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfFDIMAGEPATH)) {
          _tmpFD_IMAGE_PATH = null;
        } else {
          _tmpFD_IMAGE_PATH = _cursor.getString(_cursorIndexOfFDIMAGEPATH);
        }
        _item.setFD_IMAGE_PATH(_tmpFD_IMAGE_PATH);
        final int _tmpFD_AUDIO_INDEX;
        _tmpFD_AUDIO_INDEX = _cursor.getInt(_cursorIndexOfFDAUDIOINDEX);
        _item.setFD_AUDIO_INDEX(_tmpFD_AUDIO_INDEX);
        final int _tmpFD_SUBTITLE_INDEX;
        _tmpFD_SUBTITLE_INDEX = _cursor.getInt(_cursorIndexOfFDSUBTITLEINDEX);
        _item.setFD_SUBTITLE_INDEX(_tmpFD_SUBTITLE_INDEX);
        final float _tmpFD_SPEED_DELTA;
        // FD_SPEED_DELTA is the only column read as float, matching the Y binding used for it on
        // the write side.
        _tmpFD_SPEED_DELTA = _cursor.getFloat(_cursorIndexOfFDSPEEDDELTA);
        _item.setFD_SPEED_DELTA(_tmpFD_SPEED_DELTA);
        final int _tmpFD_VIDEO_CONTENT_TYPE;
        _tmpFD_VIDEO_CONTENT_TYPE = _cursor.getInt(_cursorIndexOfFDVIDEOCONTENTTYPE);
        _item.setFD_VIDEO_CONTENT_TYPE(_tmpFD_VIDEO_CONTENT_TYPE);
        final String _tmpFD_VIDEO_CONTENT_PATH;
        if (_cursor.isNull(_cursorIndexOfFDVIDEOCONTENTPATH)) {
          _tmpFD_VIDEO_CONTENT_PATH = null;
        } else {
          _tmpFD_VIDEO_CONTENT_PATH = _cursor.getString(_cursorIndexOfFDVIDEOCONTENTPATH);
        }
        _item.setFD_VIDEO_CONTENT_PATH(_tmpFD_VIDEO_CONTENT_PATH);
        final int _tmpFD_WIDTH;
        _tmpFD_WIDTH = _cursor.getInt(_cursorIndexOfFDWIDTH);
        _item.setFD_WIDTH(_tmpFD_WIDTH);
        final int _tmpFD_HEIGHT;
        _tmpFD_HEIGHT = _cursor.getInt(_cursorIndexOfFDHEIGHT);
        _item.setFD_HEIGHT(_tmpFD_HEIGHT);
        // A new AVImageAccount is built per row, so the returned list never shares an instance
        // between two rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both happen whether the mapping
      // finishes or a getter throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  // Identical mapping to getAll, narrowed to rows whose FD_FAVORITE is exactly 1; a row with
  // FD_FAVORITE 0 or 2 is left out.
  @Override
  public List<AVImageAccount> getFavorites() {
    // The filter value is written into the SQL text, so no placeholder is bound and the argument
    // count passed next is 0.
    final String _sql = "SELECT * FROM AVImageAccount WHERE FD_FAVORITE = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFDIDX = CursorUtil.e(_cursor, "FD_IDX");
      final int _cursorIndexOfFDUUID = CursorUtil.e(_cursor, "FD_UUID");
      final int _cursorIndexOfFDNAME = CursorUtil.e(_cursor, "FD_NAME");
      final int _cursorIndexOfFDPATH = CursorUtil.e(_cursor, "FD_PATH");
      final int _cursorIndexOfFDDURATION = CursorUtil.e(_cursor, "FD_DURATION");
      final int _cursorIndexOfFDCURPOSITION = CursorUtil.e(_cursor, "FD_CUR_POSITION");
      final int _cursorIndexOfFDFAVORITE = CursorUtil.e(_cursor, "FD_FAVORITE");
      final int _cursorIndexOfFDTYPE = CursorUtil.e(_cursor, "FD_TYPE");
      final int _cursorIndexOfFDSUBPATH = CursorUtil.e(_cursor, "FD_SUB_PATH");
      final int _cursorIndexOfFDSUBDELTA = CursorUtil.e(_cursor, "FD_SUB_DELTA");
      final int _cursorIndexOfFDIMAGEPATH = CursorUtil.e(_cursor, "FD_IMAGE_PATH");
      final int _cursorIndexOfFDAUDIOINDEX = CursorUtil.e(_cursor, "FD_AUDIO_INDEX");
      final int _cursorIndexOfFDSUBTITLEINDEX = CursorUtil.e(_cursor, "FD_SUBTITLE_INDEX");
      final int _cursorIndexOfFDSPEEDDELTA = CursorUtil.e(_cursor, "FD_SPEED_DELTA");
      final int _cursorIndexOfFDVIDEOCONTENTTYPE = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_TYPE");
      final int _cursorIndexOfFDVIDEOCONTENTPATH = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_PATH");
      final int _cursorIndexOfFDWIDTH = CursorUtil.e(_cursor, "FD_WIDTH");
      final int _cursorIndexOfFDHEIGHT = CursorUtil.e(_cursor, "FD_HEIGHT");
      final List<AVImageAccount> _result = new ArrayList<AVImageAccount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AVImageAccount _item;
        _item = new AVImageAccount();
        final long _tmpFD_IDX;
        _tmpFD_IDX = _cursor.getLong(_cursorIndexOfFDIDX);
        _item.setFD_IDX(_tmpFD_IDX);
        final long _tmpFD_UUID;
        _tmpFD_UUID = _cursor.getLong(_cursorIndexOfFDUUID);
        _item.setFD_UUID(_tmpFD_UUID);
        final String _tmpFD_NAME;
        if (_cursor.isNull(_cursorIndexOfFDNAME)) {
          _tmpFD_NAME = null;
        } else {
          _tmpFD_NAME = _cursor.getString(_cursorIndexOfFDNAME);
        }
        _item.setFD_NAME(_tmpFD_NAME);
        final String _tmpFD_PATH;
        if (_cursor.isNull(_cursorIndexOfFDPATH)) {
          _tmpFD_PATH = null;
        } else {
          _tmpFD_PATH = _cursor.getString(_cursorIndexOfFDPATH);
        }
        _item.setFD_PATH(_tmpFD_PATH);
        final int _tmpFD_DURATION;
        _tmpFD_DURATION = _cursor.getInt(_cursorIndexOfFDDURATION);
        _item.setFD_DURATION(_tmpFD_DURATION);
        final int _tmpFD_CUR_POSITION;
        _tmpFD_CUR_POSITION = _cursor.getInt(_cursorIndexOfFDCURPOSITION);
        _item.setFD_CUR_POSITION(_tmpFD_CUR_POSITION);
        final int _tmpFD_FAVORITE;
        _tmpFD_FAVORITE = _cursor.getInt(_cursorIndexOfFDFAVORITE);
        _item.setFD_FAVORITE(_tmpFD_FAVORITE);
        final int _tmpFD_TYPE;
        _tmpFD_TYPE = _cursor.getInt(_cursorIndexOfFDTYPE);
        _item.setFD_TYPE(_tmpFD_TYPE);
        final String _tmpFD_SUB_PATH;
        if (_cursor.isNull(_cursorIndexOfFDSUBPATH)) {
          _tmpFD_SUB_PATH = null;
        } else {
          _tmpFD_SUB_PATH = _cursor.getString(_cursorIndexOfFDSUBPATH);
        }
        _item.setFD_SUB_PATH(_tmpFD_SUB_PATH);
        final int _tmpFD_SUB_DELTA;
        _tmpFD_SUB_DELTA = _cursor.getInt(_cursorIndexOfFDSUBDELTA);
        _item.setFD_SUB_DELTA(_tmpFD_SUB_DELTA);
        final String _tmpFD_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfFDIMAGEPATH)) {
          _tmpFD_IMAGE_PATH = null;
        } else {
          _tmpFD_IMAGE_PATH = _cursor.getString(_cursorIndexOfFDIMAGEPATH);
        }
        _item.setFD_IMAGE_PATH(_tmpFD_IMAGE_PATH);
        final int _tmpFD_AUDIO_INDEX;
        _tmpFD_AUDIO_INDEX = _cursor.getInt(_cursorIndexOfFDAUDIOINDEX);
        _item.setFD_AUDIO_INDEX(_tmpFD_AUDIO_INDEX);
        final int _tmpFD_SUBTITLE_INDEX;
        _tmpFD_SUBTITLE_INDEX = _cursor.getInt(_cursorIndexOfFDSUBTITLEINDEX);
        _item.setFD_SUBTITLE_INDEX(_tmpFD_SUBTITLE_INDEX);
        final float _tmpFD_SPEED_DELTA;
        _tmpFD_SPEED_DELTA = _cursor.getFloat(_cursorIndexOfFDSPEEDDELTA);
        _item.setFD_SPEED_DELTA(_tmpFD_SPEED_DELTA);
        final int _tmpFD_VIDEO_CONTENT_TYPE;
        _tmpFD_VIDEO_CONTENT_TYPE = _cursor.getInt(_cursorIndexOfFDVIDEOCONTENTTYPE);
        _item.setFD_VIDEO_CONTENT_TYPE(_tmpFD_VIDEO_CONTENT_TYPE);
        final String _tmpFD_VIDEO_CONTENT_PATH;
        if (_cursor.isNull(_cursorIndexOfFDVIDEOCONTENTPATH)) {
          _tmpFD_VIDEO_CONTENT_PATH = null;
        } else {
          _tmpFD_VIDEO_CONTENT_PATH = _cursor.getString(_cursorIndexOfFDVIDEOCONTENTPATH);
        }
        _item.setFD_VIDEO_CONTENT_PATH(_tmpFD_VIDEO_CONTENT_PATH);
        final int _tmpFD_WIDTH;
        _tmpFD_WIDTH = _cursor.getInt(_cursorIndexOfFDWIDTH);
        _item.setFD_WIDTH(_tmpFD_WIDTH);
        final int _tmpFD_HEIGHT;
        _tmpFD_HEIGHT = _cursor.getInt(_cursorIndexOfFDHEIGHT);
        _item.setFD_HEIGHT(_tmpFD_HEIGHT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest FD_UUID among rows with FD_TYPE 1, or null. For type-1 rows with uuids 3,
  // 9 and 5 it returns 9; rows of any other type are ignored even when their uuid is higher.
  @Override
  public Long getMaxUuid() {
    // An aggregate query like this still yields one row when nothing matches, with NULL in its
    // only column, which is why the isNull test below is needed alongside the moveToFirst check.
    final String _sql = "SELECT MAX(FD_UUID) FROM AVImageAccount WHERE FD_TYPE = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.f(__db, _statement, false, null);
    try {
      final Long _result;
      // The else branch covers a cursor with no rows at all; with the aggregate above, the usual
      // way to get null is the isNull branch instead.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is used directly because the query selects a single expression and has no
        // column name to look up.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // getLong yields a primitive long, which is boxed into the Long result; only the NULL
          // case produces a null reference.
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single row by FD_IDX and returns a fully populated entity, or null when no row has
  // that FD_IDX. The mapping is the same eighteen-column one used by getAll.
  @Override
  public AVImageAccount findById(final long id) {
    final String _sql = "SELECT * FROM AVImageAccount WHERE FD_IDX = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 1);
    // Binds the id to the one placeholder declared by the 1 passed to RoomSQLiteQuery.f just
    // above; the binding must happen before the query is handed to DBUtil.f.
    _statement.C2(1, id);
    __db.d();
    final Cursor _cursor = DBUtil.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFDIDX = CursorUtil.e(_cursor, "FD_IDX");
      final int _cursorIndexOfFDUUID = CursorUtil.e(_cursor, "FD_UUID");
      final int _cursorIndexOfFDNAME = CursorUtil.e(_cursor, "FD_NAME");
      final int _cursorIndexOfFDPATH = CursorUtil.e(_cursor, "FD_PATH");
      final int _cursorIndexOfFDDURATION = CursorUtil.e(_cursor, "FD_DURATION");
      final int _cursorIndexOfFDCURPOSITION = CursorUtil.e(_cursor, "FD_CUR_POSITION");
      final int _cursorIndexOfFDFAVORITE = CursorUtil.e(_cursor, "FD_FAVORITE");
      final int _cursorIndexOfFDTYPE = CursorUtil.e(_cursor, "FD_TYPE");
      final int _cursorIndexOfFDSUBPATH = CursorUtil.e(_cursor, "FD_SUB_PATH");
      final int _cursorIndexOfFDSUBDELTA = CursorUtil.e(_cursor, "FD_SUB_DELTA");
      final int _cursorIndexOfFDIMAGEPATH = CursorUtil.e(_cursor, "FD_IMAGE_PATH");
      final int _cursorIndexOfFDAUDIOINDEX = CursorUtil.e(_cursor, "FD_AUDIO_INDEX");
      final int _cursorIndexOfFDSUBTITLEINDEX = CursorUtil.e(_cursor, "FD_SUBTITLE_INDEX");
      final int _cursorIndexOfFDSPEEDDELTA = CursorUtil.e(_cursor, "FD_SPEED_DELTA");
      final int _cursorIndexOfFDVIDEOCONTENTTYPE = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_TYPE");
      final int _cursorIndexOfFDVIDEOCONTENTPATH = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_PATH");
      final int _cursorIndexOfFDWIDTH = CursorUtil.e(_cursor, "FD_WIDTH");
      final int _cursorIndexOfFDHEIGHT = CursorUtil.e(_cursor, "FD_HEIGHT");
      final AVImageAccount _result;
      // moveToFirst reads at most one row; if several rows carried the same FD_IDX, only the first
      // the cursor presents would be mapped.
      if(_cursor.moveToFirst()) {
        _result = new AVImageAccount();
        final long _tmpFD_IDX;
        _tmpFD_IDX = _cursor.getLong(_cursorIndexOfFDIDX);
        _result.setFD_IDX(_tmpFD_IDX);
        final long _tmpFD_UUID;
        _tmpFD_UUID = _cursor.getLong(_cursorIndexOfFDUUID);
        _result.setFD_UUID(_tmpFD_UUID);
        final String _tmpFD_NAME;
        if (_cursor.isNull(_cursorIndexOfFDNAME)) {
          _tmpFD_NAME = null;
        } else {
          _tmpFD_NAME = _cursor.getString(_cursorIndexOfFDNAME);
        }
        _result.setFD_NAME(_tmpFD_NAME);
        final String _tmpFD_PATH;
        if (_cursor.isNull(_cursorIndexOfFDPATH)) {
          _tmpFD_PATH = null;
        } else {
          _tmpFD_PATH = _cursor.getString(_cursorIndexOfFDPATH);
        }
        _result.setFD_PATH(_tmpFD_PATH);
        final int _tmpFD_DURATION;
        _tmpFD_DURATION = _cursor.getInt(_cursorIndexOfFDDURATION);
        _result.setFD_DURATION(_tmpFD_DURATION);
        final int _tmpFD_CUR_POSITION;
        _tmpFD_CUR_POSITION = _cursor.getInt(_cursorIndexOfFDCURPOSITION);
        _result.setFD_CUR_POSITION(_tmpFD_CUR_POSITION);
        final int _tmpFD_FAVORITE;
        _tmpFD_FAVORITE = _cursor.getInt(_cursorIndexOfFDFAVORITE);
        _result.setFD_FAVORITE(_tmpFD_FAVORITE);
        final int _tmpFD_TYPE;
        _tmpFD_TYPE = _cursor.getInt(_cursorIndexOfFDTYPE);
        _result.setFD_TYPE(_tmpFD_TYPE);
        final String _tmpFD_SUB_PATH;
        if (_cursor.isNull(_cursorIndexOfFDSUBPATH)) {
          _tmpFD_SUB_PATH = null;
        } else {
          _tmpFD_SUB_PATH = _cursor.getString(_cursorIndexOfFDSUBPATH);
        }
        _result.setFD_SUB_PATH(_tmpFD_SUB_PATH);
        final int _tmpFD_SUB_DELTA;
        _tmpFD_SUB_DELTA = _cursor.getInt(_cursorIndexOfFDSUBDELTA);
        _result.setFD_SUB_DELTA(_tmpFD_SUB_DELTA);
        final String _tmpFD_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfFDIMAGEPATH)) {
          _tmpFD_IMAGE_PATH = null;
        } else {
          _tmpFD_IMAGE_PATH = _cursor.getString(_cursorIndexOfFDIMAGEPATH);
        }
        _result.setFD_IMAGE_PATH(_tmpFD_IMAGE_PATH);
        final int _tmpFD_AUDIO_INDEX;
        _tmpFD_AUDIO_INDEX = _cursor.getInt(_cursorIndexOfFDAUDIOINDEX);
        _result.setFD_AUDIO_INDEX(_tmpFD_AUDIO_INDEX);
        final int _tmpFD_SUBTITLE_INDEX;
        _tmpFD_SUBTITLE_INDEX = _cursor.getInt(_cursorIndexOfFDSUBTITLEINDEX);
        _result.setFD_SUBTITLE_INDEX(_tmpFD_SUBTITLE_INDEX);
        final float _tmpFD_SPEED_DELTA;
        _tmpFD_SPEED_DELTA = _cursor.getFloat(_cursorIndexOfFDSPEEDDELTA);
        _result.setFD_SPEED_DELTA(_tmpFD_SPEED_DELTA);
        final int _tmpFD_VIDEO_CONTENT_TYPE;
        _tmpFD_VIDEO_CONTENT_TYPE = _cursor.getInt(_cursorIndexOfFDVIDEOCONTENTTYPE);
        _result.setFD_VIDEO_CONTENT_TYPE(_tmpFD_VIDEO_CONTENT_TYPE);
        final String _tmpFD_VIDEO_CONTENT_PATH;
        if (_cursor.isNull(_cursorIndexOfFDVIDEOCONTENTPATH)) {
          _tmpFD_VIDEO_CONTENT_PATH = null;
        } else {
          _tmpFD_VIDEO_CONTENT_PATH = _cursor.getString(_cursorIndexOfFDVIDEOCONTENTPATH);
        }
        _result.setFD_VIDEO_CONTENT_PATH(_tmpFD_VIDEO_CONTENT_PATH);
        final int _tmpFD_WIDTH;
        _tmpFD_WIDTH = _cursor.getInt(_cursorIndexOfFDWIDTH);
        _result.setFD_WIDTH(_tmpFD_WIDTH);
        final int _tmpFD_HEIGHT;
        _tmpFD_HEIGHT = _cursor.getInt(_cursorIndexOfFDHEIGHT);
        _result.setFD_HEIGHT(_tmpFD_HEIGHT);
      } else {
        // No matching row leaves the result null rather than an empty entity, so callers must
        // check for null before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same single-row pattern as findById but matched on FD_UUID, with the uuid bound to the one
  // placeholder.
  @Override
  public AVImageAccount findByUuid(final long uuid) {
    // Nothing in this query makes FD_UUID unique or orders the rows, so when several rows share a
    // uuid, which one is returned is not fixed by this code.
    final String _sql = "SELECT * FROM AVImageAccount WHERE FD_UUID = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 1);
    _statement.C2(1, uuid);
    __db.d();
    final Cursor _cursor = DBUtil.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFDIDX = CursorUtil.e(_cursor, "FD_IDX");
      final int _cursorIndexOfFDUUID = CursorUtil.e(_cursor, "FD_UUID");
      final int _cursorIndexOfFDNAME = CursorUtil.e(_cursor, "FD_NAME");
      final int _cursorIndexOfFDPATH = CursorUtil.e(_cursor, "FD_PATH");
      final int _cursorIndexOfFDDURATION = CursorUtil.e(_cursor, "FD_DURATION");
      final int _cursorIndexOfFDCURPOSITION = CursorUtil.e(_cursor, "FD_CUR_POSITION");
      final int _cursorIndexOfFDFAVORITE = CursorUtil.e(_cursor, "FD_FAVORITE");
      final int _cursorIndexOfFDTYPE = CursorUtil.e(_cursor, "FD_TYPE");
      final int _cursorIndexOfFDSUBPATH = CursorUtil.e(_cursor, "FD_SUB_PATH");
      final int _cursorIndexOfFDSUBDELTA = CursorUtil.e(_cursor, "FD_SUB_DELTA");
      final int _cursorIndexOfFDIMAGEPATH = CursorUtil.e(_cursor, "FD_IMAGE_PATH");
      final int _cursorIndexOfFDAUDIOINDEX = CursorUtil.e(_cursor, "FD_AUDIO_INDEX");
      final int _cursorIndexOfFDSUBTITLEINDEX = CursorUtil.e(_cursor, "FD_SUBTITLE_INDEX");
      final int _cursorIndexOfFDSPEEDDELTA = CursorUtil.e(_cursor, "FD_SPEED_DELTA");
      final int _cursorIndexOfFDVIDEOCONTENTTYPE = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_TYPE");
      final int _cursorIndexOfFDVIDEOCONTENTPATH = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_PATH");
      final int _cursorIndexOfFDWIDTH = CursorUtil.e(_cursor, "FD_WIDTH");
      final int _cursorIndexOfFDHEIGHT = CursorUtil.e(_cursor, "FD_HEIGHT");
      final AVImageAccount _result;
      // Only the first row is mapped; any further matches are ignored, and no match returns null
      // from the else branch.
      if(_cursor.moveToFirst()) {
        _result = new AVImageAccount();
        final long _tmpFD_IDX;
        _tmpFD_IDX = _cursor.getLong(_cursorIndexOfFDIDX);
        _result.setFD_IDX(_tmpFD_IDX);
        final long _tmpFD_UUID;
        _tmpFD_UUID = _cursor.getLong(_cursorIndexOfFDUUID);
        _result.setFD_UUID(_tmpFD_UUID);
        final String _tmpFD_NAME;
        if (_cursor.isNull(_cursorIndexOfFDNAME)) {
          _tmpFD_NAME = null;
        } else {
          _tmpFD_NAME = _cursor.getString(_cursorIndexOfFDNAME);
        }
        _result.setFD_NAME(_tmpFD_NAME);
        final String _tmpFD_PATH;
        if (_cursor.isNull(_cursorIndexOfFDPATH)) {
          _tmpFD_PATH = null;
        } else {
          _tmpFD_PATH = _cursor.getString(_cursorIndexOfFDPATH);
        }
        _result.setFD_PATH(_tmpFD_PATH);
        final int _tmpFD_DURATION;
        _tmpFD_DURATION = _cursor.getInt(_cursorIndexOfFDDURATION);
        _result.setFD_DURATION(_tmpFD_DURATION);
        final int _tmpFD_CUR_POSITION;
        _tmpFD_CUR_POSITION = _cursor.getInt(_cursorIndexOfFDCURPOSITION);
        _result.setFD_CUR_POSITION(_tmpFD_CUR_POSITION);
        final int _tmpFD_FAVORITE;
        _tmpFD_FAVORITE = _cursor.getInt(_cursorIndexOfFDFAVORITE);
        _result.setFD_FAVORITE(_tmpFD_FAVORITE);
        final int _tmpFD_TYPE;
        _tmpFD_TYPE = _cursor.getInt(_cursorIndexOfFDTYPE);
        _result.setFD_TYPE(_tmpFD_TYPE);
        final String _tmpFD_SUB_PATH;
        if (_cursor.isNull(_cursorIndexOfFDSUBPATH)) {
          _tmpFD_SUB_PATH = null;
        } else {
          _tmpFD_SUB_PATH = _cursor.getString(_cursorIndexOfFDSUBPATH);
        }
        _result.setFD_SUB_PATH(_tmpFD_SUB_PATH);
        final int _tmpFD_SUB_DELTA;
        _tmpFD_SUB_DELTA = _cursor.getInt(_cursorIndexOfFDSUBDELTA);
        _result.setFD_SUB_DELTA(_tmpFD_SUB_DELTA);
        final String _tmpFD_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfFDIMAGEPATH)) {
          _tmpFD_IMAGE_PATH = null;
        } else {
          _tmpFD_IMAGE_PATH = _cursor.getString(_cursorIndexOfFDIMAGEPATH);
        }
        _result.setFD_IMAGE_PATH(_tmpFD_IMAGE_PATH);
        final int _tmpFD_AUDIO_INDEX;
        _tmpFD_AUDIO_INDEX = _cursor.getInt(_cursorIndexOfFDAUDIOINDEX);
        _result.setFD_AUDIO_INDEX(_tmpFD_AUDIO_INDEX);
        final int _tmpFD_SUBTITLE_INDEX;
        _tmpFD_SUBTITLE_INDEX = _cursor.getInt(_cursorIndexOfFDSUBTITLEINDEX);
        _result.setFD_SUBTITLE_INDEX(_tmpFD_SUBTITLE_INDEX);
        final float _tmpFD_SPEED_DELTA;
        _tmpFD_SPEED_DELTA = _cursor.getFloat(_cursorIndexOfFDSPEEDDELTA);
        _result.setFD_SPEED_DELTA(_tmpFD_SPEED_DELTA);
        final int _tmpFD_VIDEO_CONTENT_TYPE;
        _tmpFD_VIDEO_CONTENT_TYPE = _cursor.getInt(_cursorIndexOfFDVIDEOCONTENTTYPE);
        _result.setFD_VIDEO_CONTENT_TYPE(_tmpFD_VIDEO_CONTENT_TYPE);
        final String _tmpFD_VIDEO_CONTENT_PATH;
        if (_cursor.isNull(_cursorIndexOfFDVIDEOCONTENTPATH)) {
          _tmpFD_VIDEO_CONTENT_PATH = null;
        } else {
          _tmpFD_VIDEO_CONTENT_PATH = _cursor.getString(_cursorIndexOfFDVIDEOCONTENTPATH);
        }
        _result.setFD_VIDEO_CONTENT_PATH(_tmpFD_VIDEO_CONTENT_PATH);
        final int _tmpFD_WIDTH;
        _tmpFD_WIDTH = _cursor.getInt(_cursorIndexOfFDWIDTH);
        _result.setFD_WIDTH(_tmpFD_WIDTH);
        final int _tmpFD_HEIGHT;
        _tmpFD_HEIGHT = _cursor.getInt(_cursorIndexOfFDHEIGHT);
        _result.setFD_HEIGHT(_tmpFD_HEIGHT);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes no argument: the type value 1 is fixed in the SQL, the same filter getMaxUuid applies,
  // so the rows returned here are exactly the ones that method takes its maximum over.
  @Override
  public List<AVImageAccount> findByType() {
    // Because the value is inline, the query is prepared with 0 arguments, and changing the type
    // filter means editing this string.
    final String _sql = "SELECT * FROM AVImageAccount WHERE FD_TYPE = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.f(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFDIDX = CursorUtil.e(_cursor, "FD_IDX");
      final int _cursorIndexOfFDUUID = CursorUtil.e(_cursor, "FD_UUID");
      final int _cursorIndexOfFDNAME = CursorUtil.e(_cursor, "FD_NAME");
      final int _cursorIndexOfFDPATH = CursorUtil.e(_cursor, "FD_PATH");
      final int _cursorIndexOfFDDURATION = CursorUtil.e(_cursor, "FD_DURATION");
      final int _cursorIndexOfFDCURPOSITION = CursorUtil.e(_cursor, "FD_CUR_POSITION");
      final int _cursorIndexOfFDFAVORITE = CursorUtil.e(_cursor, "FD_FAVORITE");
      final int _cursorIndexOfFDTYPE = CursorUtil.e(_cursor, "FD_TYPE");
      final int _cursorIndexOfFDSUBPATH = CursorUtil.e(_cursor, "FD_SUB_PATH");
      final int _cursorIndexOfFDSUBDELTA = CursorUtil.e(_cursor, "FD_SUB_DELTA");
      final int _cursorIndexOfFDIMAGEPATH = CursorUtil.e(_cursor, "FD_IMAGE_PATH");
      final int _cursorIndexOfFDAUDIOINDEX = CursorUtil.e(_cursor, "FD_AUDIO_INDEX");
      final int _cursorIndexOfFDSUBTITLEINDEX = CursorUtil.e(_cursor, "FD_SUBTITLE_INDEX");
      final int _cursorIndexOfFDSPEEDDELTA = CursorUtil.e(_cursor, "FD_SPEED_DELTA");
      final int _cursorIndexOfFDVIDEOCONTENTTYPE = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_TYPE");
      final int _cursorIndexOfFDVIDEOCONTENTPATH = CursorUtil.e(_cursor, "FD_VIDEO_CONTENT_PATH");
      final int _cursorIndexOfFDWIDTH = CursorUtil.e(_cursor, "FD_WIDTH");
      final int _cursorIndexOfFDHEIGHT = CursorUtil.e(_cursor, "FD_HEIGHT");
      final List<AVImageAccount> _result = new ArrayList<AVImageAccount>(_cursor.getCount());
      // Each row becomes a new entity via the same mapping as getAll; no matching rows means the
      // loop never runs and an empty list is returned.
      while (_cursor.moveToNext()) {
        final AVImageAccount _item;
        _item = new AVImageAccount();
        final long _tmpFD_IDX;
        _tmpFD_IDX = _cursor.getLong(_cursorIndexOfFDIDX);
        _item.setFD_IDX(_tmpFD_IDX);
        final long _tmpFD_UUID;
        _tmpFD_UUID = _cursor.getLong(_cursorIndexOfFDUUID);
        _item.setFD_UUID(_tmpFD_UUID);
        final String _tmpFD_NAME;
        if (_cursor.isNull(_cursorIndexOfFDNAME)) {
          _tmpFD_NAME = null;
        } else {
          _tmpFD_NAME = _cursor.getString(_cursorIndexOfFDNAME);
        }
        _item.setFD_NAME(_tmpFD_NAME);
        final String _tmpFD_PATH;
        if (_cursor.isNull(_cursorIndexOfFDPATH)) {
          _tmpFD_PATH = null;
        } else {
          _tmpFD_PATH = _cursor.getString(_cursorIndexOfFDPATH);
        }
        _item.setFD_PATH(_tmpFD_PATH);
        final int _tmpFD_DURATION;
        _tmpFD_DURATION = _cursor.getInt(_cursorIndexOfFDDURATION);
        _item.setFD_DURATION(_tmpFD_DURATION);
        final int _tmpFD_CUR_POSITION;
        _tmpFD_CUR_POSITION = _cursor.getInt(_cursorIndexOfFDCURPOSITION);
        _item.setFD_CUR_POSITION(_tmpFD_CUR_POSITION);
        final int _tmpFD_FAVORITE;
        _tmpFD_FAVORITE = _cursor.getInt(_cursorIndexOfFDFAVORITE);
        _item.setFD_FAVORITE(_tmpFD_FAVORITE);
        final int _tmpFD_TYPE;
        _tmpFD_TYPE = _cursor.getInt(_cursorIndexOfFDTYPE);
        _item.setFD_TYPE(_tmpFD_TYPE);
        final String _tmpFD_SUB_PATH;
        if (_cursor.isNull(_cursorIndexOfFDSUBPATH)) {
          _tmpFD_SUB_PATH = null;
        } else {
          _tmpFD_SUB_PATH = _cursor.getString(_cursorIndexOfFDSUBPATH);
        }
        _item.setFD_SUB_PATH(_tmpFD_SUB_PATH);
        final int _tmpFD_SUB_DELTA;
        _tmpFD_SUB_DELTA = _cursor.getInt(_cursorIndexOfFDSUBDELTA);
        _item.setFD_SUB_DELTA(_tmpFD_SUB_DELTA);
        final String _tmpFD_IMAGE_PATH;
        if (_cursor.isNull(_cursorIndexOfFDIMAGEPATH)) {
          _tmpFD_IMAGE_PATH = null;
        } else {
          _tmpFD_IMAGE_PATH = _cursor.getString(_cursorIndexOfFDIMAGEPATH);
        }
        _item.setFD_IMAGE_PATH(_tmpFD_IMAGE_PATH);
        final int _tmpFD_AUDIO_INDEX;
        _tmpFD_AUDIO_INDEX = _cursor.getInt(_cursorIndexOfFDAUDIOINDEX);
        _item.setFD_AUDIO_INDEX(_tmpFD_AUDIO_INDEX);
        final int _tmpFD_SUBTITLE_INDEX;
        _tmpFD_SUBTITLE_INDEX = _cursor.getInt(_cursorIndexOfFDSUBTITLEINDEX);
        _item.setFD_SUBTITLE_INDEX(_tmpFD_SUBTITLE_INDEX);
        final float _tmpFD_SPEED_DELTA;
        _tmpFD_SPEED_DELTA = _cursor.getFloat(_cursorIndexOfFDSPEEDDELTA);
        _item.setFD_SPEED_DELTA(_tmpFD_SPEED_DELTA);
        final int _tmpFD_VIDEO_CONTENT_TYPE;
        _tmpFD_VIDEO_CONTENT_TYPE = _cursor.getInt(_cursorIndexOfFDVIDEOCONTENTTYPE);
        _item.setFD_VIDEO_CONTENT_TYPE(_tmpFD_VIDEO_CONTENT_TYPE);
        final String _tmpFD_VIDEO_CONTENT_PATH;
        if (_cursor.isNull(_cursorIndexOfFDVIDEOCONTENTPATH)) {
          _tmpFD_VIDEO_CONTENT_PATH = null;
        } else {
          _tmpFD_VIDEO_CONTENT_PATH = _cursor.getString(_cursorIndexOfFDVIDEOCONTENTPATH);
        }
        _item.setFD_VIDEO_CONTENT_PATH(_tmpFD_VIDEO_CONTENT_PATH);
        final int _tmpFD_WIDTH;
        _tmpFD_WIDTH = _cursor.getInt(_cursorIndexOfFDWIDTH);
        _item.setFD_WIDTH(_tmpFD_WIDTH);
        final int _tmpFD_HEIGHT;
        _tmpFD_HEIGHT = _cursor.getInt(_cursorIndexOfFDHEIGHT);
        _item.setFD_HEIGHT(_tmpFD_HEIGHT);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in finally as in the other reads, so an exception from a getter or setter
      // mid-row still closes the cursor and releases the query.
      _cursor.close();
      _statement.release();
    }
  }
}
