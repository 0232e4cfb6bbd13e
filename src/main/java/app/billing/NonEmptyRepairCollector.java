/*
 * Shared continuation that runs after all repair tasks finish. If the combined task has no error,
 * it gathers the non-null RepairDataItem results into a RepairData. Null results are dropped, a
 * RepairData is built only when at least one item remains, and no listener is called.
 */
package app.billing;

import bolts.Continuation;
import bolts.Task;

import com.telrenia.paysdk.core.model.RepairData;
import com.telrenia.paysdk.core.model.RepairDataItem;

import java.util.ArrayList;
import java.util.List;

public final class NonEmptyRepairCollector
    implements Continuation
{

    public static final NonEmptyRepairCollector INSTANCE = new NonEmptyRepairCollector();

    @Override
    public final Object then(Task task)
    {
        // A failed combined task ends here and nothing is built.
        if (task.getError() == null)
        {
            ArrayList<RepairDataItem> items = new ArrayList<>();
            for (RepairDataItem item : (List<RepairDataItem>)task.getResult())
            {
                if (item != null)
                {
                    items.add(item);
                }
            }
            if (items.size() != 0)
            {
                RepairData repairData = new RepairData();
                repairData.setRepairDataItems(items);
                repairData.toString();
            }
        }
        return null;
    }
}
