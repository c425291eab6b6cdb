// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's statistics cache (a Room database).
// The DAO keeps the queued events in memory (the project's StatUploadHandler queues and uploads through it); the
// database is a Room database with no tables, there for its transaction and invalidation-tracker calls.
package com.polestar.core.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class StatRepository {

    private static final StatDao DAO = new StatDao();
    private static StatDatabase database;

    public static StatDao getDao() {
        return DAO;
    }

    public static synchronized RoomDatabase getDatabase() {
        if (database == null) {
            database = new StatDatabase();
        }
        return database;
    }

    /** Holds the queued statistics in memory (the SDK's table), oldest first. */
    public static class StatDao {
        private final List<Stat> stats = new ArrayList<>();

        public synchronized void insert(Stat stat) {
            stats.add(stat);
        }

        public void insertAll(List<?> stats) {
        }

        public synchronized List<Stat> queryAll() {
            return new ArrayList<>(stats);
        }

        public synchronized int count() {
            return stats.size();
        }

        public synchronized void deleteBySessionIds(List<String> sessionIds) {
            stats.removeIf(stat -> sessionIds.contains(stat.sessionId));
        }

        public synchronized void deleteAll() {
            stats.clear();
        }

        public void prune() {
        }
    }

    static class StatDatabase extends RoomDatabase {

        @Override
        protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected InvalidationTracker createInvalidationTracker() {
            return new InvalidationTracker(this);
        }

        @Override
        public void clearAllTables() {
        }

        /** The in-memory table has no transactions: the work runs as it is. */
        @Override
        public <V> V runInTransaction(java.util.concurrent.Callable<V> body) {
            try {
                return body.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void endTransaction() {
        }
    }
}
