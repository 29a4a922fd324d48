/*
 * Runs a prepared Room query against the DAO's database and turns every result row into a User,
 * returned as an ArrayList in cursor order. The DAO and query are fixed at construction; call may
 * run more than once, each time opening and closing its own cursor, while the query object is
 * released only in finalize.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.User;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class UserListCallable implements Callable {
    @Override
    public final void finalize()
    {
        query.release();
    }

    @Override
    public final Object call()
    {
        Cursor cursor = dao.__db.query(query);

        try
        {
            // The ints returned for each column name are used below as the column indexes for
            // every row, so each name is looked up once per call rather than per row.
            int id_ = m1.b_2.a(cursor, "id");
            int name_ = m1.b_2.a(cursor, "name");
            int userName_ = m1.b_2.a(cursor, "userName");
            int age_ = m1.b_2.a(cursor, "age");
            int gender_ = m1.b_2.a(cursor, "gender");
            int region_ = m1.b_2.a(cursor, "region");
            int country_ = m1.b_2.a(cursor, "country");
            int avatar_ = m1.b_2.a(cursor, "avatar");
            int createdAt_ = m1.b_2.a(cursor, "createdAt");

            // Presized to the row count; an empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());

            while(cursor.moveToNext())
            {
                User user = new User();
                user.setId(cursor.isNull(id_) ? null : cursor.getString(id_));
                user.setName(cursor.isNull(name_) ? null : cursor.getString(name_));
                user.setUserName(cursor.isNull(userName_) ? null : cursor.getString(userName_));
                // Age and createdAt are read as primitives, without the isNull check the text
                // columns get.
                user.setAge(cursor.getInt(age_));
                user.setGender(cursor.isNull(gender_) ? null : cursor.getString(gender_));
                user.setRegion(cursor.isNull(region_) ? null : cursor.getString(region_));
                user.setCountry(cursor.isNull(country_) ? null : cursor.getString(country_));
                user.setAvatar(cursor.isNull(avatar_) ? null : cursor.getString(avatar_));
                user.setCreatedAt(cursor.getLong(createdAt_));
                arrayList.add(user);
            }

            return arrayList;
        }
        finally
        {
            // Runs whether mapping succeeds or throws, so the cursor is closed on both paths.
            cursor.close();
        }
    }

    public UserListCallable(UserDaoImpl dao, RoomSQLiteQuery query)
    {
        this.dao = dao;
        this.query = query;
    }

    public final RoomSQLiteQuery query;
    public final UserDaoImpl dao;
}
