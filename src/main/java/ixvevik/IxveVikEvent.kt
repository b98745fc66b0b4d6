/*
 * Room entity for the blue_pill_events table, with uid generated when left at 0, plus trunk id,
 * style id and creation millis.
 */
package ixvevik

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blue_pill_events")
data class IxveVikEvent(
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "uid")
  val id: Int = 0,

  @ColumnInfo(name = "trunk_id")
  val trunkId: Int,

  @ColumnInfo(name = "style_id")
  val itemStyleId: String,

  @ColumnInfo(name = "created_at")
  val createdAtMillis: Long,
)
