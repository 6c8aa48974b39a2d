/*
 * Room database holding the file_favorite and recent tables, kept as one shared instance for the
 * whole process. getInstance builds it on first use, and fileFavoriteDao returns the single DAO
 * used for both tables.
 */
package com.pelveno.viewer.document.pdfreader.base.model.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto

@Database(entities = [DataFileDto::class, RecentFileDto::class], version = 1, exportSchema = false)
abstract class CommonFileDatabase : RoomDatabase() {

    abstract fun fileFavoriteDao(): CommonFileDao

    companion object {
        @Volatile private var instance: CommonFileDatabase? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the database exists. The
         * second check inside synchronized stops two concurrent first calls from building two
         * databases.
         */
        fun getInstance(context: Context):  CommonFileDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * fallbackToDestructiveMigration means raising the version without a Migration drops and
         * recreates both tables, losing all favorite and recent rows.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                CommonFileDatabase::class.java,
                "pdf-file-database.db"
            ).fallbackToDestructiveMigration()
                .build()
    }
}
