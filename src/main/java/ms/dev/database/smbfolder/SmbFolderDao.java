/*
 * Room DAO for the AVSMBFolderAccount table with delete-all, delete-by-FD_IDX, a replacing insert,
 * update and read-all.
 */
package ms.dev.database.smbfolder;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ms.dev.model.AVSMBFolderAccount;

import org.jetbrains.annotations.NotNull;

/**
 * The int from the deletes and update counts affected rows, and getAll gives an empty list, not
 * null, for an empty table.
 */
@Dao
public interface SmbFolderDao {
    // 전체 데이터 삭제
    @Query("DELETE FROM AVSMBFolderAccount")
    int deleteAll();

    // ID별 데이터 삭제
    @Query("DELETE FROM AVSMBFolderAccount WHERE FD_IDX = (:id)")
    int deleteById(final long id);

    // 데이터 추가
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull final AVSMBFolderAccount item);

    // 데이터 수정
    @Update
    int update(@NotNull final AVSMBFolderAccount item);

    // 전체 데이터 조회
    @Query("SELECT * FROM AVSMBFolderAccount")
    @NotNull
    List<AVSMBFolderAccount> getAll();
}
