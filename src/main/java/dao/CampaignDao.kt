/*
 * Room access to campaign_table: insert a Campaign, or find one by transfer id, null when none.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solravik.me.data.table.Campaign

@Dao
interface CampaignDao {
    @Insert
    fun insert(campaign: Campaign): Long

    @Query("SELECT * FROM campaign_table WHERE transferId = :transferId")
    fun getById(transferId: Int): Campaign?
}
