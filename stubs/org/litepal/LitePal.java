// Stand-in for LitePal 2.x's static API (org.litepal.LitePal) over Android's SQLite, set up from assets/litepal.xml.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Conditions are SQL where-text with ? marks followed by their values. litepal.xml gives dbname, version
 * and the mapped model classes (one table each, named after the class, created if missing).
 */
public class LitePal {

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        appContext = context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            String dbName = "litepal";
            int version = 1;
            final List<String> mappings = new ArrayList<>();
            try {
                InputStream in = appContext.getAssets().open("litepal.xml");
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(parser.getName())) {
                        mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
                in.close();
            } catch (Exception e) {
                throw new RuntimeException("Cannot read assets/litepal.xml", e);
            }
            // The file name is always dbname plus ".db", even when dbname already ends in ".db";
            // LitePal adds the suffix only when it is missing.
            helper = new SQLiteOpenHelper(appContext, dbName + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db, mappings);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Raising the version only creates tables that do not exist yet, so existing
                    // tables keep their old columns. LitePal, by contrast, also adds and drops
                    // columns on upgrade to match the mapped classes.
                    createTables(db, mappings);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase db, List<String> mappings) {
        for (String className : mappings) {
            Class<?> modelClass;
            try {
                modelClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("litepal.xml maps a missing class " + className, e);
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(LitePalSupport.tableName(modelClass))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : LitePalSupport.columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(LitePalSupport.sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = getDatabase().query(LitePalSupport.tableName(modelClass), null, whereClause(conditions),
                whereArgs(conditions), null, null, "id", limit);
        while (cursor.moveToNext()) {
            list.add(LitePalSupport.read(modelClass, cursor));
        }
        cursor.close();
        return list;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static int count(Class<?> modelClass) {
        return where().count(modelClass);
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return getDatabase().update(LitePalSupport.tableName(modelClass), values, whereClause(conditions), whereArgs(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(LitePalSupport.tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static class FluentQuery {

        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> list = query(modelClass, conditions, "1");
            return list.isEmpty() ? null : list.get(0);
        }

        public int count(Class<?> modelClass) {
            return (int) DatabaseUtils.queryNumEntries(getDatabase(), LitePalSupport.tableName(modelClass),
                    whereClause(conditions), whereArgs(conditions));
        }
    }
}
