/*
 * Continuation that turns the results of the repair tasks into one RepairData and hands it to the
 * stored RepairListener. Unlike NonEmptyRepairCollector, it calls onSuccess even when every item
 * is null, passing an empty list. When the combined task has an error, the listener is not called
 * at all.
 */
package app.billing;

import app.config.RepairListener;
import bolts.Continuation;
import bolts.Task;

import com.telrenia.paysdk.core.model.RepairData;
import com.telrenia.paysdk.core.model.RepairDataItem;

import java.util.ArrayList;
import java.util.List;

public final class RepairCollector
    implements Continuation
{

    public final RepairListener repairCallback;

    @Override
    public final Object then(Task task)
    {
        RepairListener repairCallback = this.repairCallback;
        if (task.getError() == null)
        {
            ArrayList<RepairDataItem> items = new ArrayList<>();
            // Null entries are dropped, such as those RepairItemBuilder returns for skipped or
            // unconfirmed purchases.
            for (RepairDataItem item : (List<RepairDataItem>)task.getResult())
            {
                if (item != null)
                {
                    items.add(item);
                }
            }
            RepairData repairData = new RepairData();
            repairData.setRepairDataItems(items);
            repairData.toString();
            repairCallback.onSuccess(repairData);
        }
        return null;
    }

    public RepairCollector(RepairListener repairCallback)
    {
        this.repairCallback = repairCallback;
    }
}
