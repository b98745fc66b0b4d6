/*
 * Room access to blue_pill_events: insert rows, observe one trunk and style, and purge rows by
 * age.
 */
package com.dalvobex.member.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import ixvevik.IxveVikEvent;

@Dao
public interface IxveVikEventDao {
    @Insert
    void insert(IxveVikEvent event);

    /**
     * Returning LiveData makes Room run the query off the main thread and emit again whenever the
     * table changes.
     */
    @Query("SELECT * FROM blue_pill_events WHERE trunk_id = :trunkId AND style_id = :styleId")
    androidx.lifecycle.LiveData<IxveVikEvent> queryBluePills(int trunkId, String styleId);

    @Query("DELETE FROM blue_pill_events WHERE created_at < :cutoffMillis")
    void deleteOlderThan(long cutoffMillis);
}
