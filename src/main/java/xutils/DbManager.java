/*
 * Declares the database access contract: save, update and delete of entities, lookups by id or
 * selector, table and database lifecycle, and raw SQL, all throwing DbException. DbConfig carries
 * the name, directory, version, transaction flag and listeners that describe one database, and
 * three nested callback interfaces hand the manager back on upgrade, open and table creation.
 * Because it is Closeable, it works with try-with-resources.
 */
package xutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;

import common.KeyValue;
import db.Selector;
import org.xutils.ex.DbException;
import table.DbModel;
import table.TableEntity;

public interface DbManager extends Closeable {

    /**
     * Returns the DbConfig describing this database.
     */
    DbConfig getDaoConfig();

    boolean saveBindingId(Object entity) throws DbException;

    void saveOrUpdate(Object entity) throws DbException;

    void replace(Object entity) throws DbException;

    void save(Object entity) throws DbException;

    void deleteById(Class<?> entityType, Object idValue) throws DbException;

    void deleteByWhere(Class<?> entityType, String where) throws DbException;

    int delete(Class<?> entityType, org.xutils.db.sqlite.c_2 where) throws DbException;

    void deleteBy(org.xutils.db.sqlite.a_2 selector) throws DbException;

    void deleteEntity(Object entity) throws DbException;

    int update(Class<?> entityType, org.xutils.db.sqlite.c_2 where, KeyValue... nameValuePairs) throws DbException;

    void update(Object entity, String... updateColumnNames) throws DbException;

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> T findFirst(Class<T> entityType) throws DbException;

    DbModel findFirst(org.xutils.db.sqlite.a_2 selector) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    List<DbModel> findAll(org.xutils.db.sqlite.a_2 selector) throws DbException;

    int count(org.xutils.db.sqlite.a_2 selector) throws DbException;

    void createTable(Class<?> entityType) throws DbException;

    void dropTable(Class<?> entityType) throws DbException;

    void dropDb() throws DbException;

    <T> TableEntity<T> dbModelSelector(Class<T> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    Cursor query(org.xutils.db.sqlite.a_2 selector) throws DbException;

    Cursor rawQuery(String sql) throws DbException;

    int executeUpdate(String sql) throws DbException;

    void execute(String sql) throws DbException;

    SQLiteDatabase getDatabase();

    @Override
    void close() throws IOException;

    /**
     * Mutable builder-style description of one database; every setter returns this, so calls
     * chain.
     */
    public static class DbConfig {
        /**
         * Defaults: this name, version 1, transactions allowed, and a null directory and
         * listeners.
         */
        private String dbName = "xUtils.db"; // default db name
        private int dbVersion = 1;
        private boolean allowTransaction = true;
        private File dbDir;
        private DbUpgradeListener upgradeListener;
        private TableCreateListener createListener;
        private DbOpenListener openListener;

        public DbConfig() {
        }

        public File getDbDir() {
            return dbDir;
        }

        public DbConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DbConfig setDbName(String dbName) {
            // A null or empty name is ignored and the previous name kept, so the name is never
            // empty.
            if (!TextUtils.isEmpty(dbName)) {
                this.dbName = dbName;
            }
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        /**
         * Any int is accepted, and no check against the current version is made here.
         */
        public DbConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DbConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.upgradeListener = dbUpgradeListener;
            return this;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return this.upgradeListener;
        }

        public DbConfig setTableCreateListener(TableCreateListener tableCreateListener) {
            this.createListener = tableCreateListener;
            return this;
        }

        public TableCreateListener getTableCreateListener() {
            return this.createListener;
        }

        public DbConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.openListener = dbOpenListener;
            return this;
        }

        public DbOpenListener getDbOpenListener() {
            return this.openListener;
        }

        public boolean isAllowTransaction() {
            return allowTransaction;
        }

        public DbConfig setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DbConfig dbConfig = (DbConfig) o;

            // Equality and hashCode use only the name and directory, so configs that differ in
            // version, transaction flag or listeners count as equal.
            if (!dbName.equals(dbConfig.dbName)) return false;
            // Two null directories match, while a null and a non-null one do not.
            return !(dbDir == null ? dbConfig.dbDir != null : !dbDir.equals(dbConfig.dbDir));
        }

        @Override
        public int hashCode() {
            int result = dbName.hashCode();
            // Standard 31-multiplier combination, where a null directory contributes 0.
            result = 31 * result + (dbDir != null ? dbDir.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // With no directory set this prints null/ followed by the name, for example
            // null/xUtils.db.
            return this.dbDir + "/" + this.dbName;
        }
    }

    /**
     * Nested interfaces are implicitly public and static, and each receives the manager so a
     * listener can make further calls on it.
     */
    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    interface DbOpenListener {
        void onOpen(DbManager db);
    }

    interface TableCreateListener {
        /**
         * Called with the TableEntity of the table just created.
         */
        void onTableCreated(DbManager db, TableEntity<?> table);
    }
}
