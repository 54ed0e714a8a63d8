/*
 * Declares Room queries over the AVImageAccount table: bulk and by-key deletes, lookups by FD_IDX
 * or FD_UUID, an insert that replaces on conflict, an update, and reads filtered on FD_FAVORITE =
 * 1 or FD_TYPE = 1.
 */
package ms.dev.database.favorite;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ms.dev.model.AVImageAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ImageAccountDao {
    // 전체 데이터 삭제
    @Query("DELETE FROM AVImageAccount")
    int deleteAll();

    // ID별 데이터 삭제
    @Query("DELETE FROM AVImageAccount WHERE FD_IDX = (:id)")
    int deleteById(final long id);

    // ID별 데이터 조회
    @Query("SELECT * FROM AVImageAccount WHERE FD_IDX = (:id)")
    @Nullable AVImageAccount findById(final long id);

    // 데이터 추가
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull final AVImageAccount item);

    @Query("SELECT * FROM AVImageAccount WHERE FD_FAVORITE = 1")
    @Nullable List<AVImageAccount> getFavorites();

    /**
     * MAX over no matching rows is SQL NULL, hence the boxed Long: no FD_TYPE = 1 rows gives null,
     * while uuids 3 and 9 give 9.
     */
    @Query("SELECT MAX(FD_UUID) FROM AVImageAccount WHERE FD_TYPE = 1")
    @Nullable Long getMaxUuid();

    @Query("SELECT * FROM AVImageAccount WHERE FD_UUID = (:uuid)")
    @Nullable AVImageAccount findByUuid(final long uuid);

    @Query("SELECT * FROM AVImageAccount WHERE FD_TYPE = 1")
    @Nullable List<AVImageAccount> findByType();

    // 데이터 수정
    @Update
    int update(@NotNull final AVImageAccount item);

    // 전체 데이터 조회
    @Query("SELECT * FROM AVImageAccount")
    @NotNull
    List<AVImageAccount> getAll();
}
