/*
 * Exposes one SQLite table, user_data, through ContentProvider, using the database of the helper
 * created in onCreate. No operation reads the URI. Projection, selection, arguments and sort order
 * go straight to SQLiteDatabase, so callers filter with selection strings rather than with ids in
 * the URI.
 */
package com.dorrivan.setting.user.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.dorrivan.setting.user.utils.UserDatabaseHelper

/*
*   包名： com.dorrivan.setting.user.provider
*   说明：用户相关数据表
*/
class UserDataProvider : ContentProvider() {
    private lateinit var databaseHelper: UserDatabaseHelper

    override fun onCreate(): Boolean {
        // databaseHelper is lateinit, so it must be set here before any query, insert, update or
        // delete runs.
        databaseHelper= UserDatabaseHelper(context!!)
        return  true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        val db=databaseHelper.readableDatabase
        //查询数据
        val cursor= db.query(
            "user_data",projection,selection,selectionArgs,null,null,sortOrder
        )
        return cursor
    }

    override fun getType(uri: Uri): String {
        // The same directory type is returned for every URI.
        return "vnd.android.cursor.dir/vnd.com.dorrivan.setting"
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on failure, and that number is appended
     * to the caller's uri as is.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // 1. 获取数据库写实例
        val db: SQLiteDatabase = databaseHelper.writableDatabase

        // 2. 执行数据插入，insert 返回新插入行的 ID
        val newId: Long = db.insert("user_data", null, values)

        // 3. 拼接带 ID 的 Uri
        return ContentUris.withAppendedId(uri, newId)
    }

    /**
     * Returns the number of rows changed; a null selection applies values to every row in
     * user_data.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ):Int {
        val db: SQLiteDatabase = databaseHelper.writableDatabase

        // 直接调用 SQLiteDatabase.update() 方法
        return db.update(
            "user_data",      // 表名
            values,           // 要更新的键值对；
            selection,        // WHERE 条件
            selectionArgs     // 条件参数（与 selection 中的 ? 一一对应）
        )
    }

    /**
     * A null selection deletes every row, and the returned count is then the table's former size.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        // 1. 获取数据库写实例
        val db: SQLiteDatabase = databaseHelper.writableDatabase

        // 2. 执行数据删除（返回删除的行数，0 表示无匹配数据）
        return db.delete(
            "user_data",
            selection,
            selectionArgs
        )
    }
}
