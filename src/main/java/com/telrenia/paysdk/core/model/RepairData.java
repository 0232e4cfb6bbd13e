/*
 * Wraps a list of RepairDataItem entries. The list is null until setRepairDataItems is called, and
 * toString prints it through each item's own toString.
 */
package com.telrenia.paysdk.core.model;

import java.util.List;

public class RepairData {
    private List<RepairDataItem> repairDataItems;

    @Override
    public String toString() {
        return "RepairData{repairDataItem=" + repairDataItems + '}';
    }

    public List<RepairDataItem> getRepairDataItems() {
        return repairDataItems;
    }

    public void setRepairDataItems(List<RepairDataItem> repairDataItems) {
        this.repairDataItems = repairDataItems;
    }
}
