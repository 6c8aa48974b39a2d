/*
 * Room DAO whose methods come in parallel pairs, one for the file_favorite table (DataFileDto
 * rows) and one for the recent table (RecentFileDto rows). Methods returning plain values or Unit
 * run synchronously. The database builder does not allow main-thread queries, so Room throws if
 * these are called on the main thread. LiveData methods run off the main thread and emit again
 * whenever their table changes. Inserts use REPLACE, so a row with a matching primary key is
 * overwritten rather than duplicated.
 */
package com.pelveno.viewer.document.pdfreader.base.model.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto

@Dao
interface CommonFileDao {

    @Query("SELECT * FROM file_favorite")
    fun getAllFavoriteFileNormal(): List<DataFileDto>

    @Query("SELECT * FROM recent")
    fun getAllRecentFileNormal(): List<RecentFileDto>

    /**
     * Matches keyWord anywhere in name. An empty keyWord matches every row, and % or _ inside
     * keyWord act as wildcards. SQLite LIKE ignores case only for ASCII letters.
     */
    @Query("SELECT * FROM file_favorite where name LIKE '%' || :keyWord || '%'")
    fun searchAllFavoriteFileNormal(keyWord: String): List<DataFileDto>

    @Query("SELECT * FROM recent where name LIKE '%' || :keyWord || '%'")
    fun searchAllRecentFileNormal(keyWord: String): List<RecentFileDto>

    @Query("SELECT * FROM file_favorite")
    fun getAllFavoriteFile(): LiveData<List<DataFileDto>>

    @Query("SELECT * FROM recent")
    fun getAllRecentFile(): LiveData<List<RecentFileDto>>

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = DataFileDto::class)
    fun insert(file: DataFileDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = RecentFileDto::class)
    fun insertRecent(file: RecentFileDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(files: List<DataFileDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentAll(files: List<RecentFileDto>)

    /**
     * The LiveData emits null while no row has this path, and emits again when that row is added
     * or removed.
     */
    @Query("SELECT * FROM file_favorite WHERE path = :path")
    fun findByPath(path: String): LiveData<DataFileDto>

    @Query("SELECT * FROM recent WHERE path = :path")
    fun findByPathRecent(path: String): LiveData<RecentFileDto>

    /**
     * Returns null when no favorite row has this path.
     */
    @Query("SELECT * FROM file_favorite WHERE path = :path")
    fun findByPathNormal(path: String): DataFileDto?

    @Query("DELETE FROM file_favorite WHERE path = :path")
    fun delete(path: String)

    /**
     * Deleting a path that is absent changes nothing and does not throw.
     */
    @Query("DELETE FROM recent WHERE path = :path")
    fun deleteRecent(path: String)

    /**
     * Room binds each list element as its own parameter. An empty list deletes nothing.
     */
    @Query("DELETE FROM file_favorite WHERE path IN (:paths)")
    fun deleteList(paths: List<String>)

    @Query("DELETE FROM recent WHERE path IN (:paths)")
    fun deleteListRecent(paths: List<String>)
}
